// Stand-in for the Meiqia chat SDK's chat screen (not served by any registry): no chat server is
// contacted; it shows the client id and info it was given and marks the held unread messages read.
package com.meiqia.meiqiasdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.meiqia.core.a_2;
import com.meiqia.meiqiasdk.f.g;

import java.util.Map;

public class ChatStandInActivity extends Activity {

    public static final String EXTRA_CLIENT_ID = "clientId";
    public static final String EXTRA_CLIENT_INFO = "clientInfo";
    public static final String EXTRA_SECRET = "secret";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("Client: ").append(getIntent().getStringExtra(EXTRA_CLIENT_ID));
        Map<?, ?> info = (Map<?, ?>) getIntent().getSerializableExtra(EXTRA_CLIENT_INFO);
        if (info != null) {
            for (Map.Entry<?, ?> entry : info.entrySet()) {
                text.append('\n').append(entry.getKey()).append(": ").append(entry.getValue());
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        if (g.a_2.a == g.a_2.a_3.CENTER) view.setGravity(Gravity.CENTER_HORIZONTAL);
        setContentView(view);
        a_2.markAllRead();
    }
}
