/*
 * Simulates MiPush deliveries by sending the push receiver's broadcast actions to the app's own
 * package with a message extra, then letting the phone run. click() builds a clicked message whose
 * extra map comes from key/value pairs. The tests check which screen each messageType opens: url,
 * contact, squirrel, or anything else. setAccountsSent counts the set-account commands among all
 * recorded broadcasts. The last test uses that count to see that a failed register result makes
 * the next launch send the alias once more.
 */
package com.melsanor.bit16.freecourse.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.meiqia.meiqiasdk.ChatStandInActivity;
import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.bean.User;
import com.melsanor.bit16.freecourse.device.Host;
import com.melsanor.bit16.freecourse.device.Phone;
import com.melsanor.bit16.freecourse.ui.WebViewActivity;
import com.melsanor.bit16.freecourse.ui.launch.LaunchActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;

import java.io.Serializable;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Pushes reach MIMessageReceiver as the push service's broadcasts. */
public class PushTest extends JobTestBase {

    private void signIn() {
        User user = user(2);
        user.setNickname("阿花");
        signIn(user, 1);
        // A short run after sign-in lets the work it starts finish; the register test expects
        // exactly one set-account broadcast by then.
        phone.run(Duration.ofMillis(200));
    }

    private void deliver(String action, Serializable message) {
        // setPackage limits the broadcast to this app, so only its own receivers get the message.
        phone.app().sendBroadcast(new Intent(action).setPackage(phone.app().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        phone.run(Duration.ofSeconds(5));
    }

    private void click(String... keyValues) {
        Map<String, String> extra = new HashMap<>();
        // Reads the arguments in pairs; an odd trailing key is dropped, because the loop needs
        // both i and i + 1 inside the array.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            extra.put(keyValues[i], keyValues[i + 1]);
        }
        // With no arguments the message carries a null extra rather than an empty map, a case the
        // default-screen test depends on.
        deliver(PushMessageReceiver.ACTION_MESSAGE_CLICKED, new MiPushMessage("t", "d", keyValues.length == 0 ? null : extra));
    }

    private long setAccountsSent() {
        // Counts over every broadcast sent since the phone started, so a second alias send shows
        // up as the count growing by one.
        return shadowOf(phone.app()).getBroadcastIntents().stream()
                .map(i -> i.getSerializableExtra(PushMessageReceiver.EXTRA_MESSAGE))
                .filter(m -> m instanceof MiPushCommandMessage
                        && MiPushClient.COMMAND_SET_ACCOUNT.equals(((MiPushCommandMessage) m).getCommand()))
                .count();
    }

    @Test
    public void urlClickOpensPageThatRefreshesLastHttpUrlAndShowsTitle() {
        signIn();
        String url = Host.server().baseUrl() + "play/101?uk=c101u2";
        click("messageType", "url", "url", url);
        assertEquals(WebViewActivity.class, phone.current().getClass());
        WebView web = phone.current().findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        String next = Host.server().baseUrl() + "play/102?uk=c102u2";
        // The tel: page start comes after the play/102 page, yet the refresh below still reloads
        // next, so a non-http start leaves the remembered URL alone.
        shadowOf(web).getWebViewClient().onPageStarted(web, next, null);
        shadowOf(web).getWebViewClient().onPageStarted(web, "tel:10086", null);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "辛亥革命与君主专制的终结");
        ((WebViewActivity) phone.current()).onRefresh();
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        assertTrue(phone.describe(), phone.describe().contains("辛亥革命与君主专制的终结"));
    }

    @Test
    public void contactAndSquirrelClicksOpenChatAndUri() throws Exception {
        signIn();
        click("messageType", "contact");
        assertEquals(ChatStandInActivity.class, phone.current().getClass());

        String page = Host.server().baseUrl() + "play/103";
        click("messageType", "squirrel", "android_action", "freecourse://webview?URL=" + URLEncoder.encode(page, "UTF-8"));
        assertEquals(WebViewActivity.class, phone.current().getClass());
        assertEquals(page, shadowOf((WebView) phone.current().findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void otherTypesNoExtrasAndBrokenMessagesOpenDefaultScreen() {
        click();
        assertEquals(LaunchActivity.class, phone.current().getClass());
        // A fresh Phone for each case, so the next assertion sees only the screen opened by its
        // own message and not one left from the previous click.
        phone = new Phone();
        click("messageType", "notice");
        assertEquals(LaunchActivity.class, phone.current().getClass());
        phone = new Phone();
        click("messageType", null);
        assertEquals(LaunchActivity.class, phone.current().getClass());
        phone = new Phone();
        // a url message without its url opens nothing
        click("messageType", "url");
        assertNull(phone.current());
    }

    @Test
    public void failedRegisterResendsAliasOnNextResumeUntilConfirmed() {
        signIn();
        long sent = setAccountsSent();
        assertEquals(1, sent);
        // Delivered as the register command's result with result code 1; launch() then resumes the
        // app, and the count must grow by exactly one.
        deliver(PushMessageReceiver.ACTION_COMMAND_RESULT, new MiPushCommandMessage(MiPushClient.COMMAND_REGISTER, 1L));
        launch();
        assertEquals(sent + 1, setAccountsSent());
    }
}
