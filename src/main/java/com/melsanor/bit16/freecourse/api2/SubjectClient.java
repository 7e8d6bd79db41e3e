/*
 * Fetches one subject by ID through a wrapped SubjectService. create() wraps
 * SubjectRepositoryImpl, and the constructor takes another implementation.
 */
package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.remote.SubjectRepositoryImpl;
import com.melsanor.bit16.freecourse.bean.FreeSubject;

import io.reactivex.Flowable;

/**
 * <p>SubjectService实现</p>
 *
 */
public class SubjectClient implements SubjectService {
    private final SubjectService delegate;

    public SubjectClient(SubjectService delegate) {
        this.delegate = delegate;
    }

    public static SubjectClient create() {
        return new SubjectClient(new SubjectRepositoryImpl());
    }

    @Override
    public Flowable<FreeSubject> getSubject(Integer id) {
        // The ID is forwarded unchanged, and the delegate's Flowable is returned directly.
        return delegate.getSubject(id);
    }
}
