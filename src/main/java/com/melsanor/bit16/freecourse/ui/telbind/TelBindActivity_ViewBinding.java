/*
 * Connects TelBindActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target, and routes clicks on the get-code and bind buttons to onViewClicked through debouncing
 * listeners. unbind reverses this: it nulls the fields and removes both listeners, and it may run
 * only once.
 */
package com.melsanor.bit16.freecourse.ui.telbind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.widget.SuTextView;
import com.melsanor.bit16.freecourse.widget.Toolbar;

public class TelBindActivity_ViewBinding implements Unbinder {
  private TelBindActivity target;

  /**
   * These references are kept so unbind can still reach the two buttons after the target's fields
   * are nulled.
   */
  private View getBtnView;
  private View bindTelBtnView;

  @UiThread
  public TelBindActivity_ViewBinding(TelBindActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A missing id fails here with an exception whose message uses this description of the field
    // and method.
    view = Utils.findRequiredView(source, R.id.get_btn, "field 'getBtn' and method 'onViewClicked'");
    target.getBtn = Utils.castView(view, R.id.get_btn, "field 'getBtn'", SuTextView.class);
    getBtnView = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of taps sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputTipEdt = Utils.findRequiredViewAsType(source, R.id.input_tip_edt, "field 'inputTipEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_tel_btn, "field 'bindTelBtn' and method 'onViewClicked'");
    target.bindTelBtn = Utils.castView(view, R.id.bind_tel_btn, "field 'bindTelBtn'", SuTextView.class);
    bindTelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four boxes are looked up in order; the activity indexes them 0 to 3 by the count of
    // digits entered.
    target.captchaEdit1 = Utils.findRequiredViewAsType(source, R.id.captcha_edit_1, "field 'captchaEdit1'", TextView.class);
    target.captchaEdit2 = Utils.findRequiredViewAsType(source, R.id.captcha_edit_2, "field 'captchaEdit2'", TextView.class);
    target.captchaEdit3 = Utils.findRequiredViewAsType(source, R.id.captcha_edit_3, "field 'captchaEdit3'", TextView.class);
    target.captchaEdit4 = Utils.findRequiredViewAsType(source, R.id.captcha_edit_4, "field 'captchaEdit4'", TextView.class);
    target.telTextView = Utils.findRequiredViewAsType(source, R.id.tel_text_view, "field 'telTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelBindActivity target = this.target;
    // The target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.getBtn = null;
    target.inputTipEdt = null;
    target.bindTelBtn = null;
    target.captchaEdit1 = null;
    target.captchaEdit2 = null;
    target.captchaEdit3 = null;
    target.captchaEdit4 = null;
    target.telTextView = null;

    // The listeners are removed through the saved references, because the target's fields were
    // already cleared above.
    getBtnView.setOnClickListener(null);
    getBtnView = null;
    bindTelBtnView.setOnClickListener(null);
    bindTelBtnView = null;
  }
}
