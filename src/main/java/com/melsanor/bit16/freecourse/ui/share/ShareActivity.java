/*
 * Runs a share-and-collect-likes promotion. onCreate asks the presenter to load share data, and
 * the presenter answers through two callbacks. showCourseShare themes the header, background and
 * buttons from a ShareStyle. showUserAddInfo gets the list of users who liked the share and
 * unlocks rewards at 3 and at 10 of them. Button clicks go to onViewClicked, which shares a mini
 * program page to WeChat, opens the image-building dialog, or opens a reward dialog that copies a
 * code and opens a link.
 */
package com.melsanor.bit16.freecourse.ui.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.analytics.EventLogger;
import com.melsanor.bit16.freecourse.analytics.LogAction;
import com.melsanor.bit16.freecourse.analytics.LogFunction;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.util.ToastUtils;
import com.melsanor.bit16.freecourse.image.ImageLoader;
import com.melsanor.bit16.freecourse.ui.base.BaseActivity;
import com.melsanor.bit16.freecourse.ui.base.BaseAdapter;
import com.melsanor.bit16.freecourse.widget.AspectRatioImageView;
import com.melsanor.bit16.freecourse.widget.SuTextView;
import com.melsanor.bit16.freecourse.widget.TipDialog;
import com.melsanor.bit16.freecourse.widget.Toolbar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.List;
import java.util.Locale;

