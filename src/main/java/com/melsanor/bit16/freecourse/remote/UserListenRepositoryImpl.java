/*
 * Implements ListenService by sending a listen record to UserListenApi and emitting the record the
 * server returns.
 */
package com.melsanor.bit16.freecourse.remote;

import com.melsanor.bit16.freecourse.bean.FreeUserListen;
import com.melsanor.bit16.freecourse.api2.ListenService;
import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api.UserListenApi;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;

import io.reactivex.Flowable;

public class UserListenRepositoryImpl implements ListenService {

    private final UserListenApi userListenApi = NetworkModule.getRetrofit().create(UserListenApi.class);

    @Override
    public Flowable<FreeUserListen> recordListen(FreeUserListen listen) {
        // The caller's object is passed to addListenPlus as is.
        return userListenApi.addListenPlus(listen).map(ResultDataFunction.of());
    }
}
