package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.bean.FreeUserScore;

import io.reactivex.Flowable;

/**
 * 用户分数接口
 *
 */
public interface ScoreService {

    /**
     * @param userId 用户ID
     * @return 用户分数
     */
    Flowable<FreeUserScore> getScore(Integer userId);

}
