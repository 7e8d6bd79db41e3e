package com.melsanor.bit16.freecourse.api;

import com.melsanor.bit16.freecourse.bean.FreeUserTask;
import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户任务服务
 */
public interface UserTaskApi {

    /**
     * 获取用户任务
     *
     * @param userTask 用户任务信息
     * @return 查询结果
     */
    @POST("free/user/task/fetch")
    Flowable<Result<FreeUserTask>> fetchUserTask(@Body FreeUserTask userTask);
}
