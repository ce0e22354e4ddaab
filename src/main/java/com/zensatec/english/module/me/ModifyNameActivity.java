/*
 * Lets the user change their name. The save button turns on only while the text box holds at least
 * one character. Pressing it posts the new name, with the stored token and uid, to the change-name
 * endpoint. On success it posts "modify_name_success" over EventBus, shows a toast and closes.
 * initView relies on the fields that ButterKnife binds in initRootView, so initRootView must run
 * first.
 */
package com.zensatec.english.module.me;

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
import com.zensatec.english.base.MessageEvent;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ModifyNameActivity extends BaseActivity {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.save_btn)
    QMUIRoundButton saveBtn;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_modify_name);
        // Binding has to follow setContentView, because the views are in the tree only after the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("修改姓名");
        nameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses TextUtils.isEmpty without trimming, so an entry of " " enables
                // saving. The button state changes only on text edits, so before the first
                // keystroke its state comes from the layout.
                if (!TextUtils.isEmpty(s.toString())) {
                    saveBtn.setEnabled(true);
                    saveBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                    saveBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
                } else {
                    saveBtn.setEnabled(false);
                    saveBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_eaeaea));
                    saveBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_252525));
                }
            }
        });
    }

    @OnClick({R.id.backIv, R.id.save_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.save_btn:
                HashMap<String, Object> map = new HashMap<>();
                // A missing token or uid is sent as an empty string, not rejected on the client.
                map.put("token", SpUtils.getString("token", ""));
                map.put("uid", SpUtils.getString("uid", ""));
                // The name is sent exactly as typed, including leading or trailing spaces.
                map.put("name", nameEdt.getText().toString());
                // The response body is parsed as a plain String. Only onSuccess is overridden
                // here, so failures get whatever handling DataCallBack provides.
                HttpUtil.sendPost(this, UrlConstant.CHANGE_NAME, map).execute(new DataCallBack<String>(this, String.class) {
                    @Override
                    public void onSuccess(String t) {
                        // Subscribers match on this exact string. The event is posted before the
                        // screen finishes.
                        EventBus.getDefault().post(new MessageEvent("modify_name_success"));
                        ToastUtil.show(mCurActivity, "修改姓名成功！");
                        ModifyNameActivity.this.finish();
                    }
                });
                break;
        }
    }
}
