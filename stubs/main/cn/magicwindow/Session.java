// Stand-in for the magic-window deep-link SDK's Session (not served by any registry): no-ops.
package cn.magicwindow;

import android.content.Context;

public class Session {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
