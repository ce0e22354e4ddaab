/*
 * Connects ReviseActivity's annotated fields to views in its layout and routes clicks on the back
 * icon and the group-name row to the activity's onClick; unbind reverses all of it. Construction
 * must happen on the UI thread after the content view is set, because every lookup is required and
 * fails when an id is missing. Between construction and unbind the binder holds the activity and
 * both clickable views, and unbind may run only once.
 */
package com.zensatec.english.module.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensatec.english.R;

public class ReviseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is what marks the bindings as already
   * released.
   */
  private ReviseActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View backIvView;

  private View nameLyView;

  @UiThread
  public ReviseActivity_ViewBinding(ReviseActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseActivity_ViewBinding(final ReviseActivity target, View source) {
    this.target = target;

    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops a click that arrives before the previous click's posted
    // re-enable has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyImg = null;
    target.emptyText = null;
    target.tipsTv = null;
    target.backIv = null;
    target.listRv = null;
    target.mRefreshLayout = null;
    target.emptyLy = null;
    target.groupName = null;
    target.imgArrow = null;
    target.nameLy = null;

    // Removing the listeners breaks the path from the views back to the activity that the
    // anonymous listeners capture.
    backIvView.setOnClickListener(null);
    backIvView = null;
    nameLyView.setOnClickListener(null);
    nameLyView = null;
  }
}
