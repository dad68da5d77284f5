/*
 * Builds the scheduler's item list from the app settings. The developer-apps activity is always
 * included, and the pro-version activity is added when the settings say a pro version exists and
 * name its package. Both get priority 1, so both are queued at every start and they alternate
 * after a random first pick.
 */
package com.gn.android.common.model.scheduler;

import android.content.Context;

import com.gn.android.marketing.controller.app.DeveloperAppsActivity;
import com.gn.android.common.controller.marketing.ProVersionActivity;
import com.gn.android.common.model.setting.Settings;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;
import java.util.List;

public class DefaultActivityScheduler extends ActivityScheduler {

	private final Context context;

	/**
	 * @param appStartCount
	 *            The count of app starts.
	 */
	public DefaultActivityScheduler( final int appStartCount, final Context context ) {
		// createItems is static and checks context itself, because the arguments to super are
		// evaluated before the constructor's own null check can run.
		super( appStartCount, createItems( context ) );
		if (context == null)
			throw new ArgumentNullException();
		this.context = context;
	}

	public Context getContext() {
		return this.context;
	}

	private static List<SchedulerItem> createItems( final Context context ) {
		if (context == null)
			throw new ArgumentNullException();

		final LinkedList<SchedulerItem> items = new LinkedList<SchedulerItem>();
		items.add( new SchedulerItem( DeveloperAppsActivity.class, 1 ) );

		final Settings settings = new Settings( context );
		final Boolean isProVersionAvailable = settings.getProVersionExists().read();
		// A missing proVersionExists value is treated as an error, not as false.
		if (isProVersionAvailable == null)
			throw new RuntimeException( "The marketing activity could not been showed, because the there is no proVersionExists entry in the manifest file." );

		if (isProVersionAvailable == true) {
			final String proVersionPackage = settings.getProVersionPackage().read();
			// The package name is only validated, not kept; a null or blank name aborts
			// construction.
			if (proVersionPackage == null)
				throw new RuntimeException( "The marketing activity could not been showed, because the there is no proVersionPackage entry in the manifest file." );
			else if (proVersionPackage.trim().length() == 0)
				throw new RuntimeException( "The marketing activity could not been showed, because the proVersionPackage entry in the manifest file doesn't contain chars." );

			items.add( new SchedulerItem( ProVersionActivity.class, 1 ) );
		}

		return items;
	}

}
