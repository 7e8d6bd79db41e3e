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

    /**
     * Backs this client with LoginRepositoryImpl. The constructor accepts any other UserService.
     */
    public static UserClient create() {
        return new UserClient(new LoginRepositoryImpl());
    }

    @Override
    public Flowable<User> loginUser(Activity app) {
        return delegate.loginUser(app);
    }

    @Override
    public Flowable<Long> fetchUserId(Integer userId, String code) {
        return delegate.fetchUserId(userId, code);
    }

    @Override
    public Flowable<User> fetchUser(Integer loginType, String phoneNum, String password) {
        return delegate.fetchUser(loginType, phoneNum, password);
    }
}
