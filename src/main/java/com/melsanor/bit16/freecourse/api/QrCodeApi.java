package com.melsanor.bit16.freecourse.api;

import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 小程序码
 */
public interface QrCodeApi {

  /**
   * 获取小程序码
   *
   * @param scene      场景
   * @param page       页面
   * @param inviterUid 邀请人Id
   * @param moduleType 模块
   * @return Flowable<Result < String>>
   */
  @FormUrlEncoded
  @POST("file/app/qrcode")
  Flowable<Result<String>> getAppQrCode(
      @Field("scene") String scene,
      @Field("page") String page,
      @Field("userId") Integer inviterUid,
      @Field("moduleType") Integer moduleType);

}
