/*
 * Confirmation dialog for the code it is given. Cancel just closes it. Confirm posts the code with
 * the stored token and uid to the LOGOUT_CLASS endpoint, then on success broadcasts a
 * "delete_class_success" MessageEvent over EventBus and closes.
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
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ZxClassDialog extends Dialog implements View.OnClickListener {

    QMUIRoundButton sureBtn, cancelBtn;

    Context context;
    /**
     * Sent unchanged as the "code" request parameter.
     */
    String code;
    TextView noteTv;

    public ZxClassDialog(Context context, String code) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_zx_class);
        this.code = code;
        this.context = context;

        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);

        // Both buttons share onClick, which switches on the view id.
        sureBtn.setOnClickListener(this::onClick);
        cancelBtn.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            // The dialog stays open until the request succeeds, because dismiss is called only
            // from the success callback.
            case R.id.sure_btn:

                zxClass();
                break;

        }
    }

    private void zxClass() {
        HashMap<String, Object> map = new HashMap<>();
        // Missing token or uid values are sent as empty strings.
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        map.put("code", code);

        HttpUtil.sendPost(context, UrlConstant.LOGOUT_CLASS, map)
                .execute(new DataCallBack<String>(context, String.class) {
                    @Override
                    public void onSuccess(String entity) {
                        // Screens subscribed on EventBus learn of the success through this message
                        // text before the dialog closes.
                        EventBus.getDefault().post(new MessageEvent("delete_class_success"));
                        dismiss();
                    }
                });
    }
}
