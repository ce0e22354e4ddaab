/*
 * Looks up the views of a QuestionActivity and stores them in its fields. Its back, class, submit
 * and title views are wired to the activity's onClick. unbind nulls the fields and detaches those
 * four listeners. Calling unbind a second time throws IllegalStateException.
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

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * These four fields hold the views that received click listeners so unbind can detach them.
   */
  private View view7f080074;

  private View view7f0801b6;

  private View view7f08027a;

  private View view7f0802ac;

  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    view7f080074 = view;
    // A debounced listener passes a click on to onClick only when no other debounced click is
    // still waiting for its posted reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_class, "field 'myClass' and method 'onClick'");
    target.myClass = Utils.castView(view, R.id.my_class, "field 'myClass'", ImageView.class);
    view7f0801b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the make-question screen, submit here gets a click handler, since it sends the chosen
    // questions.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", ImageView.class);
    view7f08027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_ly, "field 'titleLy' and method 'onClick'");
    target.titleLy = Utils.castView(view, R.id.title_ly, "field 'titleLy'", LinearLayout.class);
    view7f0802ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tikuRv is found only as a field; the activity sets its layout manager and adapter later.
    target.tikuRv = Utils.findRequiredViewAsType(source, R.id.tiku_rv, "field 'tikuRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw at the check above.
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.imgArrow = null;
    target.myClass = null;
    target.submit = null;
    target.titleLy = null;
    target.tikuRv = null;

    // Detaching the listeners stops clicks that arrive after unbind from reaching an activity
    // whose view fields are null.
    view7f080074.setOnClickListener(null);
    view7f080074 = null;
    view7f0801b6.setOnClickListener(null);
    view7f0801b6 = null;
    view7f08027a.setOnClickListener(null);
    view7f08027a = null;
    view7f0802ac.setOnClickListener(null);
    view7f0802ac = null;
  }
}
