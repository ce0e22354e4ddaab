/*
 * Password-recovery screen. The phone number is posted to the registration-check endpoint. On
 * success an SMS code is sent and ResetPwdActivity opens; on failure a CreateAccountDialog offers
 * sign-up. Confirming the dialog sends the SMS code and opens InputCodeActivity instead. Each path
 * reads the number from phoneEdt again inside its callback and passes it as the "phone" extra.
 */
package com.zensatec.english.module.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;

import java.util.HashMap;

/**
 * Implementing the dialog callback lets create be handed to CreateAccountDialog as a method
 * reference.
 */
public class FindPwdActivity extends BaseActivity implements CreateAccountDialog.Callback {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.next_btn)
    QMUIRoundButton nextBtn;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Unlike the code-login screen, any non-empty text enables the button. There is no
            // length check, so "1" is sent as it is.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    nextBtn.setEnabled(true);
                    nextBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                    nextBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
                } else {
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_eaeaea));
                    nextBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_252525));

                }
            }
        });
    }

    @OnClick({R.id.backIv, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.next_btn:
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", phoneEdt.getText().toString());
                // onSuccess is the registered case and leads to sendSms. Every onFailure call,
                // whatever its code, opens the sign-up dialog.
                HttpUtil.sendPost(this, UrlConstant.HAS_REG, map).execute(new DataCallBack<String>(this, String.class) {
                    @Override
                    public void onSuccess(String response) {
                        sendSms();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The superclass's failure handling runs before the dialog is added.
                        super.onFailure(code, msg);
                        Log.i("luyy", "手机号未注册" + code);

                        // FindPwdActivity.this::create is passed because inside the anonymous
                        // callback, this is the DataCallBack.
                        new CreateAccountDialog(mCurActivity, FindPwdActivity.this::create).show();
                    }
                });
                break;
        }
    }

    /**
     * Second request of the recovery path, reached only after the registration check succeeds. The
     * reset screen opens only if the SMS post also succeeds.
     */
    private void sendSms() {
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("phone", phoneEdt.getText().toString());
        HttpUtil.sendPost(FindPwdActivity.this, UrlConstant.SMS, map1)
                .execute(new DataCallBack<String>(FindPwdActivity.this, String.class) {
                    @Override
                    public void onSuccess(String response) {
                        Intent intent = new Intent();
                        intent.setClass(mCurActivity, ResetPwdActivity.class);
                        intent.putExtra("phone", phoneEdt.getText().toString());
                        startActivity(intent);
                    }
                });
    }

    /**
     * Sign-up path chosen in the dialog. It makes the same SMS post as sendSms, but success leads
     * to InputCodeActivity. That screen's login reply then decides between registration and the
     * main screen.
     */
    @Override
    public void create() {
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("phone", phoneEdt.getText().toString());
        HttpUtil.sendPost(FindPwdActivity.this, UrlConstant.SMS, map1)
                .execute(new DataCallBack<String>(FindPwdActivity.this, String.class) {
                    @Override
                    public void onSuccess(String response) {
                        Intent intent = new Intent();
                        intent.setClass(mCurActivity, InputCodeActivity.class);
                        intent.putExtra("phone", phoneEdt.getText().toString());
                        startActivity(intent);
                    }
                });
    }
}
