/*
 * Runs a one-question-at-a-time quiz for a word group: intent extras choose the mode, the group
 * and a display name, getData fetches the question at position start, and submitAndNext posts the
 * typed answer and, on success, fetches the next one. start, id, gid and type are shared state:
 * getData advances start and records the shown question's id and type, which submitAndNext then
 * sends. Picking another group through GroupDialog calls selectGroup, which resets that state and
 * restarts at the first question. A Handler-posted timeout and the request callbacks both dismiss
 * the loading dialog.
 */
package com.zensatec.english.module.student;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.SubjectListEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.module.words.GroupDialog;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.widget.dialog.LoadingDialog;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class TestActivity extends BaseActivity implements GroupDialog.GroupCallback{
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.no_tv)
    TextView noTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.answer_edt)
    EditText answerEdt;
    @BindView(R.id.submit_btn)
    QMUIRoundButton submitBtn;
    @BindView(R.id.data_ly)
    QMUIRoundLinearLayout dataLy;
    @BindView(R.id.empty_ly)
    LinearLayout emptyLy;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.name_ly)
    LinearLayout nameLy;
    @BindView(R.id.backIv)
    ImageView backIv;

    /**
     * Position of the next question to request; starts at 1, grows by one for each question shown
     * and returns to 1 when a group is picked.
     */
    int    start = 1;
    /**
     * Id of the question on screen, sent with the answer; 0 until one has loaded and again after a
     * group change.
     */
    int    id    = 0;
    int    kind  = 1; //1练习，其他为测试
    int    gid   = 1;
    /**
     * Type of the question on screen; submitAndNext sends a value of 0 as 1.
     */
    int    type  = 1;
    String name = "";
    LoadingDialog loadingDialog;
    Handler handler = new Handler();

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        // The "type" extra picks the endpoint in getData: 1, also the default, selects ORDER_EXAM
        // and any other value TEST_EXAM.
        kind = getIntent().getIntExtra("type", 1);
        name = getIntent().getStringExtra("name");
        gid = getIntent().getIntExtra("gid", 1);
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(mCurActivity);
        // The header shows the "title" extra followed by name, the same pattern selectGroup uses
        // with the chosen group's name.
        groupName.setText(getIntent().getStringExtra("title") + name);

        TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks Enter key events as handled, so they don't trigger the
                // editor's default action; other events, including IME actions that carry no key
                // event, fall through.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        };
        answerEdt.setOnEditorActionListener(mOnEditorActionListener);
        answerEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the submit button enabled, blue and white-texted only while the answer is
                // non-empty, so an empty answer can't be submitted.
                if (!TextUtils.isEmpty(s.toString())) {
                    submitBtn.setEnabled(true);
                    submitBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                    submitBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
                } else {
                    submitBtn.setEnabled(false);
                    submitBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_eaeaea));
                    submitBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_252525));
                }
            }
        });
    }

    @OnClick({R.id.backIv, R.id.name_ly, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.name_ly:
                imgArrow.setBackgroundResource(R.mipmap.up_arrow);
                // The "id" extra, default 0, goes to the dialog and this activity is its callback,
                // so a pick arrives in selectGroup. The arrow points up while the dialog is open
                // and turns back down when it is dismissed.
                GroupDialog groupDialog = new GroupDialog(this, getIntent().getIntExtra("id", 0), TestActivity.this);
                groupDialog.setOnDismissListener(d -> imgArrow.setBackgroundResource(R.mipmap.down_arrow_white));
                groupDialog.show();
                break;
            case R.id.submit_btn:
                submitAndNext();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getData(gid);
    }

    private void getData(int gid) {
        loadingDialog.show();
        // Fallback that closes the loading dialog after 2000 ms even if no callback has; onDestroy
        // removes it if the activity ends first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                loadingDialog.dismiss();
            }
        }, 2000);
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", SpUtils.getString("token", ""));
        params.put("uid", SpUtils.getString("uid", ""));
        params.put("gid", gid);
        params.put("start", start);
        // The random flag is sent only when the "random" extra is 1; otherwise the key is left out
        // of the request.
        if (getIntent().getIntExtra("random", 0) == 1) {
            params.put("random", 1);
        }
        HttpUtil.sendPost(this,
                kind == 1 ? UrlConstant.ORDER_EXAM
                        : UrlConstant.TEST_EXAM, params).execute(new DataCallBack<SubjectListEntity>(this, SubjectListEntity.class) {
            @Override
            public void onSuccess(SubjectListEntity entity) {
                loadingDialog.dismiss();
                // An empty list hides the question card either way; when start is past 1 a
                // question was already shown, so the empty result ends the group and a completion
                // toast is added.
                if (entity.getSubject().size() == 0) {
                    if (start == 1) {
                        dataLy.setVisibility(View.GONE);
                        emptyLy.setVisibility(View.VISIBLE);
                    } else {
                        dataLy.setVisibility(View.GONE);
                        emptyLy.setVisibility(View.VISIBLE);
                        ToastUtil.show(mCurActivity, "恭喜！您已完成该组全部测试！");
                    }
                } else {
                    dataLy.setVisibility(View.VISIBLE);
                    emptyLy.setVisibility(View.GONE);
                    SubjectListEntity.SubjectBean bean = entity.getSubject().get(0);
                    // With start 3 and a total of 8 this reads "3/10", treating total as the count
                    // from start onward. start is bumped only after this, so the next fetch asks
                    // for the following position.
                    orderNum.setText(start + "/" + (entity.getTotal() + start - 1));
                    noTv.setText(bean.getTihao() + ":");
                    contentTv.setText(bean.getQuestion());
                    start = start + 1;
                    id = bean.getId();
                    type = bean.getType();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                loadingDialog.dismiss();
                ToastUtil.show(mCurActivity, msg);
                dataLy.setVisibility(View.GONE);
                emptyLy.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                loadingDialog.dismiss();
                ToastUtil.show(mCurActivity, "暂无数据");
                dataLy.setVisibility(View.GONE);
                emptyLy.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Posts the answer for the question last loaded by getData; on success it clears the field,
     * shows the server's message and calls initData, which fetches position start, already
     * advanced past this question.
     */
    private void submitAndNext() {
        Log.i("demo 题号是", id + "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", SpUtils.getString("token", ""));
        params.put("uid", SpUtils.getString("uid", ""));
        params.put("id", id);
        params.put("answer", answerEdt.getText().toString());
        params.put("type", type == 0 ? 1 : type);
        HttpUtil.sendPost(this,
                UrlConstant.SUBMIT_ANSWER, params).execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onSuccess(String s) {
                answerEdt.setText("");
                ToastUtil.show(mCurActivity, s);
                initData();
            }
        });
    }

    @Override
    public void selectGroup(int id, String name) {
        this.id = 0;
        gid = id;
        start = 1;
        getData(id);

        groupName.setText(name + this.name);
        imgArrow.setBackgroundResource(R.mipmap.down_arrow_white);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending 2000 ms dismissal so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
