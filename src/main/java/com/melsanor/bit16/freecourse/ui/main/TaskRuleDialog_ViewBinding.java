package com.melsanor.bit16.freecourse.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;

/**
 * Wires the dialog's text views and the know button click; unbind drops these references so the
 * dialog can be released.
 */
public class TaskRuleDialog_ViewBinding implements Unbinder {
  private TaskRuleDialog target;

  private View knowButton;

  @UiThread
  public TaskRuleDialog_ViewBinding(final TaskRuleDialog target, View source) {
    this.target = target;

    View view;
    target.currentScoreTextView = Utils.findRequiredViewAsType(source, R.id.current_score_text_view, "field 'currentScoreTextView'", TextView.class);
    target.allScoreTextView = Utils.findRequiredViewAsType(source, R.id.all_score_text_view, "field 'allScoreTextView'", TextView.class);
    target.rule1TextView = Utils.findRequiredViewAsType(source, R.id.rule1_text_view, "field 'rule1TextView'", TextView.class);
    target.rule2TextView = Utils.findRequiredViewAsType(source, R.id.rule2_text_view, "field 'rule2TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.know_btn, "method 'onViewClicked'");
    knowButton = view;
    // The debouncing listener collapses rapid repeated taps into one call, so dismiss is not run
    // twice for one gesture.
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
    TaskRuleDialog target = this.target;
    // Unbinding twice is an error, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentScoreTextView = null;
    target.allScoreTextView = null;
    target.rule1TextView = null;
    target.rule2TextView = null;

    knowButton.setOnClickListener(null);
    knowButton = null;
  }
}
