package com.melsanor.bit16.freecourse.api;

import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 设备激活数据接口类
 */

public interface DeviceActiveApi {

    /**
     * 设备激活
     *
     * @return Flowable<Result<String>>
     */
    @POST("free/mlink/device/active")
    Flowable<Result<String>> activateDevice(@QueryMap Map<String, String> deviceInfo);
}
