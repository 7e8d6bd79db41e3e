// Stand-in for the Meiqia chat SDK's chat intent builder (com.meiqia.meiqiasdk.f.k; not served by
// any registry): builds an intent to ChatStandInActivity with the client id and info.
package com.meiqia.meiqiasdk.f;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.ChatStandInActivity;

import java.util.HashMap;

public class k {
    private final Intent intent;

    public k(Context context) {
        intent = new Intent(context, ChatStandInActivity.class);
    }

    public k a(String clientId) {
        intent.putExtra(ChatStandInActivity.EXTRA_CLIENT_ID, clientId);
        return this;
    }

    public k a(HashMap<String, String> clientInfo) {
        intent.putExtra(ChatStandInActivity.EXTRA_CLIENT_INFO, clientInfo);
        return this;
    }

    public k b(String secret) {
        intent.putExtra(ChatStandInActivity.EXTRA_SECRET, secret);
        return this;
    }

    public Intent a() {
        return intent;
    }
}
