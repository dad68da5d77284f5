package com.gn.android.marketing.controller.app;

import android.content.Context;

import com.gn.android.common.model.app.App;

/** The model of an developers app which will be displayed in a developer apps' list view item. */
public class DeveloperApp extends App
{
	// public
	public final int bannerResourceId;
	
	/** This number represents the rank of this entry in a list of DeveloperApp entries. Can't be negative. */
	public final int importanceRank;
	
	/** Determines if the DeveloperApp instance is the Pro version of its app. */
	public final boolean isProVersion;
	
	/** Determines if the Pro version of this app is available in the app list. */
	public final boolean isProVersionOfThisApp;
	
	
	
	// package-private
	final int teaserResourceId;
	
	
	
	// constructor
	/** Initializes the DeveloperApp class.
	 * @param context The Context which is used in order to access resources. Can't be null.
	 * @param packageName The name of the android app package. Can't be null.
	 * @param teaserResourceId The resource id of the drawable that this entry will display as an entry in a developer apps' list view.
	 * @param bannerResourceId The resource id of the drawable that will be displayed as an ad banner.
	 * @param importanceRank The rank of this entry in a list of DeveloperApp entries. Can't be negative.
	 * @param isProVersion Determines if the DeveloperApp instance is the Pro version of its app.
	 * @param isProVersionOfThisApp Determines if the Pro version of this app is available in the app list.
	 * @throws IllegalArgumentException The importance rank is negative. */
	public DeveloperApp(Context context, String packageName, int teaserResourceId, int bannerResourceId, int importanceRank, boolean isProVersion, boolean isProVersionOfThisApp)
	{
		super(packageName, context);

		this.teaserResourceId=teaserResourceId;
		this.bannerResourceId=bannerResourceId;
		
		// The rank check runs after the resource ids are assigned but before anything else uses
		// them, so a negative rank fails construction with no object left behind.
		if(importanceRank<0) throw new IllegalArgumentException("The developer app instance could not been created, because the passed importance rank is invalid.");
		this.importanceRank=importanceRank;
		
		this.isProVersion=isProVersion;
		this.isProVersionOfThisApp=isProVersionOfThisApp;
	}
	
	
	
	// methods
	@Override
	public int hashCode()
	{
		// The package name is left out of the hash and equality. Two apps with the same resource
		// ids and rank count as the same key even if their packages differ.
		final int prime=31;
		
		int result=1;
		result=prime*result+bannerResourceId;
		result=prime*result+importanceRank;
		result=prime*result+teaserResourceId;
		
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(this==obj) return true;
		if(obj==null) return false;
		// An exact class comparison is used, so a MockDeveloperApp is never equal to a plain
		// DeveloperApp with the same values.
		if(getClass()!=obj.getClass()) return false;
		
		final DeveloperApp other=(DeveloperApp)obj;
		
		if(this.bannerResourceId!=other.bannerResourceId) return false;
		if(this.importanceRank!=other.importanceRank) return false;
		if(this.teaserResourceId!=other.teaserResourceId) return false;
		
		return true;
	}
}
