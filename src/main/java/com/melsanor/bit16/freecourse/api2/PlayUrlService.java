package com.melsanor.bit16.freecourse.api2;

import io.reactivex.Flowable;

/**
 * 播放地址接口
 *
 */
public interface PlayUrlService {
    /**
     * 获取播放地址
     *
     * @return 播放地址
     */
    Flowable<String> fetchPlayUrl(String userId, String videoId, Integer level);
}
