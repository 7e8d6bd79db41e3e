/*
 * Drives MainActivity's task list for a user whose add-info is fetched in setUp, so every test
 * starts with a series already chosen. open() launches the screen and runs three simulated seconds
 * so the list has loaded. titles(), row() and tap() then read rows by adapter position, climb from
 * a title to its row, and capture the next requested screen. The tests cover the header figures
 * and list order, the score bar rising after a task is visited, the screen or toast each task type
 * and state leads to, a pseudo-live class turning into a replay by the stored first-login time,
 * and the credit rule dialog.
 */
package com.melsanor.bit16.freecourse.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.api2.UserAddInfoClient;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.config.prefs.PrefsStore;
import com.melsanor.bit16.freecourse.device.Host;
import com.melsanor.bit16.freecourse.ui.course.list.CourseListActivity;
import com.melsanor.bit16.freecourse.ui.inclass.InClassActivity;
import com.melsanor.bit16.freecourse.ui.intro.SeriesCourseIntroActivity;
import com.melsanor.bit16.freecourse.ui.share.ShareActivity;
import com.melsanor.bit16.freecourse.ui.videoplayer.VideoPlayerActivity;
import com.melsanor.bit16.freecourse.util.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The home task list of user 1, enrolled in series 1 (day 3, courses in every state). */
@Config(qualifiers = "w360dp-h1400dp")
public class HomeTaskJobTest extends JobTestBase {

    @Before
    public void setUp() {
        // Login comes first so that the add-info below is attached to a signed-in session.
        UserSession.getInstance().login(user(1));
        // blockingFirst waits for the client's first emission, so the add-info is already set
        // before any test opens the screen.
        UserSession.getInstance().setUserAddInfo(UserAddInfoClient.create().getUserAddInfoByPair(1, 1).blockingFirst());
    }

    private void open() {
        phone.start(new Intent(phone.app(), MainActivity.class));
        phone.run(Duration.ofSeconds(3));
    }

