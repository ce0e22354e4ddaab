/*
 * Connects CreateClassActivity's annotated fields to views in its layout, and routes clicks on the
 * back icon and the create button to its onClick. The one-argument constructor searches from the
 * window's decor view. Any missing id or mismatched view type throws, with the field named in the
 * message. unbind nulls the fields, detaches both click listeners and throws if called a second
 * time.
 */
package com.zensatec.english.module.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;

public class CreateClassActivity_ViewBinding implements Unbinder {
  private CreateClassActivity target;

  private View backIvClickView;
  private View createBtnClickView;

  public CreateClassActivity_ViewBinding(CreateClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must be called after the layout is set, because every lookup searches source.
   */
  public CreateClassActivity_ViewBinding(final CreateClassActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvClickView = view;
    // The debouncing listener ignores further clicks until this one is handled, so a quick double
    // tap sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.schoolEdt = Utils.findRequiredViewAsType(source, R.id.school_edt, "field 'schoolEdt'", EditText.class);
    target.classEdt = Utils.findRequiredViewAsType(source, R.id.class_edt, "field 'classEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.create_btn, "field 'createBtn' and method 'onClick'");
    target.createBtn = Utils.castView(view, R.id.create_btn, "field 'createBtn'", QMUIRoundButton.class);
    createBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateClassActivity target = this.target;
    // target is nulled just below, so the check fails on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backIv = null;
    target.schoolEdt = null;
    target.classEdt = null;
    target.createBtn = null;

    // Removing the listeners stops late clicks from calling into the unbound activity.
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    createBtnClickView.setOnClickListener(null);
    createBtnClickView = null;
  }
}
