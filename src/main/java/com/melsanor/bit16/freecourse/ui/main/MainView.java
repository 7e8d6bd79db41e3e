package com.melsanor.bit16.freecourse.ui.main;

import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.FreeUserScore;
import com.melsanor.bit16.freecourse.bean.SeriesCourseTask;
import com.melsanor.bit16.freecourse.ui.base.BaseView;

import java.util.List;

public interface MainView extends BaseView {

    /**
     * score is the value before the change; position indexes the list passed to showCourseTasks,
     * which the presenter calls right after.
     */
    void showScoreHighlight(double score, int position);

    void showCourseTasks(FreeSeriesCourse course, List<SeriesCourseTask> courseTasks);

    void showUserScore(FreeUserScore userScore);

    void showProgress(Integer progress);

    void showUnreadCount(Integer count);

}
