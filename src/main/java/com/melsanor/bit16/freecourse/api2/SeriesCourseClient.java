/*
 * Serves series-course queries through SeriesCourseService: the full list, one series for a user,
 * a series' status and a series' detail. Each method forwards to the wrapped delegate without
 * changing arguments or results.
 */
package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.remote.SeriesCourseRepositoryImpl;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import java.util.List;

/**
 * <p>实现</p>
 *
 */
public class SeriesCourseClient implements SeriesCourseService {

    /**
     * Set only in the constructor; nothing in this class reassigns it, even though it is not
     * final.
     */
    private SeriesCourseService delegate;

    public SeriesCourseClient(SeriesCourseService delegate) {
        this.delegate = delegate;
    }

    @Override
    public Flowable<FreeSeriesCourse> getSeriesCourse(Integer userId, Integer seriesCourseId) {
        // The argument order is userId then seriesCourseId, the same as the interface, and it must
        // stay so because both are Integer.
        return delegate.getSeriesCourse(userId, seriesCourseId);
    }

    @Override
    public Flowable<Result<Integer>> getSeriesStatus(Integer seriesCourseId) {
        return delegate.getSeriesStatus(seriesCourseId);
    }

    @Override
    public Flowable<List<FreeSeriesCourse>> getSeriesCourses() {
        return delegate.getSeriesCourses();
    }

    @Override
    public Flowable<FreeSeriesCourse> getSeriesCourseDetail(Integer seriesCourseId) {
        return delegate.getSeriesCourseDetail(seriesCourseId);
    }

    /**
     * Each call builds a new client around a new SeriesCourseRepositoryImpl.
     */
    public static SeriesCourseClient create() {
        return new SeriesCourseClient(new SeriesCourseRepositoryImpl());
    }
}
