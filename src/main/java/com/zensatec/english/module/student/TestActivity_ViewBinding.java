/*
 * Connects TestActivity's annotated fields to views in its layout and sends clicks on the submit
 * button, the group-name row and the back icon to the activity's onClick, which tells them apart
 * by view id. Construction must happen on the UI thread once the content view exists, since every
 * lookup is required. unbind nulls the fields, detaches the three listeners and may run only once.
 */
package com.zensatec.english.module.student;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.zensatec.english.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private TestActivity target;

  /**
   * This and the two view fields below are held only so unbind can remove the click listeners set
   * on them.
   */
  private View submitBtnView;

  private View nameLyView;

  private View backIvView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Searches from the window's decor view, so this works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here, with the field name in the error
    // message.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.answerEdt = Utils.findRequiredViewAsType(source, R.id.answer_edt, "field 'answerEdt'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", QMUIRoundButton.class);
    submitBtnView = view;
    // Debounced: a click arriving before the previous click's posted re-enable has run is dropped,
    // so a fast double tap on submit sends one answer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dataLy = Utils.findRequiredViewAsType(source, R.id.data_ly, "field 'dataLy'", QMUIRoundLinearLayout.class);
    target.emptyLy = Utils.findRequiredViewAsType(source, R.id.empty_ly, "field 'emptyLy'", LinearLayout.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.name_ly, "field 'nameLy' and method 'onClick'");
    target.nameLy = Utils.castView(view, R.id.name_ly, "field 'nameLy'", LinearLayout.class);
    nameLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNum = null;
    target.noTv = null;
    target.contentTv = null;
    target.answerEdt = null;
    target.submitBtn = null;
    target.dataLy = null;
    target.emptyLy = null;
    target.groupName = null;
    target.imgArrow = null;
    target.nameLy = null;
    target.backIv = null;

    // Clearing the listeners releases the references the anonymous listeners hold to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    nameLyView.setOnClickListener(null);
    nameLyView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
