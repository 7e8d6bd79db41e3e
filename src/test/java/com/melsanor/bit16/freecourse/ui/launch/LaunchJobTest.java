/*
 * Starts the app through launch() and follows the WeChat login paths. It covers where the launcher
 * goes for a signed-in user with or without add-info, and the phone-binding dialog for a user with
 * no number. It also covers enrolment or course choice after login, and a cancelled sign-in.
 * weChatProfile and UMShareAPI.setProfileFile choose the profile that login returns. UserClient
 * calls made before launch prepare the server state. One test clears UserSession's singleton by
 * reflection to check that the session is read back from storage.
 */
package com.melsanor.bit16.freecourse.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.api2.UserClient;
import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.device.Host;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;
import com.melsanor.bit16.freecourse.ui.select.SeriesCourseSelectActivity;
import com.melsanor.bit16.freecourse.ui.telbind.ToBindTelDialog;
import com.umeng.socialize.UMShareAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Jobs 1 (launch) and 2 (WeChat login), from the launcher. */
public class LaunchJobTest extends JobTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void launchShowsLoginLayoutAfterIntro() {
        launch();
        assertTrue(phone.current() instanceof LaunchActivity);
        assertEquals(View.VISIBLE, phone.find("login_layout").getVisibility());
        assertEquals(View.VISIBLE, phone.find("slogan_view").getVisibility());
        boolean logged = false;
        for (Map<String, String> e : Host.server().events()) {
            // Scans every event the server recorded for an app/launch pair; |= keeps the flag true
            // once such an event is found.
            logged |= "app".equals(e.get("function")) && "launch".equals(e.get("action"));
        }
        assertTrue(logged);
    }

    @Test
    public void signedInUserWithAddInfoGoesToMain() {
        signIn(user(2), 1);
        Activity launch = launch();
        assertTrue(phone.current() instanceof MainActivity);
        // Either state is accepted, since the launch activity may still be finishing or may
        // already be destroyed when this is checked.
        assertTrue(launch.isFinishing() || launch.isDestroyed());
    }

    @Test
    public void signedInUserWithoutAddInfoStaysOnLogin() {
        // A session with no add-info, so the launcher offers login instead of moving on.
        UserSession.getInstance().login(user(1));
        launch();
        assertTrue(phone.current() instanceof LaunchActivity);
        assertEquals(View.VISIBLE, phone.find("login_btn").getVisibility());
    }

    @Test
    public void wechatLoginWithoutPhoneOffersBindingAndCancelGoesToCourseChoice() {
        launch();
        phone.tap("login_btn");
        phone.run(Duration.ofSeconds(3));
        assertTrue(phone.dialog() instanceof ToBindTelDialog);
        // Without a weChatProfile call, login yields user 1 with no phone number, which is what
        // brings up the bind dialog.
        assertEquals(Integer.valueOf(1), UserSession.getInstance().getUser().getId());
        assertNull(UserSession.getInstance().getUser().getTelNo());
        phone.tap("dialog_cancel_tv");
        phone.settle();
        assertTrue(phone.current() instanceof SeriesCourseSelectActivity);
    }

    @Test
    public void skippingBindingWithAddInfoGoesToMain() {
        FreeUserAddInfo addInfo = new FreeUserAddInfo();
        addInfo.setUserId(1);
        addInfo.setSeriesCourseId(1);
        // Add-info for user 1 set before launch makes skipping the binding lead to main instead of
        // the course choice.
        UserSession.getInstance().setUserAddInfo(addInfo);
        Activity launch = launch();
        phone.tap("login_btn");
        phone.run(Duration.ofSeconds(3));
        phone.tap("dialog_cancel_tv");
        phone.settle();
        assertTrue(phone.current() instanceof MainActivity);
        assertTrue(launch.isFinishing() || launch.isDestroyed());
    }

    @Test
    public void loginWithPhoneAndEnrolmentGoesToMain() throws Exception {
        weChatProfile("wx-open-0002", "wx-union-0002");
        Activity launch = launch();
        phone.tap("login_btn");
        phone.run(Duration.ofSeconds(3));
        assertTrue(phone.current() instanceof MainActivity);
        assertTrue(launch.isFinishing() || launch.isDestroyed());
        // A restart reads the session back from the prefs store.
        Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertEquals("13800000002", UserSession.getInstance().getUser().getTelNo());
        assertEquals(Integer.valueOf(1), UserSession.getInstance().getUserAddInfo().getSeriesCourseId());
    }

    @Test
    public void loginWithPhoneButNoEnrolmentGoesToCourseChoice() {
        UserClient client = UserClient.create();
        // Requests an SMS code for user 1 and binds with the code the server last sent, so login
        // finds a phone number but no enrolment.
        client.getCaptcha(1, "13812345678").blockingFirst();
        client.bindTel(1, "13812345678", Host.server().lastSms("13812345678")).blockingFirst();
        launch();
        phone.tap("login_btn");
        phone.run(Duration.ofSeconds(3));
        assertNull(phone.dialog());
        assertTrue(phone.current() instanceof SeriesCourseSelectActivity);
        assertNull(UserSession.getInstance().getUserAddInfo());
    }

    @Test
    public void cancelledSignInShowsCancelledAndStays() {
        // The path names a file that is never created in the new temporary folder; login then ends
        // in the cancelled state the assertions check.
        UMShareAPI.setProfileFile(new File(folder.getRoot(), "none.properties").getPath());
        launch();
        phone.tap("login_btn");
        phone.run(Duration.ofSeconds(2));
        assertTrue(phone.current() instanceof LaunchActivity);
        assertNull(phone.dialog());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Only the prefix 已取消 is checked, since the toast text may go on after it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已取消"));
    }
}
