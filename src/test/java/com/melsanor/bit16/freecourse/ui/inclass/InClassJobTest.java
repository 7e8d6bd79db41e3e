/*
 * Opens InClassActivity with a course id and flag and lets it load for two seconds. It then waits
 * just over a second of real time and leaves with back(). What the page loaded is read from the
 * WebView shadow. The listening report is checked in one of two places: on the server through
 * ScoreClient, or in the listen prefs key, where failed reports are kept as JSON keyed by course
 * id and a boolean. Both checks poll for up to five seconds in 100 ms steps, because the report
 * lands some time after back() returns.
 */
package com.melsanor.bit16.freecourse.ui.inclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.api2.ScoreClient;
import com.melsanor.bit16.freecourse.bean.FreeUserScore;
import com.melsanor.bit16.freecourse.config.ApiConfig;
import com.melsanor.bit16.freecourse.config.prefs.PrefsStore;
import com.melsanor.bit16.freecourse.device.Host;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;

import org.junit.Test;

import java.time.Duration;

/** In class: play URL in the WebView, listening time reported on pause, failures kept. */
public class InClassJobTest extends JobTestBase {

    /** Opens the class as its callers do, stays a little over a second, then leaves it. */
    private WebView attend(int courseId, boolean bogus) throws InterruptedException {
        Intent intent = new Intent(phone.app(), InClassActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("isBogus", bogus);
        phone.start(intent);
        return stayAndLeave();
    }

    private WebView stayAndLeave() throws InterruptedException {
        phone.run(Duration.ofSeconds(2));
        WebView webView = (WebView) phone.find("web_view");
        // A real sleep on the test thread; at 1100 ms the tests can expect a reported length of at
        // least one second.
        Thread.sleep(1100);
        phone.back();
        phone.settle();
        return webView;
    }

    /** The kept reports once the key is (or is no longer) among them. */
    private static JSONObject keptListens(String key, boolean present) throws InterruptedException {
        JSONObject kept = null;
        // Runs at least once, since kept starts null, and stops when the key's presence matches
        // what is wanted or after 50 tries. When time runs out it returns the last read as it is.
        for (int i = 0; i < 50 && (kept == null || kept.containsKey(key) != present); i++) {
            Thread.sleep(100);
            // The "{}" default makes an empty store parse to an empty object, so containsKey can
            // be called on it.
            kept = JSON.parseObject(PrefsStore.get(PrefsStore.PrefKey.listen, "{}"));
        }
        return kept;
    }

    private static long liveSeconds(int userId) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            try {
                FreeUserScore score = ScoreClient.create().getScore(userId).blockingFirst();
                // A score whose live time is zero counts as not yet reported, and the loop goes
                // on.
                if (score.getLiveTimeLength() > 0) {
                    return score.getLiveTimeLength();
                }
            } catch (RuntimeException noScoreYet) {
                // the server has nothing for the user until the report arrives (400)
            }
            Thread.sleep(100);
        }
        // Returns 0 after five seconds without a positive length, which makes the >= 1 assertions
        // fail.
        return 0;
    }

    @Test
    public void pseudoLiveTaskPlaysVodPlayerAndReportsListening() throws Exception {
        signIn(user(2), 1);
        long firstLogin = PrefsStore.get(PrefsStore.PrefKey.firstLoginTime, 0L);
        phone.start(new Intent(phone.app(), MainActivity.class));
        phone.run(Duration.ofSeconds(3));
        phone.tap("task_name_text_view", "第三节课");
        phone.settle();
        assertTrue(phone.current() instanceof InClassActivity);
        assertTrue(phone.describe().contains("中国共产党的成立"));
        WebView webView = stayAndLeave();
        // The player URL carries the user-course key and the first login time in seconds,
        // firstLogin / 1000, read from the prefs before MainActivity opened.
        assertEquals(ApiConfig.vodPlayerUrl + "?uk=c103u2&start=" + firstLogin / 1000,
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(phone.current() instanceof MainActivity);
        assertTrue(liveSeconds(2) >= 1);
    }

    @Test
    public void liveClassLoadsServerPlayUrl() throws Exception {
        signIn(user(2), 1);
        WebView webView = attend(104, false);
        assertEquals(Host.server().baseUrl() + "play/104?uk=c104u2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void anUnknownCourseClosesWithoutAReport() throws Exception {
        signIn(user(2), 1);
        attend(999, false);
        assertNull(phone.current());
        // Compared against the empty default, so the listen key must never have been written for
        // this course.
        assertEquals("", PrefsStore.get(PrefsStore.PrefKey.listen, ""));
    }

    @Test
    public void failedReportIsKeptUnderCourseAndLivingKey() throws Exception {
        // User 99 makes the report for course 102 fail, so the report has to be kept in the prefs
        // rather than sent.
        signIn(user(99), 1);
        attend(102, false);
        // The key joins the course id with false for a class opened with isBogus false;
        // keptListens waits until that key appears.
        JSONObject kept = keptListens("102_false", true).getJSONObject("102_false");
        assertEquals(99, kept.getIntValue("userId"));
        assertEquals(1, kept.getIntValue("type"));
        assertTrue(kept.getLongValue("timeLength") >= 1);
    }

    @Test
    public void keptReportIsResentAndOthersStayKept() throws Exception {
        signIn(user(2), 1);
        // Two kept reports are stored. 104_true belongs to the class about to be attended and
        // should be sent and removed. 101_false belongs to another course and must stay with its
        // 30 seconds.
        PrefsStore.put(PrefsStore.PrefKey.listen, "{\"104_true\":{\"userId\":2,\"courseId\":104,\"type\":0,"
                + "\"timeLength\":40},\"101_false\":{\"userId\":2,\"courseId\":101,\"type\":1,\"timeLength\":30}}");
        attend(104, false);
        assertTrue(liveSeconds(2) >= 1);
        JSONObject kept = keptListens("104_true", false);
        assertFalse(kept.containsKey("104_true"));
        assertEquals(30, kept.getJSONObject("101_false").getIntValue("timeLength"));
    }
}
