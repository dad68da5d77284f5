package com.gn.android.compass.controller.marketing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.gn.android.common.controller.bug.BugReportDialog;
import com.gn.android.common.controller.proversion.ProVersionAvailabilityDialog;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.common.model.image.ResourceLoader;
import com.gn.android.common.model.proversion.ProVersionAvailabilityEnum;
import com.gn.android.compass.controller.InfoBoxView;

import java.util.Locale;

import software.gn.android.compass.lib.R;

/**
 * The info box view for GET PRO VERSION action.
 */
public class ProVersionInfoBoxView extends InfoBoxView implements View.OnClickListener {

	/**
	 * Creates a new view.
	 * 
	 * @param context
	 *            A context. This can not be null.
	 */
	public ProVersionInfoBoxView(final Context context) {
		super(context);

		// Each constructor ends in init(), so the icon, label and click handling are set the same
		// way whichever constructor the layout inflater or code uses.
		init();
	}

	/**
	 * Creates a new view.
	 * 
	 * @param context
	 *            A context. This can not be null.
	 * @param attributes
	 *            The attributes. This can not be null.
	 */
	public ProVersionInfoBoxView(final Context context, final AttributeSet attributes) {
		super(context, attributes);

		init();
	}

	/**
	 * Creates a new view.
	 * 
	 * @param context
	 *            A context. This can not be null.
	 * @param attributes
	 *            The attributes. This can not be null.
	 * @param defaultStyle
	 *            The style.
	 */
	public ProVersionInfoBoxView(final Context context, final AttributeSet attributes, final int defaultStyle) {
		super(context, attributes, defaultStyle);

		init();
	}

	/**
	 * Initializes the view.
	 */
	private void init() {
		Context context = getContext();
		Drawable icon = ResourceLoader.loadDrawable(context.getResources(), R.drawable.view_info_box_get_pro_version_icon);
		setIcon(icon);
		setText("GET PRO");

		// The view is its own click listener; replacing the listener from outside drops the pro
		// version action.
		setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		Context context = getContext();

		try {
			// Availability is decided by the device's default locale, not by any setting in the
			// app, so changing the system locale changes which branch runs.
			if (ProVersionAvailabilityEnum.isProVersionAvailableInCountry(Locale.getDefault())) {
				// The application context is passed so the opener holds no reference to the
				// hosting activity.
				AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(context.getApplicationContext());
				appWebsiteOpener.openProVersionInAppStore();
			} else {
				ProVersionAvailabilityDialog proVersionAvailabilityDialog = new ProVersionAvailabilityDialog(context);
				proVersionAvailabilityDialog.show();
			}
		} catch (RuntimeException e) {
			Log.error(ProVersionInfoBoxView.class.getSimpleName(), e.getMessage(), e, context.getApplicationContext());
			(new BugReportDialog("Error", e.getMessage(), e, context, false)).show();
		}
	}
}
