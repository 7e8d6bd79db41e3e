/*
 * Passes device activation to a DeviceActiveService chosen at construction. create picks the
 * repository-backed one, and the constructor accepts any other implementation.
 */
package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.remote.DeviceActiveRepositoryImpl;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * <p>DeviceActiveService实现</p>
 *
 */
public class DeviceActiveClient implements DeviceActiveService {
    /**
     * Set once; every call goes to it.
     */
    private final DeviceActiveService delegate;

    public DeviceActiveClient(DeviceActiveService delegate) {
        this.delegate = delegate;
    }

    /**
     * Backs this client with DeviceActiveRepositoryImpl. activateDevice passes every argument, params
     * included, through unchanged.
     */
    public static DeviceActiveClient create() {
        return new DeviceActiveClient(new DeviceActiveRepositoryImpl());
    }

    @Override
    public Flowable<String> activateDevice(Integer userId, String uuid, String pushChannelId, Map<String, String> params) {
        // Returns the delegate's Flowable itself, with no scheduling, retry or error mapping
        // added.
        return delegate.activateDevice(userId, uuid, pushChannelId, params);
    }
}
