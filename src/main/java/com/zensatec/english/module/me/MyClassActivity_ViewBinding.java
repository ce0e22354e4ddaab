/*
 * Binds MyClassActivity's title, back icon, class list, add-class container and its label into the
 * activity's fields. Clicks on the back icon and the add-class container go through debouncing
 * listeners to onClick, which switches on the view id. unbind nulls the five fields, removes both
 * listeners and throws on a second call.
 */
package com.zensatec.english.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatec.english.R;

public class MyClassActivity_ViewBinding implements Unbinder {
  private MyClassActivity target;

  private View backIvView;

  private View addClassView;

  public MyClassActivity_ViewBinding(MyClassActivity target) {
    // The decor view is the search root, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyClassActivity_ViewBinding(final MyClassActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classRv = Utils.findRequiredViewAsType(source, R.id.class_rv, "field 'classRv'", RecyclerView.class);
    // The add-class container is bound as a LinearLayout and kept in addClassView so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.add_class, "field 'addClass' and method 'onClick'");
    target.addClass = Utils.castView(view, R.id.add_class, "field 'addClass'", LinearLayout.class);
    addClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // initView sets this label's text, so it depends on this binding having run first.
    target.addClassTv = Utils.findRequiredViewAsType(source, R.id.add_class_tv, "field 'addClassTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyClassActivity target = this.target;
    // Blocks a second unbind before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backIv = null;
    target.classRv = null;
    target.addClass = null;
    target.addClassTv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    addClassView.setOnClickListener(null);
    addClassView = null;
  }
}
