/*
 * Screen where the user enters the 4-digit SMS code sent to the number in the "phone" extra. A
 * completed code is posted with that number to the login endpoint. The reply's registered flag
 * sends the user either to RegisterActivity, or to MainActivity after token, uid, identity and
 * phone are stored in SpUtils. A 60-second Timer countdown starts when the layout is set and
 * restarts on each resend. While it runs the resend button is unclickable, and onDestroy cancels
 * it.
 */
package com.zensatec.english.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.MainActivity;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.LoginEntity;
import com.zensatec.english.http.AccountManager;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class InputCodeActivity extends BaseActivity {
    @BindView(R.id.code_edt)
    PinEntryEditText codeEdt;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.get_code_btn)
    QMUIRoundButton getCodeBtn;
    @BindView(R.id.backIv)
    ImageView backIv;

    private String phone;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_input_code);
        ButterKnife.bind(this);
        // The countdown starts on entry because each path into this screen sends a code just
        // before opening it.
        countDown();
    }

    @Override
    protected void initData() {
        super.initData();

        // The number comes only from the intent extra; if the extra is absent, the concatenation
        // shows "null".
        phoneTv.setText("验证码已发送到：+86 " + getIntent().getStringExtra("phone"));

    }

    @Override
    protected void initView() {
        codeEdt.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                // Only a 4-character pin is submitted; a pin of any other length reported by the
                // listener is ignored.
                if (str.length() == 4) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("code", str.toString());
                    map.put("phone", getIntent().getStringExtra("phone"));

                    Intent intent = new Intent();
                    // One Intent is made for each entered pin, and its target is set inside the
                    // callback by the branch taken.
                    HttpUtil.sendPost(mCurActivity, UrlConstant.LOGIN, map).execute(new DataCallBack<LoginEntity>(mCurActivity, LoginEntity.class) {
                        @Override
                        public void onSuccess(LoginEntity entity) {
                            //如果未注册
                            if (entity.getRegistered() == 2) {
                                // The number is passed on so that registration has it without
                                // asking again.
                                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                                intent.setClass(mCurActivity, RegisterActivity.class);
                                startActivity(intent);
                            }
                            //已注册
                            else {
                                // Every registered value other than 2 lands here, so getUserinfo
                                // must be non-null in that case for the stored session fields to
                                // be read.
                                intent.setClass(mCurActivity, MainActivity.class);
                                AccountManager.getInstance().setUserinfo();
                                SpUtils.putString("token", entity.getUserinfo().getToken());
                                SpUtils.putString("uid", entity.getUserinfo().getId());
                                SpUtils.putInt("type", entity.getUserinfo().getIdentity());
                                SpUtils.putString("phone", getIntent().getStringExtra("phone"));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            super.onFailure(code, msg);
                            ToastUtil.show(mCurActivity, msg);
                            // Clearing the pin lets the user type a new code; the listener fires
                            // again once four characters are entered.
                            codeEdt.setText(null);
                        }
                    });

                }
            }
        });

    }

    @OnClick({R.id.backIv, R.id.get_code_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.get_code_btn:
                // The countdown restarts before the request is sent, so the button locks even if
                // the send fails.
                countDown();
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", getIntent().getStringExtra("phone"));
                HttpUtil.sendPost(this, UrlConstant.SMS, map).execute(new DataCallBack<String>(this, String.class) {
                    @Override
                    public void onSuccess(String response) {

                    }
                });
                break;

        }
    }

    /**
     * Seconds left in the current countdown; countDown resets it to 60.
     */
    private int mTime;
    /**
     * Current countdown timer; it is replaced on each countDown call and cancelled in onDestroy.
     */
    Timer mTimer;

    @Override
    protected void onDestroy() {
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }

    private void countDown() {
        // Cancelling the old timer first stops two timers from decrementing mTime at once after a
        // resend.
        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();
        mTime = 60;
        // The first tick comes after 100 ms, then one every 1000 ms. The first tick takes mTime
        // from 60 to 59, so the button shows 59 at once. The 60th tick, about 59.1 s later, brings
        // mTime to 0 and reaches the reset branch.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTime--;
                // TimerTask runs on the timer's own thread, so the view changes are posted to the
                // UI thread.
                runOnUiThread(() -> {
                    if (mTime > 0) {
                        getCodeBtn.setText(getString(R.string.count_reg, mTime));
                        getCodeBtn.setClickable(false);
                        getCodeBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_eaeaea));
                        getCodeBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
                    } else {
                        // At zero the timer cancels itself, and the button becomes clickable with
                        // its default text and colour.
                        mTimer.cancel();
                        getCodeBtn.setText("获取验证码");
                        getCodeBtn.setClickable(true);
                        getCodeBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                        getCodeBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
                    }
                });

            }

        }, 100, 1000);

    }
}
