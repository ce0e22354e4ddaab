/*
 * Connects ChutiActivity's annotated fields to views in its layout, and routes clicks on the back
 * icon, group row and submit button to its onClick. The one-argument constructor searches from the
 * window's decor view. Each lookup throws if the id is missing or the view has the wrong type, and
 * the message names the field. unbind clears the fields and click listeners and works only once: a
 * second call finds target null and throws.
 */
package com.zensatec.english.module.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;

public class ChutiActivity_ViewBinding implements Unbinder {
  private ChutiActivity target;

  /**
   * These references are kept so that unbind can detach the listener from each clickable view.
   */
  private View backIvClickView;
  private View nameLyClickView;
  private View submitBtnClickView;

  public ChutiActivity_ViewBinding(ChutiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must be called after the layout is set, because each lookup searches source for its id.
   */
  public ChutiActivity_ViewBinding(final ChutiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.name_ly, "field 'nameLy' and method 'onClick'");
    target.nameLy = Utils.castView(view, R.id.name_ly, "field 'nameLy'", LinearLayout.class);
    nameLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'questionTv'", EditText.class);
    target.answerTv = Utils.findRequiredViewAsType(source, R.id.answer_tv, "field 'answerTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", QMUIRoundButton.class);
    submitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChutiActivity target = this.target;
    // A second unbind reaches this check and fails, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.backIv = null;
    target.groupName = null;
    target.imgArrow = null;
    target.nameLy = null;
    target.noTv = null;
    target.questionTv = null;
    target.answerTv = null;
    target.submitBtn = null;

    // Detaching the listeners stops clicks from reaching the activity once it is unbound.
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    nameLyClickView.setOnClickListener(null);
    nameLyClickView = null;
    submitBtnClickView.setOnClickListener(null);
    submitBtnClickView = null;
  }
}
