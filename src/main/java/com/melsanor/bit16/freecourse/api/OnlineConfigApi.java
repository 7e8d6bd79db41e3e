package com.melsanor.bit16.freecourse.api;

import com.melsanor.bit16.freecourse.bean.OnlineConfig;
import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取在线配置
 */
public interface OnlineConfigApi {

  /**
   * 获取在线配置
   *
   * @param module   模块
   * @param keyName 参数名
   * @return Flowable<Result < OnlineConfig>>
   */
  @FormUrlEncoded
  @POST("online/config/get")
  Flowable<Result<OnlineConfig>> getOnlineConfig(
      @Field("module") String module, @Field("keyName") String keyName);

}
