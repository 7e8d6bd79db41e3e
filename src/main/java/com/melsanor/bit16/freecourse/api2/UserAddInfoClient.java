/*
 * Answers user-record queries: a user's record, the record for a user and series course pair, and
 * all of a user's records. Every call is forwarded unchanged to the wrapped UserAddInfoService,
 * which create() builds from UserAddRepositoryImpl.
 */
package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.remote.UserAddRepositoryImpl;
import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 接口接口实现
 *
 */
public class UserAddInfoClient implements UserAddInfoService {

    private final UserAddInfoService delegate;

    public UserAddInfoClient(UserAddInfoService delegate) {
        this.delegate = delegate;
    }

    public static UserAddInfoClient create() {
        return new UserAddInfoClient(new UserAddRepositoryImpl());
    }

    @Override
    public Flowable<FreeUserAddInfo> getUserAddInfo(Integer userId) {
        return delegate.getUserAddInfo(userId);
    }

    @Override
    public Flowable<FreeUserAddInfo> getUserAddInfoByPair(Integer userId, Integer seriesCourseId) {
        // Both IDs are Integer, so swapping them still compiles; the order must stay userId then
        // seriesCourseId.
        return delegate.getUserAddInfoByPair(userId, seriesCourseId);
    }

    @Override
    public Flowable<List<FreeUserAddInfo>> listUserAddInfos(Integer userId) {
        return delegate.listUserAddInfos(userId);
    }
}
