package com.melsanor.bit16.freecourse.api;

import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 系列课接口
 */
public interface SeriesCourseApi {

  /**
   * 获取系列课
   *
   * @param seriesCourseId 系列课Id
   * @return Flowable<Result < FreeSeriesCourse>>
   */
  @FormUrlEncoded
  @POST("free/series/course/get")
  Flowable<Result<FreeSeriesCourse>> getSeriesCourse(
      @Field("id") Integer seriesCourseId);

  /**
   * 获取随机系列课程
   *
   * @param moduleType 模块
   * @return 查询结果
   */
  @FormUrlEncoded
  @POST("free/series/course/get/random")
  Flowable<Result<List<FreeSeriesCourse>>> getRandomSeriesCourses(
      @Field("moduleType") Integer moduleType);

  /**
   * 获取用户任务
   *
   * @param id             用户Id
   * @param seriesCourseId 系列课id
   * @return 查询结果
   */
  @FormUrlEncoded
  @POST("free/user/task/all/tasks")
  Flowable<Result<FreeSeriesCourse>> getUserTasks(
      @Field("userId") Integer id,
      @Field("seriesCourseId") Integer seriesCourseId);

  /**
   * 获取当前进行到哪天
   *
   * @param seriesCourseId 系列课Id
   * @return 查询结果
   */
  @FormUrlEncoded
  @POST("free/series/course/get/current/series/day")
  Flowable<Result<Integer>> getCurrentSeriesDay(
      @Field("seriesCourseId") Integer seriesCourseId);
}
