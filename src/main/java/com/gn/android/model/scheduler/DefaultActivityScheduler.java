package com.gn.android.model.scheduler;

import android.content.Context;

import com.gn.android.controller.InterstitialActivity;
import com.gn.android.controller.MarketingActivity;
import com.gn.android.controller.TapForTapStarterActivity;
import com.gn.android.model.network.NetworkManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;
import java.util.List;

/**
 * Represents the default activity scheduler of the application.
 * @see ActivityScheduler
 */
public class DefaultActivityScheduler extends ActivityScheduler {

	/**
	 * The context of the device. 
	 */
	private final Context context;
	
	/**
	 * Creates a new activity scheduler with the passed values.
	 * @param appStartCount The amount of times the scheduling should be calculated. See 
	 * #appStartCount for more information.
	 * @param context The context of the device. 
	 * @throws IllegalArgumentException Thrown if the passed app start count is invalid.
	 * @throws ArgumentNullException Thrown if the passed context is null.
	 * @see #getAppStartCount()
	 * @see #context
	 * @see #getContext()
	 */
	public DefaultActivityScheduler(final int appStartCount, final Context context) {
		// Java requires super() first, so the items are built before the null check below;
		// createItems therefore checks the context itself.
		super(appStartCount, createItems(context));
		if (context == null)
			throw new ArgumentNullException();
		
		this.context = context;
	}
	
	/**
	 * The context of the device. 
	 * @return The context.
	 * <p>Will never be <code>null</code>.</p>
	 * @see #context
	 * @see DefaultActivityScheduler(int, Context)
	 */
	public Context getContext() {
		return this.context;
	}
	
	/**
	 * Creates all items of this scheduler.<br>
	 * These are all items which make sense to be displayed while the app is running: 
	 * <ul>
	 * 	<li>{@link TapForTapStarterActivity} (only if a network connection is present)</li>
	 * 	<li>{@link InterstitialActivity} (only if a network connection is present)</li>
	 * 	<li>{@link MarketingActivity}</li>
	 * </ul>
	 * @param context The context of the device. Must not be <code>null</code>.
	 * @return The created items. Will never be <code>null</code>.
	 * @throws ArgumentNullException Thrown if the passed context is <code>null</code>.
	 */
	private static List<SchedulerItem> createItems(final Context context) {
		if (context == null)
			throw new ArgumentNullException();
		
		final LinkedList<SchedulerItem> linkedList = new LinkedList<SchedulerItem>();
		
		final NetworkManager networkManager = new NetworkManager(context);
		// The network state is read once, at construction. The item set does not change if
		// connectivity changes later.
		if (networkManager.isConnected()) {
			linkedList.add(new SchedulerItem(TapForTapStarterActivity.class, 4));
			linkedList.add(new SchedulerItem(InterstitialActivity.class, 1));
		}
		// Priority 1 divides every iteration, so this item is in every queue and scheduling never
		// meets an empty queue. At iteration 4 while connected, the priority 4 item scores at
		// least 4 and wins unless a priority 1 item has waited 3 or more queued iterations.
		linkedList.add(new SchedulerItem(MarketingActivity.class, 1));
		
		return linkedList;
	}
	
}
