// Stand-in for the Meiqia chat SDK's manager (com.meiqia.core.a_2; not served by any registry).
// It holds the unread messages: addUnreadMessage adds one (for a test or the start), a(j) reports
// them, and opening ChatStandInActivity marks them read.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.b.f;
import com.meiqia.core.c.j;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private static final List<f> unread = new ArrayList<>();
    private static final a_2 instance = new a_2();

    /** Debug logging switch; the stand-in logs nothing. */
    public static void a(boolean debug) {
    }

    public static a_2 a(Context context) {
        return instance;
    }

    /** Reports the unread messages held now. */
    public void a(j listener) {
        List<f> messages;
        synchronized (unread) {
            messages = new ArrayList<>(unread);
        }
        listener.a(messages);
    }

    public static void addUnreadMessage(String content) {
        synchronized (unread) {
            unread.add(new f(content));
        }
    }

    public static void markAllRead() {
        synchronized (unread) {
            unread.clear();
        }
    }
}
