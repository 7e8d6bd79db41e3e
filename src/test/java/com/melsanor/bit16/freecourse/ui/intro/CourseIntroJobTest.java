/*
 * Opens SeriesCourseIntroActivity for a series course id, lets it load from the test server, and
 * reads its texts, teacher list, countdown and start button. Tapping start records the enrolment
 * in UserSession and opens MainActivity. startWithTask opens the intro again with a type-3 task.
 * The test then reads task 12 back from the server to see whether the completion was sent. The
 * last test gives unknown ids, so both the course load and the completion fail while the intro
 * stays open.
 */
package com.melsanor.bit16.freecourse.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.api2.SeriesCourseClient;
import com.melsanor.bit16.freecourse.api2.UserAddInfoClient;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourseTask;
import com.melsanor.bit16.freecourse.bean.FreeSubject;
import com.melsanor.bit16.freecourse.bean.FreeUserTask;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;
import com.melsanor.bit16.freecourse.util.DateUtils;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;

/** A series course's intro; enrolment, or completing the type-3 task it was opened with. */
public class CourseIntroJobTest extends JobTestBase {

    @Before
    public void setUp() {
        // Signs in user 1 only; the task tests fetch the add-info for user 1 and series 1
        // themselves before opening the intro.
        UserSession.getInstance().login(user(1));
    }

    /** Opens the intro with the Intent the course choice sends. */
    private SeriesCourseIntroActivity open(int seriesCourseId) {
        Intent intent = new Intent(phone.app(), SeriesCourseIntroActivity.class).putExtra("seriesCourseId", seriesCourseId);
        // phone.start hands back the started activity, which is kept so tests can call showCourse
        // and read its fields directly.
        SeriesCourseIntroActivity intro = (SeriesCourseIntroActivity) phone.start(intent);
        phone.run(Duration.ofSeconds(2));
        return intro;
    }

    @Test
    public void showsCourseAndCountdownThenEnrolsAndOpensMain() {
        open(3);
        assertTrue(phone.describe().contains("马原7天免费学"));
        assertEquals("唯物论、辩证法与政治经济学，理清原理再做题。", text("intro_text_view"));
        assertEquals(2, ((RecyclerView) phone.find("teacher_recycler_view")).getAdapter().getItemCount());
        // The hour may read 24 or 25 depending on the minutes left, so both are allowed; the
        // assertion message shows the actual text.
        assertTrue(text("count_down_text_view"), text("count_down_text_view").matches("2[45]时\\d\\d分"));
        assertEquals("后开始", text("count_down_tip_text_view"));

        phone.tap("start_btn");
        phone.settle();
        assertSame(MainActivity.class, phone.current().getClass());
        assertEquals(3, UserSession.getInstance().getUserAddInfo().getSeriesCourseId().intValue());
        assertEquals(1, UserSession.getInstance().getUserAddInfo().getUserId().intValue());
    }

    @Test
    public void countdownEndsWithTheStartDateAndAStartedCourseHasNone() {
        SeriesCourseIntroActivity intro = open(1);
        // Series 1 has already started, so the countdown is hidden and the start button is shown.
        assertEquals(View.GONE, intro.countDownLayout.getVisibility());
        assertEquals(View.VISIBLE, intro.startBtn.getVisibility());

        FreeSeriesCourse course = new FreeSeriesCourse();
        course.setName("马原7天免费学");
        course.setSubject(new FreeSubject());
        course.setTeachers(Collections.emptyList());
        // Set 1.5 seconds ahead, so the first read shows 00分00秒 or 00分01秒. After the three-second
        // run the start has passed, and the text switches to the start date with the tip 开始.
        Date start = new Date(System.currentTimeMillis() + 1500);
        course.setCourseStartTime(start);
        intro.showCourse(course);
        assertEquals("后开始", text("count_down_tip_text_view"));
        assertTrue(text("count_down_text_view").matches("00分0[01]秒"));
        phone.run(Duration.ofSeconds(3));
        assertEquals(DateUtils.formatDate(start, "MM月dd日 HH:mm"), text("count_down_text_view"));
        assertEquals("开始", text("count_down_tip_text_view"));
    }

    @Test
    public void openedWithATypeThreeTaskCompletesItOnlyWhenNotDone() {
        UserSession.getInstance().setUserAddInfo(UserAddInfoClient.create().getUserAddInfoByPair(1, 1).blockingFirst());
        FreeSeriesCourseTask task = new FreeSeriesCourseTask();
        task.setId(12);
        task.setType(3);
        task.setSeriesCourseId(1);
        FreeUserTask done = new FreeUserTask();
        // status true marks the task as done, so opening with it must not complete it again;
        // userTask12 then finds no user task on the server.
        done.setStatus(true);
        task.setUserTask(done);
        SeriesCourseIntroActivity.startWithTask(open(1), task);
        phone.run(Duration.ofSeconds(2));
        // Opened with a task, the intro hides both the start button and the countdown.
        assertEquals(View.GONE, ((SeriesCourseIntroActivity) phone.current()).startBtn.getVisibility());
        assertEquals(View.GONE, ((SeriesCourseIntroActivity) phone.current()).countDownLayout.getVisibility());
        assertNull(userTask12());

        // Without a user task the task counts as not done, and the intro opened again completes
        // it; the server then holds status true and a current score of 2.
        task.setUserTask(null);
        SeriesCourseIntroActivity.startWithTask(phone.current(), task);
        phone.run(Duration.ofSeconds(2));
        assertTrue(userTask12().getStatus());
        assertEquals(2, userTask12().getCurrentScore(), 0);
    }

    @Test
    public void failedCourseLoadAndTaskCompletionLeaveTheIntroOpen() {
        UserSession.getInstance().setUserAddInfo(UserAddInfoClient.create().getUserAddInfoByPair(1, 1).blockingFirst());
        open(99);
        FreeSeriesCourseTask task = new FreeSeriesCourseTask();
        task.setId(999);
        task.setType(3);
        // Task 999 has no series course id, and course 99 has already failed to load; neither
        // failure may close the intro.
        SeriesCourseIntroActivity.startWithTask(phone.current(), task);
        phone.run(Duration.ofSeconds(2));
        assertSame(SeriesCourseIntroActivity.class, phone.current().getClass());
    }

    private FreeUserTask userTask12() {
        // Fetches series 1 for user 1 straight from the server, so the check sees what the app
        // sent and not what the activity holds.
        for (FreeSeriesCourseTask task : SeriesCourseClient.create().getSeriesCourse(1, 1).blockingFirst().getSeriesCourseTasks()) {
            if (task.getId() == 12) {
                return task.getUserTask();
            }
        }
        // Task 12 missing from the series data means the server data does not match the test, so
        // the test fails with its own message.
        throw new AssertionError("no task 12");
    }
}
