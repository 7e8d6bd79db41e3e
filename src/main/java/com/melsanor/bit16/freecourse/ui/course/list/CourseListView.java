/*
 * View contract for the course list: series title and course list, on top of the base loading and
 * error callbacks.
 */
package com.melsanor.bit16.freecourse.ui.course.list;

import com.melsanor.bit16.freecourse.bean.FreeCourse;
import com.melsanor.bit16.freecourse.ui.base.BaseView;

import java.util.List;

public interface CourseListView extends BaseView {

    void showTitle(String title);

    void showCourses(List<FreeCourse> courses);
}
