/*
 * Loads series courses from the client, orders them and delivers the whole list to the view in one
 * callback, or passes an error to showError. The subscription is registered through addDisposable.
 */
package com.melsanor.bit16.freecourse.ui.select;

import com.melsanor.bit16.freecourse.api2.SeriesCourseClient;
import com.melsanor.bit16.freecourse.rx.SchedulerTransformers;
import com.melsanor.bit16.freecourse.ui.base.BasePresenter;

import io.reactivex.Flowable;

public class SeriesCoursePresenter extends BasePresenter {

    private final SeriesCourseSelectView view;
    private final SeriesCourseClient repository;

    SeriesCoursePresenter(SeriesCourseSelectView view) {
        this.view = view;
        repository = SeriesCourseClient.create();
    }

    public void loadCourses() {
        addDisposable(repository.getSeriesCourses()
                .flatMap(Flowable::fromIterable)
                .sorted((first, second) -> {
                    // With the same type, the earlier start time comes first. With different
                    // types, the higher type value comes first: types 1 vs 2 return 1, which puts
                    // type 2 ahead. intValue() is used because == on Integer objects compares
                    // references.
                    if (first.getSubject().getType().intValue() == second.getSubject().getType().intValue())
                        return first.getCourseStartTime().compareTo(second.getCourseStartTime());
                    else
                        return second.getSubject().getType() - first.getSubject().getType();
                })
                .toList()
                .toFlowable()
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(SeriesCourseListConsumer.create(view), view::showError));
    }
}
