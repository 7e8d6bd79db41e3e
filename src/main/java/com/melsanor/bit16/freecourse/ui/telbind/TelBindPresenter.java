/*
 * Runs the two network calls of phone binding for TelBindView: requesting a verification code and
 * binding the number with that code. Both read the user id from UserSession, apply the shared
 * scheduler transformer, and register the subscription through addDisposable. Errors go to the
 * view through the matching error consumer. A successful bind stores the returned user, and the
 * session then decides whether the view moves to course selection or to the main screen.
 */
package com.melsanor.bit16.freecourse.ui.telbind;

import com.melsanor.bit16.freecourse.api2.UserClient;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.rx.SchedulerTransformers;
import com.melsanor.bit16.freecourse.ui.base.BasePresenter;

public class TelBindPresenter extends BasePresenter {

    private final TelBindView view;
    private final UserClient userRepository;

    TelBindPresenter(TelBindView view) {
        this.view = view;
        this.userRepository = UserClient.create();
    }

    public void sendCaptcha(String tel) {
        view.showLoading();

        Integer userId = UserSession.getInstance().getUserId();
        addDisposable(userRepository.getCaptcha(userId, tel)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(o -> {
                    view.hideLoading();
                    // On success the loading indicator is hidden and the view is told to reset its
                    // countdown.
                    view.resetCountdown();
                }, SendCodeErrorConsumer.create(view))
        );
    }

    public void bindTel(String tel, String code) {
        view.showLoading("绑定手机号...");

        Integer userId = UserSession.getInstance().getUserId();
        addDisposable(userRepository.bindTel(userId, tel, code)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(user -> {
                    view.hideLoading();
                    // The returned user is stored first because the routing check below reads from
                    // the same session.
                    UserSession.getInstance().setUser(user);

                    // With no additional user info in the session, the user is sent to course
                    // selection; otherwise the main screen opens.
                    if (UserSession.getInstance().getUserAddInfo() == null) {
                        //跳转到课程选择
                        view.navigateToCourseSelect();
                    } else {
                        //跳转到主页
                        view.navigateToMain();
                    }
                }, BindErrorConsumer.create(view))
        );
    }

}
