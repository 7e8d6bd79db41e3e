/*
 * Forwards the three arguments to QrCodeApi and maps the response through ResultDataFunction to
 * the String the Flowable emits.
 */
package com.melsanor.bit16.freecourse.remote;

import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api2.QrCodeService;
import com.melsanor.bit16.freecourse.api.QrCodeApi;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;

import io.reactivex.Flowable;

public class QrCodeRepositoryImpl implements QrCodeService {

    /**
     * Created once per repository from NetworkModule's shared Retrofit instance, so every call
     * goes through that one configured client.
     */
    private final QrCodeApi qrCodeApi = NetworkModule.getRetrofit().create(QrCodeApi.class);

    @Override
    public Flowable<String> getAppQrCode(String scene, String page, Integer inviterUid) {
        // The fourth argument is always 0 here, and callers cannot change it.
        return qrCodeApi.getAppQrCode(scene, page, inviterUid, 0)
                .map(ResultDataFunction.of());
    }
}
