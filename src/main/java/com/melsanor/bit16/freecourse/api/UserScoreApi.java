package com.melsanor.bit16.freecourse.api;

import com.melsanor.bit16.freecourse.bean.FreeUserScore;
import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户得分
 */
public interface UserScoreApi {

  /**
   * 获取用户得分
   *
   * @param userId 用户Id
   * @return Flowable<Result < FreeUserScore>>
   */
  @FormUrlEncoded
  @POST("free/user/score/get/score")
  Flowable<Result<FreeUserScore>> getScore(
      @Field("userId") Integer userId);

}
