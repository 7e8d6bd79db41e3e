/*
 * Implements DeviceService by choosing between two ShowDeviceApi endpoints according to whether a
 * user id is given, and passing the response through ResultDataFunction.of().
 */
package com.melsanor.bit16.freecourse.remote;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melsanor.bit16.freecourse.bean.FreeShowDeviceInfo;
import com.melsanor.bit16.freecourse.api2.DeviceService;
import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api.ShowDeviceApi;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;

import io.reactivex.Flowable;

/**
 * 设备信息接口
 *
 */
public class DeviceInfoRepositoryImpl implements DeviceService {

    private final ShowDeviceApi deviceInfoApi = NetworkModule.getRetrofit().create(ShowDeviceApi.class);

    @Override
    public Flowable<FreeShowDeviceInfo> getDeviceInfo(@NonNull String uuid, @Nullable Integer userId) {
        // Only null picks the uuid-only endpoint; any other value, including 0, goes to
        // getDeviceInfoForUser.
        if (userId == null) {
            return deviceInfoApi.getDeviceInfo(uuid)
                    .map(ResultDataFunction.of());
        }
        return deviceInfoApi.getDeviceInfoForUser(uuid, userId)
                    .map(ResultDataFunction.of());
    }
}
