package com.melsanor.bit16.freecourse.api2;

import android.app.Activity;

import com.melsanor.bit16.freecourse.bean.User;

import io.reactivex.Flowable;

/**
 * 用户接口
 *
 */
public interface UserService {
    /**
     * 获取用户信息
     */
    Flowable<User> loginUser(Activity app);

    /**
     * Sends a captcha to the phone number, and emits a Long.
     */
    Flowable<Long> getCaptcha(Integer userId, String phoneNumber);

    Flowable<User> bindTel(Integer userId, String phoneNumber, String captcha);
}
