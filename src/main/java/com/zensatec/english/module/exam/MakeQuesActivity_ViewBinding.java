/*
 * Looks up the views of a MakeQuesActivity and stores them in its fields. Its back, class and
 * title views are wired to the activity's onClick. unbind nulls the fields and detaches those
 * three listeners, and it can run only once.
 */
package com.zensatec.english.module.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatec.english.R;

public class MakeQuesActivity_ViewBinding implements Unbinder {
  private MakeQuesActivity target;

  /**
   * The views that received click listeners are kept in these fields so unbind can remove the
   * listeners.
   */
  private View view7f080074;

  private View view7f0801b6;

  private View view7f0802ac;

  public MakeQuesActivity_ViewBinding(MakeQuesActivity target) {
    // The window's decor view is the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public MakeQuesActivity_ViewBinding(final MakeQuesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    view7f080074 = view;
    // DebouncingOnClickListener forwards to doClick only while its shared flag is enabled. After a
    // click it ignores further clicks on any such view until a posted reset runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_class, "field 'myClass' and method 'onClick'");
    target.myClass = Utils.castView(view, R.id.my_class, "field 'myClass'", ImageView.class);
    view7f0801b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // submit is bound as a field only, with no click handler, matching its hidden state in the
    // activity.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", ImageView.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_ly, "field 'titleLy' and method 'onClick'");
    target.titleLy = Utils.castView(view, R.id.title_ly, "field 'titleLy'", LinearLayout.class);
    view7f0802ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MakeQuesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.myClass = null;
    target.submit = null;
    target.listRv = null;
    target.titleTv = null;
    target.imgArrow = null;
    target.titleLy = null;

    // Detaching the listeners stops clicks after unbind from calling into an activity whose fields
    // are now null.
    view7f080074.setOnClickListener(null);
    view7f080074 = null;
    view7f0801b6.setOnClickListener(null);
    view7f0801b6 = null;
    view7f0802ac.setOnClickListener(null);
    view7f0802ac = null;
  }
}
