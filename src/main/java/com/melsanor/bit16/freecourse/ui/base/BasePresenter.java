/*
 * Base for presenters driven by BaseActivity's lifecycle forwards. It tracks whether the screen is
 * resumed and collects Rx subscriptions so that onDestroy disposes them together.
 */
package com.melsanor.bit16.freecourse.ui.base;

import android.support.annotation.CallSuper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter {
    private boolean resumed = false;
    private CompositeDisposable disposables;

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
    }

    /**
     * Subclasses that override onDestroy must call super, or their subscriptions are not disposed.
     */
    @CallSuper
    public void onDestroy() {
        clearDisposables();
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Created lazily on the first add. clear() disposes the items but keeps the container usable
     * for later adds.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

}
