/*
 * Raw Rx consumer that casts each emitted value to a list of courses and passes it to the view's
 * showCourses.
 */
package com.melsanor.bit16.freecourse.ui.course.list;

import com.melsanor.bit16.freecourse.bean.FreeCourse;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ListConsumer implements Consumer {
    private final CourseListView view;

    private ListConsumer(CourseListView view) {
        this.view = view;
    }

    static Consumer create(CourseListView view) {
        return new ListConsumer(view);
    }

    @Override
    public void accept(Object o) {
        view.showCourses((List<FreeCourse>) o);
    }
}
