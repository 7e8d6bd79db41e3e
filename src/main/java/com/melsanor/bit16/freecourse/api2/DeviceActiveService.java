package com.melsanor.bit16.freecourse.api2;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 设备激活接口
 *
 */
public interface DeviceActiveService {

    /**
     * 激活设备
     */
    Flowable<String> activateDevice(Integer userId, String uuid, String pushChannelId, Map<String, String> params);
}
