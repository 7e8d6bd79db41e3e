/*
 * Forwards requests for a mini-program code address to the QrCodeService given at construction,
 * which is the repository when built through create.
 */
package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.remote.QrCodeRepositoryImpl;

import io.reactivex.Flowable;

/**
 * 小程序码接口实现
 *
 */
public class QrCodeClient implements QrCodeService {
    private final QrCodeService delegate;

    public QrCodeClient(QrCodeService delegate) {
        this.delegate = delegate;
    }

    /**
     * Backs this client with QrCodeRepositoryImpl. Pass another QrCodeService to the constructor to
     * change the source.
     */
    public static QrCodeClient create() {
        return new QrCodeClient(new QrCodeRepositoryImpl());
    }

    @Override
    public Flowable<String> getAppQrCode(String scene, String page, Integer inviterUid) {
        // All three arguments and the returned Flowable pass through unchanged.
        return delegate.getAppQrCode(scene, page, inviterUid);
    }
}
