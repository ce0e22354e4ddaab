/*
 * Binds the six views of one message-list row into a MyMessageActivity.MsgHolder, and clears them
 * again on unbind. The constructor looks up each view by id under the given row view. The lookup
 * fails if a view is missing or has a different type. unbind nulls the same six fields and may run
 * only once.
 */
package com.zensatec.english.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatec.english.R;

public class MyMessageActivity$MsgHolder_ViewBinding implements Unbinder {
  private MyMessageActivity.MsgHolder target;

  public MyMessageActivity$MsgHolder_ViewBinding(MyMessageActivity.MsgHolder target, View source) {
    // The target is kept so that unbind can clear the same holder later. It is set to null in
    // unbind, and that null is how a second call gets detected.
    this.target = target;

    target.msgHeader = Utils.findRequiredViewAsType(source, R.id.msg_header, "field 'msgHeader'", ImageView.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.msgLy = Utils.findRequiredViewAsType(source, R.id.msg_ly, "field 'msgLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyMessageActivity.MsgHolder target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgHeader = null;
    target.msgTitle = null;
    target.timeTv = null;
    target.msgContent = null;
    target.statusTv = null;
    target.msgLy = null;
  }
}
