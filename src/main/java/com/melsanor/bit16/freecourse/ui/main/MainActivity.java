/*
 * Shows the home screen for a series course: a task list, the day number, score stats and an
 * unread-message badge, all filled in by MainPresenter through the MainView callbacks. Tapping a
 * task opens the screen its type and state call for, and the adapter's task callback shows a rule
 * dialog. A Handler and one reusable ProgressUpdater delay score animations by 500 ms, and
 * onDestroy cancels any pending one. A redirect stored in RedirectManager is followed when a new
 * intent arrives, if the session fits it.
 */
package com.melsanor.bit16.freecourse.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.analytics.EventLogger;
import com.melsanor.bit16.freecourse.analytics.LogAction;
import com.melsanor.bit16.freecourse.analytics.LogFunction;
import com.melsanor.bit16.freecourse.bean.FreeCommonTask;
import com.melsanor.bit16.freecourse.bean.FreeCourse;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourseTask;
import com.melsanor.bit16.freecourse.bean.FreeUserScore;
import com.melsanor.bit16.freecourse.bean.FreeVideoTask;
import com.melsanor.bit16.freecourse.bean.SeriesCourseTask;
import com.melsanor.bit16.freecourse.chat.MeiqiaChat;
import com.melsanor.bit16.freecourse.config.RedirectManager;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.optional.Optional;
import com.melsanor.bit16.freecourse.ui.base.BaseActivity;
import com.melsanor.bit16.freecourse.ui.base.BaseAdapter;
import com.melsanor.bit16.freecourse.ui.course.list.CourseListActivity;
import com.melsanor.bit16.freecourse.ui.inclass.InClassActivity;
import com.melsanor.bit16.freecourse.ui.intro.SeriesCourseIntroActivity;
import com.melsanor.bit16.freecourse.ui.share.ShareActivity;
import com.melsanor.bit16.freecourse.ui.videoplayer.VideoPlayerActivity;
import com.melsanor.bit16.freecourse.util.DateUtils;
import com.melsanor.bit16.freecourse.util.StringUtils;
import com.melsanor.bit16.freecourse.util.ToastUtils;
import com.melsanor.bit16.freecourse.widget.SuTextView;

