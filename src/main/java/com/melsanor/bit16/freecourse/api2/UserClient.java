/*
 * Handles user login, captcha requests and phone binding by forwarding each call to a wrapped
 * UserService. create() wraps LoginRepositoryImpl, and the constructor accepts another
 * implementation.
 */
package com.melsanor.bit16.freecourse.api2;

import android.app.Activity;

import com.melsanor.bit16.freecourse.remote.LoginRepositoryImpl;
import com.melsanor.bit16.freecourse.bean.User;

import io.reactivex.Flowable;

/**
 * 用户接口实现
 *
 */
public class UserClient implements UserService {

    private final UserService delegate;

    public UserClient(UserService delegate) {
        this.delegate = delegate;
    }

    public static UserClient create() {
        return new UserClient(new LoginRepositoryImpl());
    }

    @Override
    public Flowable<User> loginUser(Activity app) {
        // The Activity reference is passed straight to the delegate; this class keeps no reference
        // to it.
        return delegate.loginUser(app);
    }

    @Override
    public Flowable<Long> getCaptcha(Integer userId, String phoneNumber) {
        return delegate.getCaptcha(userId, phoneNumber);
    }

    @Override
    public Flowable<User> bindTel(Integer userId, String phoneNumber, String captcha) {
        // The phone number and captcha are forwarded as given, with no format check here.
        return delegate.bindTel(userId, phoneNumber, captcha);
    }
}
