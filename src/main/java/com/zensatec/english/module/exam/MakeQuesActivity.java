/*
 * Shows a screen of 30 numbered rows where a question and an answer are typed for one group. Each
 * row's save button posts that pair with the current group id. The group starts as the intent
 * extra "gid" and changes through GroupDialog's selectGroup callback, which rebuilds the rows.
 * Typed text is kept per position in the adapter's SparseArrays so that recycled row views show
 * the right text. initView and initData use views bound in initRootView, so they depend on it
 * having run first.
 */
package com.zensatec.english.module.exam;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.module.me.MyClassActivity;
import com.zensatec.english.module.words.GroupDialog;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MakeQuesActivity extends BaseActivity implements GroupDialog.GroupCallback {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.my_class)
    ImageView myClass;
    @BindView(R.id.submit)
    ImageView submit;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    int limit = 30;
    int page = 1;
    ArrayList<Integer> list = new ArrayList<>();
    MakeAdapter makeAdapter;
    int type = 1;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.title_ly)
    LinearLayout titleLy;
    /**
     * Group id sent as "gid" with every save. It defaults to 1 and is replaced by the intent extra
     * and by selectGroup.
     */
    int id = 1;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_make_ques);
        ButterKnife.bind(this);
        // The submit button is hidden here; saving happens row by row instead.
        submit.setVisibility(View.GONE);
    }


    @Override
    protected void initView() {
        id = getIntent().getIntExtra("gid", 1);
        // %03d zero-pads the group number, so gid 7 is shown as 007 ahead of the title text.
        titleTv.setText(String.format("%03d", id) + "组出题页");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listRv.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing before the refill keeps exactly the entries 1 to 30 when selectGroup calls this
        // again.
        list.clear();
        for (int i = 1; i < 31; i++) {
            list.add(i);
        }
        // A new adapter brings new, empty question and answer arrays, so switching groups blanks
        // every row.
        makeAdapter = new MakeAdapter(mCurActivity, list);
        listRv.setAdapter(makeAdapter);
        makeAdapter.notifyDataSetChanged();
    }


    class MakeAdapter extends RecyclerView.Adapter {
        private LayoutInflater mInflater;
        Context mContext;
        ArrayList<Integer> entities;
        /**
         * Text typed into each row, keyed by adapter position. Rows never edited read back as ""
         * at bind time.
         */
        SparseArray<String> questions = new SparseArray<>(), answers = new SparseArray<>();

        public MakeAdapter(Context context, ArrayList<Integer> entities) {
            mContext = context;
            this.entities = entities;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.item_make_ques, viewGroup, false);
            MakeHolder holder = new MakeHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final MakeHolder holder = (MakeHolder) viewHolder;
            holder.noTv.setText(String.valueOf("" + entities.get(i)));
            final int position = i;
            final String question = questions.get(i, ""), answer = answers.get(i, "");
            // The old watcher captured the previous position, so it must be detached before the
            // fields are reset. Otherwise setText would store this row's text under the old row.
            holder.questionTv.removeTextChangedListener(holder.textWatcher);
            holder.answerTv.removeTextChangedListener(holder.textWatcher);
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // One watcher serves both fields, so an edit to either one stores both current
                    // texts for this position.
                    questions.put(position, holder.questionTv.getText().toString());
                    answers.put(position, holder.answerTv.getText().toString());
                    // Save is enabled only when both fields are non-empty. For example, a question
                    // with a blank answer leaves the button grey and disabled.
                    if (!TextUtils.isEmpty(holder.questionTv.getText()) && !TextUtils.isEmpty(holder.answerTv.getText())) {
                        holder.saveBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_47b6f7));
                        holder.saveBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.white));
                        holder.saveBtn.setEnabled(true);
                    } else {
                        holder.saveBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.c_eaeaea));
                        holder.saveBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.c_252525));
                        holder.saveBtn.setEnabled(false);
                    }
                }
            };
            holder.textWatcher = textWatcher;
            // The new watcher is attached before the restore below. So when restoring changes a
            // field, the button colour and enabled state are recomputed for this row.
            holder.questionTv.addTextChangedListener(textWatcher);
            holder.answerTv.addTextChangedListener(textWatcher);
            // Calling setText only when the text differs avoids a needless watcher run when the
            // recycled view already holds this row's text.
            if (!question.contentEquals(holder.questionTv.getText())) holder.questionTv.setText(question);
            if (!answer.contentEquals(holder.answerTv.getText())) holder.answerTv.setText(answer);
            holder.saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The values are read at click time, so the group id is whatever was selected
                    // last. The request carries the stored token and uid plus the row's current
                    // texts. Only success shows a toast, and nothing local is cleared.
                    HashMap<String, Object> param = new HashMap();
                    param.put("token", SpUtils.getString("token", ""));
                    param.put("uid", SpUtils.getString("uid", ""));
                    param.put("gid", id);
                    param.put("question", holder.questionTv.getText().toString());
                    param.put("answer", holder.answerTv.getText().toString());
                    HttpUtil.sendPost(mCurActivity, "https://203.0.113.1/index/Examination/createex", param)
                            .execute(new DataCallBack<String>(mCurActivity, String.class) {
                        @Override
                        public void onSuccess(String m) {
                            ToastUtil.show(mCurActivity, "保存成功");
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {

            return entities.size();
        }
    }

    /**
     * textWatcher is kept on the holder so the next bind can remove the exact listener it added.
     */
    class MakeHolder extends RecyclerView.ViewHolder {
        TextView noTv;
        QMUIRoundButton saveBtn;
        EditText questionTv, answerTv;
        TextWatcher textWatcher;

        public MakeHolder(View itemView) {
            super(itemView);
            noTv = itemView.findViewById(R.id.no_tv);
            saveBtn = itemView.findViewById(R.id.save_btn);
            questionTv = itemView.findViewById(R.id.question_tv);
            answerTv = itemView.findViewById(R.id.answer_tv);
        }
    }

    /**
     * Back closes the screen and the class button opens MyClassActivity. The title opens the group
     * picker, with the arrow turned up until the dialog is dismissed.
     */
    @OnClick({R.id.backIv, R.id.my_class, R.id.title_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.my_class:
                Intent intent = new Intent();
                intent.setClass(mCurActivity, MyClassActivity.class);
                startActivity(intent);
                break;
            case R.id.title_ly:
                imgArrow.setBackgroundResource(R.mipmap.up_arrow);
                // The picker gets the intent extra "id", defaulting to 0, which is a different
                // extra from "gid".
                GroupDialog dialog = new GroupDialog(this, getIntent().getIntExtra("id", 0), this);
                dialog.setOnDismissListener(d -> imgArrow.setBackgroundResource(R.mipmap.down_arrow_white));
                dialog.show();
                break;
        }
    }

    /**
     * Switching the group resets the rows and their typed text through initData. The title then
     * uses the chosen name as given, without the three-digit padding.
     */
    @Override
    public void selectGroup(int id, String name) {
        this.id = id;
        initData();
        titleTv.setText(name + "出题页");
        imgArrow.setBackgroundResource(R.mipmap.down_arrow_white);
    }
}
