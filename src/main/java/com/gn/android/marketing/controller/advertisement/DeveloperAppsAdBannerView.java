package com.gn.android.marketing.controller.advertisement;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gn.android.advertisement.AdBannerView;
import com.gn.android.common.controller.bug.BugReportDialog;
import com.gn.android.common.controller.proversion.ProVersionAvailabilityDialog;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.common.model.display.DensityIndependentPixelConverter;
import com.gn.android.common.model.image.ResourceLoader;
import com.gn.android.common.model.proversion.ProVersionAvailabilityEnum;
import com.gn.android.marketing.controller.app.DeveloperApp;
import com.gn.android.marketing.controller.app.MockDeveloperApp;
import com.gn.android.marketing.controller.app.list.SimpleDeveloperAppsList;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;

/** Represents an ad banner view which shows the apps of the developer. */
public class DeveloperAppsAdBannerView extends AdBannerView implements View.OnClickListener
{
	// private
	private ImageView teaserImageView;
	
	private HashMap<DeveloperApp, Drawable> apps;
	
	private DeveloperApp currentApp;
	
	
	
	// getters und setters
	/** The apps which can be represented by this ad view. Can't be null. */
	private HashMap<DeveloperApp, Drawable> getApps()
	{
		return apps;
	}
	
	/** The apps which can be represented by this ad view. Can't be null, otherwise an ArgumentNullException will be thrown. */
	private void setApps(HashMap<DeveloperApp, Drawable> apps)
	{
		if(apps==null) throw new ArgumentNullException();
		
		this.apps=apps;
	}
	
	/** The ImageView which contains the drawable of the rotation ad banner. Can't be null. */
	private ImageView getTeaserImageView()
	{
		return teaserImageView;
	}
	
	/* The TeaserImageView which contains the drawable of the rotation ad banner. Can't be null, otherwise an ArgumentNullException will be thrown. */
	private void setTeaserImageView(ImageView teaserImageView)
	{
		if(teaserImageView==null) throw new ArgumentNullException();
		
		this.teaserImageView=teaserImageView;
	}
	
	/** Get the DeveloperApp of the DeveloperAppsAdBannerView which is currently displayed as a teaser. */
	public DeveloperApp getCurrentApp()
	{
		return currentApp;
	}

	/** Sets the DeveloperApp of the DeveloperAppsAdBannerView which is currently displayed as a teaser. Can't be null, otherwise an ArgumentNullException will be thrown. */
	public void setCurrentApp(DeveloperApp currentApp)
	{
		if(currentApp==null) throw new ArgumentNullException();
		
		this.currentApp = currentApp;
	}



	// construction
	/** Initializes the DeveloperAppsAdBannerView class.
	 * @param context The context which is used by the DeveloperAppsAdBannerView class and in order to access resources. Can't be null. */
	public DeveloperAppsAdBannerView(Context context)
	{
		super(context, false);
		
		final int teaserHeight=(int)new DensityIndependentPixelConverter(getContext()).dpToPixel(50);
		final FrameLayout.LayoutParams teaserLayoutParams=new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, teaserHeight, Gravity.BOTTOM);
		
		ImageView teaserImageView=new ImageView(getContext());
		teaserImageView.setLayoutParams(teaserLayoutParams);
		teaserImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// adjusts the view bounds to the aspect ratio of the drawable
		teaserImageView.setAdjustViewBounds(true);
		addView(teaserImageView);
		setTeaserImageView(teaserImageView);
		
		// The teaser image view must already exist before this call, and apps must be set before
		// load runs, since load reads the map size.
		setApps(createTeaserDrawables());
		
		// sets an initial current app
		setCurrentApp(new MockDeveloperApp(getContext()));
		
		// sets other things
		setNeedsInternet(false);
		setGoogleAdvertisingIdCompliant(true);
		setAdCategoryFilteringSupported(true);
	}
	
	
	
	// methods
	@Override
	public final void load()
	{
		// nextInt throws IllegalArgumentException when the map is empty, so this needs at least
		// one developer app. With 4 apps the index is in 0..3.
		final int nextAdWillBe=new Random().nextInt(getApps().size());
		final HashMap<DeveloperApp, Drawable> adBanners=getApps();
		
		// picks the randomly chosen app
		DeveloperApp app=null;
		int i=0;
		// The key set is copied because a HashMap has no index access. Its iteration order is
		// unspecified, but any order gives a uniform pick.
		for(DeveloperApp a : new LinkedList<DeveloperApp>(adBanners.keySet()))
		{
			// The loop does not break, so if several keys matched, the last one would win. Each
			// index matches exactly once, so app is never null here.
			if(i==nextAdWillBe) app=a;
			
			i++;
		}

		// currentApp is updated before the listener is set, so onClick always opens the app whose
		// teaser is being shown.
		setCurrentApp(app);
		Drawable teaser=adBanners.get(app);

		// sets the ad banner
		getTeaserImageView().setImageDrawable(teaser);
		getTeaserImageView().setOnClickListener(this);
		
		raiseOnAdReceivedEvent(this);
	}

	@Override
	public final void start()
	{
		// nothing to do here
	}

	@Override
	public final void pause()
	{
		// nothing to do here
	}

	@Override
	public final void destroy()
	{
		// nothing to do here
	}

	@Override
	public final boolean isLoaded()
	{
		// This always reports false, even after load has shown a teaser.
		return false;
	}
	
	@Override
	public final void validatePermissions()
	{
		// the developer apps ad view requires no permissions
	}
	
	private HashMap<DeveloperApp, Drawable> createTeaserDrawables()
	{
		final SimpleDeveloperAppsList appList=new SimpleDeveloperAppsList(getContext());
		final HashMap<DeveloperApp, Drawable> rotationAdDrawables=new HashMap<DeveloperApp, Drawable>();
		
		// Apps that are equal by resource ids and rank collapse into one map key, so a later
		// duplicate replaces the drawable of the earlier one.
		for(DeveloperApp app : appList.appList)
		{
			final Drawable drawable=ResourceLoader.loadDrawable(app.context.getResources(), app.bannerResourceId);
			
			rotationAdDrawables.put(app, drawable);
		}
		
		return rotationAdDrawables;
	}

	@Override
	public void onClick(View v)
	{
		final Context context=getContext();
		
		try
		{
			final DeveloperApp developerApp=getCurrentApp();

			// opens the Play store enties
			if(developerApp.isProVersion && !ProVersionAvailabilityEnum.isProVersionAvailableInCountry(Locale.getDefault()))
			{
				new ProVersionAvailabilityDialog(context).show();
			}
			else
			{
				new AppWebsiteOpener(context, developerApp.packageName).tryOpen();
			}
			
			// The click event is raised only when the open or dialog step does not throw. An
			// exception shows the bug report instead.
			raiseOnAdClickedEvent();
		}
		catch(Exception e)
		{
			Log.error(DeveloperAppsAdBannerView.class.getSimpleName(), e.getMessage(), e, context.getApplicationContext());
			
			final BugReportDialog bugReportDialog=new BugReportDialog("Error", e.getMessage(), e, context, false);
			bugReportDialog.show();
		}
	}
}
