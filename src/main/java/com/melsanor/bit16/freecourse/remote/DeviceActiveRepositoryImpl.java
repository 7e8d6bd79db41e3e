/*
 * activateDevice fills the caller's map with the device fields and passes it to the Retrofit
 * DeviceActiveApi as the request parameters. It then maps the response through ResultDataFunction
 * to the String the Flowable emits.
 */
package com.melsanor.bit16.freecourse.remote;

import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api2.DeviceActiveService;
import com.melsanor.bit16.freecourse.api.DeviceActiveApi;
import com.melsanor.bit16.freecourse.util.StringUtils;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 设备激活接口
 *
 */
public class DeviceActiveRepositoryImpl implements DeviceActiveService {

    /**
     * Built once per repository from the shared Retrofit instance held by NetworkModule.
     */
    private final DeviceActiveApi deviceActiveApi = NetworkModule.getRetrofit().create(DeviceActiveApi.class);

    /**
     * Writes into the caller's params map, so params must be non-null and mutable. userId is added
     * only when non-null, and deviceId only when pushChannelId is non-empty. appPlatform and uuid
     * are always set.
     */
    @Override
    public Flowable<String> activateDevice(Integer userId, String uuid, String pushChannelId, Map<String, String> params) {

        if (userId != null) {
            params.put("userId", String.valueOf(userId));
        }
        // put overwrites any appPlatform or uuid the caller already placed in the map.
        params.put("appPlatform", "android");
        params.put("uuid", uuid);
        if (StringUtils.isNotEmpty(pushChannelId)) {
            params.put("deviceId", pushChannelId);
        }

        return deviceActiveApi.activateDevice(params)
                .map(ResultDataFunction.of());
    }
}
