/*
 * Drives the home screen through the phone helper to check the unread badge and the service
 * button. setUp signs in user 2 with a nickname and phone number. Each test starts MainActivity,
 * lets it run, and reads unread_count_text_view from whichever activity is current. The first test
 * checks the chat activity's Intent extras, which are built from that user. The second checks that
 * the badge is worked out again when MainActivity resumes after another screen.
 */
package com.melsanor.bit16.freecourse.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meiqia.core.a_2;
import com.meiqia.meiqiasdk.ChatStandInActivity;
import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.bean.User;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.Map;

/** Service chat: custom_service_btn on the home screen and the unread badge. */
public class ServiceChatJobTest extends JobTestBase {

    @Before
    public void setUp() {
        // Runs before the sign-in so the badge counts only what this test adds; the second test
        // adds nothing at first and expects the badge to be GONE.
        a_2.markAllRead();
        User user = user(2);
        user.setNickname("阿花");
        user.setTelNo("13800000002");
        signIn(user, 1);
    }

    private View badge() {
        // Looked up on the current activity at every call, so after back() it finds the view of
        // the MainActivity now in front.
        return phone.current().findViewById(R.id.unread_count_text_view);
    }

    @Test
    public void serviceButtonOpensChatForUserAndClearsBadge() {
        a_2.addUnreadMessage("您好");
        a_2.addUnreadMessage("请问有什么可以帮您");
        phone.start(new Intent(phone.app(), MainActivity.class));
        phone.run(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, badge().getVisibility());
        assertEquals("2", ((TextView) badge()).getText().toString());

        phone.tap("custom_service_btn");
        // Checked before settle(): the tap hides the badge at once, before the chat screen has
        // come to the front.
        assertEquals(View.GONE, badge().getVisibility());
        phone.settle();
        assertTrue(phone.current() instanceof ChatStandInActivity);
        Intent chat = phone.current().getIntent();
        // The client id is "free_" followed by the signed-in user's id, 2 here, and the comment
        // entry below carries the same id as "ID:2".
        assertEquals("free_2", chat.getStringExtra(ChatStandInActivity.EXTRA_CLIENT_ID));
        Map<?, ?> info = (Map<?, ?>) chat.getSerializableExtra(ChatStandInActivity.EXTRA_CLIENT_INFO);
        assertEquals("阿花", info.get("name"));
        assertEquals("ID:2", info.get("comment"));
        assertEquals("13800000002", info.get("tel"));

        phone.back();
        phone.settle();
        assertTrue(phone.current() instanceof MainActivity);
        assertEquals(View.GONE, badge().getVisibility());
    }

    @Test
    public void badgeFollowsUnreadCountOnEveryResume() {
        phone.start(new Intent(phone.app(), MainActivity.class));
        phone.run(Duration.ofSeconds(2));
        assertEquals(View.GONE, badge().getVisibility());
        phone.tap("to_share_btn");
        phone.settle();
        // Added while the share screen is in front, so only MainActivity's resume on back() can
        // make the badge show the count of 1.
        a_2.addUnreadMessage("新消息");
        phone.back();
        phone.settle();
        assertTrue(phone.current() instanceof MainActivity);
        assertEquals(View.VISIBLE, badge().getVisibility());
        assertEquals("1", ((TextView) badge()).getText().toString());
    }
}