    private List<String> titles() {
        // The RecyclerView is looked up again on every call, so it reflects the list as it is
        // after a reload.
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
            // depends on the tall w360dp-h1400dp screen from @Config fitting all eight rows.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) row.findViewById(R.id.task_name_text_view)).getText().toString());
        }
        return titles;
    }

    /**
     * Assumes the title sits inside a task_item_bg view; if it does not, the walk climbs past the
     * top of the view tree and fails with an exception.
     */
    private View row(String title) {
        View view = phone.find("task_name_text_view", title);
        while (view.getId() != R.id.task_item_bg) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps a task and hands back the screen it asked for (not started), or null. */
    private Intent tap(String title) {
        phone.tap("task_name_text_view", title);
        // Robolectric records requested activities instead of launching them, and each call
        // removes the intent it returns, so every tap in a test sees only its own request.
        return shadowOf(phone.app()).getNextStartedActivity();
    }

    @Test
    public void showsScoreAndTasksPendingFirstAndAnimatesTheRiseOfAnOpenedTask() {
        open();
        assertEquals("近现代史纲要7天免费学", text("title_text_view"));
        // The date changes with the day the test runs, so only its shape is checked; the value
        // goes in as the failure message.
        assertTrue(text("day_text_view"), text("day_text_view").matches("\\d\\d月\\d\\d日 DAY\\d"));
        assertEquals("0", text("score_text_view"));
        assertEquals("10", text("question_text_view"));
        assertEquals("70%", text("correct_text_view"));
        // The two live classes and the other open tasks come first, and the not-yet-started and
        // finished live classes close the list.
        assertEquals(Arrays.asList("第四节课  正在直播", "第三节课  正在直播", "课前小视频", "了解中国近现代史纲要",
                "模考题", "第二节重播课", "第五节直播课  尚未开始", "第一节直播课  已经结束"), titles());

        phone.tap("task_name_text_view", "了解中国近现代史纲要");
        phone.settle();
        assertSame(SeriesCourseIntroActivity.class, phone.current().getClass());
        phone.back();
        // Two simulated seconds after going back give the home screen time to settle before its
        // score and order are read.
        phone.run(Duration.ofSeconds(2));

        assertSame(MainActivity.class, phone.current().getClass());
        // 2 is the credit that the rule dialog in creditTapShowsTheRuleOfTheTaskType names for the
        // intro task.
        assertEquals("2", text("score_text_view"));
        // The visited intro moved from index 3 to 6, just ahead of the not-started and finished
        // live classes.
        assertEquals("了解中国近现代史纲要", titles().get(6));
        // The bar is found inside that one row, since every row has a view with the same id; the
        // 63 dp offset is compared with a 0.5 px tolerance for dpToPx rounding.
        View bar = row("了解中国近现代史纲要").findViewById(R.id.score_bg_view);
        // drawn at the old score (none: the lowest level), then raised by an animation
        assertEquals(DeviceUtils.dpToPx(phone.app(), 63), bar.getTranslationY(), 0.5);
        assertTrue(bar.getAnimation() instanceof TranslateAnimation);
        // Only the row whose score changed animates; the untouched exam row has no animation.
        assertNull(row("模考题").findViewById(R.id.score_bg_view).getAnimation());
        List<String> events = new ArrayList<>();
        // Each server event is flattened to function/action/target so that one string names the
        // intro's click, and the whole list is printed if the check fails.
        for (Map<String, String> event : Host.server().events()) {
            events.add(event.get("function") + "/" + event.get("action") + "/" + event.get("target"));
        }
        assertTrue(events.toString(), events.contains("task/click/12"));
    }

    @Test
    public void tapRoutesByTaskTypeAndState() {
        open();
        Intent live = tap("第四节课");
        // getIntExtra falls back to 0 here, so a missing courseId fails the check instead of
        // passing.
        assertEquals(104, live.getIntExtra("courseId", 0));
        // The default is the opposite of the expected value, so a missing isBogus extra gives true
        // and fails; the pseudo-live check below reverses both for the same reason.
        assertFalse(live.getBooleanExtra("isBogus", true));
        Intent pseudoLive = tap("第三节课");
        assertEquals(103, pseudoLive.getIntExtra("courseId", 0));
        assertTrue(pseudoLive.getBooleanExtra("isBogus", false));
        Intent replay = tap("第二节重播课");
        // A replay opens InClassActivity like the live classes, but with isBogus false.
        assertEquals(InClassActivity.class.getName(), replay.getComponent().getClassName());
        assertFalse(replay.getBooleanExtra("isBogus", true));
        assertEquals(VideoPlayerActivity.class.getName(), tap("课前小视频").getComponent().getClassName());
        // The exam task requests no new screen.
        assertNull(tap("模考题"));

        // Tasks that are not yet live or already over start nothing and only show a toast.
        assertNull(tap("尚未开始"));
        assertEquals("直播尚未开始", ShadowToast.getTextOfLatestToast());
        assertNull(tap("已经结束"));
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());

        phone.tap("all_course_btn");
        phone.settle();
        // The course list receives the series id 1 of the signed-in add-info as sid.
        assertEquals(1, phone.current().getIntent().getIntExtra("sid", 0));
        assertSame(CourseListActivity.class, phone.current().getClass());
        // Going back to the home screen first makes the share button tap land on MainActivity.
        phone.back();
        phone.settle();
        phone.tap("to_share_btn");
        phone.settle();
        assertSame(ShareActivity.class, phone.current().getClass());
    }

    @Test
    public void pseudoLiveClassBecomesAReplayOnceItsTimeAfterFirstLoginHasPassed() {
        // Backdates the first login by 76 × 60000 = 4,560,000 ms before open(), so the list is
        // built from the earlier time.
        PrefsStore.put(PrefsStore.PrefKey.firstLoginTime, System.currentTimeMillis() - 76 * 60000L);
        open();
        // The class shown at index 1 as "第三节课  正在直播" in the default state now shows as a replay at
        // index 5.
        assertEquals("第三节重播课", titles().get(5));
        Intent replay = tap("第三节重播课");
        // It is still course 103, but is now sent without the pseudo-live flag.
        assertEquals(103, replay.getIntExtra("courseId", 0));
        assertFalse(replay.getBooleanExtra("isBogus", true));
    }

    @Test
    public void creditTapShowsTheRuleOfTheTaskType() {
        open();
        // The click goes to the score text of that one row, which opens the rule dialog for its
        // task type.
        row("了解中国近现代史纲要").findViewById(R.id.score_text_view).performClick();
        phone.settle();
        assertEquals("简单了解下你要学习的科目和教学老师，获得 2 学分", text("rule1_text_view"));
        // The intro's rule has a single line, so the second rule view in the dialog is hidden.
        assertEquals(View.GONE, phone.dialog().findViewById(R.id.rule2_text_view).getVisibility());
        // Closing the first dialog makes the next lookups read the replay's dialog.
        phone.tap("know_btn");
        row("第二节重播课").findViewById(R.id.score_text_view).performClick();
        phone.settle();
        assertEquals("重播课观看 1分钟，累计获得 2 学分", text("rule1_text_view"));
        assertEquals("本节课观看学分上限为 4 分", text("rule2_text_view"));
        // The total matches the per-class cap of 4 named in the second rule.
        assertEquals("4", text("all_score_text_view"));
    }
}
