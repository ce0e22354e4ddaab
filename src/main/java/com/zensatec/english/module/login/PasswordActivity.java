/*
 * Password login screen. A TextWatcher on the phone and password fields enables the login button
 * only when both are non-empty. The other links open the find-password screen, code login, or a
 * WebviewActivity for the user agreement or privacy policy, passing a URL and title. Login
 * requires the protocol checkbox and posts the phone and password. On success it saves phone,
 * token, uid and identity type to SpUtils, opens MainActivity and finishes; on failure it shows
 * the server message.
 */
package com.zensatec.english.module.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.MainActivity;
import com.zensatec.english.R;
import com.zensatec.english.WebviewActivity;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.LoginEntity;
import com.zensatec.english.http.AccountManager;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.widget.view.PasswordEditText;

import java.util.HashMap;

public class PasswordActivity extends BaseActivity {

    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.pwd_edt)
    PasswordEditText pwdEdt;
    @BindView(R.id.login_btn)
    QMUIRoundButton loginBtn;
    @BindView(R.id.code_login)
    TextView codeLogin;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.protocol)
    AppCompatCheckBox protocolCheckbox;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.privacy)
    TextView privacy;
    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_password);
        // Must follow setContentView, since binding searches the layout just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here, with no length or format check on either field,
                // unlike the change-password form.
                if (!TextUtils.isEmpty(phoneEdt.getText()) && !TextUtils.isEmpty(pwdEdt.getText()) ) {
                    loginBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                    loginBtn.setTextColor(ContextCompat.getColor(mCurActivity,R.color.white));
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_eaeaea));
                    loginBtn.setTextColor(ContextCompat.getColor(mCurActivity,R.color.c_252525));
                    loginBtn.setEnabled(false);
                }
            }
        };
        // The watcher goes on both fields so editing either one re-evaluates the pair.
        phoneEdt.addTextChangedListener(textWatcher);
        pwdEdt.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.login_btn, R.id.forget_pwd, R.id.code_login,R.id.agreement,R.id.privacy})
    public void onClick(View view) {
        // One Intent serves every branch; the login branch sets its target only later, inside the
        // success callback.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.forget_pwd:
                intent.setClass(mCurActivity, FindPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.code_login:
                intent.setClass(mCurActivity, CodeLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.agreement:
                intent.setClass(PasswordActivity.this, WebviewActivity.class);
                // The page address and heading are passed as the "url" and "title" extras.
                intent.putExtra("url", UrlConstant.AGREEMENT);
                intent.putExtra("title", "《用户协议》");
                startActivity(intent);
                break;
            case R.id.privacy:
                intent.setClass(PasswordActivity.this, WebviewActivity.class);
                intent.putExtra("url", UrlConstant.PRIVACY);
                intent.putExtra("title", "《隐私保护政策》");
                startActivity(intent);
                break;
            case R.id.login_btn:
                // With the box unchecked no request is sent, and only a prompt toast appears.
                if (protocolCheckbox.isChecked()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("pwd", pwdEdt.getText().toString());
                    map.put("phone", phoneEdt.getText().toString());
                    HttpUtil.sendPost(PasswordActivity.this, UrlConstant.PWD_LOGIN, map).execute(new DataCallBack<LoginEntity>(PasswordActivity.this, LoginEntity.class) {
                        @Override
                        public void onSuccess(LoginEntity entity) {
                            // setUserinfo is called before the new values below are written to
                            // SpUtils.
                            AccountManager.getInstance().setUserinfo();
                            // The phone saved is read from the field when the response arrives,
                            // not the value that was sent, so any edit made while waiting is what
                            // gets stored.
                            SpUtils.putString("phone",phoneEdt.getText().toString());
                            // Phone, token and uid stored here are the keys ModifyPwdActicity
                            // later reads for its change-password request.
                            SpUtils.putString("token", entity.getUserinfo().getToken());
                            SpUtils.putString("uid", entity.getUserinfo().getId());
                            SpUtils.putInt("type", entity.getUserinfo().getIdentity());
                            intent.setClass(mCurActivity, MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen, so going back from MainActivity
                            // does not return here.
                            finish();
                        }

                        @Override
                        public void onFailure(int errCode, String message) {
                            // Runs the base failure handling before adding its own short toast
                            // with the message.
                            super.onFailure(errCode, message);
                            Toast.makeText(mCurActivity, message,Toast.LENGTH_SHORT).show();
                        }
                    });

                }else{
                    ToastUtil.show(mCurActivity,"请阅读并勾选协议");
                }
                break;
        }
    }
}
