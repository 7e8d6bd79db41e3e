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
     * Takes an Integer user ID and a code, and emits a Long.
     */
    Flowable<Long> fetchUserId(Integer userId, String code);

    Flowable<User> fetchUser(Integer loginType, String phoneNum, String password);
}
