package com.melsanor.bit16.freecourse.api;

import com.melsanor.bit16.freecourse.bean.FreeUserListen;
import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 累积用户听课记录
 */
public interface UserListenApi {

  /**
   * 累积用户听课记录
   *
   * @param userListen 用户听课记录
   * @return Flowable<Result < FreeUserListen>>
   */
  @POST("free/user/listen/course/add/plus")
  Flowable<Result<FreeUserListen>> addListenPlus(@Body FreeUserListen userListen);

}
