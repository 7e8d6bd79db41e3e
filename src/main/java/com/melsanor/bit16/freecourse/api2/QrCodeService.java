package com.melsanor.bit16.freecourse.api2;

import io.reactivex.Flowable;

/**
 * 小程序码接口
 *
 */
public interface QrCodeService {
    /**
     * 获取小程序码
     *
     * @return 小程序码地址
     */
    Flowable<String> getAppQrCode(String scene, String page, Integer inviterUid);
}
