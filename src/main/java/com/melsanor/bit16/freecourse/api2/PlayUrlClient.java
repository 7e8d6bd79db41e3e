package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.remote.SmsRepositoryImpl;

import io.reactivex.Flowable;

/**
 * 播放地址接口实现
 *
 */
public class PlayUrlClient implements PlayUrlService {
    private final PlayUrlService delegate;

    public PlayUrlClient(PlayUrlService delegate) {
        this.delegate = delegate;
    }

    /**
     * Backs this client with SmsRepositoryImpl. Pass another PlayUrlService to the constructor to
     * change the source.
     */
    public static PlayUrlClient create() {
        return new PlayUrlClient(new SmsRepositoryImpl());
    }

    @Override
    public Flowable<String> fetchPlayUrl(String userId, String videoId, Integer level) {
        return delegate.fetchPlayUrl(userId, videoId, level);
    }
}
