/*
 * Loads the teacher's classes and lets several of them be checked. The constructor sets up the
 * layout and the confirm handler, then posts token and uid to GET_CLASS. On success it adds one
 * CheckBox per class, tagged with that class's code. Confirming passes the set of checked codes to
 * the callback and dismisses the dialog.
 */
package com.zensatec.english.module.teacher;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.entity.ClasslistEntity;
import com.zensatec.english.http.DataCallBack;
import com.zensatec.english.http.HttpUtil;
import com.zensatec.english.http.UrlConstant;
import com.zensatec.english.utils.SpUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 选择班级：列出老师的班级，确认后把选中班级的班级号交给 Callback
 */
public class ChooseClassDialog extends Dialog {
    LinearLayout classLy;
    QMUIRoundButton sureBtn;
    Callback callback;

    public interface Callback {
        void selectClass(HashSet<String> codeSet);
    }

    public ChooseClassDialog(Context context, Callback callback) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_choose_class);
        this.callback = callback;
        classLy = findViewById(R.id.class_ly);
        sureBtn = findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(v -> {
            HashSet<String> codes = new HashSet<>();
            // The cast assumes class_ly holds only the check boxes added in onSuccess.
            for (int i = 0; i < classLy.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) classLy.getChildAt(i);
                if (checkBox.isChecked()) {
                    // The HashSet merges duplicate codes. With nothing checked, the callback still
                    // gets an empty set.
                    codes.add((String) checkBox.getTag());
                }
            }
            callback.selectClass(codes);
            dismiss();
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SpUtils.getString("token", ""));
        map.put("uid", SpUtils.getString("uid", ""));
        // The anonymous TypeToken captures List<ClasslistEntity>, which a Class cannot express, so
        // the Type constructor is used.
        HttpUtil.sendPost(context, UrlConstant.GET_CLASS, map).execute(new DataCallBack<List<ClasslistEntity>>(context, new TypeToken<List<ClasslistEntity>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<ClasslistEntity> list) {
                for (ClasslistEntity entity : list) {
                    CheckBox checkBox = new CheckBox(context);
                    checkBox.setText(entity.getSchool() + entity.getClassname());
                    checkBox.setTag(entity.getCode());
                    classLy.addView(checkBox);
                }
            }
        });
    }
}
