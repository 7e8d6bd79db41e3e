/*
 * Shows a dialog that previews a share card styled by a ShareStyle, with the user's avatar and an
 * image loaded from the given URL. On request it renders the card layout to a bitmap and hands
 * that bitmap to a share action. The constructor only stores the style and URL. Views are bound
 * and filled in onCreate, the first point at which the layout exists. A button click either starts
 * the capture-and-share chain, which is tracked in a disposable set that onStop clears, or
 * dismisses the dialog.
 */
package com.melsanor.bit16.freecourse.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.image.ImageLoader;
import com.melsanor.bit16.freecourse.rx.RxFlowables;
import com.melsanor.bit16.freecourse.ui.share.SharePresenter.ShareStyle;
import com.melsanor.bit16.freecourse.widget.AspectRatioImageView;
import com.melsanor.bit16.freecourse.widget.SuTextView;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class ShareBuildDialog extends Dialog {

    @BindView(R.id.background_view)
    AspectRatioImageView backgroundView;
    @BindView(R.id.share_content_layout)
    ConstraintLayout shareContentLayout;
    @BindView(R.id.avatar_image_view)
    AspectRatioImageView avatarImageView;
    @BindView(R.id.qr_code_image_view)
    AspectRatioImageView qrCodeImageView;
    @BindView(R.id.know_btn)
    SuTextView knowBtn;
    @BindView(R.id.close_btn)
    SuTextView closeBtn;
    /**
     * Created in onCreate and cleared, not disposed, in onStop, so it stays usable for new clicks
     * if the dialog is shown again.
     */
    private CompositeDisposable disposables;

    private final ShareStyle style;
    private final String qrCodeUrl;

    /**
     * Built once from the owning activity and reused for every share, so each click sets new media
     * on the same instance.
     */
    private ShareAction shareAction;

    public ShareBuildDialog(Activity context, ShareStyle style, String qrCodeUrl) {
        super(context, R.style.tip_dialog);
        shareAction = new ShareAction(context);
        this.style = style;
        this.qrCodeUrl = qrCodeUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_share_build);
        // Must follow setContentView, since binding looks up the views in the layout that was just
        // set.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        disposables = new CompositeDisposable();

        backgroundView.setImageResource(style.getBuildBackground());
        knowBtn.setGradientDrawableColor(style.getTitleColor());
        knowBtn.notifyChanged();
        String avatar = UserSession.getInstance().getUser().getAvatar();
        ImageLoader.fromUrl(avatar)
                .circleCrop()
                .into(avatarImageView);
        ImageLoader.fromUrl(qrCodeUrl)
                .circleCrop()
                .into(qrCodeImageView);

        closeBtn.setStrokeColor(style.getTitleColor());
        closeBtn.setCompoundDrawablesWithIntrinsicBounds(0, style.closeIcon, 0, 0);
        closeBtn.notifyChanged();
    }

    @OnClick({R.id.know_btn, R.id.close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.know_btn:
                // Emits one bitmap and completes; the subscriber below does the sharing.
                disposables.add(RxFlowables.create(emitter -> {
                    Bitmap bitmap = captureView(shareContentLayout);
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                })
                        // The view is drawn on the main thread, which owns it.
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> shareBitmap((Bitmap) data)));
                break;
            case R.id.close_btn:
                dismiss();
                break;
        }
    }

    private void shareBitmap(Bitmap bitmap) {
        UMImage image = new UMImage(getContext(), bitmap);
        shareAction.withMedia(image);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .share();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposes any capture still pending, so a click made just before the dialog stops does
        // not go on to share.
        disposables.clear();
    }

    /**
     * 捕获view
     */
    private Bitmap captureView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // The view must already be laid out, because Bitmap.createBitmap rejects a width or height
        // of zero. RGB_565 stores 16 bits per pixel with no alpha channel.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(screenshot);
        // Shifting by the negative scroll offset puts the scrolled-to content at the bitmap's
        // origin; with scrollY 40, content row 40 is drawn at bitmap row 0.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }
}
