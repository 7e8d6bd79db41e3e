/*
 * Implements PushService on the push SDK's client, using the context given at construction for
 * every call. register uses the app id and key from ApiConfig, setAlias sends the alias as the SDK
 * user account, and setEnabled does nothing.
 */
package com.melsanor.bit16.freecourse.push;

import android.content.Context;

import com.melsanor.bit16.freecourse.config.ApiConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

class MiPushAdapter implements PushService {

    private Context context;

    public MiPushAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void setAlias(String alias) {
        MiPushClient.setUserAccount(context, alias, null);
    }

    @Override
    public void register() {
        MiPushClient.registerPush(context, ApiConfig.pushAppId, ApiConfig.pushAppKey);
    }
}
