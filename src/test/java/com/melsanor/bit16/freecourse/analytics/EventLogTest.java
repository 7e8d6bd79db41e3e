package com.melsanor.bit16.freecourse.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.device.Host;
import com.melsanor.bit16.freecourse.device.Phone;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 15: what the screens log reaches the server's event log (blink/log/add). */
@RunWith(RobolectricTestRunner.class)
public class EventLogTest {

    private Phone phone;

    @BeforeClass
    public static void host() {
        Host.start();
    }

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.server().reset();
        phone = new Phone();
        UserSession.getInstance().setUser(null);
        UserSession.getInstance().setUserAddInfo(null);
    }

    @After
    public void tearDown() {
        UMShareAPI.setProfileFile(null);
    }

    /** The logged events as "opt function action target value", oldest first. */
    private static List<String> events() {
        List<String> out = new ArrayList<>();
        for (Map<String, String> e : Host.server().events()) {
            out.add(e.get("opt") + " " + e.get("function") + " " + e.get("action") + " " + e.get("target") + " " + e.get("value"));
        }
        return out;
    }

    @Test
    public void launchAndSignInLogAppAndPageEvents() throws Exception {
        phone.launch();
        phone.run(Duration.ofSeconds(5));
        File profile = File.createTempFile("profile", ".properties");
        Files.write(profile.toPath(), "openid=wx-open-0002\nunionid=wx-union-0002\nname=A\n".getBytes(StandardCharsets.UTF_8));
        UMShareAPI.setProfileFile(profile.getPath());
        phone.tap("login_btn");
        phone.run(Duration.ofSeconds(3));

        List<String> events = events();
        assertTrue(events.toString(), events.contains("- app launch - -"));
        assertTrue(events.toString(), events.contains("- page enter launch -"));
        assertTrue(events.toString(), events.contains("- login click wxLogin -"));
        assertTrue(events.toString(), events.contains("2 page leave launch -"));
        assertTrue(events.toString(), events.contains("2 page enter main -"));
        String context = Host.server().events().get(0).get("context");
        assertTrue(context, context.matches("uuid:\\S+,system:\\S+,model:\\S+,platform:Android,app_version:\\S*"));
    }

    @Test
    public void screensOutsideTheRouteMapLogOnlyTheirOwnPages() {
        phone.launch();
        phone.run(Duration.ofSeconds(5));
        phone.tap("login_btn");
        phone.run(Duration.ofSeconds(2));
        phone.tap("dialog_confirm_tv");
        phone.run(Duration.ofSeconds(2));

        List<String> pages = new ArrayList<>();
        for (String event : events()) {
            if (event.contains(" page ")) {
                pages.add(event);
            }
        }
        assertEquals(3, pages.size());
        assertTrue(pages.toString(), pages.contains("1 page enter register tel"));
    }
}
