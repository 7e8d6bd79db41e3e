/*
 * ButterKnife view binding for the course-select screen: the constructor finds the toolbar and
 * recycler view in the source view and assigns them to the activity, failing if either is absent
 * or of the wrong type. unbind clears both fields.
 */
package com.melsanor.bit16.freecourse.ui.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.widget.Toolbar;

public class SeriesCourseSelectActivity_ViewBinding implements Unbinder {
  private SeriesCourseSelectActivity target;

  @UiThread
  public SeriesCourseSelectActivity_ViewBinding(SeriesCourseSelectActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesCourseSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
