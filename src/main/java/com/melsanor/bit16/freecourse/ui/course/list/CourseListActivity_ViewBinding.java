/*
 * Connects CourseListActivity's recyclerView and toolbar fields to views found by id in the given
 * source view, and clears them again on unbind.
 */
package com.melsanor.bit16.freecourse.ui.course.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.widget.Toolbar;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    // These lookups are required: a missing view or a wrong view type fails here, with the quoted
    // field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
