/*
 * Drives the compass screen. onCreateDelegate first builds the compass, the geomagnetic field
 * sensor and the location manager, using mocks where the device lacks support, then applies screen
 * rotation and orientation, finds the views, and shows the promotion and calibration dialogs.
 * onResumeDelegate and onPauseDelegate start and stop all three sources together. Their callbacks
 * push headings, field strength, location and provider status into CompassView and
 * LocationInfoBox. The latest location is kept in a field that the location box's click and
 * context menu actions read to view, copy or share coordinates.
 */
package com.gn.android.compass.controller.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.gn.android.common.controller.BaseActivity;
import com.gn.android.common.controller.ad.AdBannerView;
import com.gn.android.common.controller.ad.DeveloperAppsAdBannerView;
import com.gn.android.common.controller.ad.MockAdBannerView;
import com.gn.android.common.controller.ad.container.SequentialAdBannerView;
import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.common.controller.dialog.PromotionCodeDialog;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.common.model.location.GpsManager;
import com.gn.android.common.model.location.GpsNetworkLocationManager;
import com.gn.android.common.model.location.LocationManager;
import com.gn.android.common.model.location.LocationManagerStatus;
import com.gn.android.common.model.location.MockLocationManager;
import com.gn.android.common.model.location.NetworkLocationManager;
import com.gn.android.common.model.screen.ScreenOrientation;
import com.gn.android.common.model.screen.ScreenOrientationType;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.android.common.model.version.AndroidVersionType;
import com.gn.android.compass.controller.dialog.AutoRotationDisabledAlertDialog;
import com.gn.android.compass.controller.dialog.CalibrationDialog;
import com.gn.android.compass.controller.dialog.CalibrationNeverShowAgainDialog;
import com.gn.android.compass.controller.dialog.CompassNotSupportedAlertDialog;
import com.gn.android.compass.controller.view.CompassView;
import com.gn.android.compass.controller.view.GetProVersionInfoBoxView;
import com.gn.android.compass.controller.view.LocationInfoBox;
import com.gn.android.compass.controller.view.RateInfoBoxView;
import com.gn.android.compass.model.promotion.AppOfTheDayPromotionManager;
import com.gn.android.compass.model.sensor.Sensor;
import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.android.compass.model.sensor.compass.Compass;
import com.gn.android.compass.model.sensor.compass.CompassListener;
import com.gn.android.compass.model.sensor.compass.CompassNotSupportedException;
import com.gn.android.compass.model.sensor.compass.CompassWrapper;
import com.gn.android.compass.model.sensor.compass.MockCompass;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.implementation.GeomagneticFieldSensor;
import com.gn.android.compass.model.sensor.implementation.MockSensor;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.android.compass.model.sensor.value.UniversalSensorValue;
import com.gn.android.compass.model.settings.CompassSettings;
import com.gn.common.exception.ArgumentNullException;
import com.gn.common.exception.ExceptionUtilities;
import com.google.android.gms.location.LocationListener;

import java.util.List;

import software.gn.android.compass.lib.R;

/**
 * Implements both the Google Play services LocationListener and the platform
 * android.location.LocationListener. The single onLocationChanged(Location) satisfies both, while
 * the status and provider callbacks come from the platform interface.
 */
public class CompassActivity extends BaseActivity implements CompassListener,LocationListener, android.location.LocationListener, View.OnClickListener {
	
	protected final static int LOCATION_SETTINGS_CHANGED_REQUEST_CODE = 100;
	
	/**
	 * Changed only through setCompass, so this activity stays registered as the listener of
	 * whichever compass is current.
	 */
	private Compass compass;
	private CompassView compassView;
	private Handler handler;
	private SensorInterface geomagneticFieldSensor;
	private LocationManager locationManager;
	/**
	 * Last location reported to onLocationChanged. It is null until the first fix and is reset to
	 * null in onCreateDelegate; onClick and the context menu actions branch on null.
	 */
	private Location location;
	
	
	// INFO BOX VIEWS //////////////////////////////////////////////////////////////////////////////
	private LocationInfoBox locationInfoBoxView;
	private RateInfoBoxView rateInfoBoxView;
	private GetProVersionInfoBoxView proVersionInfoBoxView;
	
	
	// AD VIEWS ////////////////////////////////////////////////////////////////////////////////////
	private FrameLayout adContainerView;
	
	
	public Compass getCompass() {
		return this.compass;
	}
	
