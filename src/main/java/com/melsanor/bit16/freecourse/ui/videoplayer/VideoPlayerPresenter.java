/*
 * Decides which video URL to play next and tells the view. In launch mode the URLs come from the
 * online config as a comma-separated list, rotated through a stored last-played index. In task
 * mode they come from the task's remark, and the index is the number of finished videos, counted
 * as the user's score in steps of 0.5. submitScore adds one step and stores the returned user
 * task, so later playNext and replay calls work from the new score.
 */
package com.melsanor.bit16.freecourse.ui.videoplayer;

import com.melsanor.bit16.freecourse.api2.ConfigClient;
import com.melsanor.bit16.freecourse.api2.UserTaskClient;
import com.melsanor.bit16.freecourse.bean.FreeCommonTask;
import com.melsanor.bit16.freecourse.bean.FreeUserTask;
import com.melsanor.bit16.freecourse.config.prefs.PrefsStore;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.rx.SchedulerTransformers;
import com.melsanor.bit16.freecourse.ui.base.BasePresenter;

/**
 * VideoPlayer逻辑类
 *
 */
public class VideoPlayerPresenter extends BasePresenter {

    private VideoPlayerView view;
    private FreeCommonTask task;
    private String[] videoUrls;
    private final boolean launchMode;
    private final UserTaskClient taskRepository;

    public VideoPlayerPresenter(VideoPlayerView view, boolean launchMode) {
        this.view = view;
        this.launchMode = launchMode;
        taskRepository = UserTaskClient.create();
    }

    public void loadIndexVideo() {
        addDisposable(ConfigClient.create().getOnlineConfig("app_index_video")
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(config -> {
                    // A content made only of commas splits to an empty array, which the length
                    // check skips.
                    videoUrls = config.getContent().split(",");
                    if (videoUrls.length > 0) {
                        // Starts one past the stored index. For example, stored 2 with 3 URLs
                        // gives (2 + 1) % 3 = 0. A fresh store with default 0 starts at index 1.
                        final int position = (PrefsStore.get(PrefsStore.PrefKey.lastLaunchVideoPosition, 0) + 1) % videoUrls.length;
                        view.loadVideo(videoUrls[position], false);
                        PrefsStore.put(PrefsStore.PrefKey.lastLaunchVideoPosition, position);
                    }
                }, view::showError));
    }

    public void playTask(FreeCommonTask task) {
        this.task = task;
        // A task with no user task counts as score 0.
        double score = task.getUserTask() == null ? 0 : task.getUserTask().getCurrentScore().doubleValue();
        // Each finished video is worth 0.5, so a score of 1.5 means 3 finished.
        int finished = (int)(score / 0.5);
        videoUrls = task.getRemark().split(",");
        // Scoring stops once every video is finished. For example, with 3 URLs and 3 finished,
        // this is false and play wraps to index 0.
        boolean canSubmitScore =  finished < videoUrls.length;
        int position = finished % videoUrls.length;
        view.loadVideo(videoUrls[position], canSubmitScore);
        // Task mode writes the same stored index as launch mode.
        PrefsStore.put(PrefsStore.PrefKey.lastLaunchVideoPosition, position);
    }

    public void playNext() {
        // videoUrls is null until a load finishes, so next does nothing before then.
        if (videoUrls != null && videoUrls.length > 0) {
            int position;
            boolean canSubmitScore = false;
            if (launchMode) {
                position = (PrefsStore.get(PrefsStore.PrefKey.lastLaunchVideoPosition, 0) + 1) % videoUrls.length;
            }
            else {
                // After a successful submit, the task holds the new user task, so finished has
                // grown by one and the next video is chosen.
                double score = task.getUserTask() == null ? 0 : task.getUserTask().getCurrentScore().doubleValue();
                int finished = (int)(score / 0.5);
                canSubmitScore =  finished < videoUrls.length;
                position = finished % videoUrls.length;
            }
            view.loadVideo(videoUrls[position], canSubmitScore);
            PrefsStore.put(PrefsStore.PrefKey.lastLaunchVideoPosition, position);
        }
    }

    public void replay() {
        int position;
        if (launchMode) {
            position = PrefsStore.get(PrefsStore.PrefKey.lastLaunchVideoPosition, 0);
        }
        else {
            double score = task.getUserTask() == null ? 0 : task.getUserTask().getCurrentScore().doubleValue();
            // Points at the last finished video. For example, score 1.0 gives 2 - 1 = 1.
            position =  ((int)(score / 0.5) - 1) % videoUrls.length;

        }
        // Replays never submit a score.
        view.loadVideo(videoUrls[position], false);
    }

    public void submitScore() {
        final int userId = UserSession.getInstance().getUserId();
        final int seriesCourseId = UserSession.getInstance().getUserAddInfo().getSeriesCourseId();
        final FreeUserTask finishTask = new FreeUserTask();
        finishTask.setType(5);
        finishTask.setUserId(userId);
        finishTask.setSeriesCourseId(seriesCourseId);
        finishTask.setTaskId(task.getId());
        // Each submission adds 0.5, matching the 0.5 per video used when choosing the position.
        finishTask.setCurrentScore(0.5);
        addDisposable(taskRepository.updateTask(finishTask)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(userTask -> {
                    // Kept so playNext and replay see the updated score.
                    task.setUserTask(userTask);
                    // The score dialog appears only after the submission succeeds. On an error the
                    // view shows the error instead.
                    view.showFinishDialog(true);
                }, view::showError));
    }

}
