/*
 * Base activity shared by the screens. It makes the status bar transparent, registers itself with
 * App on create and removes itself on destroy. Each lifecycle callback calls super first and is
 * then forwarded to the one bound presenter. On resume and pause it also syncs the push alias and
 * notifies the session and analytics SDKs. For activities listed in ApiConfig.activityRouteMap it
 * logs a page enter or leave event. It implements BaseView so presenters can drive the loading
 * indicator and error display.
 */
package com.melsanor.bit16.freecourse.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.magicwindow.Session;

import com.melsanor.bit16.freecourse.App;
import com.melsanor.bit16.freecourse.analytics.EventLogger;
import com.melsanor.bit16.freecourse.analytics.LogAction;
import com.melsanor.bit16.freecourse.analytics.LogFunction;
import com.melsanor.bit16.freecourse.config.ApiConfig;
import com.melsanor.bit16.freecourse.push.PushManager;
import com.melsanor.bit16.freecourse.util.LoadingUtils;
import com.melsanor.bit16.freecourse.util.Logger;
import com.melsanor.bit16.freecourse.util.StatusBarUtils;
import com.melsanor.bit16.freecourse.util.ToastUtils;
import com.melsanor.bit16.freecourse.rx.ApiException;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Null until bindPresenter is called; every lifecycle forward checks for null, so an activity
     * without a presenter still works.
     */
    private BasePresenter mPresenter;

    /**
     * 绑定 Presenter 自动控制生命周期事件
     *
     * @param presenter 需要被绑定的对象
     */
    protected void bindPresenter(BasePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Builds a new wrapper on each call, so it always reads the current getIntent().
     */
    public ActivityExtras getExtras() {
        return new ActivityExtras(getIntent());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.applyStatusBarDarkMode(this.getWindow());
        App.pushActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) mPresenter.onResume();
        PushManager.getInstance().syncAlias();
        Session.onResume(this);
        MobclickAgent.onResume(this);
        // Only activity classes with a route entry are logged. onPause does the same lookup, so
        // enter and leave events stay paired.
        String route = ApiConfig.activityRouteMap.get(this.getClass());
        if (route != null) {
            EventLogger.getInstance().log(LogFunction.page, LogAction.enter, route);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) mPresenter.onPause();
        MobclickAgent.onPause(this);
        Session.onPause(this);
        String route = ApiConfig.activityRouteMap.get(this.getClass());
        if (route != null) {
            EventLogger.getInstance().log(LogFunction.page, LogAction.leave, route);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) mPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.popActivity(this);
        if (mPresenter != null) mPresenter.onDestroy();
    }

    @Override
    public void showError(Throwable error) {
        // Hides the loading indicator first, so a failed request does not leave it showing. Errors
        // with code 400 are then dropped without a toast or log.
        hideLoading();
        ApiException apiException = ApiException.fromThrowable(error);
        if (apiException.getCode() != 400) {
            String msg = apiException.getMessage();
            ToastUtils.showToast(this, msg);
            Logger.error(msg, apiException);
        }
    }

    @Override
    public void showLoading() {
        enableLoading(true, null);
    }

    @Override
    public void showLoading(String message) {
        enableLoading(true, message);
    }

    /**
     * Both showLoading overloads and hideLoading route here; message may be null.
     */
    public void enableLoading(boolean enabled, String message) {
        if (enabled) {
            LoadingUtils.showLoading(this, message);
        } else {
            LoadingUtils.hideLoading(this);
        }
    }

    @Override
    public void hideLoading() {
        enableLoading(false, null);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }
}
