/*
 * Wires a ChatActivity to its layout. The constructor finds the title, back icon, message list,
 * input box and send button by id under a root view and assigns them to the activity's fields.
 * Only the back icon and send button get click listeners, and both forward to the activity's
 * onClick. unbind clears those fields and the two listeners and throws if called again.
 */
package com.zensatec.english.module.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zensatec.english.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View backIvView;

  private View sendBtnView;

  /**
   * The root is the decor view, so the content view must already be set.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing under source.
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
    target.chatRv = Utils.findRequiredViewAsType(source, R.id.chat_rv, "field 'chatRv'", RecyclerView.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'contentEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", QMUIRoundButton.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // The first call nulls target, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backIv = null;
    target.chatRv = null;
    target.contentEdt = null;
    target.sendBtn = null;

    // The saved views are needed here because backIv and sendBtn on the activity were just set to
    // null.
    backIvView.setOnClickListener(null);
    backIvView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
