/*
 * Shows a teaser image for one of the developer's own apps and opens that app's page when tapped.
 * Construction builds an ImageView capped at 50 dp tall and maps each app in
 * SimpleDeveloperAppsList to its banner drawable. It also sets a MockDeveloperApp as the current
 * app, so a tap before the first load still has a package name. load picks a random map entry,
 * shows its drawable, makes this view the click listener and raises the received event with itself
 * as the ad.
 */
package com.gn.android.common.controller.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gn.android.common.controller.app.DeveloperApp;
import com.gn.android.common.controller.app.MockDeveloperApp;
import com.gn.android.common.controller.app.list.SimpleDeveloperAppsList;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.common.model.screen.DipConverter;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;

/**
 * A banner view which displays advertisement for other apps of the same developers.
 */
public class DeveloperAppsAdBannerView extends AdBannerView implements View.OnClickListener {

	/**
	 * Keyed by app, so apps that are equal by equals and hashCode share one entry and the later
	 * drawable wins.
	 */
	private HashMap<DeveloperApp, Drawable> apps; 
	/**
	 * Never null after construction; onClick reads it.
	 */
	private DeveloperApp currentApp;
	private ImageView teaserImageView;

	public DeveloperAppsAdBannerView(Context context) {
		super(context);
		init();
		}

	/**
	 * Creates the instance with a banner ID which can be used by a BannerScheduler.
	 * @param bannerId the banner ID, see {@link AdBannerView#getBannerId()}
	 */
	public DeveloperAppsAdBannerView(Context context, int bannerId) {
		super(context, bannerId);
		init();
		}

	public DeveloperAppsAdBannerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init();
		}

	public DeveloperAppsAdBannerView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		init();
		}

	private HashMap<DeveloperApp, Drawable> getApps() {
		return this.apps;
		}

	private void setApps(HashMap<DeveloperApp, Drawable> value) {
		if (value == null)
			throw new ArgumentNullException();
		this.apps = value;
		}

	private ImageView getTeaserImageView() {
		return this.teaserImageView;
		}

	private void setTeaserImageView(ImageView value) {
		if (value == null)
			throw new ArgumentNullException();
		this.teaserImageView = value;
		}

	public DeveloperApp getCurrentApp() {
		return this.currentApp;
		}

	public void setCurrentApp(DeveloperApp value) {
		if (value == null)
			throw new ArgumentNullException();
		this.currentApp = value;
		}

	/**
	 * Loads a random teaser of the specified developers apps.
	 */
	@Override
	public void load() {
		final Random randomizer = new Random();
		// Example: with 3 apps and nextInt() returning -7, abs gives 7 and 7 % 3 gives index 1.
		final int index = Math.abs(randomizer.nextInt()) % getApps().size(); // Absolute value between 0 and the list size
		final HashMap<DeveloperApp, Drawable> appMap = getApps();
		// Copying the key set into a list allows access by index; the order follows the HashMap's
		// iteration order, not the order of the app list.
		final LinkedList<DeveloperApp> appList = new LinkedList<DeveloperApp>(appMap.keySet()); 
		final DeveloperApp app = appList.get(index); 
		setCurrentApp(app);
		Drawable teaser = appMap.get(app);
		getTeaserImageView().setImageDrawable(teaser);
		getTeaserImageView().setOnClickListener(this);
		// Listeners receive this view itself as the ad payload.
		raiseOnAdReceivedEvent(this);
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
	
	/**
	 * Always false, so a container's load(AdBannerView) never skips this view as already loaded.
	 */
	@Override
	public boolean isLoaded() { return false; }

	private void init() throws RuntimeException {
		final ImageView view = new ImageView(getContext());
		final LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// adjustViewBounds must be on for setMaxHeight to take effect; the height then follows the
		// image's aspect ratio up to the cap.
		view.setAdjustViewBounds(true);
		// setMaxHeight takes pixels, so the 50 dp cap goes through DipConverter first.
		final int maxHeight = (int)new DipConverter(getContext()).dpToPixel(50);
		view.setMaxHeight(maxHeight);
		addView(view);
		setTeaserImageView(view);
		setApps(createTeaserDrawables());
		setCurrentApp(new MockDeveloperApp(getContext()));
		}

	private HashMap<DeveloperApp, Drawable> createTeaserDrawables() {
		final SimpleDeveloperAppsList appList = new SimpleDeveloperAppsList(getContext()); 
		final HashMap<DeveloperApp, Drawable> appMap = new HashMap<DeveloperApp, Drawable>();
		for (DeveloperApp app : appList.getAppList()) {
			// Each teaser drawable is loaded once here, so load only swaps drawables that are
			// already loaded.
			Drawable banner = app.loadBanner();
			appMap.put(app, banner);
			}
		return appMap;
		}

	@Override
	public void onClick(View v) {
		final DeveloperApp app = getCurrentApp();
		// Before the first load, the current app is the MockDeveloperApp set in init.
		final AppWebsiteOpener opener = new AppWebsiteOpener(getContext(), app.getPackageName());
		opener.tryOpen();
		}

}
