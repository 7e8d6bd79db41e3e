/*
 * Passes the presenter's emitted course list to the view's showCourses. As a raw Consumer it casts
 * each emission, so an object that isn't a list of courses fails with ClassCastException.
 */
package com.melsanor.bit16.freecourse.ui.select;

import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;

import io.reactivex.functions.Consumer;

import java.util.List;

final class SeriesCourseListConsumer implements Consumer {

    private final SeriesCourseSelectView view;

    private SeriesCourseListConsumer(SeriesCourseSelectView view) {
        this.view = view;
    }

    static Consumer create(SeriesCourseSelectView view) {
        return new SeriesCourseListConsumer(view);
    }

    @Override
    public void accept(Object data) {
        //noinspection unchecked
        view.showCourses((List<FreeSeriesCourse>) data);
    }
}
