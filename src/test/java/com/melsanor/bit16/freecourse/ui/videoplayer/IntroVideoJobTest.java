/*
 * Replaces Robolectric's media info lookup with one that records every DataSource the player is
 * given and reports each as 10,000 ms long, so 11 or 12 simulated seconds play a video to its end.
 * setUp builds both intro URLs on the test server before launching the app, and last() gives the
 * most recent source. The tests check which intro look_btn plays, that play_next_btn moves on,
 * that replay opens no new source, and that reopening continues after the last video played.
 */
package com.melsanor.bit16.freecourse.ui.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.device.Host;
import com.melsanor.bit16.freecourse.ui.launch.LaunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The intro videos behind look_btn on the launch screen. */
public class IntroVideoJobTest extends JobTestBase {

    private final List<DataSource> played = new ArrayList<>();
    private String intro1;
    private String intro2;

    @Before
    public void setUp() {
        intro1 = Host.server().baseUrl() + "media/intro1.mp4";
        intro2 = Host.server().baseUrl() + "media/intro2.mp4";
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Robolectric's MediaInfo takes the duration and the preparation delay in
            // milliseconds: 10 s of video ready after 100 ms.
            return new ShadowMediaPlayer.MediaInfo(10_000, 100);
        });
        launch();
    }

    private DataSource last() {
        // Throws if nothing has been played yet, since get(-1) is out of range.
        return played.get(played.size() - 1);
    }

    @Test
    public void lookPlaysNextIntroVideoAndLoginCloses() {
        phone.tap("look_btn");
        phone.settle();
        assertTrue(phone.current() instanceof VideoPlayerActivity);
        // On a fresh launch the first video is intro2.
        assertEquals(DataSource.toDataSource(intro2), last());
        // 11 seconds cover the 100 ms preparation and the 10 s of video, so the end-of-video
        // dialog is up.
        phone.run(Duration.ofSeconds(11));
        assertTrue(phone.dialog() instanceof FinishScoreDialog);
        phone.tap("play_next_btn");
        phone.settle();
        assertEquals(DataSource.toDataSource(intro1), last());
        // Logging in from the finish dialog closes the player and returns to the launch screen.
        phone.tap("login_btn");
        phone.settle();
        assertTrue(phone.current() instanceof LaunchActivity);
    }

    @Test
    public void replayRepeatsAndReopeningContinuesAfterLastPlayed() {
        phone.tap("look_btn");
        phone.run(Duration.ofSeconds(12));
        int before = played.size();
        phone.tap("replay_btn");
        phone.run(Duration.ofSeconds(11));
        // Replay reuses the source already set, so no new DataSource is recorded.
        assertEquals(before, played.size());
        assertTrue(phone.dialog() instanceof FinishScoreDialog);
        phone.back();
        phone.settle();
        assertTrue(phone.current() instanceof LaunchActivity);
        phone.tap("look_btn");
        phone.settle();
        // intro2 was played last, so reopening continues with intro1.
        assertEquals(DataSource.toDataSource(intro1), last());
    }
}
