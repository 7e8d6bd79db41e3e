/*
 * Declares one call that takes a FreeUserTask and returns a Flowable of one.
 */
package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.bean.FreeUserTask;

import io.reactivex.Flowable;

/**
 * 用户任务接口
 *
 */
public interface UserTaskService {
    Flowable<FreeUserTask> updateTask(FreeUserTask task);
}
