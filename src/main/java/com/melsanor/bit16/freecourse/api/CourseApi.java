package com.melsanor.bit16.freecourse.api;

import com.melsanor.bit16.freecourse.bean.FreeCourse;
import com.melsanor.bit16.freecourse.bean.FreeCoursePlayInfo;
import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 课程接口
 */
public interface CourseApi {

    /**
     * 课程列表
     *
     * @param seriesCourseId 系列课Id
     * @return Flowable<Result < List < FreeCourse>>>
     */
    @FormUrlEncoded
    @POST("free/course/list")
    Flowable<Result<List<FreeCourse>>> listCourses(@Field("seriesCourseId") Integer seriesCourseId);

    /**
     * 获取播放链接
     *
     * @param courseId 课程Id
     * @param userId 用户Id
     * @return Flowable<Result < FreeCoursePlayInfo>>
     */
    @FormUrlEncoded
    @POST("free/live/activity/play/url/get")
    Flowable<Result<FreeCoursePlayInfo>> fetchPlayUrl(@Field("courseId") Integer courseId, @Field("userId") Integer userId);

    /**
     * Id获取课程信息
     * @param courseId 课程id
     * @return Flowable<Result<FreeCourse>>
     */
    @FormUrlEncoded
    @POST("free/course/get")
    Flowable<Result<FreeCourse>> getCourse(@Field("id") Integer courseId);

}
