/*
 * Binds fifteen view fields of UpLoadIdCardActivity from a root view and sends clicks on five of
 * them (back icon, the two picture views, the upload and re-upload buttons) to the activity's
 * single onClick method. The constructor looks up each id in the source view, casts it to the
 * field's widget type and stores it on the target. For each clickable view it also keeps a private
 * reference, so that unbind can later remove the listener. unbind can run only once, because it
 * clears the target reference before it nulls the fields and detaches the listeners.
 */
package com.zensatec.english.module.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;

public class UpLoadIdCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private UpLoadIdCardActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View backIvView;

  private View zhengPicView;

  private View fanPicView;

  private View uploadBtnView;

  private View reUploadBtnView;

  public UpLoadIdCardActivity_ViewBinding(UpLoadIdCardActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UpLoadIdCardActivity_ViewBinding(final UpLoadIdCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Butter Knife's debouncing listener ignores rapid repeated clicks, so one tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All five listeners call the same onClick, so the activity must tell them apart by the view
    // id it receives.
    view = Utils.findRequiredView(source, R.id.zheng_pic, "field 'zhengPic' and method 'onClick'");
    target.zhengPic = Utils.castView(view, R.id.zheng_pic, "field 'zhengPic'", ImageView.class);
    zhengPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_pic, "field 'fanPic' and method 'onClick'");
    target.fanPic = Utils.castView(view, R.id.fan_pic, "field 'fanPic'", ImageView.class);
    fanPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These picture views and the four status layouts are plain fields and get no click listener.
    target.zheng1 = Utils.findRequiredViewAsType(source, R.id.zheng1, "field 'zheng1'", ImageView.class);
    target.zheng2 = Utils.findRequiredViewAsType(source, R.id.zheng2, "field 'zheng2'", ImageView.class);
    target.fan1 = Utils.findRequiredViewAsType(source, R.id.fan1, "field 'fan1'", ImageView.class);
    target.fan2 = Utils.findRequiredViewAsType(source, R.id.fan2, "field 'fan2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onClick'");
    target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", QMUIRoundButton.class);
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.notVerifyLy = Utils.findRequiredViewAsType(source, R.id.not_verify_ly, "field 'notVerifyLy'", LinearLayout.class);
    target.verifyingLy = Utils.findRequiredViewAsType(source, R.id.verifying_ly, "field 'verifyingLy'", LinearLayout.class);
    target.failLy = Utils.findRequiredViewAsType(source, R.id.fail_ly, "field 'failLy'", LinearLayout.class);
    target.successLy = Utils.findRequiredViewAsType(source, R.id.success_ly, "field 'successLy'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_upload_btn, "field 'reUploadBtn' and method 'onClick'");
    target.reUploadBtn = Utils.castView(view, R.id.re_upload_btn, "field 'reUploadBtn'", QMUIRoundButton.class);
    reUploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpLoadIdCardActivity target = this.target;
    // A second unbind call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backIv = null;
    target.zhengPic = null;
    target.fanPic = null;
    target.zheng1 = null;
    target.zheng2 = null;
    target.fan1 = null;
    target.fan2 = null;
    target.uploadBtn = null;
    target.notVerifyLy = null;
    target.verifyingLy = null;
    target.failLy = null;
    target.successLy = null;
    target.backImg = null;
    target.reUploadBtn = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    zhengPicView.setOnClickListener(null);
    zhengPicView = null;
    fanPicView.setOnClickListener(null);
    fanPicView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
    reUploadBtnView.setOnClickListener(null);
    reUploadBtnView = null;
  }
}
