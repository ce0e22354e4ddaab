/*
 * Shows a consent dialog whose message links to two web pages and offers an exit button and a
 * confirm button. The constructor inflates the layout, attaches itself as the click listener for
 * both buttons and builds the linked message text. Either button records a "showPerDialog" flag
 * through SpUtils: 1 when the user exits, 0 when they confirm. A confirm also hands control to the
 * caller through PermissionCallback.request() before the dialog closes.
 */
package com.zensatec.english.module.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.WebviewActivity;
import com.zensatec.english.utils.SpUtils;

/**
 * The dialog is its own click listener. The callback it receives is the only way it reports a
 * confirm back to the caller.
 */
public class PermissionDialog extends Dialog implements View.OnClickListener{
    QMUIRoundButton exitBtn;
    QMUIRoundButton sureBtn;
    TextView noteTv;
    Context mContext;
    PermissionCallback permissionCallback;
    /**
     * Implemented by the caller to continue after the user confirms, for example to request
     * runtime permissions.
     */
    public interface PermissionCallback{
         void request();
    }
    /**
     * The callback must be non-null, because the confirm button calls it without a check. Views
     * are looked up only after setContentView, or findViewById would find nothing.
     */
    public PermissionDialog(Context context, PermissionCallback callback) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_permission);
        mContext = context;
        permissionCallback = callback;
        exitBtn = findViewById(R.id.exit_btn);
        sureBtn = findViewById(R.id.sure_btn);
        noteTv = findViewById(R.id.note_tv);
        exitBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        SpannableString section = new SpannableString("欢迎下载和使用示例学堂APP，在您使用我们APP提供的服务前，请您仔细阅读《用户协议》和《隐私政策》。");
        // Character ranges of the two linked document titles in the text above
        int start1= 37;
        // The offsets are hard-coded against the literal above, so they must change if the text
        // changes. For example, "《" sits at index 37 and "》" at 42, so the exclusive end is 43.
        int end1 = 43;
        int start2 = 44;
        int end2 = 50;
        section.setSpan(new ForegroundColorSpan(Color.parseColor("#47B6F7")), start1,end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Each span opens WebviewActivity from the dialog's context, passing the page address and
        // a display title as the "url" and "title" extras.
        ClickableSpan clickableSpan1 = new ClickableSpan(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, WebviewActivity.class);
                intent.putExtra("url","https://203.0.113.1/agreement");
                intent.putExtra("title","《用户协议》");
                mContext.startActivity(intent);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, WebviewActivity.class);
                intent.putExtra("url","https://203.0.113.1/privacy");
                intent.putExtra("title","《隐私政策》");
                mContext.startActivity(intent);

            }
        };
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan objects.
        noteTv.setMovementMethod(LinkMovementMethod.getInstance());
        section.setSpan(clickableSpan1,start1,end1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        section.setSpan(clickableSpan2,start2,end2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        noteTv.setText(section);

    }

    /**
     * Both branches write the flag before acting, so the stored value reflects the user's last
     * choice.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit_btn:
                // System.exit(0) ends the process, so the dismiss() after it is not reached.
                SpUtils.putInt("showPerDialog",1);
                System.exit(0);
                dismiss();
                break;
            case R.id.sure_btn:
                SpUtils.putInt("showPerDialog",0);
                // The callback runs while the dialog is still showing, and dismiss() follows once
                // it returns.
                permissionCallback.request();
                dismiss();
                break;
        }
    }
}
