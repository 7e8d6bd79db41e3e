// Stand-in for the Xiaomi push SDK's MiPushClient (not served by any registry). It contacts no
// push server: registerPush and setUserAccount answer with their command results by a broadcast
// to the app's own receiver (PushMessageReceiver.ACTION_COMMAND_RESULT, scoped to the app's package).
// Register succeeds with an app id and key; set-account succeeds with an account after a register.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ACCOUNT = "set-account";

    private static volatile boolean registered = false;

    public static void registerPush(Context context, String appId, String appKey) {
        registered = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        sendResult(context, COMMAND_REGISTER, registered);
    }

    public static void setUserAccount(Context context, String account, String category) {
        sendResult(context, COMMAND_SET_ACCOUNT, registered && !TextUtils.isEmpty(account));
    }

    private static void sendResult(Context context, String command, boolean success) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushCommandMessage(command, success ? 0L : 1L));
        context.sendBroadcast(intent);
    }
}
