/*
 * A form for a teacher to create a class, or to edit an existing class when the "kind" extra is 1,
 * from a school name and a class name. initView picks the title and button text by kind, and
 * enables the button only while both fields are non-empty. On click, the fields are posted to the
 * create or the edit endpoint; for an edit, the class "code" extra is added. In both modes,
 * success posts a "create_class_success" MessageEvent on the default EventBus, shows a toast and
 * closes the screen.
 */
package com.zensatec.english.module.teacher;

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
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建班级
 */
public class CreateClassActivity extends BaseActivity {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.school_edt)
    EditText schoolEdt;
    @BindView(R.id.class_edt)
    EditText classEdt;
    @BindView(R.id.create_btn)
    QMUIRoundButton createBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;

    /**
     * Read from the "kind" extra in initView. Only 1 selects the edit title, the edit button text
     * and the code parameter. The endpoint and toast choose create only when kind is 0.
     */
    int kind = 0; //0:创建班级  1:修改班级


    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_add_class);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Starts from the "title" extra; for kind 1 the next lines overwrite it.
        titleTv.setText(getIntent().getStringExtra("title"));
        kind = getIntent().getIntExtra("kind", 0);
        if (kind == 1) {  //修改班级
            titleTv.setText("修改班级");
            createBtn.setText("确认修改");
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks both fields on every change, so emptying either one disables the button
                // again.
                if (TextUtils.isEmpty(classEdt.getText()) || TextUtils.isEmpty(schoolEdt.getText())) {
                    createBtn.setEnabled(false);
                    createBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_eaeaea));
                    createBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_252525));
                } else {
                    createBtn.setEnabled(true);
                    createBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                    createBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
                }
            }
        };
        schoolEdt.addTextChangedListener(textWatcher);
        classEdt.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.backIv, R.id.create_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                this.finish();
                break;
            case R.id.create_btn:
                HashMap<String, Object> params = new HashMap<>();
                params.put("token", SpUtils.getString("token",""));
                params.put("uid", SpUtils.getString("uid",""));
                params.put("schoolname",schoolEdt.getText().toString());
                params.put("classname",classEdt.getText().toString());
                if (kind == 1) { //修改班级
                    // An edit identifies the class by the "code" extra; a create sends no code.
                    params.put("code", getIntent().getStringExtra("code"));
                }
                HttpUtil.sendPost(mCurActivity, kind == 0?"https://203.0.113.1/index/User/createclass":"https://203.0.113.1/index/User/editclass", params).execute(new DataCallBack<String>(mCurActivity, String.class) {
                    @Override
                    public void onSuccess(String response) {
                        // Create and edit post the same event string, so one subscriber can react
                        // to either.
                        EventBus.getDefault().post(new MessageEvent("create_class_success"));
                        ToastUtil.show(mCurActivity, kind == 0?"创建班级成功":"修改班级成功");
                        finish();
                    }
                });
                break;
        }
    }
}
