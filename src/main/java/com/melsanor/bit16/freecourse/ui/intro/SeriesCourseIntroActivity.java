/*
 * Shows a series course's intro page: picture, introduction, teacher avatars, an enroll button and
 * a countdown to the course start. The page opens either with a task, through startWithTask, or
 * with only an id, through startWithId. With a task, the button and countdown are hidden, and a
 * task that is not yet done is submitted as complete. SeriesCoursePresenter loads the course with
 * its subject and calls showCourse. showCourse fills the views and, if the start is still ahead,
 * drives the countdown text through a PlayTimeTracker listener. Pressing the button calls enroll,
 * and the presenter calls openMainPage when enrollment succeeds. onDestroy stops the tracker.
 */
package com.melsanor.bit16.freecourse.ui.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.analytics.EventLogger;
import com.melsanor.bit16.freecourse.analytics.LogAction;
import com.melsanor.bit16.freecourse.analytics.LogFunction;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourseTask;
import com.melsanor.bit16.freecourse.bean.FreeSubject;
import com.melsanor.bit16.freecourse.bean.FreeTeacher;
import com.melsanor.bit16.freecourse.ui.base.ActivityExtras;
import com.melsanor.bit16.freecourse.ui.base.BaseActivity;
import com.melsanor.bit16.freecourse.ui.base.BaseAdapter;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;
import com.melsanor.bit16.freecourse.ui.videoplayer.PlayTimeTracker;
import com.melsanor.bit16.freecourse.util.DateUtils;
import com.melsanor.bit16.freecourse.image.ImageLoader;
import com.melsanor.bit16.freecourse.widget.AspectRatioImageView;
import com.melsanor.bit16.freecourse.widget.SuTextView;
import com.melsanor.bit16.freecourse.widget.Toolbar;

import java.util.Date;

/**
 * 系列课程报名页
 *
 */