	/**
	 * Moves the listener registration: the old compass drops this activity before the new one adds
	 * it, so a replaced compass can no longer push values into the view. Null is rejected.
	 */
	public void setCompass(Compass compass) {
		if(compass == null)
			throw new ArgumentNullException();
		
		if(this.compass != null) {
			this.compass.removeListener(this);
		}
		
		this.compass = compass;
		this.compass.addListener(this);
	}
	
	private CompassView getCompassView() {
		return compassView;
	}
	
	private void setCompassView(CompassView compassView) {
		if(compassView==null)
			throw new ArgumentNullException();
		this.compassView = compassView;
	}
	
	public LocationInfoBox getLocationInfoBoxView() {
		return this.locationInfoBoxView;
	}
	
	public void setLocationInfoBoxView(LocationInfoBox locationInfoBoxView) {
		if(locationInfoBoxView==null)
			throw new ArgumentNullException();
		
		this.locationInfoBoxView = locationInfoBoxView;
	}
	
	public RateInfoBoxView getRateInfoBoxView() {
		return rateInfoBoxView;
	}
	
	public void setRateInfoBoxView(RateInfoBoxView rateInfoBoxView) {
		if(rateInfoBoxView==null)
			throw new ArgumentNullException();
		
		this.rateInfoBoxView = rateInfoBoxView;
	}
	
	public GetProVersionInfoBoxView getProVersionInfoBoxView() {
		return proVersionInfoBoxView;
	}

	public void setProVersionInfoBoxView(
			GetProVersionInfoBoxView proVersionInfoBoxView) {
		if(proVersionInfoBoxView == null)
			throw new ArgumentNullException();
		
		this.proVersionInfoBoxView = proVersionInfoBoxView;
	}

	private Handler getHandler() {
		return handler;
	}
	
	private void setHandler(Handler handler) {
		if(handler==null)
			throw new ArgumentNullException();
		this.handler = handler;
	}
	
	public SensorInterface getGeomagneticFieldSensor() {
		return geomagneticFieldSensor;
	}
	
	/**
	 * Unlike setCompass this registers no listener; initSensors adds the activity as listener only
	 * to a real GeomagneticFieldSensor.
	 */
	public void setGeomagneticFieldSensor(SensorInterface geomagneticFieldSensor) {
		if(geomagneticFieldSensor==null)
			throw new ArgumentNullException();
		this.geomagneticFieldSensor = geomagneticFieldSensor;
	}
	
	public LocationManager getLocationManager() {
		return locationManager;
	}
	
	/**
	 * Registers no listener either; initSensors adds one only for a GpsNetworkLocationManager.
	 */
	public void setLocationManager(LocationManager locationManager) {
		if(locationManager==null)
			throw new ArgumentNullException();
		
		this.locationManager = locationManager;
	}
	
	public FrameLayout getAdContainerView() {
		return adContainerView;
	}
	
	public void setAdContainerView(FrameLayout adContainerView) {
		if(adContainerView==null)
			throw new ArgumentNullException();
		
		this.adContainerView = adContainerView;
	}
	
	public Location getLocation() {
		return location;
	}
	
	/**
	 * Accepts null, unlike the other setters, because null means no coordinates are known yet.
	 */
	public void setLocation(Location location) {
		this.location = location;
	}
	
