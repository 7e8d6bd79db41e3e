package com.melsanor.bit16.freecourse.api;

import com.melsanor.bit16.freecourse.bean.FreeSubject;
import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 学习科目
 */
public interface SubjectApi {

  /**
   * 获取学习科目
   *
   * @param subjectId 科目Id
   * @return Flowable<Result < FreeSubject>>
   */
  @FormUrlEncoded
  @POST("free/subject/get")
  Flowable<Result<FreeSubject>> getSubject(
      @Field("id") Integer subjectId);

}
