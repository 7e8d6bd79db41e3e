/*
 * Implements FreeCourseService by forwarding each call to a Retrofit-created CourseApi and passing
 * every response through ResultDataFunction.of().
 */
package com.melsanor.bit16.freecourse.remote;

import com.melsanor.bit16.freecourse.bean.FreeCourse;
import com.melsanor.bit16.freecourse.bean.FreeCoursePlayInfo;
import com.melsanor.bit16.freecourse.api2.FreeCourseService;
import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api.CourseApi;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;

import io.reactivex.Flowable;

import java.util.List;

public class CourseRepositoryImpl implements FreeCourseService {

    /**
     * Created from NetworkModule.getRetrofit() once, when this repository is constructed, and then
     * shared by all three methods.
     */
    private final CourseApi courseApi = NetworkModule.getRetrofit().create(CourseApi.class);

    @Override
    public Flowable<FreeCoursePlayInfo> getPlayInfo(Integer courseId, Integer userId) {
        // Both ids go to fetchPlayUrl unchanged; this method does no null or range check on them.
        return courseApi.fetchPlayUrl(courseId, userId)
                .map(ResultDataFunction.of());
    }

    @Override
    public Flowable<List<FreeCourse>> getFreeCourses(Integer seriesCourseId) {
        return courseApi.listCourses(seriesCourseId).map(ResultDataFunction.of());
    }

    @Override
    public Flowable<FreeCourse> getFreeCourse(Integer id) {
        return courseApi.getCourse(id).map(ResultDataFunction.of());
    }
}
