/*
 * Second step of phone binding: the screen shows the number passed in the "tel" extra, requests a
 * verification code as soon as it is created, gathers a four-digit code into four display boxes,
 * and submits it through TelBindPresenter. A hidden edit field takes the typing. Its input filter
 * appends each typed character to code, and its key listener removes the last one on delete, so
 * both keep the boxes and the bind button's enabled state in step with code. The get-code button's
 * label follows a shared countdown whose listener is attached only between onResume and onPause.
 */
package com.melsanor.bit16.freecourse.ui.telbind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsanor.bit16.freecourse.App;
import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.analytics.EventLogger;
import com.melsanor.bit16.freecourse.analytics.LogAction;
import com.melsanor.bit16.freecourse.analytics.LogFunction;
import com.melsanor.bit16.freecourse.util.CountdownController;
import com.melsanor.bit16.freecourse.util.StringUtils;
import com.melsanor.bit16.freecourse.ui.base.BaseActivity;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;
import com.melsanor.bit16.freecourse.ui.select.SeriesCourseSelectActivity;
import com.melsanor.bit16.freecourse.widget.SuTextView;
import com.melsanor.bit16.freecourse.widget.Toolbar;

import java.util.Locale;

public class TelBindActivity extends BaseActivity implements TelBindView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.get_btn)
    SuTextView getBtn;
    @BindView(R.id.input_tip_edt)
    EditText inputTipEdt;
    @BindView(R.id.bind_tel_btn)
    SuTextView bindTelBtn;
    @BindView(R.id.captcha_edit_1)
    TextView captchaEdit1;
    @BindView(R.id.captcha_edit_2)
    TextView captchaEdit2;
    @BindView(R.id.captcha_edit_3)
    TextView captchaEdit3;
    @BindView(R.id.captcha_edit_4)
    TextView captchaEdit4;
    @BindView(R.id.tel_text_view)
    TextView telTextView;

    private TelBindPresenter presenter;
    private String telNumber;
    /**
     * Holds the entered digits, 0 to 4 characters; its length is also the index of the next empty
     * box.
     */
    private String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_bind);
        ButterKnife.bind(this);

        presenter = new TelBindPresenter(this);
        bindPresenter(presenter);

        TextView[] captchaViews = new TextView[]{captchaEdit1, captchaEdit2, captchaEdit3, captchaEdit4};
        // Returning "" keeps the edit field itself empty, so the digits live only in code and the
        // boxes. Example: with code "12", typing "3" writes "3" into captchaEdit3 and code becomes
        // "123"; the bind button stays disabled until a fourth digit arrives.
        inputTipEdt.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // An empty source, as on deletion, passes through unchanged.
            if (source.length() < 1) return source;
            //限制4位验证码
            if (code.length() == 4) {
                return "";
            }
            captchaViews[code.length()].setText(String.valueOf(source));
            code += String.valueOf(source);
            inputTipEdt.setHint("");
            bindTelBtn.setEnabled(code.length() == 4);
            return "";
        }});
        inputTipEdt.setOnKeyListener((v, keyCode, event) -> {
            // Reacts only on key release, so one press removes one digit. Returning false lets the
            // field still handle the key itself.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP && code.length() > 0) {
                captchaViews[code.length() - 1].setText("");
                code = code.substring(0, code.length() - 1);
                // The hint comes back only when every digit is gone; the filter clears it on the
                // first digit.
                if (code.length() == 0) {
                    inputTipEdt.setHint("输入短信验证码");
                }
                bindTelBtn.setEnabled(code.length() == 4);
            }
            return false;
        });

        // The number arrives without spaces from TelBindInputActivity. It is shown formatted but
        // sent to the presenter as stored.
        telNumber = getExtras().getValue("tel");
        telTextView.setText(StringUtils.formatPhoneNumber(telNumber));

        // The first code is requested on creation, without a tap.
        presenter.sendCaptcha(telNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CountdownController is a shared singleton, so the listener is detached in onPause to
        // stop ticks from updating this screen while it is hidden.
        CountdownController.getInstance().setListener(captchaListener);
        EventLogger.getInstance().log(LogFunction.page, LogAction.enter, "register", "captcha");
    }

    @Override
    protected void onPause() {
        super.onPause();
        CountdownController.getInstance().setListener(null);
        EventLogger.getInstance().log(LogFunction.page, LogAction.leave, "register", "captcha");
    }

    /**
     * onTick disables the get-code button and shows the remaining seconds, onFinish re-enables it,
     * and onCancel changes nothing.
     */
    private CountdownController.CountdownListener captchaListener = new CountdownController.CountdownListener() {

        @Override
        public void onTick(int seconds) {
            getBtn.setEnabled(false);
            getBtn.setText(String.format(Locale.getDefault(), "(%d秒)", seconds));
        }

        @Override
        public void onFinish() {
            getBtn.setEnabled(true);
            getBtn.setText("获取验证码");
        }

        @Override
        public void onCancel() {

        }
    };

    public static void start(Context context, String tel) {
        Intent intent = new Intent(context, TelBindActivity.class);
        intent.putExtra("tel", tel);
        context.startActivity(intent);
    }

    @Override
    public void navigateToMain() {
        // Clears every activity before opening the main screen, so back cannot return to the
        // binding flow.
        App.clearAllActivity();
        MainActivity.start(this);
    }

    @Override
    public void resetCountdown() {
        // Called by the presenter after a code has been sent successfully.
        CountdownController.getInstance().cancel();
    }

    @Override
    public void navigateToCourseSelect() {
        // Unlike navigateToMain, this removes only two activities before opening course selection.
        App.popActivity(2);
        SeriesCourseSelectActivity.start(this);
    }

    @OnClick({R.id.get_btn, R.id.bind_tel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_btn:
                presenter.sendCaptcha(telNumber);
                break;
            case R.id.bind_tel_btn:
                // The bind button is enabled only when code has four digits, so bindTel receives a
                // full code from a normal tap.
                presenter.bindTel(telNumber, code);
                break;
        }
    }
}
