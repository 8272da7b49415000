/*
 * Lets the user type a room id on an in-app number pad and returns it the same way a scanned code
 * is returned. TYPE_NULL input keeps the system keyboard shut, so only NumKeyboardUtil feeds the
 * field. Touching the field reopens the pad, and a touch elsewhere in the activity hides it. The
 * confirm button is enabled only once four or more characters are present. Clicking it wraps the
 * text as a Room id, serializes it to JSON and finishes with RESULT_OK.
 */
package com.renriza.translator.activity.MultiMachineChat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renriza.translator.R;
import com.renriza.translator.bean.multi_machin_chat.Room;
import com.renriza.translator.utils.FastJsonUtil;
import com.renriza.translator.utils.NumKeyboardUtil;
import com.renriza.translator.view.PasswordInputView;

public class ManuallyEnterActivity extends AppCompatActivity {

    private PasswordInputView edtPwd;
    private TextView tv_btn;
    private ImageView backBtn;
    private NumKeyboardUtil keyboardUtil; // 安全密码键盘

    public void initView() {
        edtPwd = findViewById(R.id.trader_pwd_set_pwd_edittext);
        tv_btn = findViewById(R.id.tv_btn);
        backBtn = findViewById(R.id.backBtn);
        edtPwd.setInputType(InputType.TYPE_NULL);

        // The pad must exist before any listener is attached, because the touch listener and
        // onTouchEvent both call keyboardUtil without a null check.
        if (keyboardUtil == null) {
            keyboardUtil = new NumKeyboardUtil(this, ManuallyEnterActivity.this, edtPwd);
        }
        keyboardUtil.showKeyboard(); // 显示密码键盘
        edtPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardUtil.getKeyboardVisible() == View.GONE) {
                    keyboardUtil.showKeyboard();
                }
                // Returning false leaves the touch to the field itself, so its normal cursor
                // handling still runs.
                return false;
            }
        });
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than three characters counts as complete: with "123" the button stays dark
                // and disabled, and with "1234" it turns white and enabled.
                if (s.length() > 3) {
                    tv_btn.setBackgroundColor(Color.WHITE);
                    tv_btn.setTextColor(Color.BLACK);
                    tv_btn.setEnabled(true);
                } else {
                    tv_btn.setBackgroundColor(Color.parseColor("#2d2d2d"));
                    tv_btn.setTextColor(Color.WHITE);
                    tv_btn.setEnabled(false);
                }
            }
        });
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Room room = new Room();
                room.setId(edtPwd.getText().toString());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The result holds the whole Room as JSON under "result", as the scanner gives it.
                bundle.putString("result", FastJsonUtil.changObjectToString(room));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manually_enter);
        initView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The pad is hidden only while a focused view has a window token, so a touch with
            // nothing focused leaves it as it is.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                keyboardUtil.hideKeyboard();

            }
        }
        return super.onTouchEvent(event);
    }
}
