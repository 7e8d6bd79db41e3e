/*
 * Loads a series' free courses and its detail for the list screen as two independent requests with
 * the same sid. Each request runs through applySchedulers and is added as a disposable, so the
 * presenter's onDestroy cancels both. Courses go to showCourses through ListConsumer and the
 * series name goes to showTitle; a failure in either request goes to showError.
 */
package com.melsanor.bit16.freecourse.ui.course.list;

import com.melsanor.bit16.freecourse.api2.FreeCourseClient;
import com.melsanor.bit16.freecourse.api2.SeriesCourseClient;
import com.melsanor.bit16.freecourse.ui.base.BasePresenter;
import com.melsanor.bit16.freecourse.rx.SchedulerTransformers;

import io.reactivex.Flowable;

public class CourseListPresenter extends BasePresenter {
    private final CourseListView view;
    private final FreeCourseClient courseRepository;
    private final SeriesCourseClient seriesRepository;

    CourseListPresenter(CourseListView view) {
        this.view = view;
        courseRepository = FreeCourseClient.create();
        seriesRepository = SeriesCourseClient.create();
    }

    void loadCourses(Integer sid) {
        Flowable flowable = courseRepository.getFreeCourses(sid)
                .compose(SchedulerTransformers.applySchedulers());
        addDisposable(flowable.subscribe(ListConsumer.create(view), error -> view.showError((Throwable) error)));

        addDisposable(seriesRepository.getSeriesCourseDetail(sid)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(seriesCourse -> view.showTitle(seriesCourse.getName()), view::showError));
    }
}