	/**
	 * Must run after setContentView, since every view is looked up by id. The ad container is
	 * stored before initAdView, which attaches the banner to it. For example, a pro user with
	 * rating enabled gets both the rate box and the pro box hidden.
	 */
	private void initViews() {
		setCompassView((CompassView)this.findViewById(R.id.compass_activity_compass_view));
		
		FrameLayout adContainerView = (FrameLayout)this.findViewById(R.id.activity_compass_ad_banner_container);
		setAdContainerView(adContainerView);
		
		initAdView();

		Settings settings = getSettings();
		Boolean isProVersion = settings.getIsProVersion().read();
		Boolean ratingEnabled = settings.getIsRatingEnabled().read();
		
		LocationInfoBox locationBox = (LocationInfoBox)findViewById(R.id.activity_compass_info_box_location);
		locationBox.setOnClickListener(this);
		// A long press opens the menu_infobox_location context menu, handled in
		// onContextItemSelectedDelegate; onClick also opens it once a location exists.
		this.registerForContextMenu(locationBox);
		this.setLocationInfoBoxView(locationBox);
		
		RateInfoBoxView rateInfoBox = (RateInfoBoxView)this.findViewById(R.id.activity_compass_info_box_rate);
		// The rate box stays visible only for a free version with rating enabled.
		if (isProVersion || !ratingEnabled)
			rateInfoBox.setVisibility(View.GONE);
		this.setRateInfoBoxView(rateInfoBox);
		
		GetProVersionInfoBoxView proVersionBox = (GetProVersionInfoBoxView)this.findViewById(R.id.activity_compass_info_box_get_pro_version);
		// The layout may lack the pro box, so a detached instance is created to keep the field
		// non-null, as the setter demands.
		if(proVersionBox==null)
			proVersionBox = new GetProVersionInfoBoxView(this);
		if (isProVersion)
			proVersionBox.setVisibility(View.GONE);
		this.setProVersionInfoBoxView(proVersionBox);
	}
	
