/*
 * Walks the phone-binding flow: TelBindInputActivity formats the number and checks it, and
 * TelBindActivity shows it, runs the resend countdown, spreads the typed code over four boxes and
 * binds. The code is read back from the test server's last SMS for TEL, so no test hard-codes it.
 * openCodeScreen skips the login path by logging in user 1 and starting TelBindActivity with the
 * tel extra. The bind ends on course choice without add-info and on MainActivity with it; a wrong
 * code leaves the user unbound.
 */
package com.melsanor.bit16.freecourse.ui.telbind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melsanor.bit16.freecourse.JobTestBase;
import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.device.Host;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;
import com.melsanor.bit16.freecourse.ui.select.SeriesCourseSelectActivity;
import com.melsanor.bit16.freecourse.util.CountdownController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Phone binding, from the bind dialog after WeChat login. */
public class TelBindJobTest extends JobTestBase {

    private static final String TEL = "13812345678";

    @Before
    public void setUp() throws Exception {
        // The countdown is process-wide and each test is a fresh start of the app, whose looper
        // dropped the last test's timer.
        Field countdown = CountdownController.class.getDeclaredField("instance");
        countdown.setAccessible(true);
        // For a static field the receiver argument is ignored, so null, null clears the instance.
        countdown.set(null, null);
    }

    /** Opens the code screen as TelBindInputActivity does, for the stand-in's user 1. */
    private void openCodeScreen() {
        UserSession.getInstance().login(user(1));
        // TelBindActivity gets the number only through the tel extra.
        phone.start(new Intent(phone.app(), TelBindActivity.class).putExtra("tel", TEL));
        phone.settle();
    }

    @Test
    public void bindPhoneFromLoginReachesCourseChoice() {
        launch();
        phone.tap("login_btn");
        // Three simulated seconds let the login finish and show the bind dialog that
        // dialog_confirm_tv accepts.
        phone.run(Duration.ofSeconds(3));
        phone.tap("dialog_confirm_tv");
        phone.settle();
        phone.type("tel_edt", TEL);
        phone.tap("next_btn");
        phone.settle();
        assertTrue(phone.current() instanceof TelBindActivity);
        // The 11 digits are split 3-4-4 for display.
        assertEquals("138 1234 5678", text("tel_text_view"));
        String code = Host.server().lastSms(TEL);
        phone.type("input_tip_edt", code);
        // Each box holds one digit of the code in order; for a code 5821 the boxes read 5, 8, 2,
        // 1.
        for (int i = 0; i < 4; i++) {
            assertEquals(code.substring(i, i + 1), text("captcha_edit_" + (i + 1)));
        }
        phone.tap("bind_tel_btn");
        phone.settle();
        assertTrue(phone.current() instanceof SeriesCourseSelectActivity);
        // After binding, the session's user carries the number.
        assertEquals(TEL, UserSession.getInstance().getUser().getTelNo());
    }

    @Test
    public void numberIsFormattedAndCheckedBeforeMovingOn() {
        phone.start(new Intent(phone.app(), TelBindInputActivity.class));
        phone.type("tel_edt", "1381234567");
        // Ten digits are shown grouped but leave the next button disabled.
        assertEquals("138 1234 567", text("tel_edt"));
        assertFalse(phone.find("next_btn").isEnabled());
        phone.type("tel_edt", "12345678901");
        assertEquals("123 4567 8901", text("tel_edt"));
        // Eleven digits enable the button, but the leading 12 is rejected only on tap, with a
        // toast and no move on.
        assertTrue(phone.find("next_btn").isEnabled());
        phone.tap("next_btn");
        phone.settle();
        assertTrue(phone.current() instanceof TelBindInputActivity);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeBoxesFillAndDeleteOneDigitPerKeyAndCountdownEnds() {
        openCodeScreen();
        assertFalse(phone.find("get_btn").isEnabled());
        // The label shows the seconds left, 50 to 59 just after the code was sent.
        assertTrue(text("get_btn").matches("\\(5\\d秒\\)"));
        phone.type("input_tip_edt", "12345");
        // Only four digits are kept, so the fifth is dropped and the fourth box shows 4.
        assertEquals("4", text("captcha_edit_4"));
        assertTrue(phone.find("bind_tel_btn").isEnabled());
        // One delete key clears the last box, and three digits are no longer enough to bind.
        phone.pressDelete(phone.find("input_tip_edt"));
        assertEquals("", text("captcha_edit_4"));
        assertEquals("3", text("captcha_edit_3"));
        assertFalse(phone.find("bind_tel_btn").isEnabled());
        phone.type("input_tip_edt", "9");
        // The boxes follow the field's whole text: after typing 9 the first box holds 9 and the
        // third is empty.
        assertEquals("9", text("captcha_edit_1"));
        assertEquals("", text("captcha_edit_3"));
        // After 60 simulated seconds the countdown has run out and the button can request a new
        // code.
        phone.run(Duration.ofSeconds(60));
        assertTrue(phone.find("get_btn").isEnabled());
        assertEquals("获取验证码", text("get_btn"));
        phone.tap("get_btn");
        phone.settle();
        assertTrue(text("get_btn"), text("get_btn").matches("\\(5\\d秒\\)"));
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() {
        openCodeScreen();
        String right = Host.server().lastSms(TEL);
        // Picks a code that surely differs from the one sent: 1111 if the right one is 0000, else
        // 0000.
        phone.type("input_tip_edt", right.equals("0000") ? "1111" : "0000");
        phone.tap("bind_tel_btn");
        phone.settle();
        assertTrue(phone.current() instanceof TelBindActivity);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("验证码错误"));
        // A failed bind leaves the session user without a number.
        assertEquals(null, UserSession.getInstance().getUser().getTelNo());
    }

    @Test
    public void bindWithAddInfoGoesToMain() {
        openCodeScreen();
        FreeUserAddInfo addInfo = new FreeUserAddInfo();
        addInfo.setUserId(1);
        addInfo.setSeriesCourseId(1);
        // With add-info set, the same bind goes to MainActivity instead of the course choice
        // reached in bindPhoneFromLoginReachesCourseChoice.
        UserSession.getInstance().setUserAddInfo(addInfo);
        phone.type("input_tip_edt", Host.server().lastSms(TEL));
        phone.tap("bind_tel_btn");
        phone.settle();
        assertTrue(phone.current() instanceof MainActivity);
    }
}
