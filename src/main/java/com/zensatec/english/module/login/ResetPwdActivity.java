/*
 * Resets the password for a phone number passed in the "phone" extra using a texted verification
 * code. A shared TextWatcher enables the reset button only when the code field is filled and the
 * two passwords match and are at least 6 characters long. Tapping the code link starts a 60-second
 * countdown on a Timer and posts an SMS request. The reset button posts the phone, the new
 * password, the code and the stored token and uid, then opens PasswordActivity on success.
 */
package com.zensatec.english.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.widget.view.PasswordEditText;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.pwd_edt)
    PasswordEditText pwdEdt;
    @BindView(R.id.again_pwd)
    PasswordEditText againPwd;
    @BindView(R.id.reset_btn)
    QMUIRoundButton resetBtn;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    /**
     * Filled from the intent in initView and sent with both requests.
     */
    String phone = "";
    /**
     * Seconds left before the code link becomes clickable again. The Timer thread decrements it
     * and the UI thread reads it.
     */
    int mTime;
    /**
     * Holds the countdown timer so it can be cancelled on restart or on destroy.
     */
    Timer mTimer;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
        // The sended string is formatted with the phone number to tell the user where the code
        // went.
        phoneTv.setText(getString(R.string.sended,phone));
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button enables only when the code is non-empty and the new password matches
                // its confirmation with length > 5. For example, "abc12" is rejected and "abc123"
                // is accepted.
                if (!TextUtils.isEmpty(codeEdt.getText()) && !TextUtils.isEmpty(pwdEdt.getText())
                        && !TextUtils.isEmpty(againPwd.getText()) && againPwd.getText().toString().equals(pwdEdt.getText().toString()) && againPwd.getText().toString().length() > 5) {
                    resetBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity,R.color.c_47b6f7));
                    resetBtn.setEnabled(true);
                    resetBtn.setTextColor(ContextCompat.getColor(mCurActivity,R.color.white));
                } else {
                    resetBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity,R.color.c_eaeaea));
                    resetBtn.setEnabled(false);
                    resetBtn.setTextColor(ContextCompat.getColor(mCurActivity,R.color.c_252525));
                }
            }
        };
        codeEdt.addTextChangedListener(textWatcher);
        pwdEdt.addTextChangedListener(textWatcher);
        againPwd.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.backIv, R.id.get_code_tv,R.id.reset_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            // The countdown starts before the request is sent and does not depend on its result.
            case R.id.get_code_tv:
                countDown();
                HashMap<String,Object> hashMap = new HashMap<>();
                hashMap.put("phone",phone);
                // A successful send needs no action, because the countdown already gives the user
                // feedback.
                HttpUtil.sendPost(this,"https://203.0.113.1/index/Sms/send",hashMap).execute(new DataCallBack<String>(this,String.class) {
                    @Override
                    public void onSuccess(String o) {

                    }
                });
                break;
            case R.id.reset_btn:
                // The token and uid come from SpUtils and default to empty strings when nothing is
                // stored.
                HashMap<String,Object> stringHashMap = new HashMap<>();
                stringHashMap.put("phone",phone);
                stringHashMap.put("pwd",pwdEdt.getText().toString());
                stringHashMap.put("token", SpUtils.getString("token",""));
                stringHashMap.put("code",codeEdt.getText().toString());
                stringHashMap.put("uid",SpUtils.getString("uid",""));
                HttpUtil.sendPost(this,"https://203.0.113.1/index/User/changepwd",stringHashMap).execute(new DataCallBack<String>(this,String.class) {
                    @Override
                    public void onSuccess(String o) {
                        // After success the user is sent to PasswordActivity, and this screen
                        // closes.
                        ToastUtil.show(mCurActivity,"密码修改成功");
                        Intent intent = new Intent();
                        intent.setClass(mCurActivity, PasswordActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;

        }
    }

    /**
     * Cancelling the timer stops ticks from touching views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }

    /**
     * Cancelling any earlier timer stops a second tap from running two countdowns. The first tick
     * fires after 100 ms and sets the count to 59, then one tick follows each second. On the 60th
     * tick the count reaches 0, and the timer stops and restores the label.
     */
    private void countDown() {
        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();
        mTime = 60;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTime--;
                // Views may only be changed on the UI thread, so each tick posts its update there.
                runOnUiThread(() -> {
                    if (mTime > 0) {
                        getCodeTv.setText(getString(R.string.count_reg, mTime));
                        // The link stays unclickable while the countdown runs, so no new code can
                        // be requested.
                        getCodeTv.setClickable(false);
                    } else {
                        mTimer.cancel();
                        getCodeTv.setText("获取验证码");
                        getCodeTv.setClickable(true);
                    }
                });
            }
        }, 100L, 1000L);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
