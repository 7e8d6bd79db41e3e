/*
 * Turns push payloads into navigation, and push command results into alias-sync state.
 * handleMessage reads the extras map of a clicked notification, picks a Navigator target from its
 * messageType, opens it and then calls Navigator.complete. Missing, empty or unrecognised
 * payloads, and any exception while routing, fall back to opening a default Navigator.Builder.
 * handleCommandResult records in PushManager whether a set-account command succeeded, and
 * showNotification has an empty body.
 */
package com.melsanor.bit16.freecourse.push;

import android.content.Context;
import android.net.Uri;

import com.melsanor.bit16.freecourse.config.Navigator;

import java.util.Map;

public class PushMessageRouter {
    public static void handleMessage(Context context, Map<String, String> message) {
        // A null or empty map skips the switch and returns early after the default open and
        // complete.
        if (message == null || message.isEmpty()) {
            Navigator.open(context, new Navigator.Builder());
            Navigator.complete(context);
            return;
        }
        try {
            if (message.containsKey("messageType")) {
                // A messageType key with a null value makes the string switch throw
                // NullPointerException, which the catch turns into the default open.
                switch (message.get("messageType")) {
                    case "url":
                        // A url message without a url key, like a squirrel message without
                        // android_action, opens nothing before complete is called.
                        if (message.containsKey("url")) {
                            String url = message.get("url");
                            Navigator.Builder builder = new Navigator.Builder();
                            builder.setNewTask(true);
                            // The URL travels under the extra key "URL", which WebViewActivity
                            // reads in onCreate.
                            builder.putExtra("String", "URL", url);
                            builder.setTarget(Navigator.TARGET_WEBVIEW);
                            Navigator.open(context, builder);
                        }
                        break;
                    case "contact": {
                        Navigator.Builder builder = new Navigator.Builder();
                        builder.setNewTask(true);
                        builder.setTarget(Navigator.TARGET_MEIQIA);
                        Navigator.open(context, builder);
                        break;
                    }
                    case "squirrel":
                        if (message.containsKey("android_action")) {
                            Navigator.open(context, Navigator.fromUri(Uri.parse(message.get("android_action"))));
                        }
                        break;
                    default:
                        Navigator.open(context, new Navigator.Builder());
                }
            } else {
                Navigator.open(context, new Navigator.Builder());
            }
        } catch (Exception e) {
            Navigator.open(context, new Navigator.Builder());
        }
        // Reached on every non-empty path, including after the catch.
        Navigator.complete(context);
    }

    public static void showNotification(Context context, String message, String description, Map<String, String> messageExtra) {
    }

    public static void handleCommandResult(Context context, String command, long resultCode) {
        if ("set-account".equals(command)) {
            // Result code 0 marks the alias synced; any other code marks it unsynced so that
            // syncAlias retries.
            PushManager.getInstance().setAliasSynced(resultCode == 0L);
        }
    }
}
