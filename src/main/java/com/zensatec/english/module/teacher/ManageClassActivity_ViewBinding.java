/*
 * Connects ManageClassActivity's annotated fields and its click handler to the layout. Each
 * required view is looked up under a source view and cast to the field's type, and the three
 * clickable ones get a listener that forwards to target.onClick. unbind reverses all of this and
 * may run only once.
 */
package com.zensatec.english.module.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatec.english.R;

public class ManageClassActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; setting it to null there marks the bindings as
   * cleared.
   */
  private ManageClassActivity target;

  /**
   * The clickable views are held so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View backIvView;
  private View modifyBtnView;
  private View logoutBtnView;

  public ManageClassActivity_ViewBinding(ManageClassActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as
    // initRootView does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ManageClassActivity_ViewBinding(final ManageClassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then passes the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_btn, "field 'modifyBtn' and method 'onClick'");
    target.modifyBtn = Utils.castView(view, R.id.modify_btn, "field 'modifyBtn'", TextView.class);
    modifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onClick'");
    target.logoutBtn = Utils.castView(view, R.id.logout_btn, "field 'logoutBtn'", TextView.class);
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step; a missing id or a wrong type
    // throws with the field name in the message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.classNo = Utils.findRequiredViewAsType(source, R.id.class_no, "field 'classNo'", TextView.class);
    target.studentRv = Utils.findRequiredViewAsType(source, R.id.student_rv, "field 'studentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ManageClassActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.modifyBtn = null;
    target.logoutBtn = null;
    target.img = null;
    target.className = null;
    target.teacherName = null;
    target.classNo = null;
    target.studentRv = null;

    // Removing listeners stops later clicks from calling back into the released activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    modifyBtnView.setOnClickListener(null);
    modifyBtnView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
  }
}
