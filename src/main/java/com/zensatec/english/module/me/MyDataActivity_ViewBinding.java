/*
 * Wires MyDataActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the target.
 * The six clickable rows also get a debouncing listener that forwards to target.onClick, and they
 * are kept in fields so unbind can reach them later. unbind reverses this once: it nulls every
 * view field on the activity and removes each listener, and a second call throws.
 */
package com.zensatec.english.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatec.english.R;
import com.zensatec.english.widget.imageloader.LeImageView;

public class MyDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyDataActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can clear its listener; in the order
   * assigned they hold the back, header, name, birth, type and recharge views.
   */
  private View view2131230836;

  private View view2131231028;

  private View view2131231160;

  private View view2131230842;

  private View view2131231432;

  private View view2131231257;

  /**
   * Searches from the window's decor view, so lookups cover the whole activity layout; it must run
   * after setContentView or the required views are not found.
   */
  public MyDataActivity_ViewBinding(MyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, using the
    // quoted description in the message, so a layout that drops one of these views fails at bind
    // time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Clickable views are first found as plain View and then cast for the field, so the same
    // instance fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    view2131230836 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; doClick passes on
    // the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", LeImageView.class);
    view = Utils.findRequiredView(source, R.id.header_ly, "field 'headerLy' and method 'onClick'");
    target.headerLy = Utils.castView(view, R.id.header_ly, "field 'headerLy'", LinearLayout.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_ly, "field 'nameLy' and method 'onClick'");
    target.nameLy = Utils.castView(view, R.id.name_ly, "field 'nameLy'", LinearLayout.class);
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    // sexLy is bound but gets no listener, so tapping that row does nothing.
    target.sexLy = Utils.findRequiredViewAsType(source, R.id.sex_ly, "field 'sexLy'", LinearLayout.class);
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.birth_tv, "field 'birthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birth_ly, "field 'birthLy' and method 'onClick'");
    target.birthLy = Utils.castView(view, R.id.birth_ly, "field 'birthLy'", LinearLayout.class);
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_ly, "field 'typeLy' and method 'onClick'");
    target.typeLy = Utils.castView(view, R.id.type_ly, "field 'typeLy'", LinearLayout.class);
    view2131231432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_ly, "field 'rechargeLy' and method 'onClick'");
    target.rechargeLy = Utils.castView(view, R.id.recharge_ly, "field 'rechargeLy'", LinearLayout.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deadlineTv = Utils.findRequiredViewAsType(source, R.id.deadline_tv, "field 'deadlineTv'", TextView.class);
    target.typeArrow = Utils.findRequiredViewAsType(source, R.id.type_arrow, "field 'typeArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    // Guards against a second unbind, when target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled the activity no longer holds its views; using them after this
    // throws NullPointerException.
    target.titleTv = null;
    target.backIv = null;
    target.headerImg = null;
    target.headerLy = null;
    target.nameTv = null;
    target.nameLy = null;
    target.sexTv = null;
    target.sexLy = null;
    target.birthTv = null;
    target.birthLy = null;
    target.accountTv = null;
    target.typeTv = null;
    target.typeLy = null;
    target.rechargeLy = null;
    target.deadlineTv = null;
    target.typeArrow = null;

    // Removing each listener breaks the link from the views back to target through the anonymous
    // listener classes.
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131231432.setOnClickListener(null);
    view2131231432 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
  }
}
