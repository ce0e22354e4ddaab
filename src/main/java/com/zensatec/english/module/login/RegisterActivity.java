/*
 * Collects the profile of a new account and submits it for a phone number received as the "phone"
 * intent extra. Radio-group listeners set numeric sex and type codes, and a shared TextWatcher
 * enables the register button only while the name and both passwords are filled. A date picker
 * writes a "yyyy-MM" birth month into chooseBirth. On submit, onClick validates the form, posts
 * it, stores the returned token, uid and identity, and opens MainActivity.
 */
package com.zensatec.english.module.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.MainActivity;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.LoginEntity;
import com.zensatec.english.http.AccountManager;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.widget.view.PasswordEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements OnDateSetListener {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.man_rb)
    MaterialRadioButton manRb;
    @BindView(R.id.femail_rb)
    MaterialRadioButton femailRb;
    @BindView(R.id.rg)
    RadioGroup rgSex;
    @BindView(R.id.stu_rb)
    MaterialRadioButton stuRb;
    @BindView(R.id.teach_rb)
    MaterialRadioButton teachRb;
    @BindView(R.id.rg_id)
    RadioGroup rgId;
    @BindView(R.id.register_btn)
    QMUIRoundButton registerBtn;
    @BindView(R.id.pwd_edt)
    PasswordEditText pwdEdt;
    @BindView(R.id.pwd_again_edt)
    PasswordEditText pwdAgainEdt;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.choose_birth)
    TextView chooseBirth;
    /**
     * sex: 1 男性 2 女性; type: 1 为教师 2为学生
     */
    int sex = 0;
    /**
     * A value of 0 means nothing has been chosen yet, and onClick refuses to submit while either
     * code is still 0.
     */
    int type = 0;

    /**
     * The 70L forces long arithmetic. The product is 2,207,520,000,000 ms, which would overflow an
     * int.
     */
    long seventyYears = 70L * 365 * 24 * 60 * 60 * 1000;
    TimePickerDialog mDialogDate;
    /**
     * The pattern yields text such as "1990-05", which onClick later splits on "-" into a year and
     * a month.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The picker allows dates from 70 years before now to 70 years after now and opens on the
        // current time. It shows day wheels too, but only the year and month survive formatting.
        mDialogDate = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.sure))
                .setTitleStringId(getString(R.string.time))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - seventyYears)
                .setMaxMillseconds(System.currentTimeMillis() + seventyYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        // The code is chosen from the checked button's label rather than its id: "学生" gives 2, and
        // any other label gives 1.
        rgId.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                MaterialRadioButton radioButton = findViewById(i);
                String s = radioButton.getText().toString();
                if (s.equals("学生")) {
                    type = 2;
                } else {
                    type = 1;
                }
            }
        });
        // The label "男性" gives 1, and any other label gives 2.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                MaterialRadioButton radioButton = findViewById(i);
                String s = radioButton.getText().toString();
                if (s.equals("男性")) {
                    sex = 1;
                } else {
                    sex = 2;
                }
            }
        });
        // One watcher serves all three fields, so an edit to any of them re-evaluates the whole
        // condition.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Each password needs at least 6 characters (length > 5). The two passwords are not
               // compared here; onClick does that.
               if (pwdEdt.getText().length() > 5 && pwdAgainEdt.getText().length() > 5 && !TextUtils.isEmpty(nameEdt.getText())) {
                   registerBtn.setEnabled(true);
                   registerBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                   registerBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
               } else {
                   registerBtn.setEnabled(false);
                   registerBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_eaeaea));
                   registerBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_252525));
               }
            }
        };
        nameEdt.addTextChangedListener(textWatcher);
        pwdEdt.addTextChangedListener(textWatcher);
        pwdAgainEdt.addTextChangedListener(textWatcher);


    }

    /**
     * Checks run in a fixed order, sex then identity then password match then birth date, and the
     * first failure shows a toast and returns.
     */
    @OnClick({R.id.backIv, R.id.choose_birth,R.id.register_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.choose_birth:
                mDialogDate.show(getSupportFragmentManager(), "all");
                break;
            case R.id.register_btn:
                if (sex == 0) {
                    ToastUtil.show(mCurActivity, "请选择性别");
                    return;
                }
                if (type == 0) {
                    ToastUtil.show(mCurActivity, "请选择身份");
                    return;
                }
                if (!pwdAgainEdt.getText().toString().equals(pwdEdt.getText().toString())) {
                    ToastUtil.show(mCurActivity, "两次输入密码不一致");
                    return;
                }
                if (TextUtils.isEmpty(chooseBirth.getText())) {
                    ToastUtil.show(mCurActivity, "请选择出生年月");
                    return;
                }
                HashMap<String,Object> hashMap = new HashMap<>();
                // Appending "" makes the value a String. If the extra is absent, the value is the
                // text "null".
                hashMap.put("phone", getIntent().getStringExtra("phone") + "");
                hashMap.put("username", nameEdt.getText().toString());
                hashMap.put("sex",sex);
                hashMap.put("type",type);
                // The birth text has the form "yyyy-MM", so "1990-05" sends year "1990" and month
                // "05".
                hashMap.put("year",chooseBirth.getText().toString().split("-")[0]);
                hashMap.put("month",chooseBirth.getText().toString().split("-")[1]);
                hashMap.put("pwd",pwdEdt.getText().toString());
                HttpUtil.sendPost(this,"https://203.0.113.1/index/Login/information",hashMap).execute(new DataCallBack<LoginEntity>(this,LoginEntity.class) {
                    @Override
                    public void onSuccess(LoginEntity entity) {
                        // The session values are stored before MainActivity starts, and finish()
                        // removes this screen from the back stack.
                        AccountManager.getInstance().setUserinfo();
                        SpUtils.putString("token",entity.getUserinfo().getToken());
                        SpUtils.putString("uid",entity.getUserinfo().getId());
                        SpUtils.putInt("type",entity.getUserinfo().getIdentity());
                        SpUtils.putString("phone", getIntent().getStringExtra("phone"));
                        Intent intent = new Intent();
                        intent.setClass(mCurActivity, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        Toast.makeText(mCurActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    /**
     * The picker hands back epoch milliseconds, which become the "yyyy-MM" text that the submit
     * step reads.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        chooseBirth.setText(getDateToString(millseconds));
    }

    /**
     * Formats in the device's default time zone. For example, a time in May 1990 returns
     * "1990-05".
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }
}
