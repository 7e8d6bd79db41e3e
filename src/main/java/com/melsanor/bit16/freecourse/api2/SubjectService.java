package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.bean.FreeSubject;

import io.reactivex.Flowable;

/**
 * 学科相关接口
 *
 */
public interface SubjectService {
    /**
     * 获取指定学科信息
     *
     * @param id 学科ID
     */
    Flowable<FreeSubject> getSubject(Integer id);
}
