/*
 * Shows the courses of one series in a list. onCreate reads the sid extra and asks the presenter
 * to load the courses and the series title; the presenter calls back into showCourses and
 * showTitle. Tapping a row uses the course's start day and times to decide whether to open the
 * class screen or only show a toast. The adapter's current date is set when courses arrive and is
 * shared with openCourse, so row labels and tap behaviour use the same day.
 */
package com.melsanor.bit16.freecourse.ui.course.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.bean.FreeCourse;
import com.melsanor.bit16.freecourse.ui.base.BaseActivity;
import com.melsanor.bit16.freecourse.ui.inclass.InClassActivity;
import com.melsanor.bit16.freecourse.util.DateUtils;
import com.melsanor.bit16.freecourse.util.StringUtils;
import com.melsanor.bit16.freecourse.util.ToastUtils;
import com.melsanor.bit16.freecourse.widget.Toolbar;

import java.util.Date;
import java.util.List;

public class CourseListActivity extends BaseActivity implements CourseListView {

    private CourseListPresenter presenter;
    private CourseListAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        // Fields must be bound before recyclerView and toolbar are used below.
        ButterKnife.bind(this);
        presenter = new CourseListPresenter(this);
        bindPresenter(presenter);
        adapter = new CourseListAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            openCourse(adapter.getItem(position));
        });
        // Null when the activity was started without a sid; it is passed to the presenter
        // unchanged.
        Integer sid = getExtras().getValue("sid");
        presenter.loadCourses(sid);
    }

    public static void start(Context context, Integer sid) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    @Override
    public void showCourses(List<FreeCourse> courses) {
        // Today's date is stamped before the data is set, so each bound row compares against it.
        adapter.setCurrentDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
        adapter.setDataCollection(courses);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTitle(String title) {
        toolbar.setTitle(title);
    }

    private void openCourse(FreeCourse course) {
        String currentDate = adapter.getCurrentDate();
        // Both sides are yyyy-MM-dd strings, so text order matches day order. t below zero is
        // handled as an earlier day, zero as today, anything else as a later day.
        int t = StringUtils.compare(DateUtils.formatDate(course.getStartTime(), "yyyy-MM-dd"), currentDate);
        if (t < 0) {
            if (course.getLiveId() != null || course.getReplayUrl() != null) {
                InClassActivity.start(this, course.getId());
            } else {
                ToastUtils.showToast(this, "直播已结束");
            }
        } else if (t == 0) {
            // On the course's own day the exact times decide: before start a toast shows the
            // remaining duration, between start and end the class opens, and after end a toast
            // says it has ended.
            long now = System.currentTimeMillis();
            if (now < course.getStartTime().getTime()) {
                ToastUtils.showToast(this, DateUtils.formatDuration(course.getStartTime().getTime() - now)
                        + "后开始");
            } else if (now < course.getEndTime().getTime()) {
                InClassActivity.start(CourseListActivity.this, course.getId());
            } else {
                ToastUtils.showToast(this, "直播已结束");
            }

        } else {
            ToastUtils.showToast(this, "直播尚未开始");
        }
    }
}
