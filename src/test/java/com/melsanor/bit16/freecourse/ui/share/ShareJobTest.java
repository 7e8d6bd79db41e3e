/*
 * Signs a user into a series, opens MainActivity and taps to_share_btn to reach ShareActivity. The
 * tests then check the friend counts, the share button colour for each subject, the WeChat card
 * and the built image recorded in ShareAction.SHARED, the three- and ten-friend rewards, and that
 * a failed course request does not close the share screen. setUp empties the static SHARED list so
 * that indexes 0 and 1 refer to this test's shares.
 */
package com.melsanor.bit16.freecourse.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;

import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.bean.User;
import com.melsanor.bit16.freecourse.device.Host;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Share for likes: ShareActivity from the home screen's to_share_btn. */
public class ShareJobTest extends JobTestBase {

    @Before
    public void setUp() {
        ShareAction.SHARED.clear();
    }

    private ShareActivity openShare(int userId, int seriesCourseId) {
        User user = user(userId);
        // The avatar points at the test server's image, so it loads from there.
        user.setAvatar(Host.server().baseUrl() + "img/avatar" + userId + ".png");
        signIn(user, seriesCourseId);
        phone.start(new Intent(phone.app(), MainActivity.class));
        phone.run(Duration.ofSeconds(2));
        phone.tap("to_share_btn");
        // Three simulated seconds let the share screen finish its requests before it is returned.
        phone.run(Duration.ofSeconds(3));
        return (ShareActivity) phone.current();
    }

    private int fill(String idName) {
        // Reads the default colour of the view's GradientDrawable background, the button's solid
        // fill.
        return ((GradientDrawable) phone.find(idName).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void aFailedCourseRequestLeavesTheShareScreen() {
        // openShare casts the current screen to ShareActivity, so passing means the share screen
        // is still on top after the request for series 99 fails.
        assertNotNull(openShare(1, 99));
    }

    @Test
    public void friendsListShareCardAndBuiltImage() {
        openShare(1, 1);
        assertEquals("已有4人点亮", text("get_three_tip_text_view"));
        // Four friends have lit it, so 10 − 4 = 6 more are needed for the pack.
        assertEquals("距离获得自考大礼包 还差6人", text("get_ten_tip_text_view"));
        // Series 1 gives this blue; series 3 in subjectStyleAndNoFriendsShowEmptyList gives
        // orange.
        assertEquals(0xFF5D84FB, fill("share_btn"));

        phone.tap("share_btn");
        ShareAction.Record card = ShareAction.SHARED.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, card.platform);
        // The path carries the user id and series id given to openShare(1, 1).
        assertEquals("pages/index?scene=uid:1,sid:1", card.path);
        phone.settle();
        boolean logged = false;
        for (Map<String, String> e : Host.server().events()) {
            // The share counts as logged only if a share event carries exactly the card's path as
            // its value.
            logged |= "share".equals(e.get("function")) && card.path.equals(e.get("value"));
        }
        assertTrue(logged);

        // Building the image shows ShareBuildDialog, and confirming it shares the rendered bitmap
        // to WeChat Moments as the second record.
        phone.tap("build_image_btn");
        phone.settle();
        assertTrue(phone.dialog() instanceof ShareBuildDialog);
        phone.tap("know_btn");
        phone.settle();
        ShareAction.Record image = ShareAction.SHARED.get(1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, image.platform);
        assertNotNull(image.image.bitmap);
    }

    @Test
    public void rewardsEnableAtThreeAndTenFriends() {
        ShareActivity share = openShare(1, 1);
        // Each case is {friends, three-friend reward enabled, ten-friend reward enabled}; for
        // example 9 friends enable only the first reward, and 10 enable both.
        int[][] cases = {{2, 0, 0}, {3, 1, 0}, {9, 1, 0}, {10, 1, 1}};
        for (int[] c : cases) {
            List<FreeUserAddInfo> friends = new ArrayList<>();
            for (int i = 0; i < c[0]; i++) {
                FreeUserAddInfo friend = new FreeUserAddInfo();
                friend.setUser(new User());
                friend.getUser().setAvatar(Host.server().baseUrl() + "img/avatar2.png");
                friends.add(friend);
            }
            // The friend list is handed to the activity directly, so no server request takes part.
            share.showUserAddInfo(friends);
            assertEquals(c[1] == 1, phone.find("get_three_btn").isEnabled());
            assertEquals(c[2] == 1, phone.find("get_ten_btn").isEnabled());
        }
        // The last case, with 10 friends, leaves the completed tip.
        assertEquals("已成功攒齐10个赞", text("activity_tip_text_view"));
    }

    @Test
    public void rewardDialogCopiesCodeAndOpensLink() {
        openShare(1, 1);
        phone.tap("get_three_btn");
        // The reward dialog shows the code, and confirming it both copies the code to the
        // clipboard and asks to view the link.
        assertTrue(text("dialog_message_tv").contains("SHARE_CODE"));
        phone.tap("dialog_confirm_tv");
        ClipboardManager clipboard = (ClipboardManager) phone.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SHARE_CODE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent link = shadowOf(phone.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://pan.baidu.com/s/SHARE_ID_JINDAISHI", link.getDataString());
    }

    @Test
    public void subjectStyleAndNoFriendsShowEmptyList() {
        // User 2 in series 3 has a different subject, hence the orange button, and has no friends
        // yet, so the first reward stays disabled.
        openShare(2, 3);
        assertEquals(0xFFE78B3A, fill("share_btn"));
        assertEquals("已有0人点亮", text("get_three_tip_text_view"));
        assertFalse(phone.find("get_three_btn").isEnabled());
    }
}
