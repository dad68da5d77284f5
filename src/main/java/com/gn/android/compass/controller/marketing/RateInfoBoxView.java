package com.gn.android.compass.controller.marketing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.gn.android.common.controller.bug.BugReportDialog;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.common.model.image.ResourceLoader;
import com.gn.android.compass.controller.InfoBoxView;

import software.gn.android.compass.lib.R;

/**
 * Info box view for Rate action.
 */
public class RateInfoBoxView extends InfoBoxView implements View.OnClickListener {

	/**
	 * Creates the new view.
	 * 
	 * @param context
	 *            A context. This can not be null.
	 */
	public RateInfoBoxView(final Context context) {
		super(context);

		// Every constructor calls init(), so the rate icon, label and click handling never depend
		// on which constructor was used.
		init();
	}

	/**
	 * Creates the new view.
	 * 
	 * @param context
	 *            A context. This can not be null.
	 * @param attributes
	 *            The attributes. This can not be null.
	 */
	public RateInfoBoxView(final Context context, final AttributeSet attributes) {
		super(context, attributes);

		init();
	}

	/**
	 * Creates the new view.
	 * 
	 * @param context
	 *            A context. This can not be null.
	 * @param attributes
	 *            The attributes. This can not be null.
	 * @param defaultStyle
	 *            The style.
	 */
	public RateInfoBoxView(final Context context, final AttributeSet attributes, final int defaultStyle) {
		super(context, attributes, defaultStyle);

		init();
	}

	/**
	 * Initializes the view.
	 */
	private void init() {
		Drawable icon = ResourceLoader.loadDrawable(getContext().getResources(), R.drawable.view_info_box_rate_icon);
		setIcon(icon);
		setText("RATE ME");

		setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		try {
			AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(getContext().getApplicationContext());
			// The opener gets the application context so it does not hold on to the activity that
			// hosts this view.
			appWebsiteOpener.openAppDetailsPageInAppStore();
		} catch (Exception e) {
			Log.error(RateInfoBoxView.class.getSimpleName(), e.getMessage(), e, getContext().getApplicationContext());
			(new BugReportDialog("Error", e.getMessage(), e, getContext(), false)).show();
		}
	}
}
