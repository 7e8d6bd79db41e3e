/*
 * Lists the sorted series courses and opens a course's intro page when a row is tapped. onCreate
 * binds views, creates and binds the presenter, and attaches the adapter and click listener before
 * it calls loadCourses. The adapter therefore exists when the presenter calls back showCourses,
 * which replaces the adapter's data and redraws the list.
 */
package com.melsanor.bit16.freecourse.ui.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.ui.base.BaseActivity;
import com.melsanor.bit16.freecourse.ui.intro.SeriesCourseIntroActivity;
import com.melsanor.bit16.freecourse.widget.Toolbar;

import java.util.List;

public class SeriesCourseSelectActivity extends BaseActivity implements SeriesCourseSelectView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SeriesCoursePresenter presenter;
    private SeriesCourseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_course_select);
        ButterKnife.bind(this);

        presenter = new SeriesCoursePresenter(this);
        bindPresenter(presenter);

        adapter = new SeriesCourseAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);

        presenter.loadCourses();
    }

    /**
     * The clicked position indexes the adapter's current data to get the course id passed to the
     * intro screen.
     */
    public void onItemClick(View view, int position) {
        SeriesCourseIntroActivity.startWithId(this, adapter.getItem(position).getId());
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SeriesCourseSelectActivity.class));
    }

    @Override
    public void showCourses(List<FreeSeriesCourse> data) {
        adapter.setDataCollection(data);
        // A full refresh is used because the whole collection is replaced.
        adapter.notifyDataSetChanged();
    }
}
