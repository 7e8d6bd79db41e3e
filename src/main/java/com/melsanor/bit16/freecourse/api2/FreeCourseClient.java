/*
 * Gives callers one FreeCourseService entry point for course play info, a series' course list and
 * a single course. Every method forwards its arguments unchanged to the wrapped delegate and
 * returns the delegate's Flowable.
 */
package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.remote.CourseRepositoryImpl;
import com.melsanor.bit16.freecourse.bean.FreeCourse;
import com.melsanor.bit16.freecourse.bean.FreeCoursePlayInfo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 接口实现
 *
 */
public class FreeCourseClient implements FreeCourseService {
    private final FreeCourseService delegate;

    public FreeCourseClient(FreeCourseService delegate) {
        this.delegate = delegate;
    }

    /**
     * Each call builds a new client around a new CourseRepositoryImpl, so no instance is shared
     * between callers.
     */
    public static FreeCourseClient create() {
        return new FreeCourseClient(new CourseRepositoryImpl());
    }

    @Override
    public Flowable<FreeCoursePlayInfo> getPlayInfo(Integer courseId, Integer userId) {
        return delegate.getPlayInfo(courseId, userId);
    }

    @Override
    public Flowable<List<FreeCourse>> getFreeCourses(Integer seriesCourseId) {
        // seriesCourseId picks the series whose courses are listed; a null is passed through
        // untouched.
        return delegate.getFreeCourses(seriesCourseId);
    }

    @Override
    public Flowable<FreeCourse> getFreeCourse(Integer courseId) {
        return delegate.getFreeCourse(courseId);
    }

}
