/*
 * Wraps Flowable.create with buffered backpressure, so that an exception thrown by the source
 * during subscribe reaches downstream as an ApiException instead of escaping.
 */
package com.melsanor.bit16.freecourse.rx;

import com.melsanor.bit16.freecourse.util.Logger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

public class RxFlowables {

    public static <T> Flowable<T> create(final FlowableOnSubscribe<T> source) {
        return Flowable.create(e -> {
            try {
                source.subscribe(e);
            } catch (Exception ex) {
                // After cancellation no subscriber is left to receive onError, so the failure is
                // only logged.
                if (e.isCancelled()) {
                    Logger.error(ex.getMessage(), ex);
                } else {
                    e.onError(ApiException.fromThrowable(ex));
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    public interface FlowableSource extends FlowableOnSubscribe {
    }
}
