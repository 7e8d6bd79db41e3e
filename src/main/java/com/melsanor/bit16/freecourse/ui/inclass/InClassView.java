/*
 * Callbacks through which the in-class presenter shows the course name and the fetched play info.
 */
package com.melsanor.bit16.freecourse.ui.inclass;

import com.melsanor.bit16.freecourse.bean.FreeCoursePlayInfo;
import com.melsanor.bit16.freecourse.ui.base.BaseView;

public interface InClassView extends BaseView {
    void showTitle(String title);

    void showPlayInfo(FreeCoursePlayInfo freeCoursePlayInfo);
}
