/*
 * Fills VideoPlayerActivity's playerView and loginBtn fields from the view tree and routes login
 * button clicks, debounced, to onViewClicked. Both views are required, and the login view must be
 * a SuTextView. unbind nulls both fields and drops the binding's own reference to the login view
 * after removing its click listener. Calling unbind twice throws.
 */
package com.melsanor.bit16.freecourse.ui.videoplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.widget.SuTextView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  private View loginBtnView;

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", SimpleExoPlayerView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    // The same view is kept both as the typed field and as loginBtnView, so unbind can remove its
    // listener.
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", SuTextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.loginBtn = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
