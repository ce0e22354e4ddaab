/*
 * Connects WordDetailActivity's annotated fields and its onClick handler to views found under a
 * root view, and disconnects them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup is required, so a missing or wrongly typed view
 * fails while this binding is being constructed rather than later. The four clickable views are
 * also kept in this object's own fields so that unbind can clear their listeners.
 */
package com.zensatec.english.module.words;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;

public class WordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WordDetailActivity target;

  /**
   * Holds the last button so that unbind can remove its click listener.
   */
  private View view2131231074;

  /**
   * Holds the master button for listener removal in unbind.
   */
  private View view2131231104;

  /**
   * Holds the next button for listener removal in unbind.
   */
  private View view2131231166;

  /**
   * Holds the backIv image for listener removal in unbind.
   */
  private View view2131230836;

  /**
   * Searches the whole window, so it works only after the activity's content view has been set.
   */
  @UiThread
  public WordDetailActivity_ViewBinding(WordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordDetailActivity_ViewBinding(final WordDetailActivity target, View source) {
    this.target = target;

    // Reused for the four clickable views, each of which needs both its field assigned and a
    // listener attached.
    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
    target.announce = Utils.findRequiredViewAsType(source, R.id.announce, "field 'announce'", TextView.class);
    target.meaning = Utils.findRequiredViewAsType(source, R.id.meaning, "field 'meaning'", TextView.class);
    target.phraseRv = Utils.findRequiredViewAsType(source, R.id.phrase_rv, "field 'phraseRv'", RecyclerView.class);
    target.egRv = Utils.findRequiredViewAsType(source, R.id.eg_rv, "field 'egRv'", RecyclerView.class);
    target.expendRv = Utils.findRequiredViewAsType(source, R.id.expend_rv, "field 'expendRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onClick'");
    target.last = Utils.castView(view, R.id.last, "field 'last'", QMUIRoundButton.class);
    view2131231074 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then forwards to the activity's
    // single onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.master, "field 'master' and method 'onClick'");
    target.master = Utils.castView(view, R.id.master, "field 'master'", QMUIRoundButton.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", QMUIRoundButton.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noPhrase = Utils.findRequiredViewAsType(source, R.id.no_phrase, "field 'noPhrase'", TextView.class);
    target.noEg = Utils.findRequiredViewAsType(source, R.id.no_eg, "field 'noEg'", TextView.class);
    target.noExpand = Utils.findRequiredViewAsType(source, R.id.no_expand, "field 'noExpand'", TextView.class);
  }

  /**
   * Works only once, because target is nulled on the first call and the check above then throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    WordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.titleTv = null;
    target.backImg = null;
    target.word = null;
    target.announce = null;
    target.meaning = null;
    target.phraseRv = null;
    target.egRv = null;
    target.expendRv = null;
    target.last = null;
    target.master = null;
    target.next = null;
    target.backIv = null;
    target.noPhrase = null;
    target.noEg = null;
    target.noExpand = null;

    // Each stored view loses its listener, which refers back to the activity, before the view
    // reference itself is released.
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
  }
}
