/*
 * Implements UserTaskService by sending a FreeUserTask to UserTaskApi and emitting the updated
 * task the server returns.
 */
package com.melsanor.bit16.freecourse.remote;

import com.melsanor.bit16.freecourse.bean.FreeUserTask;
import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api2.UserTaskService;
import com.melsanor.bit16.freecourse.api.UserTaskApi;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;

import io.reactivex.Flowable;

/**
 * 用户任务服务接口
 *
 */
public class UserTaskRepositoryImpl implements UserTaskService {

    private final UserTaskApi userTaskApi = NetworkModule.getRetrofit().create(UserTaskApi.class);

    @Override
    public Flowable<FreeUserTask> updateTask(FreeUserTask userTask) {
        // The caller's task object is sent unchanged through fetchUserTask.
        return userTaskApi.fetchUserTask(userTask).map(ResultDataFunction.of());
    }
}
