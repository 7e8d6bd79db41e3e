package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.bean.OnlineConfig;

import io.reactivex.Flowable;

/**
 * 在线配置接口
 *
 */
public interface ConfigService {

    /**
     * 获取在线配置
     *
     * @return 在线配置
     */
    Flowable<OnlineConfig> getOnlineConfig(String keyName);
}
