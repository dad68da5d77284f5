package com.gn.android.marketing.controller.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gn.android.common.controller.bug.BugReportDialog;
import com.gn.android.common.controller.proversion.ProVersionAvailabilityDialog;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.common.model.image.ResourceLoader;
import com.gn.android.common.model.proversion.ProVersionAvailabilityEnum;
import com.gn.android.marketing.lib.R;
import com.gn.common.exception.ArgumentNullException;

import java.util.Locale;

/** Represents an item which is located inside of a developers apps' list view. */
public class DeveloperAppsListViewItem extends FrameLayout implements View.OnClickListener
{
	// private
	private DeveloperApp app;
	
	private ImageView teaserView;
	
	
	
	// getters and setters
	/** The app of this DeveloperAppListViewItem instance. Can't be null. */
	public DeveloperApp getApp()
	{
		return app;
	}
	
	/** Sets the app of this DeveloperAppListViewItem instance. Can't be null, otherwise an ArgumentNullException will be thrown. */
	public void setApp(DeveloperApp app)
	{
		if(app==null) throw new ArgumentNullException();
		
		this.app = app;
		// refreshTeaserView skips its work while teaserView is null. The call from the
		// constructor, before inflation, therefore does nothing, and the constructor refreshes
		// again afterwards.
		refreshTeaserView();
	}

	/** The teaser view of this DeveloperAppListViewItem. Can't be null. */
	public ImageView getTeaserView()
	{
		return teaserView;
	}
	
	/** Sets the teaser view of this DeveloperAppListViewItem. Can't be null, otherwise an ArgumentNullException will be thrown. */
	private void setTeaserView(ImageView teaserView)
	{
		if(teaserView==null) throw new ArgumentNullException();
		
		this.teaserView = teaserView;
	}
	
	
	
	// constructor
	/** Initializes the DeveloperAppsListViewItem class.
	 * @param context The context. Can't be null.
	 * @param app The developer app which is represented by this DeveloperAppListViewItem instance. Can't be null.
	 * @throws ArgumentNullException
	 * @throws RuntimeException The DeveloperAppListViewItem could not been initialized. */
	public DeveloperAppsListViewItem(Context context, DeveloperApp app)
	{
		super(context);
		
		// This check comes before super's listeners or inflation run, so a null app fails fast.
		if(app==null) throw new ArgumentNullException();
		
		setApp(app);
		
		setOnClickListener(this);
		
		final LayoutInflater layoutInflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(layoutInflater==null) throw new RuntimeException("The developer app ListView item could not been initialized, because the layout inflater could not been retrieved.");
		// The layout is attached to this frame layout, so the teaser image is found below with
		// findViewById on this view.
		layoutInflater.inflate(R.layout.view_developer_apps_listview_item, this, true);
		
		setTeaserView((ImageView)findViewById(R.id.view_developer_app_listview_item));
		refreshTeaserView();
	}



	// method
	@Override
	public void onClick(View v)
	{
		final Context context=getContext();
		
		try
		{
			final DeveloperApp developerApp=getApp();
			
			// opens the Play store enties
			if(developerApp.isProVersion && !ProVersionAvailabilityEnum.isProVersionAvailableInCountry(Locale.getDefault()))
			{
				new ProVersionAvailabilityDialog(context).show();
			}
			else
			{
				// Unlike the banner view, the list item raises no click event after opening.
				new AppWebsiteOpener(context, developerApp.packageName).tryOpen();				
			}
		}
		catch(Exception e)
		{
			Log.error(DeveloperAppsListViewItem.class.getSimpleName(), e.getMessage(), e, context.getApplicationContext());
			
			final BugReportDialog bugReportDialog=new BugReportDialog("Error", e.getMessage(), e, context, false);
			bugReportDialog.show();
		}
	}
	
	/**
	 * This loads the teaser drawable, not the banner drawable, from the resources of the app's own
	 * context.
	 */
	private void refreshTeaserView()
	{
		if(getTeaserView()!=null)
		{
			final DeveloperApp app=getApp();
			final Drawable drawable=ResourceLoader.loadDrawable(app.context.getResources(), app.teaserResourceId);

			getTeaserView().setImageDrawable(drawable);
		}
	}
}
