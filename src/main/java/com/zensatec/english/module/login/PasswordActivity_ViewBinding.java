/*
 * Attaches a PasswordActivity to its layout views. The constructor looks up eight required views
 * under a root and stores them in the activity's fields. Five of them get a debounced listener
 * that calls the activity's onClick with the tapped view: the login button, forgot-password,
 * code-login, agreement and privacy. unbind clears the fields and detaches the five listeners, and
 * allows only one call.
 */
package com.zensatec.english.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.widget.view.PasswordEditText;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  /**
   * One field per clickable view, clickSource through clickSource4 in the order their listeners
   * are attached, so unbind can remove each listener.
   */
  private View clickSource;

  private View clickSource1;

  private View clickSource2;

  private View clickSource3;

  private View clickSource4;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // The root is the decor view, so the content view must already be set; PasswordActivity binds
    // in initRootView right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if phone_edt is missing or not an EditText, so
    // a layout change fails at bind time rather than later.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", QMUIRoundButton.class);
    clickSource = view;
    // A second tap that arrives before clicks are re-enabled is dropped, so a fast double tap on
    // login posts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onClick'");
    target.forgetPwd = Utils.castView(view, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    clickSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login, "field 'codeLogin' and method 'onClick'");
    target.codeLogin = Utils.castView(view, R.id.code_login, "field 'codeLogin'", TextView.class);
    clickSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no listener; PasswordActivity reads its state only when login is tapped.
    target.protocolCheckbox = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocolCheckbox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    clickSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onClick'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    clickSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", PasswordEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.loginBtn = null;
    target.forgetPwd = null;
    target.codeLogin = null;
    target.protocolCheckbox = null;
    target.agreement = null;
    target.privacy = null;
    target.pwdEdt = null;

    // Listeners are removed through the stored views, not the target's fields, because those
    // fields were just set to null.
    clickSource.setOnClickListener(null);
    clickSource = null;
    clickSource1.setOnClickListener(null);
    clickSource1 = null;
    clickSource2.setOnClickListener(null);
    clickSource2 = null;
    clickSource3.setOnClickListener(null);
    clickSource3 = null;
    clickSource4.setOnClickListener(null);
    clickSource4 = null;
  }
}
