/*
 * Updates a user task by forwarding a FreeUserTask to a wrapped UserTaskService. create() wraps
 * UserTaskRepositoryImpl, and the constructor accepts another implementation.
 */
package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.remote.UserTaskRepositoryImpl;
import com.melsanor.bit16.freecourse.bean.FreeUserTask;

import io.reactivex.Flowable;

/**
 * <p>UserTaskService实现</p>
 *
 */
public class UserTaskClient implements UserTaskService {
    private final UserTaskService delegate;

    public UserTaskClient(UserTaskService delegate) {
        this.delegate = delegate;
    }

    @Override
    public Flowable<FreeUserTask> updateTask(FreeUserTask task) {
        return delegate.updateTask(task);
    }

    public static UserTaskClient create() {
        return new UserTaskClient(new UserTaskRepositoryImpl());
    }
}
