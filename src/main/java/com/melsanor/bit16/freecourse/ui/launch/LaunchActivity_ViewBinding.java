/*
 * Connects LaunchActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields, and routes both button clicks to onViewClicked; unbind undoes all of
 * this.
 */
package com.melsanor.bit16.freecourse.ui.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  private View viewLoginBtn;

  private View viewLookBtn;

  @UiThread
  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type.
    target.lightView = Utils.findRequiredViewAsType(source, R.id.light_view, "field 'lightView'", ImageView.class);
    target.toSunlandView = Utils.findRequiredViewAsType(source, R.id.to_sunland_view, "field 'toSunlandView'", ImageView.class);
    target.sloganView = Utils.findRequiredViewAsType(source, R.id.slogan_view, "field 'sloganView'", ImageView.class);
    target.peopleView = Utils.findRequiredView(source, R.id.people_view, "field 'peopleView'");
    target.loginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    // Kept so unbind can detach the listener.
    viewLoginBtn = view;
    // The debouncing listener drops a click that arrives too soon after another, so a double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_btn, "method 'onViewClicked'");
    viewLookBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    // Calling unbind twice throws; clearing target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightView = null;
    target.toSunlandView = null;
    target.sloganView = null;
    target.peopleView = null;
    target.loginLayout = null;

    // Removing the listeners stops the buttons from calling back into the activity after unbind.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewLookBtn.setOnClickListener(null);
    viewLookBtn = null;
  }
}
