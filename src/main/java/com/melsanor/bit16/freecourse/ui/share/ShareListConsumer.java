/*
 * Adapts a ShareView to an untyped Consumer. Each emitted value is cast to a list of
 * FreeUserAddInfo and passed to showUserAddInfo, and the view is fixed when create is called.
 */
package com.melsanor.bit16.freecourse.ui.share;

import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ShareListConsumer implements Consumer {

    private final ShareView presenterView;

    private ShareListConsumer(ShareView view) {
        this.presenterView = view;
    }

    static Consumer create(ShareView view) {
        return new ShareListConsumer(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object t) {
        presenterView.showUserAddInfo((List<FreeUserAddInfo>) t);
    }
}
