package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.remote.ReportRepositoryImpl;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * <p>PostService实现</p>
 *
 */
public class PostClient implements PostService {
    private final PostService delegate;

    public PostClient(PostService delegate) {
        this.delegate = delegate;
    }

    /**
     * Backs this client with ReportRepositoryImpl. Post passes every argument, headers included,
     * through unchanged.
     */
    public static PostClient create() {
        return new PostClient(new ReportRepositoryImpl());
    }

    @Override
    public Flowable<String> post(Integer type, String path, String body, Map<String, String> headers) {
        return delegate.post(type, path, body, headers);
    }
}
