/*
 * Phone-number screen that starts SMS-code login. A text watcher enables the login button only
 * when the field holds exactly 11 characters. A click on that button, once the agreement box is
 * ticked, posts the number to the SMS endpoint, and on success it opens InputCodeActivity with the
 * number as the "phone" extra. The other clicks open PasswordActivity, or a web view showing the
 * agreement page or the privacy page. initView uses the bound views, so the binding done in
 * initRootView must have run first.
 */
package com.zensatec.english.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.WebviewActivity;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.ToastUtil;

import java.util.HashMap;

public class CodeLoginActivity extends BaseActivity {

    @BindView(R.id.mobile_edt)
    EditText mobileEdt;
    @BindView(R.id.login_btn)
    QMUIRoundButton loginBtn;
    @BindView(R.id.pwd_login)
    TextView pwdLogin;
    @BindView(R.id.agree_checkbox)
    AppCompatCheckBox agreeCheckbox;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.privacy)
    TextView privacy;

    /**
     * Sets the layout and binds the annotated fields; every field stays null until this runs.
     */
    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_code_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        mobileEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only the length is checked, not the characters. "1380000000a" (11 characters)
            // enables the button, while 10 or 12 digits disable it. The enabled flag and the
            // colours change together, so the button looks disabled whenever it cannot be pressed.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 11) {
                    loginBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                    loginBtn.setEnabled(true);
                    loginBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
                } else {
                    loginBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_eaeaea));
                    loginBtn.setEnabled(false);
                    loginBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_252525));
                }
            }
        });
    }

    /**
     * One handler serves the four bound views and picks a branch by view id. The binding class
     * wires each view's click to this method.
     */
    @OnClick({R.id.pwd_login, R.id.login_btn,R.id.agreement,R.id.privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pwd_login:
                Intent intent = new Intent();
                intent.setClass(mCurActivity, PasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.login_btn:
                // The checkbox is read at click time, not in the watcher, so the button can be
                // enabled while the box is unticked. In that case a toast is shown and no request
                // is sent.
                if (agreeCheckbox.isChecked()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("phone", mobileEdt.getText().toString());
                    // The number is read again inside onSuccess. If the field is edited while the
                    // request is pending, the next screen gets the edited text, not the text that
                    // was sent.
                    HttpUtil.sendPost(this, UrlConstant.SMS, map)
                            .execute(new DataCallBack<String>(CodeLoginActivity.this, String.class) {
                                @Override
                                public void onSuccess(String response) {
                                    Intent intent = new Intent();
                                    intent.setClass(mCurActivity, InputCodeActivity.class);
                                    intent.putExtra("phone", mobileEdt.getText().toString());
                                    startActivity(intent);
                                }
                            });
                } else {
                    ToastUtil.show(mCurActivity, "请阅读协议并勾选");
                }
                break;
            // The braces give each case its own scope, so both cases can declare intent1.
            case R.id.agreement: {
                Intent intent1 = new Intent();
                intent1.setClass(this, WebviewActivity.class);
                intent1.putExtra("url", UrlConstant.AGREEMENT);
                intent1.putExtra("title", "《用户协议》");
                startActivity(intent1);
                break;
            }
            case R.id.privacy: {
                Intent intent1 = new Intent();
                intent1.setClass(this, WebviewActivity.class);
                intent1.putExtra("url", UrlConstant.PRIVACY);
                intent1.putExtra("title", "《隐私保护政策》");
                startActivity(intent1);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
