/*
 * A TextView whose update methods skip setText or setTextColor when the new value already matches,
 * which avoids the relayout and redraw those calls trigger for values that change often.
 */
package com.gn.android.compass.controller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class EfficientTextView extends TextView {
  public EfficientTextView(Context context) {
    super(context);
  }

  public EfficientTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EfficientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public EfficientTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void setTextWhenChanged(CharSequence charSequence) {
    CharSequence oldText = getText();

    // The reference test is a quick path, and equals catches equal content. charSequence must not
    // be null, since equals is called on it. A String and a styled text with the same characters
    // may not be equal, which still triggers setText.
    if (charSequence != oldText && !charSequence.equals(oldText)) {
      setText(charSequence);
    }
  }

  public void setTextColorWhenChanged(int color) {
    int oldColor = getCurrentTextColor();

    // getCurrentTextColor gives the color for the current view state only, so with a color state
    // list the comparison covers just that state.
    if (color != oldColor) {
      setTextColor(color);
    }
  }
}
