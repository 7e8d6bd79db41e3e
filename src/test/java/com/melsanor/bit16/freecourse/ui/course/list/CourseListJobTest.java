/*
 * Opens CourseListActivity for series 1, as MainActivity's all-courses button would, on a tall
 * screen so that every row is laid out. It reads each row's title, teacher and date line, and
 * state label from the RecyclerView. Tapping a row either records an InClassActivity Intent
 * without starting it or shows a toast. The last test feeds showCourses hand-built courses set
 * around the current time, after shifting the default time zone so that local time is noon. The
 * After method then puts the zone back for later tests.
 */
package com.melsanor.bit16.freecourse.ui.course.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.bean.FreeCourse;
import com.melsanor.bit16.freecourse.bean.FreeTeacher;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.ui.inclass.InClassActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The courses of series 1 (one a day from two days ago to tomorrow) with their state labels. */
@Config(qualifiers = "w360dp-h1400dp")
public class CourseListJobTest extends JobTestBase {

    /**
     * Set once in setUp from the first screen; anUnknownSeriesShowsAnEmptyList looks its list up
     * again because it starts a second activity.
     */
    private RecyclerView list;
    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private final TimeZone localTimeZone = TimeZone.getDefault();

    @Before
    public void setUp() {
        UserSession.getInstance().login(user(1));
        // the Intent MainActivity's all_course_btn sends
        phone.start(new Intent(phone.app(), CourseListActivity.class).putExtra("sid", 1));
        phone.run(Duration.ofSeconds(2));
        list = (RecyclerView) phone.find("recycler_view");
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(localTimeZone);
    }

    private View row(int position) {
        // Throws if the position has no view holder, as happens for rows that are not laid out;
        // the tall qualifier in Config gives room for every row these tests read.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String label(int position) {
        TextView state = row(position).findViewById(R.id.course_state_text_view);
        // Gives null for a hidden label, so that a row without a state can stand in a list of
        // expected labels.
        return state.getVisibility() == View.VISIBLE ? state.getText().toString() : null;
    }

    /** Taps a row and hands back the screen it asked for (not started), or null. */
    private Intent tap(int position) {
        row(position).performClick();
        // getNextStartedActivity also removes the Intent it returns from the recorded queue, so
        // each tap sees only what that tap asked for.
        return shadowOf(phone.app()).getNextStartedActivity();
    }

    @Test
    public void listsCoursesWithLabelsAndOpensOrRefuses() {
        assertTrue(phone.describe().contains("近现代史纲要7天免费学"));
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("近代中国的屈辱与抗争", ((TextView) row(0).findViewById(R.id.course_title_text_view)).getText().toString());
        assertTrue(((TextView) row(0).findViewById(R.id.teacher_date_text_view)).getText().toString()
                .matches("讲师 王老师   \\d\\d月\\d\\d日"));
        assertEquals("查看录像", label(0));
        assertEquals("查看录像", label(1));
        assertEquals("未开始", label(4));

        Intent inClass = tap(0);
        assertEquals(InClassActivity.class.getName(), inClass.getComponent().getClassName());
        assertEquals(101, inClass.getIntExtra("courseId", 0));
        assertNull(tap(4));
        assertEquals("直播尚未开始", ShadowToast.getTextOfLatestToast());
    }

    private static FreeCourse course(int id, long startFromNow, long endFromNow) {
        FreeCourse course = new FreeCourse();
        course.setId(id);
        course.setName("课" + id);
        course.setTeacher(new FreeTeacher());
        // Read once, so that start and end are both measured from the same instant.
        long now = System.currentTimeMillis();
        course.setStartTime(new Date(now + startFromNow));
        course.setEndTime(new Date(now + endFromNow));
        return course;
    }

    @Test
    public void anUnknownSeriesShowsAnEmptyList() {
        phone.start(new Intent(phone.app(), CourseListActivity.class).putExtra("sid", 99));
        phone.run(Duration.ofSeconds(2));
        assertEquals(0, ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount());
    }

    /**
     * The courses lie a few minutes either side of now, all of them today only when now is not
     * near midnight: the test reads the clock where it is noon.
     */
    @Test
    public void todaysCoursesFollowTheClockAndAnEarlierOneNeedsALiveOrReplay() {
        long minute = 60_000;
        // The offset is 720 minutes minus the minutes since UTC midnight, which puts local time at
        // noon. For example, at 03:00 UTC 180 minutes have passed, so the offset is +540 minutes
        // and local time is 12:00. The courses a few minutes either side of now then fall on the
        // same local day.
        TimeZone.setDefault(new SimpleTimeZone((int) (720 * minute - System.currentTimeMillis() % (1440 * minute)), "noon"));
        ((CourseListActivity) phone.current()).showCourses(Arrays.asList(course(1, 2 * minute, 60 * minute),
                course(2, -minute, 59 * minute), course(3, -3 * minute, -2 * minute), course(4, -2880 * minute, -2820 * minute)));
        phone.run(Duration.ofMillis(500));
        assertEquals(Arrays.asList("未开始", "直播中", "已结束", null), Arrays.asList(label(0), label(1), label(2), label(3)));

        assertNull(tap(0));
        // Course 1 started two minutes after its creation, and a little time has passed since
        // then, so the toast reads 01 or 02 minutes before its seconds.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("0[12]分\\d\\d秒后开始"));
        assertEquals(2, tap(1).getIntExtra("courseId", 0));
        assertNull(tap(2));
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        // Cleared so that the next assertion reads the toast from tap(3) and not the one with the
        // same text left by tap(2).
        ShadowToast.reset();
        assertNull(tap(3));
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
    }
}
