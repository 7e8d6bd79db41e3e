/*
 * Callbacks LaunchPresenter uses to move the launch screen to its next step.
 */
package com.melsanor.bit16.freecourse.ui.launch;

import com.melsanor.bit16.freecourse.ui.base.BaseView;

public interface LaunchView extends BaseView {
    void showBindPhoneDialog();

    void openSeriesCourseSelect();

    void onLoginVerified(Integer userId);
}
