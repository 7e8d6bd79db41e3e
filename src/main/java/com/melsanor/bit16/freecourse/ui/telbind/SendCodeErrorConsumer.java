/*
 * Shows a failed verification-code request on the view: accept casts the received object to
 * Throwable and passes it to showError, so a non-Throwable would raise ClassCastException.
 */
package com.melsanor.bit16.freecourse.ui.telbind;

import io.reactivex.functions.Consumer;

final class SendCodeErrorConsumer implements Consumer<Object> {
    private final TelBindView view;

    private SendCodeErrorConsumer(TelBindView view) {
        this.view = view;
    }

    static Consumer<Object> create(TelBindView view) {
        return new SendCodeErrorConsumer(view);
    }

    @Override
    public void accept(Object object) {
        view.showError((Throwable) object);
    }
}
