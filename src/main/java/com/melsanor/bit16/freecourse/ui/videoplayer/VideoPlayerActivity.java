/*
 * Full-screen player with no on-screen controls. The presenter chooses each URL and calls back
 * into loadVideo and showFinishDialog. Launch mode plays a rotating index video and shows a login
 * button. Task mode plays the videos of a task passed in the intent, and can submit a score. End
 * of playback goes through the wrapper's overridden onFinish, and the activity lifecycle forwards
 * resume, pause and release to the wrapper.
 */
package com.melsanor.bit16.freecourse.ui.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.analytics.EventLogger;
import com.melsanor.bit16.freecourse.analytics.LogAction;
import com.melsanor.bit16.freecourse.analytics.LogFunction;
import com.melsanor.bit16.freecourse.bean.FreeCommonTask;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.ui.base.BaseActivity;
import com.melsanor.bit16.freecourse.widget.SuTextView;

public class VideoPlayerActivity extends BaseActivity implements VideoPlayerView {

    @BindView(R.id.player_view)
    SimpleExoPlayerView playerView;
    @BindView(R.id.login_btn)
    SuTextView loginBtn;

    private boolean launchMode;
    private boolean canSubmitScore = false;
    private ExoPlayerWrapper playerWrapper;
    private VideoPlayerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        // Defaults to launch mode when the extra is missing.
        launchMode = getExtras().getValue("isLaunch", true);
        presenter = new VideoPlayerPresenter(this, launchMode);
        bindPresenter(presenter);

        // super.onFinish runs first so playback and the timer are stopped before a score is sent
        // or a dialog appears. In the score path the dialog is shown only after the submit
        // succeeds.
        playerWrapper = new ExoPlayerWrapper(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                // canSubmitScore is the value from the most recent loadVideo call.
                if (canSubmitScore) {
                    presenter.submitScore();
                }
                else {
                    showFinishDialog(false);
                }
            }
        };
        // Without a controller the user cannot seek or pause from the view.
        playerView.setUseController(false);
        playerView.setPlayer(playerWrapper.getPlayer());

        if (launchMode) {
            loginBtn.setVisibility(View.VISIBLE);
            presenter.loadIndexVideo();
        }
        else {
            loginBtn.setVisibility(View.GONE);
            FreeCommonTask task = getExtras().getValue("task");
            presenter.playTask(task);
        }
    }

    @Override
    public void loadVideo(String url, boolean canSubmitScore) {
        this.canSubmitScore = canSubmitScore;
        playerWrapper.load(url);
        playerWrapper.play();
    }

    @Override
    public void showFinishDialog(boolean scoreMode) {
        // The finish dialog's login button shows only to a user who is not logged in.
        FinishScoreDialog dialog = new FinishScoreDialog(this, UserSession.getInstance().isLoggedIn(), scoreMode)
                .setOnNextListener((dialog1, i) -> {
                    presenter.playNext();
                    EventLogger.getInstance().log(LogFunction.watchVideo, LogAction.click, "next");
                })
                .setOnReplayListener((dialog2, i) -> {
                    presenter.replay();
                    EventLogger.getInstance().log(LogFunction.watchVideo, LogAction.click, "replay");
                })
                .setOnLoginListener((dialog3, i) -> {
                    // Login simply closes this screen.
                    finish();
                    EventLogger.getInstance().log(LogFunction.watchVideo, LogAction.click, "login");
                });
        // Cancelling by back press or outside touch closes the whole screen.
        dialog.setOnCancelListener(dialogInterface -> finish());
        dialog.show();

    }

    @OnClick(R.id.login_btn)
    public void onViewClicked() {
        finish();
        EventLogger.getInstance().log(LogFunction.watchVideo, LogAction.click, "login");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after onCreate, which already started playback, so it only re-sets
        // playWhenReady.
        playerWrapper.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback; coming back resumes from the same position.
        playerWrapper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and resets the play tracker.
        playerWrapper.release();
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("isLaunch", true);
        activity.startActivity(intent);
    }

    /**
     * Starts task mode. The task travels as an intent extra that onCreate reads back.
     */
    public static void launchWithTask(Activity activity, FreeCommonTask task) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("isLaunch", false);
        intent.putExtra("task", task);
        activity.startActivity(intent);
    }

}
