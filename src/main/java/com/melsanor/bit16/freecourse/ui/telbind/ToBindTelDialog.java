/*
 * The caller creates the dialog with an Activity, attaches confirm and cancel listeners, and shows
 * it. onCreate inflates the layout and lets ButterKnife route both button clicks to onViewClicked,
 * which hands the dialog itself to the matching listener.
 */
package com.melsanor.bit16.freecourse.ui.telbind;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsanor.bit16.freecourse.R;

/**
 * Prompt to bind a phone. It can be left only through its two buttons, because back and outside
 * touches are disabled in onCreate.
 */
public class ToBindTelDialog extends Dialog {
    private DialogInterface.OnClickListener confirmListener;
    private DialogInterface.OnClickListener cancelListener;

    public ToBindTelDialog(Activity context) {
        super(context, R.style.tip_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_to_bind_tel);
        // Binding has to follow setContentView, since the button views are looked up in the
        // content just set.
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Both setters return this for chaining. Listeners are read at click time, so they may be set
     * after show.
     */
    public ToBindTelDialog setConfirmListener(DialogInterface.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public ToBindTelDialog setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Neither button dismisses the dialog, and an unset listener leaves its button inert. The
     * which value passed on is the clicked view id.
     */
    @OnClick({R.id.dialog_cancel_tv, R.id.dialog_confirm_tv})
    public void onViewClicked(View view) {
        // Clicks from any other view id fall through the switch and have no effect.
        switch (view.getId()) {
            case R.id.dialog_cancel_tv:
                // The dialog itself is passed as the DialogInterface, so a listener closes it by
                // calling dismiss on that argument.
                if (cancelListener != null) cancelListener.onClick(this, R.id.dialog_cancel_tv);
                break;
            case R.id.dialog_confirm_tv:
                if (confirmListener != null) confirmListener.onClick(this, R.id.dialog_confirm_tv);
                break;
        }
    }
}
