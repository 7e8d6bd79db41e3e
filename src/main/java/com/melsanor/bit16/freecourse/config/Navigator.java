/*
 * Carries a screen target and its extras from a link or push message, through the pending
 * redirect, to the activity that opens it. fromUri and open fill the single redirect slot in
 * RedirectManager, and complete brings up the launch screen when something is pending. start,
 * reached only through RedirectManager.redirect inside this package, picks the activity by target.
 */
package com.melsanor.bit16.freecourse.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melsanor.bit16.freecourse.chat.MeiqiaChat;
import com.melsanor.bit16.freecourse.ui.WebViewActivity;
import com.melsanor.bit16.freecourse.ui.launch.LaunchActivity;

/**
 * Opens a screen named by a target: "webview" (the page in the "URL" extra) or "meiqia" (the
 * service chat). A builder without a target opens the launch screen, the default screen.
 * <p>
 * A target is not opened at once: open keeps it as the pending redirect, complete brings up the
 * launch screen, and the launch screen hands it to the main screen, which opens it once the user
 * may see it (see RedirectManager).
 */
public class Navigator {

    public static final String TARGET_WEBVIEW = "webview";
    public static final String TARGET_MEIQIA = "meiqia";

    public static class Builder {
        private String target;
        /**
         * When true, start adds FLAG_ACTIVITY_NEW_TASK to the web view intent; false unless set.
         */
        private boolean newTask;
        /**
         * Never null, so start can always copy it into the intent; putExtra stores every value as
         * a String.
         */
        private final Bundle extras = new Bundle();
        /**
         * Boxed, so null can mean the link named no such parameter.
         */
        private Boolean needBind;
        private Long userId;

        public Builder setTarget(String target) {
            this.target = target;
            return this;
        }

        public Builder setNewTask(boolean newTask) {
            this.newTask = newTask;
            return this;
        }

        /**
         * Puts an extra given as text. type names the value's type; every caller passes "String".
         */
        public Builder putExtra(String type, String key, String value) {
            extras.putString(key, value);
            return this;
        }

        String getTarget() {
            return target;
        }

        Boolean getNeedBind() {
            return needBind;
        }

        Long getUserId() {
            return userId;
        }
    }

    /**
     * Reads a link such as "freecourse://webview?URL=https%3A%2F%2Fexample.org&needBind=false":
     * the host is the target, "needBind" and "userId" say who may see it, and every other query
     * parameter becomes a String extra.
     */
    public static Builder fromUri(Uri uri) {
        Builder builder = new Builder();
        builder.setNewTask(true);
        builder.setTarget(uri.getHost());
        // Android's Uri lists each name once, and getQueryParameter returns its first value,
        // decoded; a repeated name keeps only its first value.
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if ("needBind".equals(name)) {
                // Boolean.valueOf gives TRUE only for "true" in any case; "1" or "yes" give FALSE.
                builder.needBind = Boolean.valueOf(value);
            } else if ("userId".equals(name)) {
                builder.userId = Long.valueOf(value);
            } else {
                builder.putExtra("String", name, value);
            }
        }
        return builder;
    }

    /**
     * Without a target, opens the launch screen; with one, keeps it as the pending redirect.
     */
    public static void open(Context context, Builder builder) {
        if (builder.getTarget() == null) {
            LaunchActivity.openLaunch(context);
        } else {
            // Replaces any redirect already pending; nothing opens until complete or the launch
            // path hands it on.
            RedirectManager.setRedirect(new RedirectManager.RedirectInfo(builder));
        }
    }

    /**
     * Ends a navigation: a pending redirect brings up the launch screen, which passes it on to the
     * main screen.
     */
    public static void complete(Context context) {
        if (RedirectManager.getRedirect() != null) {
            LaunchActivity.openLaunch(context);
        }
    }

    /**
     * Opens the builder's target from activity. An unknown target opens nothing.
     */
    static void start(Activity activity, Builder builder) {
        // Constant-first equals lets a null target fall through both branches without throwing.
        if (TARGET_WEBVIEW.equals(builder.getTarget())) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            // putExtras copies the bundle's entries into the intent, so later changes to the
            // builder do not reach an intent already started.
            intent.putExtras(builder.extras);
            if (builder.newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
        } else if (TARGET_MEIQIA.equals(builder.getTarget())) {
            MeiqiaChat.startChat(activity);
        }
    }
}
