/*
 * Full-screen end-of-video dialog with replay and next actions. scoreMode picks one of two
 * layouts, and only the non-score layout has a login button. Each button dismisses the dialog
 * first and then calls its listener, passing the button's view id as the which argument. The
 * setters return the dialog so they can be chained before show.
 */
package com.melsanor.bit16.freecourse.ui.videoplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsanor.bit16.freecourse.R;

/**
 * Finish score dialog
 *
 */
public class FinishScoreDialog extends Dialog {


    private final boolean loggedIn;
    private final boolean scoreMode;
    private DialogInterface.OnClickListener replayListener;
    private DialogInterface.OnClickListener nextListener;
    private DialogInterface.OnClickListener loginListener;

    public FinishScoreDialog(Activity context, boolean loggedIn, boolean scoreMode) {
        super(context, R.style.tip_dialog);
        this.loggedIn = loggedIn;
        this.scoreMode = scoreMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chosen layout must contain replay_btn and play_next_btn, because the click bindings
        // need both.
        int layoutId = scoreMode ? R.layout.dialog_video_play_score : R.layout.dialog_video_play_finish;
        setContentView(layoutId);
        // Binding runs after setContentView, because the buttons only exist once the layout is
        // set.
        ButterKnife.bind(this);
        // Back presses and outside touches cancel the dialog, which fires any cancel listener its
        // owner set.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (!scoreMode) {
            View loginBtnView = findViewById(R.id.finish_login_btn);
            // The login button is visible only when loggedIn is false.
            loginBtnView.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
            loginBtnView.setOnClickListener(v -> {
                dismiss();
                if (loginListener != null) loginListener.onClick(this, v.getId());
            });
        }

        // Width and height of MATCH_PARENT plus zero decor padding make the window cover the whole
        // screen. The attributes take effect only when written back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.replay_btn, R.id.play_next_btn})
    public void onViewClicked(View view) {
        // Only the two bound ids reach here. Any other id does nothing.
        switch (view.getId()) {
            case R.id.replay_btn:
                dismiss();
                if (replayListener != null) replayListener.onClick(this, view.getId());
                break;

            case R.id.play_next_btn:
                dismiss();
                if (nextListener != null) nextListener.onClick(this, view.getId());
                break;
        }
    }

    public FinishScoreDialog setOnReplayListener(DialogInterface.OnClickListener clickListener) {
        replayListener = clickListener;
        return this;
    }

    public FinishScoreDialog setOnNextListener(DialogInterface.OnClickListener clickListener) {
        nextListener = clickListener;
        return this;
    }

    public FinishScoreDialog setOnLoginListener(DialogInterface.OnClickListener clickListener) {
        loginListener = clickListener;
        return this;
    }

}
