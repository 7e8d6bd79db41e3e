package com.melsanor.bit16.freecourse.remote;

import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api2.PlayUrlService;
import com.melsanor.bit16.freecourse.api.QrCodeApi;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;

import io.reactivex.Flowable;

public class SmsRepositoryImpl implements PlayUrlService {

    private final QrCodeApi smsApi = NetworkModule.getRetrofit().create(QrCodeApi.class);

    @Override
    public Flowable<String> fetchPlayUrl(String userId, String token, Integer proposalId) {
        // The fourth argument is always 0 here, and callers cannot change it.
        return smsApi.getAppQrCode(userId, token, proposalId, 0)
                .map(ResultDataFunction.of());
    }
}
