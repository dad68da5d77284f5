/*
 * A horizontal box made of an icon and a line of text. Every constructor runs init, which inflates
 * the child layout into this view, sets the background and 15 dp side padding, and then looks up
 * the icon and text children. setIcon and setText write through to those children and reject null.
 */
package com.gn.android.compass.controller;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gn.android.common.model.display.DensityIndependentPixelConverter;
import com.gn.common.exception.ArgumentNullException;

import software.gn.android.compass.lib.R;

/**
 * The child views are reachable only through the private getters, so callers change content only
 * via setIcon, getText and setText.
 */
public class InfoBoxView extends LinearLayout {
  private ImageView iconView;
  private TextView textView;

  public InfoBoxView(Context context) {
    super(context);
    init();
  }

  public InfoBoxView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init();
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public InfoBoxView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
    init();
  }

  private ImageView getIconView() {
    return iconView;
  }

  private void setIconView(ImageView imageView) {
    if (imageView == null) {
      throw new ArgumentNullException();
    }

    this.iconView = imageView;
  }

  private TextView getTextView() {
    return textView;
  }

  private void setTextView(TextView textView) {
    if (textView == null) {
      throw new ArgumentNullException();
    }

    this.textView = textView;
  }

  private void init() {
    // inflate
    LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (layoutInflater == null) {
      throw new RuntimeException("The view could not been created, because the layout inflater service could not been retrieved.");
    }

    // Passing true attaches the inflated children directly to this layout, which is why
    // findViewById on this view finds them below.
    layoutInflater.inflate(R.layout.view_info_box, this, true);

    // background
    setBackgroundResource(R.drawable.info_box_background);

    // orientation
    setOrientation(HORIZONTAL);

    // padding
    DensityIndependentPixelConverter densityIndependentPixelConverter = new DensityIndependentPixelConverter(getContext());
    // Horizontal padding is given in dp and converted to pixels for this screen's density; top and
    // bottom padding stay zero.
    int paddingLeft = (int) densityIndependentPixelConverter.dpToPixel(15);
    int paddingTop = 0;
    int paddingRight = (int) densityIndependentPixelConverter.dpToPixel(15);
    int paddingBottom = 0;
    this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    // icon view
    ImageView imageView = (ImageView) findViewById(R.id.view_info_box_icon);
    // The setters throw if the layout lacks either id, so a broken layout fails in the constructor
    // rather than on first use.
    setIconView(imageView);

    // text view
    TextView textView = (TextView) findViewById(R.id.view_info_box_text);
    setTextView(textView);
  }

  /**
   * Only a non-null drawable is accepted; the icon can be replaced but not cleared through this
   * method.
   */
  public void setIcon(Drawable drawable) {
    if (drawable == null) {
      throw new ArgumentNullException();
    }

    getIconView().setImageDrawable(drawable);
  }

  /**
   * Returns the inner text view's content, not text held by this layout.
   */
  public CharSequence getText() {
    return getTextView().getText();
  }

  /**
   * Accepts only a non-null String and forwards it unchanged to the inner text view.
   */
  public void setText(String text) {
    if (text == null) {
      throw new ArgumentNullException();
    }

    getTextView().setText(text);
  }

}
