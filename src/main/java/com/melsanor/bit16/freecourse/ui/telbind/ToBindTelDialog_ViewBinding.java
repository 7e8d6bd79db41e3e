/*
 * ButterKnife.bind in the dialog creates this binding, which finds the two buttons in the source
 * view and sends their clicks to onViewClicked. unbind detaches both listeners and drops every
 * reference, and the binding cannot be used after that.
 */
package com.melsanor.bit16.freecourse.ui.telbind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;

/**
 * Binds only the two click handlers, since the dialog has no bound fields. Both ids must exist in
 * the layout set in onCreate.
 */
public class ToBindTelDialog_ViewBinding implements Unbinder {
  /**
   * Set to null once unbound; unbind checks it to detect a second call.
   */
  private ToBindTelDialog target;

  private View confirmView;
  private View cancelView;

  @UiThread
  public ToBindTelDialog_ViewBinding(ToBindTelDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_confirm_tv, "method 'onViewClicked'");
    confirmView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "method 'onViewClicked'");
    cancelView = view;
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
    ToBindTelDialog target = this.target;
    // A second unbind throws. Only the listeners need detaching here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners stops the views from calling back into the dialog after unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
