/*
 * Binds a WordsFragment to its layout. The constructor finds five views by id under the given root
 * and stores each one in the fragment's matching field. unbind sets those fields to null so the
 * fragment no longer holds the views. It also clears its own target reference, which is how a
 * second unbind call is detected and refused.
 */
package com.zensatec.english.module.words;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensatec.english.R;

public class WordsFragment_ViewBinding implements Unbinder {
  private WordsFragment target;

  public WordsFragment_ViewBinding(WordsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the quoted text
    // names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backIv'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.wordgroupRv = Utils.findRequiredViewAsType(source, R.id.wordgroup_rv, "field 'wordgroupRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backImg = null;
    target.backIv = null;
    target.mRefreshLayout = null;
    target.wordgroupRv = null;
  }
}
