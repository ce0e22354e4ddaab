/*
 * Wires a ModifyPwdActicity to its layout. The constructor finds eight required views under a root
 * view and assigns them to the activity's fields. It sends clicks on the back icon, get-code label
 * and reset button to the activity's onClick, where the view id picks the action. unbind clears
 * all eight fields and the three listeners, and may run only once per binding.
 */
package com.zensatec.english.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.widget.view.PasswordEditText;

public class ModifyPwdActicity_ViewBinding implements Unbinder {
  private ModifyPwdActicity target;

  private View clickSource;

  private View clickSource1;

  private View clickSource2;

  @UiThread
  public ModifyPwdActicity_ViewBinding(ModifyPwdActicity target) {
    // Uses the decor view as the root, so this constructor needs the content view already set;
    // ModifyPwdActicity binds right after setContentView in initRootView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActicity_ViewBinding(final ModifyPwdActicity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    // Stored so unbind can remove the listener; clickSource1 and clickSource2 play the same role
    // for the other two views.
    clickSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    clickSource1 = view;
    // Debounced like the others, so a fast double tap on the get-code label starts the countdown
    // and sends the SMS request once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.againPwd = Utils.findRequiredViewAsType(source, R.id.again_pwd, "field 'againPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'resetBtn' and method 'onClick'");
    target.resetBtn = Utils.castView(view, R.id.reset_btn, "field 'resetBtn'", QMUIRoundButton.class);
    clickSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", PasswordEditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActicity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backIv = null;
    target.codeEdt = null;
    target.getCodeTv = null;
    target.againPwd = null;
    target.resetBtn = null;
    target.pwdEdt = null;
    target.phoneTv = null;

    clickSource.setOnClickListener(null);
    clickSource = null;
    clickSource1.setOnClickListener(null);
    clickSource1 = null;
    clickSource2.setOnClickListener(null);
    clickSource2 = null;
  }
}
