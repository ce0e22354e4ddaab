/*
 * Shows one class to its teacher. It posts the stored token and uid, with the class code from the
 * launching intent, to the class-management endpoint. The response fills the header with the
 * school and class name, the code and the teacher name, and the inner adapter lists the students.
 * Header buttons close the screen, open a dialog for the class code, or open CreateClassActivity
 * for the same code. Each student row leads to chat, a mistake review or a delete dialog. Bus
 * messages about a removed student or a saved class rerun the load, and a deleted-class message
 * closes the screen.
 */
package com.zensatec.english.module.teacher;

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

import com.zensatec.english.R;
import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.base.MessageEvent;
import com.zensatec.english.entity.ClassManageEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.module.me.ChatActivity;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;
import com.zensatec.english.widget.dialog.LoadingDialog;
import com.zensatec.english.widget.imageloader.LeImageView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageClassActivity extends BaseActivity {


    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.modify_btn)
    TextView modifyBtn;
    @BindView(R.id.logout_btn)
    TextView logoutBtn;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.class_no)
    TextView classNo;
    @BindView(R.id.student_rv)
    RecyclerView studentRv;
    /**
     * Replaced by a fresh instance on every successful load, so it never holds rows from an
     * earlier response.
     */
    ClassmateAdapter classmateAdapter;
    LoadingDialog loadingDialog;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_manage_class);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        studentRv.setLayoutManager(layoutManager);
        // Created here so initData can show it before the request and onSuccess can dismiss it.
        loadingDialog=new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Shown before the request; only onSuccess below dismisses it.
        loadingDialog.show();
        HashMap<String, Object> pramas = new HashMap<>();
        pramas.put("token", SpUtils.getString("token", ""));
        pramas.put("uid", SpUtils.getString("uid", ""));
        // The class code from the launching intent picks the class to load; the buttons and the
        // delete dialog read the same extra again.
        pramas.put("code",getIntent().getStringExtra("code"));

        HttpUtil.sendPost(ManageClassActivity.this, UrlConstant.MANAGER_CLASS, pramas)
                .execute(new DataCallBack<ClassManageEntity>(ManageClassActivity.this, ClassManageEntity.class) {
                    @Override
                    public void onSuccess(ClassManageEntity classManageEntity) {
                        loadingDialog.dismiss();
                        ClassManageEntity.InfoBean info=classManageEntity.getInfo();
                        // School name and class name are joined with no separator, so "A School"
                        // and "Class 3" become "A SchoolClass 3".
                        className.setText(info.getSchoolname()+info.getClassname());
                        classNo.setText(info.getCode());
                        teacherName.setText(info.getUsername());

                        // A new adapter is built from the response list on every load, which is
                        // how a reload from onMessageEvent refreshes the rows.
                        classmateAdapter=new ClassmateAdapter(mCurActivity,classManageEntity.getList());
                        studentRv.setAdapter(classmateAdapter);

                    }
                });
    }

    @OnClick({R.id.backIv, R.id.logout_btn,R.id.modify_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.logout_btn:
                // Hands the class code to the dialog; this screen closes only when a
                // delete_class_success message arrives.
                ZxClassDialog dialog=new ZxClassDialog(this,getIntent().getStringExtra("code"));
                dialog.show();
                break;
            case R.id.modify_btn:
                Intent intent=new Intent();
                intent.setClass(this,CreateClassActivity.class);
                intent.putExtra("title","修改班级");
                // Sends kind 1, the class code and a title to CreateClassActivity; a
                // create_class_success message later makes this screen reload.
                intent.putExtra("kind",1);
                intent.putExtra("code",getIntent().getStringExtra("code"));
                startActivity(intent);
                break;

        }
    }

    /**
     * Holds the views of one item_classmate row, looked up once when the row is inflated so
     * binding does not search the view tree again.
     */
    class ClassmateHolder extends RecyclerView.ViewHolder {
        LeImageView headerImg;
        TextView nameTv;
        ImageView wrongBtn;
        ImageView msgBtn;
        ImageView delBtn;

        LinearLayout mateLy;

        public ClassmateHolder(View view) {
            super(view);
            mateLy = view.findViewById(R.id.mate_ly);
            headerImg = view.findViewById(R.id.header_img);
            nameTv = view.findViewById(R.id.name_tv);
            wrongBtn = view.findViewById(R.id.wrong_btn);
            msgBtn = view.findViewById(R.id.msg_btn);
            delBtn = view.findViewById(R.id.del_btn);
        }
    }

    /**
     * Untyped adapter over the response's classmate list. It casts every holder to
     * ClassmateHolder, which holds because onCreateViewHolder creates only that type.
     */
    class ClassmateAdapter extends RecyclerView.Adapter {


        private List<ClassManageEntity.Classmate> entities;
        private LayoutInflater mInflater;
        Context mContext;

        public ClassmateAdapter(Context context, List<ClassManageEntity.Classmate> list) {
            entities = list;
            mInflater = LayoutInflater.from(context);

        }

        //加载更多
        public void addMore(List<ClassManageEntity.Classmate> list) {
            // Appends to the same list object passed to the constructor, so the caller's list
            // grows too.
            entities.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_classmate, parent, false);
            ClassmateHolder holder = new ClassmateHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ClassmateHolder holder = (ClassmateHolder) viewHolder;
            // Captured as final so every listener below acts on this row's classmate.
            final ClassManageEntity.Classmate classmate = entities.get(i);
            holder.nameTv.setText(classmate.getUsername());
            // Listeners are set again on every bind because a recycled holder would otherwise keep
            // pointing at the classmate it was first bound to.
            holder.mateLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(mCurActivity,ChatActivity.class);
                    intent.putExtra("send",classmate.getUid());
                    intent.putExtra("title",classmate.getUsername());
                    startActivity(intent);
                }
            });

            holder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs both this activity's class code and the student's uid; the list
                    // reloads when a del_student message arrives.
                    DelStuDialog dialog=new DelStuDialog(mCurActivity,getIntent().getStringExtra("code"),classmate.getUid());
                    dialog.show();

                }
            });

            // Does the same as tapping the row: opens chat with the student's uid as send and
            // their name as title.
            holder.msgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(mCurActivity,ChatActivity.class);
                    intent.putExtra("send",classmate.getUid());
                    intent.putExtra("title",classmate.getUsername());
                    startActivity(intent);
                }
            });
            holder.wrongBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(mCurActivity,CheckStuMistakeActivity.class);
                    // CheckStuMistakeActivity takes the uid under the key sid, not send as the
                    // chat screen does.
                    intent.putExtra("sid",classmate.getUid());
                    intent.putExtra("title",classmate.getUsername());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Messages are matched by exact string. del_student and create_class_success both rerun
        // initData, which shows the loading dialog again and rebuilds the adapter.
        if (event.getMessage().equals("del_student") || event.getMessage().equals("create_class_success")) {
           initData();
        }else if(event.getMessage().equals("delete_class_success")){
            // Shows a notice and closes the screen without reloading.
            ToastUtil.show(this,"班级已被注销");
            finish();
        }
    }

}