public class ShareActivity extends BaseActivity implements ShareView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.head_title_image_view)
    AspectRatioImageView headTitleImageView;

    @BindView(R.id.background_view)
    SuTextView backgroundView;

    @BindView(R.id.activity_tip_text_view)
    SuTextView activityTipTextView;

    @BindView(R.id.user_head_image_view)
    ImageView userHeadImageView;

    @BindView(R.id.share_btn)
    SuTextView shareBtn;

    @BindView(R.id.build_image_btn)
    SuTextView buildImageBtn;

    @BindView(R.id.user_avatar_1)
    ImageView userAvatar1;

    @BindView(R.id.user_avatar_2)
    ImageView userAvatar2;

    @BindView(R.id.user_avatar_3)
    ImageView userAvatar3;

    @BindView(R.id.get_three_btn)
    SuTextView getThreeBtn;

    @BindView(R.id.ten_recycler_view)
    RecyclerView tenRecyclerView;

    @BindView(R.id.get_ten_btn)
    SuTextView getTenBtn;

    @BindView(R.id.content_view)
    ConstraintLayout contentView;

    @BindView(R.id.get_three_tip_text_view)
    TextView getThreeTipTextView;

    @BindView(R.id.get_ten_tip_text_view)
    TextView getTenTipTextView;

    private SharePresenter presenter;
    private ShareAvatarAdapter avatarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        presenter = new SharePresenter(this);
        bindPresenter(presenter);

        presenter.loadShareInfo();
        avatarAdapter = new ShareAvatarAdapter();
        tenRecyclerView.setAdapter(avatarAdapter);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShareActivity.class));
    }

    @Override
    public void showCourseShare(FreeSeriesCourse course, SharePresenter.ShareStyle style) {
        course.getSubject();

        // The head image, the page background and the three buttons' gradient color all come from
        // the style, so a different style restyles the whole page.
        headTitleImageView.setImageResource(style.getHeadTitleImage());
        contentView.setBackgroundResource(style.getBackground());

        getTenBtn.setGradientDrawableColor(style.titleColor);
        getTenBtn.notifyChanged();

        getThreeBtn.setGradientDrawableColor(style.titleColor);
        getThreeBtn.notifyChanged();

        shareBtn.setGradientDrawableColor(style.titleColor);
        shareBtn.notifyChanged();
    }

    @Override
    public void showUserAddInfo(List<FreeUserAddInfo> list) {
        // The list size is the like count. Example: 7 entries give "差3个赞…" and "还差3人", disable the
        // ten-like button and enable the three-like one. 12 entries give the fixed success texts
        // and enable both buttons. 10 - size is only computed when size is below 10, so it is
        // always positive.
        int size = list.size();

        if (size >= 10) {
            activityTipTextView.setText("已成功攒齐10个赞");
            getTenTipTextView.setText("已获得自考大礼包");
            getTenBtn.setEnabled(true);
        } else {
            activityTipTextView.setText(String.format(Locale.getDefault(),
                    "差%d个赞就能获的自考大礼包，求助攻!", 10 - size));
            getTenTipTextView.setText(String.format(Locale.getDefault(),
                    "距离获得自考大礼包 还差%d人", 10 - size));
            getTenBtn.setEnabled(false);
        }

        getThreeTipTextView.setText(String.format(Locale.getDefault(), "已有%d人点亮", size));
        getThreeBtn.setEnabled(size >= 3);

        // The header avatar is the signed-in user's own, taken from UserSession, not from the
        // list.
        ImageLoader.fromUrl(UserSession.getInstance().getUser().getAvatar())
                .circleCrop()
                .into(userHeadImageView);

        // The first three list entries fill the three fixed avatar slots. The loop stops at the
        // list size, so with fewer than three entries the remaining slots are left untouched.
        ImageView[] avatarViews = new ImageView[]{userAvatar1, userAvatar2, userAvatar3};
        for (int i = 0; i < size && i < 3; i++) {
            ImageLoader.fromUrl(list.get(i).getUser().getAvatar())
                    .circleCrop()
                    .setFallbackRes(R.mipmap.img_share_avatar_no_user)
                    .into(avatarViews[i]);
        }

        // The full list goes to the adapter, which skips the first three entries already shown in
        // the fixed slots.
        avatarAdapter.setDataCollection(list);
        avatarAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.share_btn, R.id.build_image_btn, R.id.get_three_btn, R.id.get_ten_btn})
    public void onViewClicked(View view) {
        // All four bound buttons arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.share_btn:
                int userId = UserSession.getInstance().getUserId();
                int seriesCourseId = UserSession.getInstance().getUserAddInfo().getSeriesCourseId();
                UMMin miniProgram = new UMMin("https://www.course-portal.example");
                miniProgram.setThumb(new UMImage(this, R.mipmap.img_share_mini_program));
                miniProgram.setTitle("自考公共课免费学");
                miniProgram.setDescription("做更好的自己，来示例教育。");
                // The scene carries the sharer's user id and series course id: user 42 and course
                // 7 give "pages/index?scene=uid:42,sid:7". The same path is logged below.
                String path = "pages/index?scene=uid:" + userId + ",sid:" + seriesCourseId;
                miniProgram.setPath(path);
                miniProgram.setUserName("YOUR_MINI_PROGRAM_ID");
                // 分享为微信
                new ShareAction(this)
                        .withMedia(miniProgram)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .share();
                EventLogger.getInstance().log(LogFunction.share, LogAction.click, "shareButton", path);
                break;
            case R.id.build_image_btn: {
                SharePresenter.ShareStyle style = presenter.getCurrentStyle();
                String qrcodeUrl = presenter.getShareLink();

                // If the presenter has no style or share link (null), the click does nothing and
                // nothing is logged.
                if (style == null || qrcodeUrl == null) break;

                new ShareBuildDialog(this, style, qrcodeUrl).show();

                EventLogger.getInstance().log(LogFunction.share, LogAction.click, "getGiftButton", "level1");
                break;
            }
            case R.id.get_three_btn: {
                SharePresenter.ShareStyle style = presenter.getCurrentStyle();
                // Without a style there is no page code or link, so the click is ignored.
                if (style == null) break;

                TipDialog.Builder.newInstance(this)
                        .setMessage("恭喜获得独家自考秘籍，\n秘籍密码是:" + style.pageCode + "\n点击\"领取\"，复制密码并前往")
                        .setPositiveButton("领取", dialog -> {

                            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context
                                    .CLIPBOARD_SERVICE);
                            ClipData data = ClipData.newPlainText("text", style.pageCode);
                            // getSystemService may return null. In that case the copy and its
                            // toast are skipped, but the link is still opened.
                            if (clipboardManager != null) {
                                clipboardManager.setPrimaryClip(data);
                                ToastUtils.showToast(ShareActivity.this, "秘籍密码已复制");
                            }

                            // Any failure to start the viewer, such as no app handling the link,
                            // is caught and reported with a toast instead of crashing.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(style.pageLink));
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtils.showToast(ShareActivity.this, "浏览器打开失败");
                            }
                        })
                        .setNegativeButton("取消")
                        .show();

                // The event is logged when the dialog is shown, whether or not the user then taps
                // the confirm button.
                EventLogger.getInstance().log(LogFunction.share, LogAction.click, "getGiftButton", "level2");
                break;
            }
            case R.id.get_ten_btn:
                // Same copy-then-open flow as above, but the code and link are fixed and don't
                // depend on the presenter's style, so it works before any style is loaded.
                TipDialog.Builder.newInstance(this)
                        .setMessage("恭喜获得独家自考大礼包，\n大礼包密码是:sh9s\n点击\"领取\"，复制密码并前往")
                        .setPositiveButton("领取", dialog -> {

                            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context
                                    .CLIPBOARD_SERVICE);
                            ClipData data = ClipData.newPlainText("text", "sh9s");
                            if (clipboardManager != null) {
                                clipboardManager.setPrimaryClip(data);
                                ToastUtils.showToast(ShareActivity.this, "大礼包密码已复制");
                            }

                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pan.baidu" +
                                        ".com/s/1J_hjk_NjqRX5QvBl3GmcEA"));
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtils.showToast(ShareActivity.this, "浏览器打开失败");
                            }
                        })
                        .setNegativeButton("取消")
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Shows list entries four to ten in a fixed grid of seven cells after the three fixed avatar
     * slots, so 3 + 7 cells cover the ten-like goal.
     */
    private static class ShareAvatarAdapter extends BaseAdapter<FreeUserAddInfo> {

        @Override
        protected int getItemLayout(int viewType) {
            return R.layout.item_share_avatar;
        }

        @Override
        public int getItemCount() {
            // There are always seven cells, whatever the data size. onBindData gives any cell
            // without a matching entry a placeholder.
            return 7;
        }

        @Override
        protected boolean onBindData(BaseViewHolder holder, int position) {
            ImageView avatar = holder.findView(R.id.user_head_image_view);

            // Cell p shows list item p + 3 while p < size - 3. Example: 5 entries show items 3 and
            // 4 in cells 0 and 1 and placeholders in cells 2 to 6. With 3 or fewer entries, size -
            // 3 is zero or negative, so every cell is a placeholder. With 10 or more entries, all
            // seven cells show items 3 to 9.
            if (position >= getData().size() - 3) {
                ImageLoader.fromRes(R.mipmap.img_share_avatar_no_user)
                        .circleCrop()
                        .into(avatar);
            } else {
                ImageLoader.fromUrl(getItem(position + 3).getUser().getAvatar())
                        .circleCrop()
                        .setFallbackRes(R.mipmap.img_share_avatar_no_user)
                        .into(avatar);
            }
            return false;
        }
    }
}
