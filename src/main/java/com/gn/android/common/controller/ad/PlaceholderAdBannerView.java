/*
 * Shows a centred "Advertisement" label in place of an ad. Its lifecycle methods do nothing and
 * isLoaded returns false, so nothing is fetched and no listener is notified.
 */
package com.gn.android.common.controller.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlaceholderAdBannerView extends AdBannerView {

	public PlaceholderAdBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		}

	public PlaceholderAdBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		}

	public PlaceholderAdBannerView(Context context) {
		super(context);
		init();
		}

	private void init() { 
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Replaces the params set by AdBannerView.init with the same size plus centred gravity, so
		// a FrameLayout parent centres this view.
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		setLayoutParams(params);
    	
		final TextView text = new TextView(getContext()); 
		final LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		text.setLayoutParams(textParams);
		text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		text.setText("Advertisement");
		// A dip unit keeps the label the same physical size across screen densities.
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14); 
		addView(text);
		}

	@Override
	public void load() {
		}

	@Override
	public void resume() {
		}

	@Override
	public void pause() {
		}

	@Override
	public void destroy() {
		}
	
	@Override
	public boolean isLoaded() { return false; }

}
