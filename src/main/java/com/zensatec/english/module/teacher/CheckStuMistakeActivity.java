/*
 * Shows a teacher one student's wrong questions. initView sets the heading from the "title" extra,
 * hides img_arrow and wires the back button. initData posts token, uid and the "sid" extra to
 * CHECK_STU_WRONG. A successful reply either shows the empty panel or fills the list with one row
 * per WrongBean. Failures reach DataCallBack's handlers, which only log, so the screen stays
 * blank.
 */
package com.zensatec.english.module.teacher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.entity.WrongListEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 老师查看学生的错题：extra "sid" 学生 uid，"title" 学生姓名
 */
public class CheckStuMistakeActivity extends BaseActivity {
    /**
     * These are assigned in initRootView, which BaseActivity calls before initView and initData,
     * so they are set by the time those steps run.
     */
    RecyclerView listRv;
    LinearLayout emptyLy;
    TextView emptyText;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_commonry_layout);
        listRv = findViewById(R.id.list_rv);
        emptyLy = findViewById(R.id.empty_ly);
        emptyText = findViewById(R.id.empty_text);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.group_name)).setText(getIntent().getStringExtra("title") + "的错题集");
        findViewById(R.id.img_arrow).setVisibility(View.GONE);
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        listRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> map = new HashMap<>();
        // Both values come from preferences and are empty strings when not stored.
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        // Sent as an int; a missing extra sends 0.
        map.put("sid", getIntent().getIntExtra("sid", 0));
        HttpUtil.sendPost(this, UrlConstant.CHECK_STU_WRONG, map).execute(new DataCallBack<WrongListEntity>(this, WrongListEntity.class) {
            @Override
            public void onSuccess(WrongListEntity entity) {
                // An empty list, which is also what a reply without the key gives, shows the panel
                // and hides the RecyclerView.
                if (entity.getList().isEmpty()) {
                    emptyLy.setVisibility(View.VISIBLE);
                    emptyText.setText("暂无错题");
                    listRv.setVisibility(View.GONE);
                } else {
                    // The adapter reads the entity's own list rather than a copy, and is set once
                    // per reply.
                    listRv.setAdapter(new WrongAdapter(entity.getList()));
                }
            }
        });
    }

    class WrongAdapter extends RecyclerView.Adapter<WrongAdapter.WrongHolder> {
        List<WrongListEntity.WrongBean> entities;

        WrongAdapter(List<WrongListEntity.WrongBean> entities) {
            this.entities = entities;
        }

        @NonNull
        @Override
        public WrongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WrongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_master, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull WrongHolder holder, int position) {
            WrongListEntity.WrongBean bean = entities.get(position);
            // Example: tihao "3" is shown as "3:". The question and answer fill the other two text
            // views of item_master.
            holder.noTv.setText(bean.getTihao() + ":");
            holder.contentTv.setText(bean.getQuestion());
            holder.answerTv.setText(bean.getAnswer());
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

        class WrongHolder extends RecyclerView.ViewHolder {
            TextView noTv;
            TextView contentTv;
            TextView answerTv;

            WrongHolder(View view) {
                super(view);
                noTv = view.findViewById(R.id.no_tv);
                contentTv = view.findViewById(R.id.content_tv);
                answerTv = view.findViewById(R.id.answer_tv);
            }
        }
    }
}
