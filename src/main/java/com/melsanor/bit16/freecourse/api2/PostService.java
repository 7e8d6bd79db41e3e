package com.melsanor.bit16.freecourse.api2;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 数据上报接口
 *
 */
public interface PostService {

    /**
     * 通用数据上报接口
     */
    Flowable<String> post(Integer type, String path, String body, Map<String, String> headers);
}
