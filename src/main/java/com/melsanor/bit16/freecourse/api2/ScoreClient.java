/*
 * Fetches a user's score by forwarding the user ID to a wrapped ScoreService. create() wraps
 * UserScoreRepositoryImpl, and the constructor accepts another implementation.
 */
package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.remote.UserScoreRepositoryImpl;
import com.melsanor.bit16.freecourse.bean.FreeUserScore;

import io.reactivex.Flowable;

/**
 * <p>ScoreService实现</p>
 *
 */
public class ScoreClient implements ScoreService {
    private final ScoreService delegate;

    public ScoreClient(ScoreService delegate) {
        this.delegate = delegate;
    }

    public static ScoreClient create() {
        return new ScoreClient(new UserScoreRepositoryImpl());
    }

    @Override
    public Flowable<FreeUserScore> getScore(Integer userId) {
        // userId goes to the delegate unchanged, with no null check here.
        return delegate.getScore(userId);
    }
}
