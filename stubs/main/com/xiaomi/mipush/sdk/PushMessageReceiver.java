// Stand-in for the Xiaomi push SDK's PushMessageReceiver (not served by any registry). A push is
// delivered by a broadcast to the app's receiver: the action picks the callback and EXTRA_MESSAGE
// holds a MiPushMessage (ACTION_RECEIVE_MESSAGE, ACTION_MESSAGE_ARRIVED, ACTION_MESSAGE_CLICKED) or
// a MiPushCommandMessage (ACTION_COMMAND_RESULT; a register result also goes to onReceiveRegisterResult).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "com.xiaomi.mipush.MESSAGE_CLICKED";
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.COMMAND_RESULT";
    public static final String EXTRA_MESSAGE = "com.xiaomi.mipush.extra.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (ACTION_COMMAND_RESULT.equals(action) && message instanceof MiPushCommandMessage) {
            MiPushCommandMessage result = (MiPushCommandMessage) message;
            if (MiPushClient.COMMAND_REGISTER.equals(result.getCommand())) {
                onReceiveRegisterResult(context, result);
            }
            onCommandResult(context, result);
        } else if (message instanceof MiPushMessage) {
            MiPushMessage push = (MiPushMessage) message;
            if (ACTION_RECEIVE_MESSAGE.equals(action)) {
                onReceivePassThroughMessage(context, push);
            } else if (ACTION_MESSAGE_ARRIVED.equals(action)) {
                onNotificationMessageArrived(context, push);
            } else if (ACTION_MESSAGE_CLICKED.equals(action)) {
                onNotificationMessageClicked(context, push);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
