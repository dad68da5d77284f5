/*
 * Base for ad banner views: a FrameLayout that fills the parent's width, wraps its content's
 * height, and carries an integer banner ID and a list of BannerListener objects. Every constructor
 * runs init, so the layout params, an empty listener list and the ID are set before any subclass
 * code runs. Subclasses supply the load, resume, pause, destroy and isLoaded lifecycle. They
 * report results through raiseOnAdReceivedEvent or raiseOnAdReceiveFailedEvent, which call each
 * registered listener in the order it was added.
 */
package com.gn.android.common.controller.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

public abstract class AdBannerView extends FrameLayout {

	/**
	 * Constructors that take no ID set it to 0.
	 */
	private int bannerId;
	private LinkedList<BannerListener> listeners;

	public AdBannerView(Context context) {
		super(context);
		init(0);
		}

	public AdBannerView(Context context, int bannerId) {
		super(context);
		init(bannerId);
		}

	public AdBannerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init(0);
		}

	public AdBannerView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		init(0);
		}

	/**
	 * Gets the banner ID.
	 * @return the banner ID
	 */
	public int getBannerId() {
		return this.bannerId;
		}

	public void setBannerId(int value) {
		this.bannerId = value;
		}

	private LinkedList<BannerListener> getListeners() {
		return this.listeners;
		}

	public void setListeners(LinkedList<BannerListener> value) {
		this.listeners = value;
		}

	@SuppressLint("NewApi")
	private void init(int bannerId) {
		// Subclasses such as PlaceholderAdBannerView may replace these params with their own.
		final LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
		setListeners(new LinkedList<BannerListener>());
		setBannerId(bannerId);
		// setLayerType exists only from API level 11, hence the version check and the NewApi
		// suppression; older devices keep the default layer type.
		if (AndroidVersionManager.getVersionSdkNumber() >= 11)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

	public void addListener(BannerListener listener) {
		if (listener == null)
			throw new ArgumentNullException();
		// Duplicates are kept, so a listener added twice is notified twice.
		getListeners().add(listener);
		}

	public void removeListener(BannerListener listener) {
		if (listener == null)
			throw new ArgumentNullException();
		// Only the first occurrence is removed; removing a listener that was never added does
		// nothing.
		getListeners().remove(listener);
		}

	/**
	 * Notifies the listeners about a failed ad receive.
	 */
	public void raiseOnAdReceiveFailedEvent(Throwable exception) {
		final LinkedList<BannerListener> listeners = getListeners(); 
		for (BannerListener listener : listeners)
			listener.onAdReceiveFailed(this, exception);
		}

	/**
	 * Notifies the listeners about a received ad.
	 */
	public void raiseOnAdReceivedEvent(Object ad) {
		final LinkedList<BannerListener> listeners = getListeners(); 
		for (BannerListener listener : listeners)
			listener.onAdReceived(this, ad);
		}

	/**
	 * Loads the banner.
	 */
	public abstract void load();

	/**
	 * Resumes the banner view.
	 */
	public abstract void resume();

	/**
	 * Pauses the banner view.
	 */
	public abstract void pause();

	/**
	 * Destroys the banner view.
	 */
	public abstract void destroy();

	/**
	 * Gets whether the banner view is loaded.
	 */
	public abstract boolean isLoaded();

}
