/*
 * Lets a teacher write question-and-answer items for one group and post each one to the server.
 * initRootView reads the starting group id from the "gid" extra. initView shows the group label
 * and question number, and attaches one TextWatcher to both fields so that submit is enabled only
 * when both hold text. onClick either opens GroupDialog to switch group, closes the screen, or
 * posts the item. selectGroup, called back by the dialog, replaces id, so later posts go to the
 * chosen group. A successful post adds one to number and clears both fields, ready for the next
 * item.
 */
package com.zensatec.english.module.teacher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zensatec.english.module.words.GroupDialog;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;

import java.util.HashMap;

/**
 * 出题页面
 */
public class ChutiActivity extends BaseActivity implements GroupDialog.GroupCallback {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.name_ly)
    LinearLayout nameLy;
    @BindView(R.id.no_tv)
    TextView noTv;
    @BindView(R.id.question_tv)
    EditText questionTv;
    @BindView(R.id.answer_tv)
    EditText answerTv;
    @BindView(R.id.submit_btn)
    QMUIRoundButton submitBtn;

    /**
     * Sent as "gid" with every submit; it stays 1 when the intent carries no "gid" extra.
     */
    int id = 1; //所属组ID

    /**
     * Appears only in the on-screen label and is never sent; it starts at 1 each time the activity
     * is created.
     */
    int number = 1; //题目编号


    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_chuti);
        ButterKnife.bind(this);
        // The current value is passed as the default, so a missing extra leaves id at 1.
        id = getIntent().getIntExtra("gid", id);
    }

    @Override
    protected void initView() {
        // Pads the id to three digits: 7 gives "007", 42 gives "042" and 123 gives "123"; ids of
        // 1000 or more print in full.
        if (id < 10) {
            groupName.setText(String.format("%03d", id) + "组我要出题页");
        } else if (id < 100) {
            groupName.setText("0"+id+"组我要出题页");
        } else {
            groupName.setText(id+"组我要出题页");
        }

        noTv.setText("题目"+ number +":");

        // The same instance watches both fields, and afterTextChanged re-reads both of them rather
        // than only s, so an edit to either field re-checks the pair.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(questionTv.getText()) || TextUtils.isEmpty(answerTv.getText())) {
                    submitBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_eaeaea));
                    submitBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_252525));
                    submitBtn.setEnabled(false);
                } else {
                    submitBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                    submitBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
                    submitBtn.setEnabled(true);
                }
            }
        };
        questionTv.addTextChangedListener(textWatcher);
        answerTv.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.name_ly, R.id.backIv, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.name_ly:
                imgArrow.setBackgroundResource(R.mipmap.up_arrow);
                // The dialog receives the "id" extra (default 0), which is a different extra from
                // "gid", and takes this activity as its GroupCallback.
                GroupDialog groupDialog = new GroupDialog(this, getIntent().getIntExtra("id", 0), this);
                // Restores the down arrow however the dialog closes, whether or not a group was
                // picked.
                groupDialog.setOnDismissListener(d -> imgArrow.setBackgroundResource(R.mipmap.down_arrow_white));
                groupDialog.show();
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.submit_btn:
                HashMap<String, Object> params = new HashMap<>();
                params.put("token", SpUtils.getString("token",""));
                params.put("uid", SpUtils.getString("uid",""));
                params.put("gid",id);
                params.put("question",questionTv.getText().toString());
                params.put("answer",answerTv.getText().toString());

                HttpUtil.sendPost(mCurActivity, "https://203.0.113.1/index/Examination/createex", params).execute(new DataCallBack<String>(mCurActivity, String.class) {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtil.show(mCurActivity,"提交成功，您可以继续出题");
                        // This runs only on success. Clearing both fields fires the watcher, which
                        // disables submit again until both fields are refilled.
                        number++;
                        noTv.setText("题目"+ number +":");
                        questionTv.setText("");
                        answerTv.setText("");
                    }
                });
                break;
        }
    }

    @Override
    public void selectGroup(int id, String name) {
        // From now on, submits use this id. The label shows the name from the dialog instead of
        // the padded id.
        this.id = id;
        initData();
        groupName.setText(name + "我要出题页");
        imgArrow.setBackgroundResource(R.mipmap.down_arrow_white);
    }
}
