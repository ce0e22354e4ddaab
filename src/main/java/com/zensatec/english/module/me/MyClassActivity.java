/*
 * Lists the current user's classes, with behaviour chosen from the stored "type" value. Type 1,
 * also the default when unset, loads GET_CLASS and uses the row with a clickable card. In that
 * case the add button opens CreateClassActivity only when "verify" is nonzero. Any other type
 * loads GET_STU_CLASS and uses the row with chat and test buttons, and the add button opens
 * JoinClassActivity. Each successful load builds a new ClassAdapter that replaces the previous
 * one. "create_class_success" and "delete_class_success" events reload the list. "type" is read
 * again at every decision rather than cached.
 */
package com.zensatec.english.module.me;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.base.MessageEvent;
import com.zensatec.english.entity.ClasslistEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.module.student.JoinClassActivity;
import com.zensatec.english.module.student.TestActivity;
import com.zensatec.english.module.teacher.CreateClassActivity;
import com.zensatec.english.module.teacher.ManageClassActivity;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyClassActivity extends BaseActivity {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.class_rv)
    RecyclerView classRv;
    @BindView(R.id.add_class)
    LinearLayout addClass;
    /**
     * Null until the first load succeeds; each later load replaces it rather than updating its
     * list.
     */
    ClassAdapter classAdapter;
    @BindView(R.id.add_class_tv)
    TextView addClassTv;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_my_class);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("我的班级");
        // The label tests type == 2, while onClick, getData and the adapter test type == 1. So a
        // value of 1 shows the create text, and 2 shows the add text.
        if (SpUtils.getInt("type", 1) == 2) {
            addClassTv.setText("添加班级");
        } else {
            addClassTv.setText("创建班级");
        }
    }

    @OnClick({R.id.backIv, R.id.add_class})
    public void onClick(View view) {
        // Created before the switch for both cases, though only the add_class case uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.add_class:
                if (SpUtils.getInt("type", 1) == 1){
                    // With "verify" at 0, which is also its default when unset, the toast shows
                    // and the early return skips startActivity, so no screen opens.
                    if (SpUtils.getInt("verify", 0) == 0){
                        ToastUtil.show(this, "非常抱歉，您的身份暂未验证通过，目前不能创建班级！");
                        return;
                    }
                    intent.setClass(this, CreateClassActivity.class);
                }else {
                    intent.setClass(this, JoinClassActivity.class);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The layout manager is set before getData, because a RecyclerView lays out no items
        // without one and the adapter arrives later in the callback.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        classRv.setLayoutManager(manager);
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        // Both requests send the same token and uid map and parse into List<ClasslistEntity>; only
        // the endpoint differs.
        if (SpUtils.getInt("type", 1) == 1) {
            // The anonymous TypeToken subclass keeps the full generic type. A plain Class would
            // lose the ClasslistEntity element type of the JSON array.
            HttpUtil.sendPost(mCurActivity, UrlConstant.GET_CLASS, map).execute(new DataCallBack<List<ClasslistEntity>>(mCurActivity, new TypeToken<List<ClasslistEntity>>() {
            }.getType()) {
                @Override
                public void onSuccess(List<ClasslistEntity> t) {
                    classAdapter = new ClassAdapter(mCurActivity, t);
                    classRv.setAdapter(classAdapter);
                    classAdapter.notifyDataSetChanged();
                }
            });
        } else {
            HttpUtil.sendPost(mCurActivity, UrlConstant.GET_STU_CLASS, map).execute(new DataCallBack<List<ClasslistEntity>>(mCurActivity, new TypeToken<List<ClasslistEntity>>() {
            }.getType()) {
                @Override
                public void onSuccess(List<ClasslistEntity> t) {
                    classAdapter = new ClassAdapter(mCurActivity, t);
                    classRv.setAdapter(classAdapter);
                    classAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Only these two messages trigger a reload; other messages, such as "modify_name_success",
        // are ignored.
        if (event.getMessage().equals("create_class_success") || event.getMessage().equals("delete_class_success")) {
            getData();
        }
    }

    /**
     * Extends the raw RecyclerView.Adapter so one adapter can return either holder class. "type"
     * is read at both create and bind time, so the cast at bind time fits the holder only while
     * that value stays the same.
     */
    class ClassAdapter extends RecyclerView.Adapter {
        private LayoutInflater mInflater;
        private List<ClasslistEntity> entities;

        public ClassAdapter(Context context, List<ClasslistEntity> entities) {
            this.entities = entities;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType is not overridden, so all rows share one view type, and the layout
            // depends on the stored user type rather than on the item.
            if (SpUtils.getInt("type", 1) == 1){
                View view = mInflater.inflate(R.layout.item_class_list, parent, false);
                return new ClassHolder(view);
            }else {
                View view = mInflater.inflate(R.layout.item_class_stu_list, parent, false);
                return new StuClassHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The position stays within range because getItemCount reports entities.size().
            final ClasslistEntity entity = entities.get(position);
            if (SpUtils.getInt("type", 1) == 1) {
                ClassHolder classHolder = (ClassHolder) holder;
                // School and class name are joined with no separator, e.g. "School A" and "Class
                // 1" give "School AClass 1".
                classHolder.schoolTv.setText(entity.getSchool() + entity.getClassname());
                // teacher_name and class_no are format resources, each filled with a single
                // argument.
                classHolder.teacherTv.setText(getString(R.string.teacher_name, entity.getUsername()));
                classHolder.classNo.setText(getString(R.string.class_no, entity.getCode()));
                classHolder.classitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mCurActivity, ManageClassActivity.class);
                        // Only the class code goes to the management screen, under the key "code".
                        intent.putExtra("code", entity.getCode());
                        startActivity(intent);
                    }
                });
            } else {
                StuClassHolder classHolder = (StuClassHolder) holder;
                classHolder.schoolTv.setText(entity.getSchool() + entity.getClassname());
                classHolder.teacherTv.setText(getString(R.string.teacher_name, entity.getUsername()));
                classHolder.classNo.setText(getString(R.string.class_no, entity.getCode()));
                classHolder.connectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mCurActivity, ChatActivity.class);
                        // The chat screen gets the teacher's username under "title" and the
                        // entity's sendid under "send".
                        intent.putExtra("title", entity.getUsername());
                        intent.putExtra("send", entity.getSendid());
                        startActivity(intent);
                    }
                });
                classHolder.paperBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every extra here is a fixed value (start 1, type 2, gid 1, plus fixed
                        // name and title strings), so every row launches the same test and nothing
                        // about the clicked class is passed.
                        Intent intent = new Intent();
                        intent.setClass(mCurActivity, TestActivity.class);
                        intent.putExtra("start", 1);
                        intent.putExtra("type", 2);
                        intent.putExtra("name", "老师出题");
                        intent.putExtra("gid", 1);
                        intent.putExtra("title", "001组");
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }

    /**
     * Holder for the type 1 row. It looks up its views once, so onBindViewHolder does no
     * findViewById calls.
     */
    class ClassHolder extends RecyclerView.ViewHolder {
        QMUIRoundRelativeLayout classitem;
        TextView schoolTv;
        TextView teacherTv;
        TextView classNo;

        public ClassHolder(View itemView) {
            super(itemView);
            classitem = itemView.findViewById(R.id.class_item);
            schoolTv = itemView.findViewById(R.id.school_tv);
            teacherTv = itemView.findViewById(R.id.teacher_tv);
            classNo = itemView.findViewById(R.id.class_no);
        }
    }

    /**
     * Holder for the other row type, which adds the paper and connect buttons and has no clickable
     * card.
     */
    class StuClassHolder extends RecyclerView.ViewHolder {
        TextView schoolTv;
        TextView teacherTv;
        TextView classNo;
        QMUIRoundButton paperBtn;
        QMUIRoundButton connectBtn;

        public StuClassHolder(View itemView) {
            super(itemView);
            schoolTv = itemView.findViewById(R.id.school_tv);
            teacherTv = itemView.findViewById(R.id.teacher_tv);
            classNo = itemView.findViewById(R.id.class_no);
            paperBtn = itemView.findViewById(R.id.paper_btn);
            connectBtn = itemView.findViewById(R.id.connect_btn);
        }
    }
}
