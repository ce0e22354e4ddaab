/*
 * Connects a MessageDetailActivity to the views of its layout through Butter Knife. The
 * constructor finds each required view by id, casts it to the declared type and stores it in the
 * activity's field. It also attaches debouncing click listeners that pass the clicked view to the
 * activity's onClick for the back icon, the ignore and agree buttons and both delete views. Those
 * five views are also kept in this object so unbind can detach their listeners. unbind can run
 * only once after construction; it clears the activity's fields and the listeners, and a second
 * call throws.
 */
package com.zensatec.english.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MessageDetailActivity target;

  /**
   * This field and the four view fields below it are kept only so unbind can remove the click
   * listeners set on the same view instances.
   */
  private View backIvView;

  private View ignoreBtnView;

  private View agreeBtnView;

  private View delBtnView;

  private View delTvView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs, or every required lookup fails.
   */
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every findRequired call throws if the id is missing from the source tree or the view has
    // another type, and the message names the field. No binding here is optional.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // A view that has a click handler is fetched first as a plain View, then cast for the field,
    // so the same instance can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap normally reaches
    // onClick once. All five listeners forward the clicked view so the activity can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both the msg_* views and the join_* views are bound unconditionally; deciding which ones
    // appear is left to the activity.
    target.msgHeader = Utils.findRequiredViewAsType(source, R.id.msg_header, "field 'msgHeader'", ImageView.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    target.systemLy = Utils.findRequiredViewAsType(source, R.id.system_ly, "field 'systemLy'", LinearLayout.class);
    target.joinHeader = Utils.findRequiredViewAsType(source, R.id.join_header, "field 'joinHeader'", ImageView.class);
    target.joinTitle = Utils.findRequiredViewAsType(source, R.id.join_title, "field 'joinTitle'", TextView.class);
    target.joinTimeTv = Utils.findRequiredViewAsType(source, R.id.join_time_tv, "field 'joinTimeTv'", TextView.class);
    target.joinContent = Utils.findRequiredViewAsType(source, R.id.join_content, "field 'joinContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ignore_btn, "field 'ignoreBtn' and method 'onClick'");
    target.ignoreBtn = Utils.castView(view, R.id.ignore_btn, "field 'ignoreBtn'", QMUIRoundButton.class);
    ignoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_btn, "field 'agreeBtn' and method 'onClick'");
    target.agreeBtn = Utils.castView(view, R.id.agree_btn, "field 'agreeBtn'", QMUIRoundButton.class);
    agreeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onClick'");
    target.delBtn = Utils.castView(view, R.id.del_btn, "field 'delBtn'", TextView.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.joinLy = Utils.findRequiredViewAsType(source, R.id.join_ly, "field 'joinLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.del_tv, "field 'delTv' and method 'onClick'");
    target.delTv = Utils.castView(view, R.id.del_tv, "field 'delTv'", TextView.class);
    delTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared first while the activity's fields are still
    // reachable for nulling.
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any use of a view field in the activity throws NullPointerException,
    // so unbind has to come after the activity's last view access.
    target.titleTv = null;
    target.backIv = null;
    target.msgHeader = null;
    target.msgTitle = null;
    target.timeTv = null;
    target.msgContent = null;
    target.systemLy = null;
    target.joinHeader = null;
    target.joinTitle = null;
    target.joinTimeTv = null;
    target.joinContent = null;
    target.ignoreBtn = null;
    target.agreeBtn = null;
    target.delBtn = null;
    target.joinLy = null;
    target.delTv = null;

    // The anonymous listeners hold the activity, so removing them stops views that may outlive the
    // activity from keeping it reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
    ignoreBtnView.setOnClickListener(null);
    ignoreBtnView = null;
    agreeBtnView.setOnClickListener(null);
    agreeBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    delTvView.setOnClickListener(null);
    delTvView = null;
  }
}
