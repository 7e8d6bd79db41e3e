/*
 * Implements ScoreService by fetching a user's score from UserScoreApi. It uses an anonymous
 * ResultDataFunction whose onEmptyData hook supplies a score with every numeric field set to zero,
 * so callers receive a zeroed FreeUserScore where the base function would fall back to empty-data
 * handling.
 */
package com.melsanor.bit16.freecourse.remote;

import com.melsanor.bit16.freecourse.bean.FreeUserScore;
import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api2.ScoreService;
import com.melsanor.bit16.freecourse.api.UserScoreApi;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;

import io.reactivex.Flowable;

/**
 * 用户成绩接口
 *
 */
public class UserScoreRepositoryImpl implements ScoreService {

    private final UserScoreApi userScoreApi = NetworkModule.getRetrofit().create(UserScoreApi.class);

    @Override
    public Flowable<FreeUserScore> getScore(Integer userId) {
        return userScoreApi.getScore(userId)
                .map(new ResultDataFunction<FreeUserScore>() {
                    @Override
                    protected FreeUserScore onEmptyData() {
                        return emptyScore();
                    }

                    /**
                     * 生成一个空的 score，直接返回0
                     */
                    protected FreeUserScore emptyScore() {
                        // A new object is built each time, so callers may change it without
                        // affecting other subscribers; the correct rate and score are 0.0, and the
                        // time lengths and answer counts are 0.
                        FreeUserScore score = new FreeUserScore();
                        score.setCorrectAnswers(0);
                        score.setCorrectRate(0D);
                        score.setLiveTimeLength(0L);
                        score.setReplayTimeLength(0L);
                        score.setScore(0D);
                        score.setTotalAnswers(0);
                        score.setTotalTimeLength(0);
                        return score;
                    }
                });
    }
}
