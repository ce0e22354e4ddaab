/*
 * A check box that plays the standard click sound itself whenever the base click handling reports
 * the click as not handled, and then returns that result unchanged.
 */
package com.zensatec.english.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;

import androidx.appcompat.widget.AppCompatCheckBox;

public class SuperCheckBox extends AppCompatCheckBox {

  public SuperCheckBox(Context context) {
    super(context);
  }

  public SuperCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SuperCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean performClick() {
    // The base call toggles the checked state and plays the sound only when a click listener
    // handled the click.
    boolean handled = super.performClick();
    if (!handled) {
      //play sound effect here
      playSoundEffect(SoundEffectConstants.CLICK);
    }
    return handled;
  }
}
