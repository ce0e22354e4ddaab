/*
 * Wires a ResetPwdActivity to its layout. The constructor finds each required view by id under a
 * root view, casts it into the activity's matching field, and sends clicks on the back icon, the
 * get-code text and the reset button to the activity's one onClick, which tells them apart by view
 * id. Those three clickable views are also kept here so unbind can remove their listeners after
 * the activity's fields are cleared. unbind works once per binding; a second call throws.
 */
package com.zensatec.english.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.widget.view.PasswordEditText;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View backIvView;

  private View getCodeTvView;

  private View resetBtnView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set before
   * this constructor runs.
   */
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener calls doClick, which passes the tapped view straight to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.againPwd = Utils.findRequiredViewAsType(source, R.id.again_pwd, "field 'againPwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'resetBtn' and method 'onClick'");
    target.resetBtn = Utils.castView(view, R.id.reset_btn, "field 'resetBtn'", QMUIRoundButton.class);
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", PasswordEditText.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and then nulling the field makes a repeated unbind fail the null
    // check instead of clearing twice.
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.codeEdt = null;
    target.getCodeTv = null;
    target.againPwd = null;
    target.resetBtn = null;
    target.phoneTv = null;
    target.pwdEdt = null;

    // The kept view references are used here because the activity's own fields were nulled above;
    // removing the listeners drops their hold on the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
  }
}
