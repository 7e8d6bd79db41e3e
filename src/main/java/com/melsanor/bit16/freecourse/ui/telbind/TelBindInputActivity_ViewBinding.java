/*
 * Connects TelBindInputActivity's annotated fields and click handler to the views in its layout.
 * The constructor finds each required view by id, stores it on the target, and routes clicks on
 * the clear and next buttons to onViewClicked through debouncing listeners. unbind nulls the
 * fields and removes the listeners, and it may be called only once.
 */
package com.melsanor.bit16.freecourse.ui.telbind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.widget.SuTextView;

public class TelBindInputActivity_ViewBinding implements Unbinder {
  private TelBindInputActivity target;

  private View clearBtnView;
  private View nextBtnView;

  @UiThread
  public TelBindInputActivity_ViewBinding(TelBindInputActivity target, View source) {
    this.target = target;

    View view;
    target.telEdt = Utils.findRequiredViewAsType(source, R.id.tel_edt, "field 'telEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onViewClicked'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    clearBtnView = view;
    // The debouncing listener merges rapid repeated taps, so one burst opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", SuTextView.class);
    nextBtnView = view;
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
    TelBindInputActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telEdt = null;
    target.clearBtn = null;
    target.nextBtn = null;

    // The saved view references are needed here because the target's fields are already null.
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
