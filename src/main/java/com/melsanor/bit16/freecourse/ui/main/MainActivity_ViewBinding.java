/*
 * Connects MainActivity to its layout. The constructor finds each required view by id, assigns it
 * to the matching activity field, and sends taps on all_course_btn, custom_service_btn and
 * to_share_btn to onViewClicked. The three button views are also kept here so unbind can detach
 * their listeners, after which every field is set back to null.
 */
package com.melsanor.bit16.freecourse.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.widget.SuTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewAllCourseBtn;

  private View viewCustomServiceBtn;

  private View viewToShareBtn;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is missing or the view is not of
    // the given type, so a layout mismatch surfaces here at bind time.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.day_text_view, "field 'dayTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.score_text_view, "field 'scoreTextView'", TextView.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question_text_view, "field 'questionTextView'", TextView.class);
    target.correctTextView = Utils.findRequiredViewAsType(source, R.id.correct_text_view, "field 'correctTextView'", TextView.class);
    target.listenTextView = Utils.findRequiredViewAsType(source, R.id.listen_text_view, "field 'listenTextView'", TextView.class);
    target.unreadCountTextView = Utils.findRequiredViewAsType(source, R.id.unread_count_text_view, "field 'unreadCountTextView'", SuTextView.class);
    view = Utils.findRequiredView(source, R.id.all_course_btn, "method 'onViewClicked'");
    viewAllCourseBtn = view;
    // Debounced: a second click arriving too soon after another is ignored, so one double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three buttons call the same method, which picks its action by view id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_service_btn, "method 'onViewClicked'");
    viewCustomServiceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_share_btn, "method 'onViewClicked'");
    viewToShareBtn = view;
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
    MainActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds the views after unbind.
    target.titleTextView = null;
    target.dayTextView = null;
    target.recyclerView = null;
    target.scoreTextView = null;
    target.questionTextView = null;
    target.correctTextView = null;
    target.listenTextView = null;
    target.unreadCountTextView = null;

    // Listeners are removed so a later tap cannot call into the activity.
    viewAllCourseBtn.setOnClickListener(null);
    viewAllCourseBtn = null;
    viewCustomServiceBtn.setOnClickListener(null);
    viewCustomServiceBtn = null;
    viewToShareBtn.setOnClickListener(null);
    viewToShareBtn = null;
  }
}
