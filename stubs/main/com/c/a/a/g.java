// Stand-in for the channel reader (com.c.a.a.g; not served by any registry). The app is not
// packaged with a channel, so it finds none and returns null.
package com.c.a.a;

import android.content.Context;

public class g {
    public static b a(Context context) {
        return null;
    }
}
