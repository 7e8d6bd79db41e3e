/*
 * Callbacks a presenter uses to show or hide loading and to report errors.
 */
package com.melsanor.bit16.freecourse.ui.base;

public interface BaseView {
    void showLoading();

    void showLoading(String message);

    void showError(Throwable error);

    void hideLoading();
}
