/*
 * A confirmation dialog that removes one student from a class. The constructor takes the class
 * code and the student's uid, inflates dialog_del and sends clicks on both buttons to onClick.
 * Confirm posts code, deleteuid and the stored token and uid. On success it shows a toast, posts a
 * "del_student" MessageEvent and dismisses; cancel only dismisses.
 */
package com.zensatec.english.module.teacher;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.base.MessageEvent;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.utils.SpUtils;
import com.zensatec.english.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 移除学生dialog
 */
public class DelStuDialog extends Dialog implements View.OnClickListener {
    QMUIRoundButton sureBtn;
    QMUIRoundButton cancelBtn;
    TextView noteTv;

    Context context;
    /**
     * Identifies the class on the server and is sent as "code".
     */
    String code; //班级
    /**
     * The uid of the student to remove, sent as "deleteuid"; it is separate from the stored "uid"
     * of the signed-in user.
     */
    int deleteuid;

    public DelStuDialog(Context context, String code, int deleteuid) {
        super(context, R.style.dialog);
        // The content must be set before findViewById, or the buttons would not be found.
        setContentView(R.layout.dialog_del);
        this.deleteuid = deleteuid;
        this.code = code;
        this.context = context;

        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);

        sureBtn.setOnClickListener(this::onClick);
        cancelBtn.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_btn:
                deleStudent();
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }

    /**
     * 删除班级学生
     */
    private void deleStudent() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("deleteuid", deleteuid);
        params.put("token", SpUtils.getString("token",""));
        params.put("uid", SpUtils.getString("uid",""));

        // dismiss is called only from onSuccess, so the dialog stays open unless the request
        // succeeds.
        HttpUtil.sendPost(context, "https://203.0.113.1/index/User/deleteuser", params).execute(new DataCallBack<String>(context, String.class) {
            @Override
            public void onSuccess(String response) {
                ToastUtil.show(context, "移除成功");
                // Posted before dismissing, so subscribers on the default EventBus learn of the
                // removal.
                EventBus.getDefault().post(new MessageEvent("del_student"));
                dismiss();
            }
        });
    }
}
