package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.bean.FreeCourse;
import com.melsanor.bit16.freecourse.bean.FreeCoursePlayInfo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 课程相关接口
 *
 */
public interface FreeCourseService {
    /**
     * 获取免费课程播放信息
     */
    Flowable<FreeCoursePlayInfo> getPlayInfo(Integer courseId, Integer userId);

    /**
     * 获取课程列表
     */
    Flowable<List<FreeCourse>> getFreeCourses(Integer seriesCourseId);

    /**
     * 获取指定课程信息
     */
    Flowable<FreeCourse> getFreeCourse(Integer id);
}
