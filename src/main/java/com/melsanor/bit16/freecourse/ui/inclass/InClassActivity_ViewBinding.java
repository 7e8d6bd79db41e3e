/*
 * Binds InClassActivity's toolbar and web view fields to the views with those ids in the given
 * source view. unbind sets both fields to null and drops the target, and a second call to unbind
 * throws IllegalStateException. A required view that is missing or has the wrong type makes
 * construction fail, and the description string names the field in that error.
 */
package com.melsanor.bit16.freecourse.ui.inclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.widget.Toolbar;

public class InClassActivity_ViewBinding implements Unbinder {
  private InClassActivity target;

  @UiThread
  public InClassActivity_ViewBinding(InClassActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
  }
}
