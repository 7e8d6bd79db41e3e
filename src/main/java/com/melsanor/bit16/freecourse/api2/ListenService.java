package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.bean.FreeUserListen;

import io.reactivex.Flowable;

/**
 * 学习记录
 *
 */
public interface ListenService {
    /**
     * 记录学习信息
     */
    Flowable<FreeUserListen> recordListen(FreeUserListen info);
}
