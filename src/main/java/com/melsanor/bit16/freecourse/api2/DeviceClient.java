/*
 * Exposes device lookups through DeviceService by forwarding each call to a wrapped
 * implementation. create() builds one around DeviceInfoRepositoryImpl, and the constructor accepts
 * another implementation.
 */
package com.melsanor.bit16.freecourse.api2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melsanor.bit16.freecourse.remote.DeviceInfoRepositoryImpl;
import com.melsanor.bit16.freecourse.bean.FreeShowDeviceInfo;

import io.reactivex.Flowable;

/**
 * <p>DeviceService实现</p>
 *
 */
public class DeviceClient implements DeviceService {
    private final DeviceService delegate;

    public DeviceClient(DeviceService delegate) {
        this.delegate = delegate;
    }

    public static DeviceClient create() {
        return new DeviceClient(new DeviceInfoRepositoryImpl());
    }

    @Override
    public Flowable<FreeShowDeviceInfo> getDeviceInfo(@NonNull String deviceId, @Nullable Integer userId) {
        // Both arguments are forwarded as given; the nullability annotations are the only check,
        // and this method does none of its own.
        return delegate.getDeviceInfo(deviceId, userId);
    }
}
