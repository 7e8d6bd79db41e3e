/*
 * Connects FinishScoreDialog's replay and next buttons to its onViewClicked method through
 * debouncing click listeners, which drop rapid repeat clicks. Both views are required, so binding
 * fails if either id is missing. unbind detaches both listeners and drops the references. A second
 * unbind throws.
 */
package com.melsanor.bit16.freecourse.ui.videoplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;

public class FinishScoreDialog_ViewBinding implements Unbinder {
  private FinishScoreDialog target;

  private View replayBtnView;

  private View playNextBtnView;

  @UiThread
  public FinishScoreDialog_ViewBinding(FinishScoreDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.replay_btn, "method 'onViewClicked'");
    replayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_next_btn, "method 'onViewClicked'");
    playNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    replayBtnView.setOnClickListener(null);
    replayBtnView = null;
    playNextBtnView.setOnClickListener(null);
    playNextBtnView = null;
  }
}
