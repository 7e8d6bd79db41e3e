/*
 * Records listening activity by handing a FreeUserListen to a wrapped ListenService. create()
 * wraps UserListenRepositoryImpl, and the constructor takes any other implementation.
 */
package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.remote.UserListenRepositoryImpl;
import com.melsanor.bit16.freecourse.bean.FreeUserListen;

import io.reactivex.Flowable;

/**
 * 接口实现
 *
 */
public class ListenClient implements ListenService {
    private final ListenService delegate;

    public ListenClient(ListenService delegate) {
        this.delegate = delegate;
    }

    public static ListenClient create() {
        return new ListenClient(new UserListenRepositoryImpl());
    }

    @Override
    public Flowable<FreeUserListen> recordListen(FreeUserListen info) {
        // The record is passed on as is, and the emitted FreeUserListen comes from the delegate.
        return delegate.recordListen(info);
    }
}
