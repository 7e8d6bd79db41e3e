/*
 * Builds and shows a modal confirmation dialog with a message, an optional icon, a confirm button
 * and an optional cancel button. The Builder collects texts, icon, listeners and the cancel flag
 * into one BuilderParam. create() or show() hands that BuilderParam to the constructor, which
 * inflates the layout, wires button clicks and then copies the params into the views. The dialog
 * registers itself as its own dismiss and cancel listener and forwards those events to the
 * listeners held in the params.
 */
package com.melsanor.bit16.freecourse.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.util.Logger;

/**
 * Description: 提醒对话框
 *
 */
public class TipDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * Assigned only after initViews, but the click lambdas read it when a button is clicked, so
     * they always see the final value.
     */
    private final BuilderParam param;
    private TextView cancelTV;
    private TextView confirmTV;
    private TextView messageTV;
    private LinearLayout bottomBtnsLy;
    private boolean hasDraw = false;

    public TipDialog( Activity activity ){
        // With default params the message is "", no button texts or listeners are set, and so the
        // cancel button is hidden.
        this(new BuilderParam(activity));
    }


    public TipDialog( BuilderParam param ){
        super(param.context, R.style.tip_dialog);

        // Must come before bindData, which writes into the views looked up here.
        initViews();
        this.param = param;
        bindData();
    }

    private void bindData(){
        if( param.cancelTxt != null )
            cancelTV.setText(param.cancelTxt);
        if( param.confirmTxt != null )
            confirmTV.setText(param.confirmTxt);
        // A resource id of 0 shows no left drawable, which is the BuilderParam default.
        messageTV.setCompoundDrawablesWithIntrinsicBounds(param.messageLeftIcon, 0, 0, 0);
        // A null message from setMessage(null) leaves the layout's own text in place.
        if( param.messageText != null )
            messageTV.setText(param.messageText);

        // The cancel button shows when either its text or its click listener is set; an
        // onCancelListener alone does not make it appear.
        if( param.cancelTxt == null && param.cancelListener == null ){
            cancelTV.setVisibility(View.GONE);
            // The weight sum matches the number of visible buttons: 1 with only confirm, 2 with
            // both.
            bottomBtnsLy.setWeightSum(1.F);
        }
        else{
            cancelTV.setVisibility(View.VISIBLE);
            bottomBtnsLy.setWeightSum(2.F);
        }
        // Registering the dialog itself lets onDismiss and onCancel forward to the Builder's
        // listeners. A later direct setOnDismissListener or setOnCancelListener call on the dialog
        // replaces this forwarding.
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    private void initViews(){
        setContentView(R.layout.dialog_tip);
        cancelTV = findViewById(R.id.dialog_cancel_tv);
        confirmTV = findViewById(R.id.dialog_confirm_tv);
        messageTV = findViewById(R.id.dialog_message_tv);
        bottomBtnsLy = findViewById(R.id.bottom_btns_ly);

        confirmTV.setOnClickListener(v -> {
            // Dismisses first, so the dismiss listener runs before the confirm listener.
            dismiss();
            if( param.confirmListener != null ) param.confirmListener.onClick(v);
        });

        // dismiss() does not raise cancel callbacks, so the cancel button calls onCancelListener
        // itself. Back key and outside touch reach the same listener through onCancel.
        cancelTV.setOnClickListener(v -> {
            dismiss();
            if( param.cancelListener != null )
                param.cancelListener.onClick(v);
            if( param.onCancelListener != null )
                param.onCancelListener.onCancel(this);
        });
    }

    /**
     * Replaces the handler set in initViews, so a confirm click no longer dismisses the dialog or
     * calls the builder's confirm listener.
     */
    public void setOnPositiveButtonClickListener( View.OnClickListener listener ){
        confirmTV.setOnClickListener(listener);
    }

    @Override public void onDismiss( DialogInterface dialog ){
        if( param.onDismissListener != null )
            param.onDismissListener.onDismiss(dialog);
    }

    @Override public void onCancel( DialogInterface dialog ){
        if( param.onCancelListener != null )
            param.onCancelListener.onCancel(dialog);
    }


    private static class BuilderParam {
        CharSequence messageText = "";
        int messageLeftIcon = 0;
        Context context;
        CharSequence confirmTxt = null;
        CharSequence cancelTxt = null;
        View.OnClickListener confirmListener = null;
        View.OnClickListener cancelListener = null;
        DialogInterface.OnDismissListener onDismissListener;
        DialogInterface.OnCancelListener onCancelListener;

        /**
         * Used by create() for both outside-touch cancel and general cancelability.
         */
        boolean canceledOnTouchOutside = true;

        BuilderParam( Context context ){ this.context = context; }
    }

    public static class Builder {
        BuilderParam builderParam;

        public static Builder newInstance( Context context ){ return new Builder(context); }

        public Builder( Context context ){
            builderParam = new BuilderParam(context);
        }

        public Builder setCanceledOnTouchOutside( boolean canceledOnTouchOutside ){
            builderParam.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnPositiveButtonClickListener( View.OnClickListener listener ){
            builderParam.confirmListener = listener;
            return this;
        }

        public Builder setOnNegativeButtonListener( View.OnClickListener listener ){
            builderParam.cancelListener = listener;
            return this;
        }

        public Builder setPositiveButton( CharSequence txt ){
            builderParam.confirmTxt = txt;
            return this;
        }

        public Builder setNegativeButton( CharSequence txt ){
            builderParam.cancelTxt = txt;
            return this;
        }

        /**
         * Sets text and listener together; either may be null.
         */
        public Builder setPositiveButton( CharSequence txt, View.OnClickListener listener ){
            builderParam.confirmTxt = txt;
            builderParam.confirmListener = listener;
            return this;
        }

        public Builder setNegativeButton( CharSequence txt, View.OnClickListener listener ){
            builderParam.cancelTxt = txt;
            builderParam.cancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener( DialogInterface.OnDismissListener listener ){
            builderParam.onDismissListener = listener;
            return this;
        }

        public Builder setOnCancelListener( DialogInterface.OnCancelListener listener ){
            builderParam.onCancelListener = listener;
            return this;
        }

        public Builder setMessage( CharSequence txt ){
            builderParam.messageText = txt;
            return this;
        }

        public Builder setMessageIcon( int res ){
            builderParam.messageLeftIcon = res;
            return this;
        }

        /**
         * Same as create(): a new dialog on every call.
         */
        public TipDialog getDialog(){ return create(); }

        public TipDialog create(){
            TipDialog dialog = new TipDialog(builderParam);
            dialog.setCanceledOnTouchOutside(builderParam.canceledOnTouchOutside);
            // The same flag also sets cancelability, so false blocks the back key as well as
            // outside touches.
            dialog.setCancelable(builderParam.canceledOnTouchOutside);
            return dialog;
        }

        public void show(){
            try {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // Off the main thread, both creation and show are posted to the main looper,
                    // so the dialog's views are built there.
                    new Handler(Looper.getMainLooper()).post(() -> create().show());
                }
                else {
                    create().show();
                }


            } catch (Exception e) {
                // Exceptions thrown while creating or showing on the calling thread are logged,
                // not rethrown.
                Logger.error(e.getMessage(),e);
            }
        }

    }


}
