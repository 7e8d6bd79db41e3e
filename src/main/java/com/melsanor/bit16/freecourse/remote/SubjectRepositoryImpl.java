/*
 * Implements SubjectService by fetching one subject by id from SubjectApi and passing the response
 * through ResultDataFunction.of().
 */
package com.melsanor.bit16.freecourse.remote;

import com.melsanor.bit16.freecourse.bean.FreeSubject;
import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api2.SubjectService;
import com.melsanor.bit16.freecourse.api.SubjectApi;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;

import io.reactivex.Flowable;

/**
 * 科目信息接口
 *
 */
public class SubjectRepositoryImpl implements SubjectService {

    private final SubjectApi subjectApi = NetworkModule.getRetrofit().create(SubjectApi.class);

    @Override
    public Flowable<FreeSubject> getSubject(Integer subjectId) {
        // The id goes to the API unchanged, with no null check here.
        return subjectApi.getSubject(subjectId)
                .map(ResultDataFunction.of());
    }
}
