/*
 * Declares the series-course queries that SeriesCourseClient forwards.
 */
package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import java.util.List;

/**
 * <p>专题课程相关接口</p>
 *
 */
public interface SeriesCourseService {
    Flowable<List<FreeSeriesCourse>> getSeriesCourses();

    Flowable<FreeSeriesCourse> getSeriesCourse(Integer userId, Integer seriesCourseId);

    /**
     * The status comes back inside a Result wrapper rather than as a bare Integer.
     */
    Flowable<Result<Integer>> getSeriesStatus(Integer seriesCourseId);

    Flowable<FreeSeriesCourse> getSeriesCourseDetail(Integer seriesCourseId);
}
