/*
 * Connects a ShareBuildDialog to its layout. The constructor looks up each view by id, checks its
 * type and assigns it to the dialog's field, and it routes clicks on both buttons to
 * onViewClicked. unbind later reverses all of this. The two button views are also kept in their
 * own fields, so their listeners can still be removed after the dialog's fields are nulled.
 */
package com.melsanor.bit16.freecourse.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.widget.AspectRatioImageView;
import com.melsanor.bit16.freecourse.widget.SuTextView;

public class ShareBuildDialog_ViewBinding implements Unbinder {
    private ShareBuildDialog target;

    private View view2131624239;
    private View view2131624238;

    @UiThread
    public ShareBuildDialog_ViewBinding(final ShareBuildDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so the layout and the field types must agree.
        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.background_view, "field 'backgroundView'", AspectRatioImageView.class);
        target.shareContentLayout = Utils.findRequiredViewAsType(source, R.id.share_content_layout, "field 'shareContentLayout'", ConstraintLayout.class);
        target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", AspectRatioImageView.class);
        target.qrCodeImageView = Utils.findRequiredViewAsType(source, R.id.qr_code_image_view, "field 'qrCodeImageView'", AspectRatioImageView.class);
        view = Utils.findRequiredView(source, R.id.know_btn, "field 'knowBtn' and method 'onViewClicked'");
        target.knowBtn = Utils.castView(view, R.id.know_btn, "field 'knowBtn'", SuTextView.class);
        view2131624239 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so one tap starts at most one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
        target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", SuTextView.class);
        view2131624238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareBuildDialog target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backgroundView = null;
        target.shareContentLayout = null;
        target.avatarImageView = null;
        target.qrCodeImageView = null;
        target.knowBtn = null;
        target.closeBtn = null;

        // Removing the listeners releases the anonymous listeners, which hold a reference to the
        // dialog.
        view2131624239.setOnClickListener(null);
        view2131624239 = null;
        view2131624238.setOnClickListener(null);
        view2131624238 = null;
    }
}
