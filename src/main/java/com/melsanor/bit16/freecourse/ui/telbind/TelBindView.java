/*
 * The navigation and countdown callbacks that TelBindPresenter needs beyond BaseView.
 */
package com.melsanor.bit16.freecourse.ui.telbind;

import com.melsanor.bit16.freecourse.ui.base.BaseView;

public interface TelBindView extends BaseView {
    void navigateToCourseSelect();
    void navigateToMain();
    void resetCountdown();
}
