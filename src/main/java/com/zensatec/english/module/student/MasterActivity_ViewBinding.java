/*
 * Connects MasterActivity's @BindView fields and its @OnClick handler to the views under a source
 * view, and undoes that in unbind. The constructor looks up each id, casts the view to the field's
 * type and assigns it to the activity. It attaches listeners on name_ly and backIv that forward
 * every click to MasterActivity.onClick. The two clickable views are kept in their own fields so
 * unbind can detach those listeners after clearing the activity's fields.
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

public class MasterActivity_ViewBinding implements Unbinder {
  private MasterActivity target;

  /**
   * Holds the backIv view so unbind can remove its click listener.
   */
  private View view7f080074;

  /**
   * Holds the name_ly view so unbind can remove its click listener.
   */
  private View view7f0801b8;

  @UiThread
  public MasterActivity_ViewBinding(MasterActivity target) {
    // Uses the window's decor view as the root, so every id inside the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterActivity_ViewBinding(final MasterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, with a message naming the field, when the id is absent or the
    // view has a different type.
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.name_ly, "field 'nameLy' and method 'onClick'");
    target.nameLy = Utils.castView(view, R.id.name_ly, "field 'nameLy'", LinearLayout.class);
    view7f0801b8 = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick. onClick then
    // tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    view7f080074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyLy = Utils.findRequiredViewAsType(source, R.id.empty_ly, "field 'emptyLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyImg = null;
    target.emptyText = null;
    target.tipsTv = null;
    target.groupName = null;
    target.imgArrow = null;
    target.nameLy = null;
    target.backIv = null;
    target.listRv = null;
    target.mRefreshLayout = null;
    target.emptyLy = null;

    // Clearing the listeners stops these views from keeping a reference back to the activity.
    view7f0801b8.setOnClickListener(null);
    view7f0801b8 = null;
    view7f080074.setOnClickListener(null);
    view7f080074 = null;
  }
}
