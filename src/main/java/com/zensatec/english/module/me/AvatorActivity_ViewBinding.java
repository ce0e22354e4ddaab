/*
 * Wires an AvatorActivity to its layout. The constructor looks up the title, back icon, avatar
 * grid and the confirm and cancel buttons by id under a root view and stores them in the
 * activity's fields. Clicks on the back icon and both buttons all go to the activity's onClick,
 * whose switch on view id decides what each does. The three clickable views are kept here so
 * unbind can detach their listeners; unbind may run once, and a second call throws.
 */
package com.zensatec.english.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;

public class AvatorActivity_ViewBinding implements Unbinder {
  private AvatorActivity target;

  private View backIvView;

  private View sureBtnView;

  private View cancelBtnView;

  /**
   * Uses the decor view as the root, which needs setContentView to have run already.
   */
  public AvatorActivity_ViewBinding(AvatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AvatorActivity_ViewBinding(final AvatorActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one step; a missing id throws with the
    // quoted field name.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener hands the tapped view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avatorRv = Utils.findRequiredViewAsType(source, R.id.avator_rv, "field 'avatorRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", QMUIRoundButton.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", QMUIRoundButton.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AvatorActivity target = this.target;
    // Nulling target before clearing anything makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backIv = null;
    target.avatorRv = null;
    target.sureBtn = null;
    target.cancelBtn = null;

    // Listeners are removed through the saved views because the activity's fields no longer point
    // at them.
    backIvView.setOnClickListener(null);
    backIvView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
