/*
 * Carries out login for the launch screen: it signs the user in, stores the user in UserSession,
 * and then either asks for a phone number or loads the user's add info. Results go back to the
 * LaunchView, which chooses the next screen.
 */
package com.melsanor.bit16.freecourse.ui.launch;

import android.app.Activity;

import com.melsanor.bit16.freecourse.api2.UserAddInfoClient;
import com.melsanor.bit16.freecourse.api2.UserClient;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.rx.ApiException;
import com.melsanor.bit16.freecourse.rx.SchedulerTransformers;
import com.melsanor.bit16.freecourse.ui.base.BasePresenter;

public class LaunchPresenter extends BasePresenter {

    private final UserClient userStore;
    private final UserAddInfoClient addInfoStore;
    private LaunchView view;

    public LaunchPresenter(LaunchView view) {
        this.view = view;
        userStore = UserClient.create();
        addInfoStore = UserAddInfoClient.create();
    }

    /**
     * A user with no phone number gets the bind-phone dialog and stops there; otherwise the add
     * info is fetched next.
     */
    public void login(Activity activity) {
        view.showLoading("登录中...");
        addDisposable(userStore.loginUser(activity)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(user -> {
                    view.hideLoading();
                    UserSession.getInstance().login(user);
                    if(user.getTelNo()==null) {
                        view.showBindPhoneDialog();
                    }else {
                        loadUserInfo(user.getId());
                    }
                }, e -> {
                    view.showError(e);
                }));
    }

    /**
     * On success the add info is stored before onLoginVerified runs, so the session has it when
     * the main screen opens. A 400 error sends the user to series course selection instead of
     * showing an error.
     */
    public void loadUserInfo(Integer userId) {
        view.showLoading("获取用户信息...");
        addDisposable(addInfoStore.getUserAddInfo(userId)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(userAddInfo -> {
                    view.hideLoading();
                    UserSession.getInstance().setUserAddInfo(userAddInfo);
                    view.onLoginVerified(userId);
                }, e -> {
                    if (ApiException.fromThrowable(e).getCode() == 400) {
                        view.hideLoading();
                        view.openSeriesCourseSelect();
                    } else {
                        view.showError(e);
                    }
                }));
    }
}