import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity implements MainView {

    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.day_text_view)
    TextView dayTextView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.score_text_view)
    TextView scoreTextView;
    @BindView(R.id.question_text_view)
    TextView questionTextView;
    @BindView(R.id.correct_text_view)
    TextView correctTextView;
    @BindView(R.id.listen_text_view)
    TextView listenTextView;
    @BindView(R.id.unread_count_text_view)
    SuTextView unreadCountTextView;

    private MainPresenter presenter;

    private TaskAdapter adapter;
    private Handler handler = new Handler();
    /**
     * One shared runnable, so a new highlight request replaces a pending one instead of queueing
     * another.
     */
    private ProgressUpdater progressUpdater = new ProgressUpdater();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        presenter = new MainPresenter(this);
        bindPresenter(presenter);

        adapter = new TaskAdapter(this);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list does not take part in a parent's nested
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, position) -> onTaskClicked(view, position));
        adapter.setOnTaskClickListener(task -> showTaskRule(task));

        // Loading starts only after the adapter and listeners exist, since the presenter's results
        // fill the adapter.
        presenter.loadCourse();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Adds the new-task flag so callers without an activity context can use it.
     */
    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void showCourseTasks(FreeSeriesCourse course, List<SeriesCourseTask> tasks) {
        titleTextView.setText(course.getName());

        adapter.setDataCollection(tasks);
        // The whole list is replaced and redrawn, with no per-item change tracking.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress(Integer currentDay) {
        // Builds the current date as month and day, then appends " DAY" and the number; for
        // example, currentDay 3 appends " DAY3", and a null day leaves only the date.
        dayTextView.setText(String.format("%s%s",
                DateUtils.formatDate(new Date(), "MM月dd日"),
                currentDay != null ? " DAY" + currentDay : ""));
    }

    @Override
    public void showUserScore(FreeUserScore userScore) {
        scoreTextView.setText(StringUtils.formatNumber(userScore.getScore()));
        questionTextView.setText(StringUtils.formatNumber(userScore.getTotalAnswers()));
        // The correct rate is a fraction, shown as a percentage, e.g. 0.85 gives "85%".
        correctTextView.setText(String.format("%s%%", StringUtils.formatNumber(userScore.getCorrectRate() * 100)));
        // Total time length is divided by 60 before formatting, so 600 shows as 10.
        listenTextView.setText(StringUtils.formatNumber(userScore.getTotalTimeLength() / 60));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the badge updates after returning from chat or another
        // screen.
        presenter.loadUnreadCount();
    }

    @Override
    public void showUnreadCount(Integer count) {
        // A count of zero or less hides the badge.
        if (count > 0) {
            unreadCountTextView.setVisibility(View.VISIBLE);
            unreadCountTextView.setText(String.valueOf(count));
        } else {
            unreadCountTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showScoreHighlight(double rate, int position) {
        // Cancels any pending update first, so only the latest rate and position run, 500 ms
        // later.
        handler.removeCallbacks(progressUpdater);
        progressUpdater.setProgress(rate);
        progressUpdater.setPosition(position);
        handler.postDelayed(progressUpdater, 500);
    }

    private void onTaskClicked(View view, int position) {
        SeriesCourseTask task = adapter.getItem(position);
        // Records the tapped task with the presenter before any branch runs, even one that only
        // shows a toast.
        presenter.setSelectedTask(task);

        if (task instanceof FreeVideoTask) {
            FreeVideoTask videoTask = (FreeVideoTask) task;
            int state = TaskStateHelper.getVideoTaskState(videoTask);
            // State 1 opens the class. It is a replay when the course has a live id but no room
            // id. State -1 opens it without the flag. State 0 toasts "not started", and any other
            // state toasts "ended".
            if (state == 1) {
                FreeCourse freeCourse = videoTask.getCourse();
                boolean isReplay = freeCourse.getRoomId() == null && freeCourse.getLiveId() != null;

                InClassActivity.startWithBogusFlag(this, videoTask.getCourseId(), isReplay);
            } else {
                if (state == -1) {
                    InClassActivity.start(this, videoTask.getCourseId());
                } else {
                    ToastUtils.showToast(this, state == 0 ? "直播尚未开始" : "直播已结束");
                }
            }
        } else if (task instanceof FreeSeriesCourseTask) {
            FreeSeriesCourseTask seriesCourseTask = (FreeSeriesCourseTask) task;
            // Only type 3 opens the intro; other series task types do nothing here.
            if (seriesCourseTask.getType() == 3) {
                SeriesCourseIntroActivity.startWithTask(this, seriesCourseTask);
            }
        } else if (task instanceof FreeCommonTask) {
            FreeCommonTask commonTask = (FreeCommonTask) task;
            // Only type 5 opens the video player; other common task types do nothing.
            if (commonTask.getType() == 5) {
                VideoPlayerActivity.launchWithTask(this, commonTask);
            }
        }

        // Logs the click with the task id for any non-null task, even when no screen was opened.
        if (task != null) {
            EventLogger.getInstance().log(LogFunction.task, LogAction.click, String.valueOf(task.getId()));
        }
    }

    @OnClick({R.id.to_share_btn, R.id.all_course_btn, R.id.custom_service_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_share_btn:
                ShareActivity.start(this);
                break;
            case R.id.all_course_btn:
                // The session's add info must be set, since its series course id is read directly.
                CourseListActivity.start(this, UserSession.getInstance().getUserAddInfo().getSeriesCourseId());
                break;
            case R.id.custom_service_btn:
                // Clears the badge locally before opening chat; onResume reloads the count
                // afterwards.
                showUnreadCount(0);
                MeiqiaChat.startChat(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing this screen.
        moveTaskToBack(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, then checks for a pending
        // redirect.
        setIntent(intent);
        redirectIfNeeded();
    }

    /**
     * Follows the stored redirect only when the session fits it. needBind defaults to true when
     * absent. If needBind is true or a user id is given, the user must be logged in, and a given
     * user id must also match the session's. For example, needBind false with no user id redirects
     * even when logged out, while a missing needBind with no login returns early.
     */
    private void redirectIfNeeded() {
        RedirectManager.RedirectInfo redirectInfo = RedirectManager.getRedirect();
        if (redirectInfo == null) {
            return;
        }

        boolean needBind = Optional.fromNullable(redirectInfo.getNeedBind()).or(true);
        boolean loggedIn = UserSession.getInstance().isLoggedIn();
        Long userId = redirectInfo.getUserId();

        if ((needBind || userId != null) && !loggedIn) {
            return;
        }
        if (userId != null && userId != UserSession.getInstance().getUserId()) {
            return;
        }

        RedirectManager.redirect(this);
    }

    private void showTaskRule(SeriesCourseTask task) {
        new TaskRuleDialog(this, task).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending score update from running after the screen is gone.
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * Holds the latest rate and list position for a delayed score animation.
     */
    private class ProgressUpdater implements Runnable {
        private double progress;
        private int position;

        public void setProgress(double progress) {
            this.progress = progress;
        }

        public void setPosition(int pos) {
            this.position = pos;
        }

        @Override
        public void run() {
            // The holder is null when that position is not laid out, for example when it is off
            // screen; the update is then dropped.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                adapter.animateScoreChange(position, (BaseAdapter.BaseViewHolder)viewHolder, progress);
            }
        }
    }
}
