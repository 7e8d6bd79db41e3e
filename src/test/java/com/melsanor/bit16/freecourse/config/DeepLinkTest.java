package com.melsanor.bit16.freecourse.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.bean.User;
import com.melsanor.bit16.freecourse.device.Host;
import com.melsanor.bit16.freecourse.device.Phone;
import com.melsanor.bit16.freecourse.ui.WebViewActivity;
import com.melsanor.bit16.freecourse.ui.launch.LaunchActivity;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Job 14: a link the app is launched with opens its target once the user may see it. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private Phone phone;
    private String page;

    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.server().reset();
        phone = new Phone();
        page = Host.server().baseUrl() + "play/101";
        UserSession.getInstance().setUser(null);
        UserSession.getInstance().setUserAddInfo(null);
    }

    @After
    public void tearDown() {
        UMShareAPI.setProfileFile(null);
    }

    private void signIn(int userId) {
        User user = new User();
        user.setId(userId);
        UserSession.getInstance().login(user);
        FreeUserAddInfo addInfo = new FreeUserAddInfo();
        addInfo.setUserId(userId);
        addInfo.setSeriesCourseId(1);
        UserSession.getInstance().setUserAddInfo(addInfo);
    }

    /** Opens a link as the phone does: the VIEW intent goes to the activity the manifest names. */
    private void open(String query) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("freecourse://webview?URL=" + URLEncoder.encode(page, "UTF-8") + query));
        ResolveInfo target = phone.app().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        phone.start(intent);
        phone.run(Duration.ofSeconds(5));
    }

    private String loaded() {
        return shadowOf((WebView) phone.current().findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void launchLinkOpensItsTarget() throws Exception {
        signIn(2);
        open("");
        assertEquals(WebViewActivity.class, phone.current().getClass());
        assertEquals(page, loaded());
    }

    @Test
    public void linkWaitsForSignInThenOpens() throws Exception {
        open("");
        assertEquals(LaunchActivity.class, phone.current().getClass());
        File profile = File.createTempFile("profile", ".properties");
        Files.write(profile.toPath(), "openid=wx-open-0002\nunionid=wx-union-0002\nname=A\n".getBytes(StandardCharsets.UTF_8));
        UMShareAPI.setProfileFile(profile.getPath());
        phone.tap("login_btn");
        phone.run(Duration.ofSeconds(3));
        assertEquals(WebViewActivity.class, phone.current().getClass());
        assertEquals(page, loaded());
    }

    @Test
    public void linkNamingAnotherUserIsNotOpened() throws Exception {
        signIn(2);
        open("&userId=3");
        assertEquals(MainActivity.class, phone.current().getClass());
        open("&userId=2");
        assertEquals(WebViewActivity.class, phone.current().getClass());
        assertEquals(page, loaded());
    }
}
