/*
 * Implements SeriesCourseService over a Retrofit-created SeriesCourseApi. Three methods pass the
 * response through ResultDataFunction.of() and emit its data type. getSeriesStatus instead uses
 * ResultValidator.of() and keeps the whole Result wrapper.
 */
package com.melsanor.bit16.freecourse.remote;

import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.Result;
import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api2.SeriesCourseService;
import com.melsanor.bit16.freecourse.api.SeriesCourseApi;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;
import com.melsanor.bit16.freecourse.rx.ResultValidator;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 系列课程服务
 *
 */
public class SeriesCourseRepositoryImpl implements SeriesCourseService {

    private final SeriesCourseApi seriesCourseApi = NetworkModule.getRetrofit().create(SeriesCourseApi.class);

    @Override
    public Flowable<FreeSeriesCourse> getSeriesCourse(Integer userId, Integer seriesCourseId) {
        // The user id and series id together select a FreeSeriesCourse, rather than the course
        // alone as in getSeriesCourseDetail.
        return seriesCourseApi.getUserTasks(userId, seriesCourseId)
                .map(ResultDataFunction.of());
    }

    @Override
    public Flowable<Result<Integer>> getSeriesStatus(Integer seriesCourseId) {
        // Returns Result<Integer> instead of a bare value, so callers read the code, message and
        // data themselves.
        return seriesCourseApi.getCurrentSeriesDay(seriesCourseId)
                .map(ResultValidator.of());
    }

    @Override
    public Flowable<List<FreeSeriesCourse>> getSeriesCourses() {
        // Always calls the API with the argument 0; callers cannot change it.
        return seriesCourseApi.getRandomSeriesCourses(0).map(ResultDataFunction.of());
    }

    @Override
    public Flowable<FreeSeriesCourse> getSeriesCourseDetail(Integer seriesCourseId) {
        return seriesCourseApi.getSeriesCourse(seriesCourseId).map(ResultDataFunction.of());
    }
}
