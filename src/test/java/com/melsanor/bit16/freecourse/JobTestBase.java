/*
 * Test classes extend this base and drive the app only through Phone and the Host's server.
 * freshStart resets whatever outlives a single test: the server's state, the signed-in user, the
 * add-info and the share API's profile file. The helpers build users, sign one in with a course,
 * and write the profile the share API reads.
 */
package com.melsanor.bit16.freecourse;

import android.app.Activity;
import android.widget.TextView;

import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.bean.User;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.device.Host;
import com.melsanor.bit16.freecourse.device.Phone;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * What every job test starts from: the stub server, and before each test a fresh start of the
 * app with the server reset, a new phone, no one signed in and the WeChat stand-in's own profile.
 * The setUp of a test class runs after this one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected Phone phone;

    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Before
    public void freshStart() throws Exception {
        // start runs before every test as well as once per class, so each test begins with a
        // started server.
        Host.start();
        Host.server().reset();
        // Null drops any profile file a previous test pointed the share API at.
        UMShareAPI.setProfileFile(null);
        UserSession.getInstance().setUser(null);
        UserSession.getInstance().setUserAddInfo(null);
        // A new Phone for each test, so nothing a previous test launched carries over.
        phone = new Phone();
    }

    /**
     * Only the id is set; every other field keeps its default.
     */
    protected static User user(int id) {
        User user = new User();
        user.setId(id);
        return user;
    }

    /** Signs the user in, enrolled in the series course. */
    protected static void signIn(User user, int seriesCourseId) {
        UserSession.getInstance().login(user);
        FreeUserAddInfo addInfo = new FreeUserAddInfo();
        addInfo.setUserId(user.getId());
        addInfo.setSeriesCourseId(seriesCourseId);
        UserSession.getInstance().setUserAddInfo(addInfo);
    }

    /** Has the WeChat sign-in stand-in answer with this profile. */
    protected static void weChatProfile(String openid, String unionid) throws IOException {
        // Each call writes a new temp properties file holding the given openid and unionid and a
        // fixed name.
        File profile = File.createTempFile("profile", ".properties");
        Files.write(profile.toPath(), ("openid=" + openid + "\nunionid=" + unionid + "\nname=A\n")
                .getBytes(StandardCharsets.UTF_8));
        UMShareAPI.setProfileFile(profile.getPath());
    }

    /** Taps the app's icon and lets the launch screen's intro run. */
    protected Activity launch() {
        Activity launch = phone.launch();
        phone.run(Duration.ofSeconds(5));
        return launch;
    }

    protected String text(String idName) {
        // Throws ClassCastException when the view found is not a TextView.
        return ((TextView) phone.find(idName)).getText().toString();
    }
}
