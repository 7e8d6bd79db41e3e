/*
 * Callbacks for the series-course intro page: show the loaded course, or go to the main page after
 * enrolling.
 */
package com.melsanor.bit16.freecourse.ui.intro;

import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.ui.base.BaseView;

public interface SeriesCourseIntroView extends BaseView {
    void showCourse(FreeSeriesCourse course);

    void openMainPage();
}
