/*
 * Lets a teacher pick questions from one group's bank and submit them to chosen classes. getData
 * posts the group id and fills the list with subject questions followed by custom ones. It
 * installs a fresh ChooseQuesAdapter and then opens the class dialog. Chosen question ids are read
 * from the static sets on LionApplication, which are cleared on creation and on every group
 * change. Class codes arrive through selectClass. Submitting needs at least one code and one
 * chosen question.
 */
package com.zensatec.english.module.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensatec.english.LionApplication;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.TiKuEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.module.teacher.ChooseClassDialog;
import com.zensatec.english.module.words.GroupDialog;
import com.zensatec.english.utils.GsonUtil;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class QuestionActivity extends BaseActivity implements GroupDialog.GroupCallback, ChooseClassDialog.Callback {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.my_class)
    ImageView myClass;
    @BindView(R.id.submit)
    ImageView submit;
    @BindView(R.id.title_ly)
    LinearLayout titleLy;
    @BindView(R.id.tiku_rv)
    RecyclerView tikuRv;
    ArrayList<TiKuEntity.QuestionBean> arrayList = new ArrayList<>();
    int gid = 1;
    ChooseQuesAdapter adapter;
    ChooseClassDialog chooseClassDialog;
    /**
     * Chosen class codes, each followed by a comma. For example, the codes A and B give "A,B," or
     * "B,A,", following the set's iteration order. An empty string means no class is chosen.
     */
    private String codeStr = "";

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        // These sets are static, so they are cleared here to stop choices from an earlier visit
        // being submitted.
        LionApplication.chooseSet.clear();
        LionApplication.chooseTeachSet.clear();
        // One dialog is created and reused. It is shown after each load and from the class button.
        chooseClassDialog = new ChooseClassDialog(this, this);
    }

    @OnClick({R.id.backIv, R.id.my_class, R.id.submit, R.id.title_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.my_class:
                chooseClassDialog.show();
                break;
            case R.id.submit:
                // The class check comes first. It also guarantees at least one character, so the
                // substring below trims exactly the last comma.
                if (codeStr.length() < 1) {
                    ToastUtil.show(mCurActivity, "请先点击右上角班级按钮选择班级");
                    return;
                }
                if (LionApplication.chooseSet.size() == 0 && LionApplication.chooseTeachSet.size() == 0) {
                    ToastUtil.show(mCurActivity, "选好题目才能提交哦！");
                    return;
                }
                HashMap<String, Object> param = new HashMap();
                param.put("token", SpUtils.getString("token", ""));
                param.put("uid", SpUtils.getString("uid", ""));
                param.put("gid", gid);
                // Built-in and custom selections go as two separate JSON fields, ids and mids.
                param.put("ids", GsonUtil.serializedToJson(LionApplication.chooseSet));
                param.put("mids", GsonUtil.serializedToJson(LionApplication.chooseTeachSet));
                // drop the trailing comma
                param.put("codes", codeStr.substring(0, codeStr.length() - 1));
                HttpUtil.sendPost(this, "https://203.0.113.1/index/Examination/submitchoose", param)
                        .execute(new DataCallBack<String>(this, String.class) {
                    @Override
                    public void onSuccess(String m) {
                        ToastUtil.show(mCurActivity, "提交成功！");
                        // The screen closes only after a successful response. On failure the
                        // selections stay for another try.
                        QuestionActivity.this.finish();
                    }
                });
                break;
            case R.id.title_ly:
                imgArrow.setBackgroundResource(R.mipmap.up_arrow);
                // The picker gets the intent extra "id", defaulting to 0, not the current gid.
                GroupDialog dialog = new GroupDialog(this, getIntent().getIntExtra("id", 0), this);
                dialog.setOnDismissListener(d -> imgArrow.setBackgroundResource(R.mipmap.down_arrow_white));
                dialog.show();
                break;
        }
    }

    @Override
    protected void initView() {
        titleTv.setText(getIntent().getStringExtra("title") + "选题页");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tikuRv.setLayoutManager(layoutManager);
        gid = getIntent().getIntExtra("gid", 1);
    }

    @Override
    protected void initData() {
        super.initData();
        getData(gid);
    }

    private void getData(int gid) {
        // The list is emptied when the request starts, so the response replaces the old questions
        // instead of adding to them.
        arrayList.clear();
        HashMap<String, Object> param = new HashMap();
        param.put("token", SpUtils.getString("token", ""));
        param.put("uid", SpUtils.getString("uid", ""));
        param.put("gid", gid);
        HttpUtil.sendPost(this, "https://203.0.113.1/index/Examination", param)
                .execute(new DataCallBack<TiKuEntity>(this, TiKuEntity.class) {
            @Override
            public void onSuccess(TiKuEntity m) {
                // Subject questions come first and custom ones after, and each successful load
                // builds a new adapter over the list.
                arrayList.addAll(m.getSubject());
                arrayList.addAll(m.getCustom());
                adapter = new ChooseQuesAdapter(mCurActivity, arrayList);
                tikuRv.setAdapter(adapter);
                // The class dialog opens after every successful load, including reloads caused by
                // a group change.
                chooseClassDialog.show();
            }
        });
    }

    @Override
    public void selectClass(HashSet<String> codeSet) {
        codeStr = "";
        for (String s : codeSet) {
            codeStr = codeStr + s + ",";
        }
    }

    @Override
    public void selectGroup(int id, String name) {
        gid = id;
        getData(gid);
        LionApplication.chooseSet.clear();
        LionApplication.chooseTeachSet.clear();
        titleTv.setText(name + "选题页面");
        imgArrow.setBackgroundResource(R.mipmap.down_arrow_white);
    }
}
