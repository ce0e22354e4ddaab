/*
 * Lets a signed-in user change the password using an SMS code, with the phone number read from
 * SpUtils under "phone". One shared TextWatcher on the code field and both password fields enables
 * the reset button only when the form is complete. Tapping get-code starts a 60-second countdown
 * on a Timer and posts the SMS request. Reset posts the phone, new password, stored token, code
 * and uid, then closes the screen on success. onDestroy cancels any running timer.
 */
package com.zensatec.english.module.login;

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
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.widget.view.PasswordEditText;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ModifyPwdActicity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.pwd_edt)
    PasswordEditText pwdEdt;
    @BindView(R.id.again_pwd)
    EditText againPwd;
    @BindView(R.id.reset_btn)
    QMUIRoundButton resetBtn;
    /**
     * Seconds left in the resend countdown; it is decremented on the Timer thread and read on the
     * UI thread.
     */
    int mTime;
    /**
     * Current countdown timer. It is replaced on each countdown and cancelled when the count
     * reaches zero or the screen is destroyed.
     */
    Timer mTimer;
    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        titleTv.setText("修改密码");
        phoneTv.setText(SpUtils.getString("phone",""));
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables only when the code and both passwords are non-empty, the two passwords
                // match exactly, and the password is longer than 5 characters. For example,
                // "abc12" fails at length 5, while "abc123" typed twice passes.
                if (!TextUtils.isEmpty(codeEdt.getText())&&!TextUtils.isEmpty(pwdEdt.getText()) && !TextUtils.isEmpty(againPwd.getText()) && againPwd.getText().toString().equals(pwdEdt.getText().toString()) && pwdEdt.getText().toString().length() > 5) {
                    resetBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                    resetBtn.setEnabled(true);
                    resetBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));

                } else {

                    // Any failed check restores the grey styling and disables the button, so
                    // deleting a character from a valid form turns it off again.
                    resetBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_eaeaea));
                    resetBtn.setEnabled(false);
                    resetBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_252525));
                }
            }
        };
        // The same watcher on all three fields reruns the full check whichever field changed.
        codeEdt.addTextChangedListener(textWatcher);
        pwdEdt.addTextChangedListener(textWatcher);
        againPwd.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.backIv, R.id.get_code_tv, R.id.reset_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.get_code_tv:
                // The countdown starts before the request is sent and runs whatever its outcome,
                // since the success callback is empty.
                countDown();
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("phone", SpUtils.getString("phone", ""));

                HttpUtil.sendPost(ModifyPwdActicity.this, UrlConstant.SMS, map1).execute(new DataCallBack<String>(ModifyPwdActicity.this, String.class) {
                    @Override
                    public void onSuccess(String result) {

                    }
                });
                break;
            case R.id.reset_btn:
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", SpUtils.getString("phone",""));
                map.put("pwd", pwdEdt.getText().toString());
                // Token and uid come from preferences, so they must have been saved at login;
                // missing keys send empty strings.
                map.put("token", SpUtils.getString("token", ""));
                map.put("code", codeEdt.getText().toString());
                map.put("uid", SpUtils.getString("uid",""));
                HttpUtil.sendPost(ModifyPwdActicity.this, UrlConstant.CHANGE_PWD, map).execute(new DataCallBack<String>(ModifyPwdActicity.this, String.class) {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.show(mCurActivity,"密码修改成功");
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }

    private void countDown(){
        // Cancelling any previous timer first keeps only one countdown ticking if this is called
        // again.
        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();
        mTime = 60;
        // The first tick comes after 100 ms and then one every second. Tick one shows 59, and the
        // 60th tick takes mTime to 0 and restores the label, about 59.1 s after the tap.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTime--;
                // TimerTask runs on the Timer's own background thread, so the label is changed
                // through the UI thread.
                runOnUiThread(() -> {
                    if (mTime > 0) {
                        getCodeTv.setText(getString(R.string.count_reg, mTime));
                        // Makes the label ignore taps while counting, so no new code can be
                        // requested mid-countdown.
                        getCodeTv.setClickable(false);
                    } else {
                        mTimer.cancel();
                        getCodeTv.setText("获取验证码");
                        getCodeTv.setClickable(true);
                    }
                });
            }
        },100, 1000);
    }
}
