package com.melsanor.bit16.freecourse.ui.main;

import io.reactivex.functions.Consumer;

/**
 * Routes a stream error to the view; the cast assumes the value is a Throwable, so use it only as
 * an error consumer.
 */
final class ErrorConsumer implements Consumer
{
    private final MainView view;

    private ErrorConsumer(MainView view)
    {
        this.view = view;
    }

    static Consumer create(MainView view)
    {
        return new ErrorConsumer(view);
    }

    @Override
    public void accept(Object o)
    {
        view.showError((Throwable) o);
    }
}
