/*
 * Concrete AdBannerContainerView that adds nothing and starts with a MockAdBannerView as its
 * current banner.
 */
package com.gn.android.common.controller.ad.container;

import android.content.Context;
import android.util.AttributeSet;

public class MockAdBannerContainerView extends AdBannerContainerView {

	public MockAdBannerContainerView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		}

	public MockAdBannerContainerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		}

	public MockAdBannerContainerView(Context context) {
		super(context);
		}

}
