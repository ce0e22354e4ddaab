/*
 * Looks up six views of the main screen by id and stores them in the activity's fields: the
 * content frame, three tab radio buttons, their radio group and a round badge button. The
 * constructor fills the fields; unbind must then be called once to null them and drop the activity
 * reference.
 */
package com.zensatec.english;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the root, so each lookup searches the whole activity layout.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mHomeContent = Utils.findRequiredViewAsType(source, R.id.mHomeContent, "field 'mHomeContent'", FrameLayout.class);
    target.wordsTab = Utils.findRequiredViewAsType(source, R.id.words_tab, "field 'wordsTab'", RadioButton.class);
    target.examTab = Utils.findRequiredViewAsType(source, R.id.exam_tab, "field 'examTab'", RadioButton.class);
    target.meTab = Utils.findRequiredViewAsType(source, R.id.me_tab, "field 'meTab'", RadioButton.class);
    target.mHomeRadioGroup = Utils.findRequiredViewAsType(source, R.id.mHomeRadioGroup, "field 'mHomeRadioGroup'", RadioGroup.class);
    target.infoNum = Utils.findRequiredViewAsType(source, R.id.info_num, "field 'infoNum'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeContent = null;
    target.wordsTab = null;
    target.examTab = null;
    target.meTab = null;
    target.mHomeRadioGroup = null;
    target.infoNum = null;
  }
}
