/*
 * Connects RegisterActivity's annotated fields to the views in its layout and routes clicks to its
 * onClick. The constructor looks up each view by id, casts it to the field's type and assigns it
 * to the activity. Three of the views (back, register and birth-date) get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind() clears every field and
 * detaches those listeners, and it can run only once.
 */
package com.zensatec.english.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;
import com.zensatec.english.widget.view.PasswordEditText;

/**
 * The binding keeps the activity and the three clicked views so that unbind() can reverse
 * everything it set.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View backIvView;

  private View registerBtnView;

  private View chooseBirthView;

  /**
   * With no source view given, lookups search the activity window's decor view, which covers the
   * whole content.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string arguments only label the error raised when a view is missing or has the wrong type.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id, so a layout that drops a bound view
    // breaks at bind time, not later.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores further clicks that arrive before the current one is
    // handled, which stops double submits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.manRb = Utils.findRequiredViewAsType(source, R.id.man_rb, "field 'manRb'", MaterialRadioButton.class);
    target.femailRb = Utils.findRequiredViewAsType(source, R.id.femail_rb, "field 'femailRb'", MaterialRadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rgSex'", RadioGroup.class);
    target.stuRb = Utils.findRequiredViewAsType(source, R.id.stu_rb, "field 'stuRb'", MaterialRadioButton.class);
    target.teachRb = Utils.findRequiredViewAsType(source, R.id.teach_rb, "field 'teachRb'", MaterialRadioButton.class);
    target.rgId = Utils.findRequiredViewAsType(source, R.id.rg_id, "field 'rgId'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", QMUIRoundButton.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", PasswordEditText.class);
    target.pwdAgainEdt = Utils.findRequiredViewAsType(source, R.id.pwd_again_edt, "field 'pwdAgainEdt'", PasswordEditText.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_birth, "field 'chooseBirth' and method 'onClick'");
    target.chooseBirth = Utils.castView(view, R.id.choose_birth, "field 'chooseBirth'", TextView.class);
    chooseBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target reference serves as the bound flag. Clearing it first makes a second unbind() throw
   * "Bindings already cleared."
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.manRb = null;
    target.femailRb = null;
    target.rgSex = null;
    target.stuRb = null;
    target.teachRb = null;
    target.rgId = null;
    target.registerBtn = null;
    target.pwdEdt = null;
    target.pwdAgainEdt = null;
    target.nameEdt = null;
    target.chooseBirth = null;

    // Removing the listeners breaks the link from the views back to the activity's onClick.
    backIvView.setOnClickListener(null);
    backIvView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    chooseBirthView.setOnClickListener(null);
    chooseBirthView = null;
  }
}