public class SeriesCourseIntroActivity extends BaseActivity implements SeriesCourseIntroView {
    @BindView(R.id.intro_image_view)
    AspectRatioImageView introImageView;
    @BindView(R.id.count_down_layout)
    ConstraintLayout countDownLayout;
    @BindView(R.id.intro_text_view)
    TextView introTextView;
    @BindView(R.id.teacher_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.start_btn)
    SuTextView startBtn;
    @BindView(R.id.count_down_tip_text_view)
    TextView countDownTipTextView;
    @BindView(R.id.count_down_text_view)
    TextView countDownTextView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private SeriesCoursePresenter presenter;
    private TeacherAdapter teacherAdapter;
    private PlayTimeTracker countDownTimer;
    private Integer seriesCourseId;
    /**
     * Set once in onCreate and read by showCourse, which only starts a countdown when it is false.
     */
    private Boolean hasTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_course_intro);
        ButterKnife.bind(this);
        // 绑定数据
        presenter = new SeriesCoursePresenter(this);
        bindPresenter(presenter);
        // 初始化视图
        teacherAdapter = new TeacherAdapter();
        recyclerView.setHasFixedSize(true);
        // Turns off nested scrolling for the teacher list, so its scroll gestures are not sent to
        // a parent as nested scrolls.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(teacherAdapter);
        // 获得参数
        ActivityExtras extras = getExtras();
        FreeSeriesCourseTask task = extras.getValue("task");
        seriesCourseId = extras.getValue("seriesCourseId");
        // 是否带任务进入
        hasTask = task != null;
        // 加载数据
        presenter.loadCourse(seriesCourseId);
        // 有任务处没有报名按钮
        startBtn.setVisibility(hasTask ? View.GONE : View.VISIBLE);
        // 有任务处没有倒计时
        countDownLayout.setVisibility(hasTask ? View.GONE : View.VISIBLE);
        // Created here and only configured and started later, by showCourse, once the course data
        // arrives.
        countDownTimer = new PlayTimeTracker();
        // 任务不为空且未完成时，完成该任务
        if (task != null && (task.getUserTask() == null || !task.getUserTask().getStatus())) {
            // Runs when the task has no user task yet or its status is false, so a task that is
            // already done is not submitted again.
            presenter.completeTask(task.getId());
        }

    }

    @Override
    public void showCourse(FreeSeriesCourse course) {
        toolbar.setTitle(course.getName());
        // The presenter attaches this subject before calling showCourse, and the picture and
        // introduction come from it.
        FreeSubject subject = course.getSubject();
        // 加载图片
        ImageLoader.fromUrl(subject.getSeriesCoursePic()).into(introImageView);
        // 简介
        introTextView.setText(subject.getIntroduction());
        // 老师列表
        teacherAdapter.setDataCollection(course.getTeachers());
        teacherAdapter.notifyDataSetChanged();
        // 显示倒计时
        Date startTime = course.getCourseStartTime();
        long now = System.currentTimeMillis();
        // A missing start time, or a page opened with a task, hides the countdown.
        if (startTime != null && !hasTask) {
            // 与开始时间的时间差(毫秒)
            long remaining = startTime.getTime() - now;
            // 课程已经开始，不显示倒计时
            if (remaining < 0) {
                // A start time already in the past gives a negative remaining value, so no
                // countdown is shown. A remaining value of exactly zero still shows one.
                countDownLayout.setVisibility(View.GONE);
            } else {
                countDownLayout.setVisibility(View.VISIBLE);
                countDownTextView.setText(DateUtils.formatDuration(remaining));
                countDownTipTextView.setText("后开始");
                // Example: with the start at 10:00:00 and now at 09:58:30, remaining is 90000 ms,
                // and a tick with 30000 ms elapsed shows 60000 ms left.
                countDownTimer.setMaxMillis(remaining);
                countDownTimer.setListener(new PlayTimeTracker.TickListener() {
                    @Override
                    public void onTick(long elapsed) {
                        countDownTextView.setText(DateUtils.formatDuration(remaining - elapsed));
                        countDownTipTextView.setText("后开始");
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown finishes, the duration is replaced by the start date
                        // and time, and the tip changes from "后开始" to "开始".
                        countDownTextView.setText(DateUtils.formatDate(startTime, "MM月dd日 HH:mm"));
                        countDownTipTextView.setText("开始");
                    }
                });
                countDownTimer.start();
            }

        } else {
            countDownLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void openMainPage() {
        MainActivity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tracker only if it is still running. The returned elapsed time is discarded,
        // and the field is cleared afterwards.
        if (countDownTimer != null && countDownTimer.isRunning()) {
            countDownTimer.stopAndGetElapsed();
        }
        countDownTimer = null;
    }

    @OnClick(R.id.start_btn)
    public void onViewClicked() {
        // The click event is logged right away, before the enroll result arrives. On success the
        // presenter replaces this page with the main page.
        presenter.enroll(seriesCourseId);
        EventLogger.getInstance().log(LogFunction.login, LogAction.click, "seriesCourseSelect");
    }

    /**
     * Takes the series course id from the task and sends the task itself as an extra; onCreate
     * reads both back.
     */
    public static void startWithTask(Context context, FreeSeriesCourseTask task) {
        Intent intent = new Intent(context, SeriesCourseIntroActivity.class);
        intent.putExtra("seriesCourseId", task.getSeriesCourseId());
        intent.putExtra("task", task);
        context.startActivity(intent);
    }

    public static void startWithId(Context context, Integer seriesCourseId) {
        Intent intent = new Intent(context, SeriesCourseIntroActivity.class);
        intent.putExtra("seriesCourseId", seriesCourseId);
        context.startActivity(intent);
    }

    /**
     * Shows only each teacher's avatar, loaded from its picture URL. Every view type uses the same
     * item layout.
     */
    private static class TeacherAdapter extends BaseAdapter<FreeTeacher> {
        @Override
        protected int getItemLayout(int viewType) {
            return R.layout.item_series_course_intro_teacher;
        }

        @Override
        protected boolean onBindData(BaseAdapter<FreeTeacher>.BaseViewHolder holder, int position) {
            FreeTeacher teacher = getItem(position);
            ImageView imageView = holder.findView(R.id.teacher_image_view);
            // 头像
            ImageLoader.fromUrl(teacher.getPicUrl()).into(imageView);
            return false;
        }
    }
}
