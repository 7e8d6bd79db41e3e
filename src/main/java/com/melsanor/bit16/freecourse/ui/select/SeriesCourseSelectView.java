/*
 * Callbacks the course-select presenter uses: showCourses gets the sorted list, and showError
 * comes from BaseView.
 */
package com.melsanor.bit16.freecourse.ui.select;

import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.ui.base.BaseView;

import java.util.List;

public interface SeriesCourseSelectView extends BaseView {

    void showCourses(List<FreeSeriesCourse> data);
}
