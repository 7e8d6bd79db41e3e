/*
 * Each test drives the app through Phone, then reads the server's event records through events().
 * events() flattens each record into one string, so the assertions can look for whole events by
 * value.
 */
package com.melsanor.bit16.freecourse.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.device.Host;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the screens log reaches the server's event log (blink/log/add). */
public class EventLogTest extends JobTestBase {

    /** The logged events as "opt function action target value", oldest first. */
    private static List<String> events() {
        List<String> out = new ArrayList<>();
        for (Map<String, String> e : Host.server().events()) {
            // A key that the record lacks prints as null in its place.
            out.add(e.get("opt") + " " + e.get("function") + " " + e.get("action") + " " + e.get("target") + " " + e.get("value"));
        }
        return out;
    }

    @Test
    public void launchAndSignInLogAppAndPageEvents() throws Exception {
        launch();
        weChatProfile("wx-open-0002", "wx-union-0002");
        phone.tap("login_btn");
        phone.run(Duration.ofSeconds(3));

        List<String> events = events();
        assertTrue(events.toString(), events.contains("- app launch - -"));
        assertTrue(events.toString(), events.contains("- page enter launch -"));
        assertTrue(events.toString(), events.contains("- login click wxLogin -"));
        assertTrue(events.toString(), events.contains("2 page leave launch -"));
        assertTrue(events.toString(), events.contains("2 page enter main -"));
        String context = Host.server().events().get(0).get("context");
        // The first record's context must list these five fields in this order; app_version may be
        // empty, as \S* allows.
        assertTrue(context, context.matches("uuid:\\S+,system:\\S+,model:\\S+,platform:Android,app_version:\\S*"));
    }

    @Test
    public void screensOutsideTheRouteMapLogOnlyTheirOwnPages() {
        launch();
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
        // Exactly three page events are expected, so any extra page entry or exit logged along
        // this path fails the test.
        assertEquals(3, pages.size());
        // The page event for the tel registration screen carries opt 1, unlike the 2 seen after
        // sign-in in the first test.
        assertTrue(pages.toString(), pages.contains("1 page enter register tel"));
    }
}
