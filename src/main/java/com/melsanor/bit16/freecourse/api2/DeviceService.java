package com.melsanor.bit16.freecourse.api2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melsanor.bit16.freecourse.bean.FreeShowDeviceInfo;

import io.reactivex.Flowable;

/**
 * 设备信息接口
 *
 */
public interface DeviceService {

    /**
     * 获取设备信息
     *
     * @param deviceId 设备ID
     * @return 设备信息
     */
    Flowable<FreeShowDeviceInfo> getDeviceInfo(@NonNull String deviceId, @Nullable Integer userId);

}
