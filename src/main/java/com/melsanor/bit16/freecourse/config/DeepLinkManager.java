/*
 * A single static step that the launch path calls with its intent. A null intent, or one without
 * data, only re-checks a redirect already pending.
 */
package com.melsanor.bit16.freecourse.config;

import android.content.Intent;
import android.net.Uri;

import com.melsanor.bit16.freecourse.App;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;

/**
 * Takes the link the app was launched with and passes the pending redirect on to the main screen.
 */
public class DeepLinkManager {

    /**
     * A link in intent's data becomes the pending redirect. When a redirect is pending and the user
     * is signed in with add-info, the main screen is brought up with a new intent, on which it
     * opens the redirect (MainActivity.onNewIntent).
     */
    public static void handleLaunchIntent(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        // Links without a host carry no target and are ignored. This also keeps opaque links,
        // whose query parameters Uri cannot list, away from Navigator.fromUri.
        if (data != null && data.getHost() != null) {
            RedirectManager.setRedirect(new RedirectManager.RedirectInfo(Navigator.fromUri(data)));
        }
        UserSession session = UserSession.getInstance();
        // When any condition fails, the redirect stays pending for a later call.
        if (RedirectManager.getRedirect() != null && session.isLoggedIn() && session.getUserAddInfo() != null) {
            MainActivity.startNewTask(App.getContext());
        }
    }
}
