/*
 * Binds SeriesCourseIntroActivity's eight view fields to views looked up by id in the source view.
 * A view that is missing or has the wrong type fails construction, with an error naming the field
 * through the description string. The start button also forwards its clicks to onViewClicked
 * through a debouncing listener, so quick repeated taps do not trigger several enroll calls. The
 * button's view is kept in its own field so that unbind can remove that listener. unbind nulls
 * every bound field and the target, and a second call throws IllegalStateException. The activity
 * must not touch these fields after unbind.
 */
package com.melsanor.bit16.freecourse.ui.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.widget.AspectRatioImageView;
import com.melsanor.bit16.freecourse.widget.SuTextView;
import com.melsanor.bit16.freecourse.widget.Toolbar;

public class SeriesCourseIntroActivity_ViewBinding implements Unbinder {
  private SeriesCourseIntroActivity target;

  private View startButtonView;

  @UiThread
  public SeriesCourseIntroActivity_ViewBinding(SeriesCourseIntroActivity target, View source) {
    this.target = target;

    target.introImageView = Utils.findRequiredViewAsType(source, R.id.intro_image_view, "field 'introImageView'", AspectRatioImageView.class);
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.count_down_layout, "field 'countDownLayout'", ConstraintLayout.class);
    target.introTextView = Utils.findRequiredViewAsType(source, R.id.intro_text_view, "field 'introTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The button is looked up as a plain view first, so that the same view can be cast into the
    // field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'onViewClicked'");
    target.startBtn = Utils.castView(view, R.id.start_btn, "field 'startBtn'", SuTextView.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.countDownTipTextView = Utils.findRequiredViewAsType(source, R.id.count_down_tip_text_view, "field 'countDownTipTextView'", TextView.class);
    target.countDownTextView = Utils.findRequiredViewAsType(source, R.id.count_down_text_view, "field 'countDownTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesCourseIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introImageView = null;
    target.countDownLayout = null;
    target.introTextView = null;
    target.recyclerView = null;
    target.startBtn = null;
    target.countDownTipTextView = null;
    target.countDownTextView = null;
    target.toolbar = null;

    // Removing the listener stops the button from holding a reference to this binding and the
    // activity after unbind.
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
