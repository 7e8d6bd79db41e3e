package com.melsanor.bit16.freecourse.api;

import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户附加信息服务接口
 */
public interface UserAddInfoApi {

  /**
   * 拉取用户附加信息
   *
   * @param userAddInfo 单次拉取的用户附加信息
   * @return 拉取结果
   */
  @POST("free/user/add/info/fetch")
  Flowable<Result<FreeUserAddInfo>> fetchAddInfo(
      @Body FreeUserAddInfo userAddInfo
  );

  /**
   * 获取用户附加信息
   *
   * @param userId 用户表标识
   * @return 查询结果
   */
  @FormUrlEncoded
  @POST("free/user/add/info/get")
  Flowable<Result<FreeUserAddInfo>> getAddInfo(@Field("userId") Integer userId);

  /**
   * 查看邀请人的用户附加信息列表
   *
   * @param userId 用户表标识
   * @return 查询结果
   */
  @FormUrlEncoded
  @POST("free/user/add/info/list")
  Flowable<Result<List<FreeUserAddInfo>>> listAddInfos(@Field("inviterId") Integer userId);
}
