/*
 * Confirmation dialog that offers to create an account. The confirm button calls the caller's
 * Callback.create and then closes the dialog; the cancel button only closes it. The views are
 * looked up in the constructor right after setContentView, so the buttons exist before any click.
 */
package com.zensatec.english.module.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;

public class CreateAccountDialog extends Dialog implements View.OnClickListener {
    Context context;
    Callback callback;
    TextView noteTv;
    QMUIRoundButton sureBtn, cancelBtn;

    public CreateAccountDialog(Context context, Callback callback) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_create_hint);
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        sureBtn.setOnClickListener(this::onClick);
        cancelBtn.setOnClickListener(this::onClick);

        this.callback = callback;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.sure_btn:
                // callback is called without a null check, so the constructor must receive a
                // non-null Callback; create runs before the dialog closes.
                callback.create();
                dismiss();
                break;
        }
    }

    public interface Callback {
        void create();
    }
}
