/*
 * Meant for Flowable.compose. The whole upstream chain is subscribed on io, while the operators
 * and subscriber after it run on the main thread.
 */
package com.melsanor.bit16.freecourse.rx;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the upstream work on the io scheduler and delivers results on the Android main thread.
 * applySchedulers, apply and ioToMain are the same transformer.
 */
public class SchedulerTransformers<T> implements FlowableTransformer<T, T> {

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // subscribeOn moves where subscription and upstream work happen. observeOn moves where
        // items, errors and completion are delivered.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SchedulerTransformers<T> applySchedulers() {
        return new SchedulerTransformers<>();
    }

    public static <T> SchedulerTransformers<T> apply() {
        return new SchedulerTransformers<>();
    }

    public static <T> SchedulerTransformers<T> ioToMain() {
        return new SchedulerTransformers<>();
    }
}