	/**
	 * A pro version or disabled ads get a hidden MockAdBannerView that is never loaded or added to
	 * the container. Otherwise landscape and reverse landscape use a DeveloperAppsAdBannerView,
	 * and other orientations use a SequentialAdBannerView on black. setAdView receives the chosen
	 * banner in every case.
	 */
	protected void initAdView() {
			boolean isProVersion = getSettings().getIsProVersion().read();
			Boolean isAdsEnabled = getSettings().getIsAdsEnabled().read();
			AdBannerView adBannerView;
			
			if(isProVersion || !isAdsEnabled) {
				adBannerView = new MockAdBannerView(this);
				adBannerView.setVisibility(View.GONE);
			} else {
				ScreenOrientation orientationManager = new ScreenOrientation(getApplicationContext());
				ScreenOrientationType orientation = orientationManager.getType();
				
				if(orientation==ScreenOrientationType.LANDSCAPE || orientation==ScreenOrientationType.LANDSCAPE_REVERSE) {
					adBannerView = new DeveloperAppsAdBannerView(this);
				}
				else {
					adBannerView = new SequentialAdBannerView(this,true);
					adBannerView.setBackgroundColor(Color.BLACK);
				}
				
				adBannerView.load();
				
				// The real banner fills the container's width and only as much height as it needs.
				ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT);
				
				FrameLayout adContainerView = this.getAdContainerView();
				adContainerView.addView(adBannerView, layoutParams);
			}
			setAdView(adBannerView);
	}

	/**
	 * The setting supplies the default, and a value saved by onSaveInstanceState under the same
	 * preference key overrides it. A rotation state changed from the menu therefore survives the
	 * activity being recreated.
	 */
	private void initScreenAutoRotation(Bundle savedInstanceState) {
		CompassSettings settings = new CompassSettings(this);
		
		boolean autoRotate = settings.getScreenAutoRotateEnabled().read();
		
		if(savedInstanceState !=null) {
			String key = (String)getText(R.string.preferences_is_screen_auto_rotate_enabled_key);
			
			if(savedInstanceState.containsKey(key)) {
				autoRotate = savedInstanceState.getBoolean(key);
			}
		}
		
		ScreenOrientation orientation = new ScreenOrientation(this);
		orientation.setScreenAutoRotation(autoRotate,this);
	}
	
	/**
	 * Sets the default screen orientation from the settings, if the screen auto rotation is 
	 * disabled, because then it doesn't change.
	 */
	private void initScreenOrientation(Bundle savedInstanceState) {
		//determine whether screen auto rotation should be enabled
		boolean lastAutoRotateState = false;
		
		// Without saved state (first start) the last state counts as disabled, so only the setting
		// decides.
		if(savedInstanceState!=null) {
			String key = (String)getText(R.string.preferences_is_screen_auto_rotate_enabled_key);
			
			if(savedInstanceState.containsKey(key)) {
				lastAutoRotateState = savedInstanceState.getBoolean(key);
			} else lastAutoRotateState = false;
		}
		
		CompassSettings settings = new CompassSettings(this);
		boolean settingsAutoRotateState = settings.getScreenAutoRotateEnabled().read();
		
		// The default orientation is applied only when both the saved state and the setting say
		// auto rotation is off. Example: a first start with the setting false applies it; a saved
		// state of true leaves the orientation alone even if the setting is false.
		if(!lastAutoRotateState && !settingsAutoRotateState) { //screen auto rotation is disabled
			ScreenOrientationType orientation = settings.getDefaultScreenOrientation().read();
			this.setScreenOrientation(orientation);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Nothing is written after a fatal error, so the next creation falls back to the setting
		// in initScreenAutoRotation.
		if(this.isFatalErrorOccurred()==false) {
			ScreenOrientation orientation = new ScreenOrientation(this);
			String key = (String)getText(R.string.preferences_is_screen_auto_rotate_enabled_key);
			outState.putBoolean(key, orientation.isScreenAutoRotationEnabled(this));
		}
	}
	
	/**
	 * Posting to the handler created on the main thread defers the dialog until the current
	 * message, onCreate, has finished.
	 */
	private void showStartupCalibrationDialog() {
		Handler handler = this.getHandler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				CalibrationNeverShowAgainDialog dialog = new CalibrationNeverShowAgainDialog(CompassActivity.this);
				dialog.show();
			}
		});
	}
	
	@Override
	protected void onBeforeCreateDelegate(Bundle savedInstanceState) {
		// Before SDK 11 the title bar is removed. requestWindowFeature only works before
		// setContentView, hence this pre-create hook.
		if(AndroidVersionManager.getVersionSdkNumber() < AndroidVersionType.SDK11_HONEYCOMB.getSdkNumber())
			requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**
	 * Order matters: sensors are created first so start() in onResumeDelegate finds non-null
	 * objects, rotation is set before orientation, and views are looked up only after the layout
	 * is set.
	 */
	@Override
	protected void onCreateDelegate(Bundle savedInstanceState) {
		try {
			this.setContentView(R.layout.activity_compass);
			
			setTitle("");
			setHandler(new Handler());
			setLocation(null);
			
			initSensors();
			initScreenAutoRotation(savedInstanceState);
			initScreenOrientation(savedInstanceState);
			initViews();
			showPromotionCodeDialog();
			
			// The calibration dialog appears only on a fresh start, not when the activity is
			// recreated with saved state, for example after rotation.
			if(savedInstanceState==null)
				this.showStartupCalibrationDialog();
		}
		catch(InflateException ex) {
			ExceptionUtilities utilities = new ExceptionUtilities();
			
			// The root cause decides the message. The exact class is compared, so a subclass of
			// OutOfMemoryError gets the generic text.
			Throwable firstCause = utilities.findFirstCauseThrowable(ex);
			if(firstCause.getClass().equals(OutOfMemoryError.class)) {
				showErrorDialog("There is no memory left. You need to restart this app.", ex, this, true);
			}
			else {
				showErrorDialog("Executing Activity.onCreateDelegate() failed", ex, this, true);
			}
			
			// Rethrown after the dialog is shown, so creation still fails.
			throw ex;
		}
	}
	
	@Override
	protected void onDestroyDelegate() {
		this.freeResources();
	}
	
	@Override
	protected void onStartDelegate() {
		// A MockCompass is present only when CompassWrapper reported no support in initSensors.
		// The dialog lists each device sensor as "type: name", one per line, and finishes the
		// activity when dismissed.
		if(getCompass() instanceof MockCompass) { //compass could not been instantiated
			Context context = this.getApplicationContext();
			
			// 4000 is only the initial capacity; the builder grows as needed.
			StringBuilder builder = new StringBuilder(4000);
			
			List<Sensor> sensors = Sensor.getAllSensors(context);
			for(Sensor sensor : sensors) {
				builder.append(sensor.getType().getName());
				builder.append(": ");
				builder.append(sensor.getName());
				builder.append("\n");
			}
			
			// Drops the trailing newline, so two sensors give "A: x\nB: y". Without the guard an
			// empty list would call setLength(-1), which throws.
			if(sensors.isEmpty() == false)
				builder.setLength(builder.length() - "\n".length());
			
			String sensorsText = builder.toString();
			
			CompassNotSupportedException exception = new CompassNotSupportedException("The compass could not been created, because this device does not fulfill all needed requirements.\n\nSupported sensors:\n\n" + sensorsText); 
			
			DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					CompassActivity.this.finish();
				}
			};
			
			CompassNotSupportedAlertDialog dialog = new CompassNotSupportedAlertDialog(exception, this);
			dialog.setOnDismissListener(dismissListener);
			
			dialog.show();
		}
	}
	
	@Override
	protected void onResumeDelegate() {
		// Paired with onPauseDelegate, so the sensors and location requests run only while the
		// activity is in the foreground.
		start();
	}
	
	@Override
	protected void onPauseDelegate() {
		stop();
	}
	
	/**
	 * Nothing to release here, because onPauseDelegate has already stopped the sensors.
	 */
	@Override
	protected void onStopDelegate() {
	}

	@Override
	protected boolean onCreateOptionsMenuDelegate(Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.activity_compass_menu, menu);
		
		Settings settings = new Settings(this.getApplicationContext());
		
		// The pro version removes the "get pro version" item. The null check tolerates a menu
		// resource without that item.
		if(settings.getIsProVersion().read())  {
			MenuItem menuItem = menu.findItem(R.id.compass_menu_item_get_pro_version);
			if(menuItem!=null)
				menu.removeItem(menuItem.getItemId());
		}
		
		return true;
	}
	
	@Override
	protected boolean onOptionsItemSelectedDelegate(MenuItem item) {
		// If both system and app auto rotation are off, an alert is shown, but the toggle below
		// still runs. The app rotation flag is flipped; for example, off becomes on and the
		// enabled toast appears.
		if(item.getItemId()==R.id.compass_menu_item_toggle_screen_rotation) {
			ScreenOrientation orientation = new ScreenOrientation(this);
			if(orientation.isSystemScreenAutoRotationEnabled()==false && 
					orientation.isScreenAutoRotationEnabled(this)==false) {
				
				AutoRotationDisabledAlertDialog autoRotationDialog = new AutoRotationDisabledAlertDialog(this, orientation);
				autoRotationDialog.show();
			}
			if(orientation.isScreenAutoRotationEnabled(this)) {
				orientation.setScreenAutoRotation(false,this);
				int messageId = R.string.compass_activity_toggle_screen_rotation_disabled_message;
				Toast toast = Toast.makeText(this, messageId, Toast.LENGTH_SHORT);
				toast.show();
			}
			else {
				orientation.setScreenAutoRotation(true,this);
				int messageId = R.string.compass_activity_toggle_screen_rotation_enabled_message;
				Toast toast = Toast.makeText(this, messageId, Toast.LENGTH_SHORT);
				toast.show();
			}
		}
		else if(item.getItemId()==R.id.common_menu_item_settings) {
			Intent intent = new Intent(this, CompassSettingsActivity.class);
			this.startActivity(intent);
		}
		else if(item.getItemId()==R.id.compass_menu_item_calibration) {
			CalibrationDialog calibrationDialog = new CalibrationDialog(this);
			calibrationDialog.show();
		} else if(item.getItemId()==R.id.compass_menu_item_get_pro_version) {
			Settings settings = new Settings(this.getApplicationContext());
			String packageName = settings.getProVersionPackage().read();
			
			// Without a package name the store page cannot be opened, so this fails with a
			// RuntimeException instead of opening nothing.
			if(packageName == null) {
				throw new RuntimeException("The pro version Google Play page could not been opened, because the pro version package name could not been read.");
			}
			
			AppWebsiteOpener opener = new AppWebsiteOpener(this, packageName);
			opener.openAppDetailsInAppStore();
		}
		
		// Returns true for every item, including ids not handled above.
		return true;
	}
	
	@Override
	protected void freeResources() {
		// compassView is set only in initViews, which runs after initSensors. A non-null view
		// therefore means the compass, sensor and location manager exist for stop(); if inflation
		// failed earlier, stop is skipped.
		if(getCompassView() != null) {
			this.stop();
		}
	}
	
	/**
	 * Every field gets a non-null object, using a mock when the device lacks support, so start()
	 * and stop() call through without checks. Only the real magnetic sensor and the real location
	 * manager get this activity as listener.
	 */
	private void initSensors() {
		Context context = this.getApplicationContext();
		CompassSettings settings = new CompassSettings(context);
		
		//compass
		SensorDelay sensorDelay = settings.getSensorDelay().read();
		// The sensor delay comes from the settings; the compass itself is the one
		// createBestCompass picks.
		CompassWrapper compassWrapper = new CompassWrapper(context,sensorDelay,0f);
		Compass compass;
		if(compassWrapper.isCompassSupported()) {
			compass = compassWrapper.createBestCompass();
		}
		else {
			compass = new MockCompass(context);
		}
		this.setCompass(compass);
		
		//geomagnetic field
		SensorInterface magneticFieldSensor;
		if(GeomagneticFieldSensor.isSupported(context) == true) {
			magneticFieldSensor = new GeomagneticFieldSensor(context,SensorDelay.HIGH_DELAY);
			magneticFieldSensor.addListener(this);
		}
		else
			magneticFieldSensor = new MockSensor();
		this.setGeomagneticFieldSensor(magneticFieldSensor);
		
		//location manager
		LocationManager locationManager;
		
		if(GpsNetworkLocationManager.isSupported(context)) {
			locationManager = new GpsNetworkLocationManager(true, true, 60000, 0, context);
			locationManager.addListener(this);
		}
		else {
			locationManager = new MockLocationManager(this.getApplicationContext());
		}
		
		this.setLocationManager(locationManager);
	}
	
	/**
	 * Shown only when the startup setting is on and today is the app of the day. "Never Show
	 * Again" writes false, so later starts skip the dialog. settings is final so the anonymous
	 * listener can capture it.
	 */
	private void showPromotionCodeDialog() {
		final CompassSettings settings = new CompassSettings(this.getApplicationContext());
		AppOfTheDayPromotionManager appOfTheDayPromotionManager = new AppOfTheDayPromotionManager(settings, this);
		
		if(settings.getShowPromotionDialogAtStartup().read() && appOfTheDayPromotionManager.isTodayAppOfTheDay()) {
			PromotionCodeDialog dialog = new PromotionCodeDialog(this,appOfTheDayPromotionManager);
			
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Never Show Again", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					settings.getShowPromotionDialogAtStartup().write(false);
				}
			});
			
			dialog.show();
		}
	}
	
	/**
	 * Starts the compass, the magnetic sensor and location requests in that order; stop() mirrors
	 * it.
	 */
	public void start() {
		final Compass compass = this.getCompass();
		compass.startMeasuring();
		
		this.getGeomagneticFieldSensor().startMeasuring();
		this.getLocationManager().startLocationRequesting();
	}
	
	public void stop() {
		final Compass compass = this.getCompass();
		compass.stopMeasuring();
		
		this.getGeomagneticFieldSensor().stopMeasuring();
		this.getLocationManager().stopLocationRequesting();
	}
	
	@Override
	public void onSensorValueReceived(SensorValue value) {
		// Compares by identity with the stored sensor; headings arrive separately through
		// onCompassChanged. The value must be a UniversalSensorValue holding at least three
		// floats, which are passed to the view as three components.
		if(value.getSensor()==this.getGeomagneticFieldSensor()) {
			UniversalSensorValue sensorValue = (UniversalSensorValue)value;
			float[] values = sensorValue.getFloatValues();
			this.getCompassView().setMagneticFieldStrength(values[0], values[1], values[2]);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, SensorAccuracy accuracy) {
	}

	@Override
	public void onCompassChanged(double magneticNorthDegree,Double trueNorthDegree,Float declination,SensorAccuracy accuracy) {
		// Forwards the compass readings to the view unchanged.
		this.getCompassView().setCompassValues(magneticNorthDegree, trueNorthDegree, declination,accuracy);
	}
	
	@Override
	public void onLocationChanged(Location location) {
		// The box is updated for display, and the field keeps the location for the context menu
		// actions and onClick.
		this.getLocationInfoBoxView().setLocation(location);
		this.setLocation(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		LocationManagerStatus providerStatus = LocationManagerStatus.getStatus(status);
		
		// An unknown status code is rejected with an IllegalArgumentException instead of being
		// shown.
		if(providerStatus==null)
			throw new IllegalArgumentException("The changed status could not been processed, because it's invalid.");
		
		this.getLocationInfoBoxView().setStatus(providerStatus);
	}
	
	@Override
	public void onProviderEnabled(String provider) {
		// Only the GPS and network providers change the box status; other providers are ignored.
		if(provider.equals(GpsManager.getProviderName()) || provider.equals(NetworkLocationManager.getProviderName())) {
			this.getLocationInfoBoxView().setStatus(LocationManagerStatus.ONLINE);
		}
	}
	
	@Override
	public void onProviderDisabled(String provider) {
		if(provider.equals(GpsManager.getProviderName()) || provider.equals(NetworkLocationManager.getProviderName())) {
			this.getLocationInfoBoxView().setStatus(LocationManagerStatus.OFFLINE);
		}
	}

	@Override
	public void onCreateContextMenuDelegate(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenuDelegate(menu, v, menuInfo);
		
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.menu_infobox_location, menu);
	}
	
	@Override
	public boolean onContextItemSelectedDelegate(MenuItem item) {
		// The superclass result is kept unless one of the four location items matches, which
		// always consumes the event.
		boolean eventConsumed = super.onContextItemSelectedDelegate(item);
		
		if (item.getItemId() == R.id.menu_infobox_location_view_coordinates) {
			viewCoordinatesInApp();
			eventConsumed = true;
		} else if(item.getItemId() == R.id.menu_infobox_location_copy_coordinates_to_clipboard) {
			copyCoordinatesToClipboard();
			eventConsumed = true;
		} else if (item.getItemId() == R.id.menu_infobox_location_share_coordinates) {
			shareLocationCoordinates();
			eventConsumed = true;
		} else if(item.getItemId() == R.id.menu_infobox_location_open_location_settings) {
			openLocationSettings();
			eventConsumed = true;
		}
		
		return eventConsumed;
	}
	
	private void openLocationSettings() {
		LocationManager locationManager = this.getLocationManager();
		
		// Falls back to a message dialog when the manager reports that no location settings screen
		// exists.
		if(locationManager.isLocationSettingsExistend()) {
			locationManager.openLocationSettings(true);
		} else {
			String title = "No Location Settings";
			String message = "The location settings could not been opened, because the settings hasn't found.";
			
			MessageDialog dialog = new MessageDialog(title,message,this);
			dialog.show();
		}
	}
	
	/**
	 * Shares the coordinate text as text/plain. Without a location, a dialog explains that nothing
	 * can be shared.
	 */
	private void shareLocationCoordinates() {
		Location location = this.getLocation();
		
		if(location == null) {
			String title = "No Coordinates";
			String message = "The location coordinates could not been shared, because there are no location coordinates available.";
			
			MessageDialog dialog = new MessageDialog(title,message,this);
			dialog.show();
		} else {
			String coordinates = LocationManager.createCoordinatesString(location);
			
			Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
			
    		intent.putExtra(android.content.Intent.EXTRA_TEXT, coordinates);
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		intent.setType("text/plain"); 

    		// resolveActivity is checked first, because startActivity throws
    		// ActivityNotFoundException when no app handles the intent. The chooser is used only
    		// when at least one app does.
    		if(intent.resolveActivity(this.getPackageManager()) == null) {
    			String title = "No App Found";
    			String message = "The location coordinates could not been shared, because no app was found that is able to process location coordinates.";
    			MessageDialog dialog = new MessageDialog(title,message,this);
    			dialog.show();
    		} else {
    			intent = Intent.createChooser(intent, "Share via ...");
    			startActivity(intent);
    		}
		}
	}
	
	/**
	 * NewApi is suppressed because android.content.ClipboardManager and ClipData exist only from
	 * SDK 11; the runtime check below keeps older devices on android.text.ClipboardManager.
	 */
	@SuppressLint("NewApi")
	private void copyCoordinatesToClipboard() {
		Location location = this.getLocation();
		
		if(location == null) {
			String title = "No Coordinates";
			String message = "The location coordinates could not been copied to the clipboard, because there are no location coordinates available.";
			MessageDialog dialog = new MessageDialog(title,message,this);
			dialog.show();
		} else {
			String coordinates = LocationManager.createCoordinatesString(location);
			
			// Below SDK 11 only plain text can be set. Newer versions wrap the coordinates in a
			// text/plain ClipData labelled "Location Coordinates".
			if(AndroidVersionManager.getVersionSdkNumber() < 11) {
				android.text.ClipboardManager oldClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				
				if(oldClipboard==null) {
					throw new RuntimeException("The location coordinates could not been copied to the clipboard, because the clipboard manager service could not been retrieved.");
				}
				
				oldClipboard.setText(coordinates);
			} else {				
				android.content.ClipboardManager newClipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				
				if(newClipboard == null) {
					throw new RuntimeException("The location coordinates could not been copied to the clipboard, because the clipboard manager service could not been retrieved.");
				}
				
				String[] mimetypes = {"text/plain"};
			    ClipDescription clipDescription = new ClipDescription("Location Coordinates",mimetypes);
			    
			    ClipData.Item clipItem = new ClipData.Item(coordinates);
			    ClipData clipData = new ClipData(clipDescription,clipItem);
			    newClipboard.setPrimaryClip(clipData);
			}
			
			// The toast appears only after either clipboard path has succeeded; a missing service
			// throws before reaching it.
			Toast.makeText(this, "Location coordinates copied to clipboard", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Sends a geo URI built from the location with ACTION_VIEW. As with sharing, a resolvable app
	 * is checked before the chooser is started.
	 */
	private void viewCoordinatesInApp() {
		Location location = this.getLocation();
		 
		if(this.getLocation() == null) {
			String title = "No Coordinates";
			String message = "The location coordinates could not been send to an app, because there are no location coordinates available.";
			MessageDialog dialog = new MessageDialog(title,message,this);
			dialog.show();
		} else {
			Uri geoUri = LocationManager.createGeoUri(location);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(geoUri);
			
			if(intent.resolveActivity(this.getPackageManager()) == null) {
				String title = "No App Found";
				String message = "The location coordinates could not been send to an app, because no app was found that is able to process location coordinates.";
				MessageDialog dialog = new MessageDialog(title,message,this);
				dialog.show();
			} else {
				intent = Intent.createChooser(intent, "View in ...");
				startActivity(intent);
			}
		}
	}

	/**
	 * Ignored after a fatal error. Tapping the location box without a location opens the location
	 * settings if they exist, and otherwise does nothing. With a location it opens the context
	 * menu. Exceptions are logged and reported in a dialog instead of propagating.
	 */
	@Override
	public void onClick(View v) {
		try {
			if(this.isFatalErrorOccurred()==false) {
				LocationInfoBox locationBox = this.getLocationInfoBoxView();
				
				if(v.getId()==locationBox.getId()) {
					if(getLocation() == null) {
						LocationManager locationManager = this.getLocationManager();
						
						if(locationManager.isLocationSettingsExistend()) {
							locationManager.openLocationSettings(true);
						}
					} else {
						locationBox.showContextMenu();
					}
				}
			}
		}
		catch(Exception ex) {
			Log.error(LOG_TAG, "Executing Activity.onClick(...) failed", ex, this.getApplicationContext());
			showErrorDialog("Executing Activity.onClick(...) failed", ex, this,false);
		}
	}

}
