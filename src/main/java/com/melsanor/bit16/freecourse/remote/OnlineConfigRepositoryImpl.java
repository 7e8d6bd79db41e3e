/*
 * Implements ConfigService with a single lookup that forwards a key name to OnlineConfigApi and
 * passes the response through ResultDataFunction.of().
 */
package com.melsanor.bit16.freecourse.remote;

import com.melsanor.bit16.freecourse.bean.OnlineConfig;
import com.melsanor.bit16.freecourse.api2.ConfigService;
import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api.OnlineConfigApi;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;

import io.reactivex.Flowable;

/**
 * Online配置信息接口
 *
 */
public class OnlineConfigRepositoryImpl implements ConfigService {

    /**
     * Created from NetworkModule.getRetrofit() when this repository is constructed.
     */
    private final OnlineConfigApi onlineConfigApi = NetworkModule.getRetrofit().create(OnlineConfigApi.class);

    @Override
    public Flowable<OnlineConfig> getOnlineConfig(String keyName) {
        // The first argument is always "free", and only keyName varies between calls.
        return onlineConfigApi.getOnlineConfig("free", keyName).map(ResultDataFunction.of());
    }
}
