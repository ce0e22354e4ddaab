/*
 * Lets a student look up a class by the code typed into classEdt and ask to join it. A text
 * watcher enables the find button only while the field is non-empty. find posts the code together
 * with the stored token and uid, then shows either the class details card or the "nothing" label.
 * join posts the same three values and shows the outcome in a toast. Both requests read classEdt
 * when the click happens, so join sends whatever is typed at that moment, not necessarily the code
 * that was last found.
 */
package com.zensatec.english.module.student;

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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.ClasslistEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class JoinClassActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.class_edt)
    EditText classEdt;
    @BindView(R.id.find_class)
    QMUIRoundButton findClass;
    @BindView(R.id.find_result)
    TextView findResult;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.school_tv)
    TextView schoolTv;
    @BindView(R.id.teacher_tv)
    TextView teacherTv;
    @BindView(R.id.class_no)
    TextView classNo;
    @BindView(R.id.nothing)
    TextView nothing;
    @BindView(R.id.join_btn)
    QMUIRoundButton joinBtn;
    @BindView(R.id.result_ry)
    QMUIRoundRelativeLayout resultRy;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_join_class);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("加入班级");
        // The result header stays hidden until the first search finishes; both find callbacks make
        // it visible again.
        findResult.setVisibility(View.GONE);

        // The watcher runs only after an edit, so until the user types, the find button keeps the
        // state its layout gives it.
        classEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // isEmpty only checks length. Typing a single space therefore enables the blue
                // button, and deleting every character greys it and disables it again.
                if (!TextUtils.isEmpty(s.toString())) {
                    findClass.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
                    findClass.setEnabled(true);
                    findClass.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                } else {
                    findClass.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_252525));
                    findClass.setEnabled(false);
                    findClass.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_eaeaea));
                }
            }
        });
    }

    /**
     * onClick receives the three ids wired up in the binding class and branches on the view id; a
     * disabled find button gets no clicks.
     */
    @OnClick({R.id.backIv, R.id.find_class, R.id.join_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_class:
                find();
                break;
            case R.id.join_btn:
                join();
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }

    private void find() {
        Map<String, Object> params = new HashMap<>();
        // The code is sent exactly as typed, without trimming. The token and uid fall back to ""
        // when nothing is stored.
        params.put("code", classEdt.getText().toString());
        params.put("token", SpUtils.getString("token", ""));
        params.put("uid", SpUtils.getString("uid", ""));
        HttpUtil.sendPost(this, UrlConstant.FIND_CLASS, params).execute(new DataCallBack<ClasslistEntity>(this, ClasslistEntity.class) {
            @Override
            public void onSuccess(ClasslistEntity result) {
                // On success the "nothing" label is hidden and the card is shown. schoolTv joins
                // school and class name with no separator: "A" and "B" give "AB", and a null part
                // prints as "null".
                nothing.setVisibility(View.GONE);
                resultRy.setVisibility(View.VISIBLE);
                findResult.setVisibility(View.VISIBLE);
                teacherTv.setText(result.getUsername());
                classNo.setText(result.getCode());
                schoolTv.setText(result.getSchool() + result.getClassname());
            }

            @Override
            public void onFailure(int code, String msg) {
                // The base failure handling runs first; then the card is hidden and the "nothing"
                // label is shown under the visible header.
                super.onFailure(code, msg);
                nothing.setVisibility(View.VISIBLE);
                resultRy.setVisibility(View.GONE);
                findResult.setVisibility(View.VISIBLE);
            }
        });
    }

    private void join() {
        Map<String, Object> params = new HashMap<>();
        // This reads the current field text, which may differ from the code whose class is shown
        // in the card.
        params.put("code", classEdt.getText().toString());
        params.put("token", SpUtils.getString("token", ""));
        params.put("uid", SpUtils.getString("uid", ""));
        HttpUtil.sendPost(this, UrlConstant.JOIN_CLASS, params).execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onSuccess(String result) {
                // Success only shows a toast saying the request awaits the teacher's approval; no
                // view changes.
                ToastUtil.show(mCurActivity, "添加成功，请等待老师批准！");
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // After the base handling, the message from the failed request is shown to the
                // user as a toast.
                ToastUtil.show(mCurActivity, msg);
            }
        });
    }
}
