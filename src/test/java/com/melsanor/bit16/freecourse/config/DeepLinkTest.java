package com.melsanor.bit16.freecourse.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.device.Host;
import com.melsanor.bit16.freecourse.ui.WebViewActivity;
import com.melsanor.bit16.freecourse.ui.launch.LaunchActivity;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;

import java.net.URLEncoder;
import java.time.Duration;

/** A link the app is launched with opens its target once the user may see it. */
public class DeepLinkTest extends JobTestBase {

    private String page;

    @Before
    public void setUp() {
        // Built for each test from the server's base URL, so that loaded() can be compared with
        // the exact page once the app has decoded the URL parameter.
        page = Host.server().baseUrl() + "play/101";
    }

    /** Opens a link as the phone does: the VIEW intent goes to the activity the manifest names. */
    private void open(String query) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("freecourse://webview?URL=" + URLEncoder.encode(page, "UTF-8") + query));
        ResolveInfo target = phone.app().getPackageManager().resolveActivity(intent, 0);
        // If no activity declares the link, target is null and this line throws, so a missing
        // intent filter fails the test here.
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        phone.start(intent);
        phone.run(Duration.ofSeconds(5));
    }

    private String loaded() {
        return shadowOf((WebView) phone.current().findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void launchLinkOpensItsTarget() throws Exception {
        signIn(user(2), 1);
        open("");
        assertEquals(WebViewActivity.class, phone.current().getClass());
        assertEquals(page, loaded());
    }

    @Test
    public void linkWaitsForSignInThenOpens() throws Exception {
        open("");
        assertEquals(LaunchActivity.class, phone.current().getClass());
        weChatProfile("wx-open-0002", "wx-union-0002");
        phone.tap("login_btn");
        phone.run(Duration.ofSeconds(3));
        assertEquals(WebViewActivity.class, phone.current().getClass());
        assertEquals(page, loaded());
    }

    @Test
    public void linkNamingAnotherUserIsNotOpened() throws Exception {
        signIn(user(2), 1);
        // userId 3 differs from the signed-in user 2, so the app stays on MainActivity; the same
        // link with userId=2 then opens the page.
        open("&userId=3");
        assertEquals(MainActivity.class, phone.current().getClass());
        open("&userId=2");
        assertEquals(WebViewActivity.class, phone.current().getClass());
        assertEquals(page, loaded());
    }
}
