/*
 * First step of phone binding: the user types a phone number, which is reformatted on each change,
 * and the next button validates it and opens TelBindActivity with the spaces removed. The text
 * watcher keeps the next button enabled only at eleven characters, not counting spaces, and shows
 * the clear icon only while there is text. Page enter and leave events are logged in onResume and
 * onPause.
 */
package com.melsanor.bit16.freecourse.ui.telbind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.analytics.EventLogger;
import com.melsanor.bit16.freecourse.analytics.LogAction;
import com.melsanor.bit16.freecourse.analytics.LogFunction;
import com.melsanor.bit16.freecourse.util.StringUtils;
import com.melsanor.bit16.freecourse.util.ToastUtils;
import com.melsanor.bit16.freecourse.ui.base.BaseActivity;
import com.melsanor.bit16.freecourse.widget.SuTextView;

public class TelBindInputActivity extends BaseActivity {
    @BindView(R.id.next_btn)
    SuTextView nextBtn;
    @BindView(R.id.tel_edt)
    EditText telEdt;
    @BindView(R.id.clear_btn)
    ImageView clearBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_bind_input);
        ButterKnife.bind(this);

        telEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field, not just the changed range, so the formatter sees the
                // complete number on every edit.
                String inputTel = telEdt.getText().toString();
                String rs = StringUtils.formatPhoneNumber(inputTel);
                // setText calls back into this listener. After the formatted text is in place the
                // lengths match, so the nested call returns without another setText and the loop
                // ends. The cursor is moved to the end because replacing the text would otherwise
                // reposition it.
                if (rs.length() != inputTel.length()) {
                    telEdt.setText(rs);
                    telEdt.setSelection(rs.length());
                }
                // Counts characters with spaces removed. For example, "138 0013 8000" has 11 and
                // enables the button, and "138 0013 800" has 10 and disables it.
                nextBtn.setEnabled(inputTel.replaceAll(" ", "").length() == 11);
                // Uses the formatted text, so the clear icon hides as soon as the field is
                // emptied.
                clearBtn.setVisibility(rs.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventLogger.getInstance().log(LogFunction.page, LogAction.enter, "register", "tel");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventLogger.getInstance().log(LogFunction.page, LogAction.leave, "register", "tel");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TelBindInputActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.clear_btn, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                telEdt.setText("");
                break;
            case R.id.next_btn:
                // Spaces are stripped so the next screen and the server receive the bare digits.
                String tel = telEdt.getText().toString().replaceAll(" ", "");
                // The 11-character rule only enables the button. isPhoneNumber makes the real
                // check, and on failure the screen shows a toast and stays open.
                if (!StringUtils.isPhoneNumber(tel)) {
                    ToastUtils.showToast(this, "手机号格式不正确");
                    return;
                }
                TelBindActivity.start(this, tel);
                break;
        }
    }
}
