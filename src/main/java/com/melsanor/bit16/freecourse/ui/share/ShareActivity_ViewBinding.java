/*
 * ButterKnife binding for the share screen. The constructor looks up each annotated view in the
 * source view, fails if one is missing or of the wrong type, and assigns it to the activity. The
 * four buttons also get click listeners that forward to onViewClicked. unbind reverses this once:
 * it nulls the activity's fields, removes those listeners and drops its own references.
 */
package com.melsanor.bit16.freecourse.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.widget.AspectRatioImageView;
import com.melsanor.bit16.freecourse.widget.SuTextView;
import com.melsanor.bit16.freecourse.widget.Toolbar;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * The four clickable views are kept here, apart from the activity's fields, so unbind can remove
   * their listeners after the fields are nulled.
   */
  private View shareButtonView;

  private View buildImageButtonView;

  private View getThreeButtonView;

  private View getTenButtonView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found as a plain View, cast to the field
    // type, kept for unbind, then given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headTitleImageView = Utils.findRequiredViewAsType(source, R.id.head_title_image_view, "field 'headTitleImageView'", AspectRatioImageView.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.background_view, "field 'backgroundView'", SuTextView.class);
    target.activityTipTextView = Utils.findRequiredViewAsType(source, R.id.activity_tip_text_view, "field 'activityTipTextView'", SuTextView.class);
    target.userHeadImageView = Utils.findRequiredViewAsType(source, R.id.user_head_image_view, "field 'userHeadImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", SuTextView.class);
    shareButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // shares or dialogs. The anonymous listener holds the target activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method, which switches on the clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.build_image_btn, "field 'buildImageBtn' and method 'onViewClicked'");
    target.buildImageBtn = Utils.castView(view, R.id.build_image_btn, "field 'buildImageBtn'", SuTextView.class);
    buildImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without click handlers use the single-step typed lookup.
    target.userAvatar1 = Utils.findRequiredViewAsType(source, R.id.user_avatar_1, "field 'userAvatar1'", ImageView.class);
    target.userAvatar2 = Utils.findRequiredViewAsType(source, R.id.user_avatar_2, "field 'userAvatar2'", ImageView.class);
    target.userAvatar3 = Utils.findRequiredViewAsType(source, R.id.user_avatar_3, "field 'userAvatar3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.get_three_btn, "field 'getThreeBtn' and method 'onViewClicked'");
    target.getThreeBtn = Utils.castView(view, R.id.get_three_btn, "field 'getThreeBtn'", SuTextView.class);
    getThreeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tenRecyclerView = Utils.findRequiredViewAsType(source, R.id.ten_recycler_view, "field 'tenRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.get_ten_btn, "field 'getTenBtn' and method 'onViewClicked'");
    target.getTenBtn = Utils.castView(view, R.id.get_ten_btn, "field 'getTenBtn'", SuTextView.class);
    getTenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ConstraintLayout.class);
    target.getThreeTipTextView = Utils.findRequiredViewAsType(source, R.id.get_three_tip_text_view, "field 'getThreeTipTextView'", TextView.class);
    target.getTenTipTextView = Utils.findRequiredViewAsType(source, R.id.get_ten_tip_text_view, "field 'getTenTipTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views after unbinding.
    target.toolbar = null;
    target.headTitleImageView = null;
    target.backgroundView = null;
    target.activityTipTextView = null;
    target.userHeadImageView = null;
    target.shareBtn = null;
    target.buildImageBtn = null;
    target.userAvatar1 = null;
    target.userAvatar2 = null;
    target.userAvatar3 = null;
    target.getThreeBtn = null;
    target.tenRecyclerView = null;
    target.getTenBtn = null;
    target.contentView = null;
    target.getThreeTipTextView = null;
    target.getTenTipTextView = null;

    // Each listener captures the activity, so it is removed from its view before the reference is
    // dropped. This runs after the fields are cleared, which is why the views are held in this
    // class.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    buildImageButtonView.setOnClickListener(null);
    buildImageButtonView = null;
    getThreeButtonView.setOnClickListener(null);
    getThreeButtonView = null;
    getTenButtonView.setOnClickListener(null);
    getTenButtonView = null;
  }
}
