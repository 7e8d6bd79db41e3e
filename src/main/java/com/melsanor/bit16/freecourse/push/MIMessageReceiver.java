/*
 * Receives callbacks from the push SDK and forwards the relevant ones into the app's push layer.
 * Clicked notifications hand their extras to PushMessageRouter.handleMessage for navigation.
 * Arrived notifications pass title, description and extras to PushMessageRouter.showNotification.
 * Command results go to handleCommandResult, which updates PushManager's alias-sync flag, and a
 * failed registration also clears that flag so PushManager.syncAlias resends the alias later.
 * Pass-through and plain message callbacks are only logged.
 */
package com.melsanor.bit16.freecourse.push;

import android.content.Context;

import com.melsanor.bit16.freecourse.util.JsonUtils;
import com.melsanor.bit16.freecourse.util.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MIMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
        Logger.debug("onReceivePassThroughMessage:" + miPushMessage.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        Logger.debug(JsonUtils.toJson(miPushMessage));
        PushMessageRouter.handleMessage(context, miPushMessage.getExtra());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        Logger.debug(JsonUtils.toJson(miPushMessage));
        PushMessageRouter.showNotification(context, miPushMessage.getTitle(), miPushMessage.getDescription(), miPushMessage.getExtra());
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceiveMessage(context, miPushMessage);
        Logger.debug("onReceiveMessage:" + miPushMessage.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onReceiveRegisterResult(context, miPushCommandMessage);
        Logger.debug("onReceiveRegisterResult:" + miPushCommandMessage.toString());

        String command = miPushCommandMessage.getCommand();
        // Only a failed register command (a nonzero result code) touches the flag; a register
        // result with code 0 changes nothing, leaving whatever the last set-account result
        // recorded.
        if ("register".equals(command) && 0L != miPushCommandMessage.getResultCode()) {
            PushManager.getInstance().setAliasSynced(false);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
        Logger.debug("onCommandResult:" + miPushCommandMessage.toString());
        // Every command result reaches the router, but only set-account results are acted on
        // there.
        PushMessageRouter.handleCommandResult(context, miPushCommandMessage.getCommand(), miPushCommandMessage.getResultCode());
    }
}
