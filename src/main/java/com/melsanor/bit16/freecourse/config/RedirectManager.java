/*
 * Keeps a single static slot: setRedirect overwrites it, getRedirect reads it without clearing it,
 * and redirect takes it out and opens it through Navigator.start.
 */
package com.melsanor.bit16.freecourse.config;

import android.app.Activity;

/**
 * Holds the one screen waiting to be opened, from a push message or a link, until the main screen
 * opens it for a user who may see it.
 */
public class RedirectManager {

    private static RedirectInfo redirect;

    public static class RedirectInfo {
        private final Navigator.Builder builder;

        /**
         * Package-private: only Navigator and DeepLinkManager create redirects.
         */
        RedirectInfo(Navigator.Builder builder) {
            this.builder = builder;
        }

        /**
         * Whether a signed-in user is needed; null when the link does not say.
         */
        public Boolean getNeedBind() {
            return builder.getNeedBind();
        }

        /**
         * The only user who may see it; null for any user.
         */
        public Long getUserId() {
            return builder.getUserId();
        }
    }

    static void setRedirect(RedirectInfo info) {
        redirect = info;
    }

    public static RedirectInfo getRedirect() {
        return redirect;
    }

    /**
     * Opens the pending redirect from activity and drops it, so it is opened once.
     */
    public static void redirect(Activity activity) {
        // The slot is cleared before Navigator.start runs, so if starting throws, or start leads
        // back here, the same redirect is not opened again.
        RedirectInfo info = redirect;
        redirect = null;
        if (info != null) {
            Navigator.start(activity, info.builder);
        }
    }
}
