// Stand-in for the Meiqia chat SDK's setup (com.meiqia.meiqiasdk.f.g; not served by any registry):
// contacts no chat server; setup succeeds with a non-empty app key. a_2.a holds the title gravity.
package com.meiqia.meiqiasdk.f;

import android.content.Context;
import android.text.TextUtils;

import com.meiqia.core.c.l;

public class g {

    public static class a_2 {
        public enum a_3 {
            CENTER
        }

        public static a_3 a;
    }

    public static void a(Context context, String appKey, l callback) {
        if (TextUtils.isEmpty(appKey)) {
            callback.a(-1, "app key is empty");
        } else {
            callback.a(appKey);
        }
    }
}
