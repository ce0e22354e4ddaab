/*
 * A plain ImageView subclass whose four constructors only pass through to the superclass. Because
 * it is a more specific type, a call such as ImageLoaderManager.display(url, leView, res) picks
 * the LeImageView overload instead of the ImageView one.
 */
package com.zensatec.english.widget.imageloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LeImageView extends ImageView {
  public LeImageView(Context context) {
    super(context);
  }

  public LeImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public LeImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
}
