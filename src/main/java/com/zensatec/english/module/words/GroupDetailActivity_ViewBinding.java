/*
 * Binds four view fields of GroupDetailActivity and sends clicks on the back icon and the name row
 * to its onClick. unbind nulls those fields, removes both listeners and throws if it is called a
 * second time.
 */
package com.zensatec.english.module.words;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatec.english.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  private View backIvView;

  private View nameLyView;

  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // The window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wordsRv = Utils.findRequiredViewAsType(source, R.id.words_rv, "field 'wordsRv'", RecyclerView.class);
    // The name row only gets a click listener; it has no field, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.name_ly, "method 'onClick'");
    nameLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupDetailActivity target = this.target;
    // The target reference is also the flag that makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupName = null;
    target.imgArrow = null;
    target.backIv = null;
    target.wordsRv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    nameLyView.setOnClickListener(null);
    nameLyView = null;
  }
}
