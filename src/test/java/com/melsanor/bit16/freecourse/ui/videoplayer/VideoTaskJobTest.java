/*
 * Signs in user 2 on series 1, opens the 课前小视频 task from the home list and lets each video end,
 * then reads the task's score from the server to see what the player submitted. scoreMode tells
 * the score form of FinishScoreDialog from its other form by the absence of finish_login_btn. The
 * tests cover half a point per watched video, no dialog when the submit fails, no submit on
 * replay, and no further score once all videos are watched. allWatchedSubmitsNothingMore seeds the
 * score through UserTaskClient before opening the task.
 */
package com.melsanor.bit16.freecourse.ui.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.api2.SeriesCourseClient;
import com.melsanor.bit16.freecourse.api2.UserTaskClient;
import com.melsanor.bit16.freecourse.bean.FreeUserTask;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

/** Short-video task: the type-5 common task opened from the home list. */
public class VideoTaskJobTest extends JobTestBase {

    @Before
    public void setUp() {
        signIn(user(2), 1);
    }

    /** Taps the task on the home list, scrolled down by dy pixels (a done task sits at its end). */
    private void openTask(int dy) {
        phone.start(new Intent(phone.app(), MainActivity.class));
        phone.run(Duration.ofSeconds(3));
        // A done task sits at the end of the list, so callers pass a large dy to bring it into
        // view; 0 leaves the list as it is.
        phone.scroll("recycler_view", dy);
        phone.settle();
        phone.tap("task_name_text_view", "课前小视频");
        phone.settle();
        assertTrue(phone.current() instanceof VideoPlayerActivity);
    }

    /** Lets the current 10-second video play to its end; returns the dialog it leaves. */
    private Dialog watch() {
        // 12 simulated seconds leave a margin past the end of the video.
        phone.run(Duration.ofSeconds(12));
        return phone.dialog();
    }

    private static boolean scoreMode(Dialog dialog) {
        return dialog instanceof FinishScoreDialog && dialog.findViewById(R.id.finish_login_btn) == null;
    }

    private static double serverScore() {
        // Asks for user 2's series 1 and reads the first common task, the video task.
        FreeUserTask userTask = SeriesCourseClient.create().getSeriesCourse(2, 1).blockingFirst()
                .getCommonTasks().get(0).getUserTask();
        // No user task yet means nothing has been submitted, which counts as 0.
        return userTask == null ? 0 : userTask.getCurrentScore();
    }

    @Test
    public void eachWatchedVideoSubmitsHalfAPointAndNextGoesOn() {
        openTask(0);
        assertTrue(scoreMode(watch()));
        // One watched video adds 0.5; the second brings the total to 1.0 below.
        assertEquals(0.5, serverScore(), 0.001);
        phone.tap("play_next_btn");
        assertNull(phone.dialog());
        assertTrue(scoreMode(watch()));
        assertEquals(1.0, serverScore(), 0.001);
    }

    @Test
    public void aFailedSubmitShowsNoDialog() {
        // Signing in again as user 99 replaces setUp's user, and that user's submit fails.
        signIn(user(99), 1);
        openTask(0);
        assertNull(watch());
        assertTrue(phone.current() instanceof VideoPlayerActivity);
    }

    @Test
    public void replayDoesNotSubmit() {
        openTask(0);
        watch();
        phone.tap("replay_btn");
        Dialog dialog = watch();
        assertNotNull(dialog);
        // The replay still ends in a dialog, but not the score one, and the score stays at the
        // first video's 0.5.
        assertTrue(!scoreMode(dialog));
        assertEquals(0.5, serverScore(), 0.001);
    }

    @Test
    public void allWatchedSubmitsNothingMore() {
        FreeUserTask done = new FreeUserTask();
        done.setType(5);
        done.setUserId(2);
        done.setSeriesCourseId(1);
        done.setTaskId(1);
        done.setCurrentScore(0.5);
        // Three updates of 0.5 each give 3 × 0.5 = 1.5, the score of a fully watched task.
        for (int i = 0; i < 3; i++) {
            UserTaskClient.create().updateTask(done).blockingFirst();
        }
        openTask(2000);
        assertTrue(!scoreMode(watch()));
        phone.tap("play_next_btn");
        assertTrue(!scoreMode(watch()));
        // Two more watched videos leave the score at 1.5.
        assertEquals(1.5, serverScore(), 0.001);
    }
}
