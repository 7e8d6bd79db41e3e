package com.melsanor.bit16.freecourse.api;

import com.melsanor.bit16.freecourse.bean.FreeShowDeviceInfo;
import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 设备信息服务接口
 */
public interface ShowDeviceApi {

  /**
   * 根据设备Id获取设备信息
   *
   * @param deviceId 设备id
   * @return Flowable<Result < FreeShowDeviceInfo>>
   */
  @FormUrlEncoded
  @POST("free/show/device/info/active")
  Flowable<Result<FreeShowDeviceInfo>> getDeviceInfo(
      @Field("deviceId") String deviceId);

  /**
   * 根据设备Id和用户信息获取设备信息
   *
   * @param deviceId 设备Id
   * @param userId   获取设备信息的用户
   * @return Flowable<Result < FreeShowDeviceInfo>>
   */
  @FormUrlEncoded
  @POST("free/show/device/info/active")
  Flowable<Result<FreeShowDeviceInfo>> getDeviceInfoForUser(
      @Field("deviceId") String deviceId, @Field("userId") Integer userId);

}
