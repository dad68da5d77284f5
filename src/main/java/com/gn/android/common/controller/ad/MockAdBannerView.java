package com.gn.android.common.controller.ad;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner that shows nothing and never loads; used as the empty slot of containers.
 */
public class MockAdBannerView extends AdBannerView {

	public MockAdBannerView(Context context) {
		super(context);
		}

	public MockAdBannerView(Context context, int bannerId) {
		super(context, bannerId);
		}

	public MockAdBannerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		}

	public MockAdBannerView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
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
