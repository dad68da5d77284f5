/*
 * Shows a round compass: a rotating direction circle, the magnetic and true headings as text, and
 * GPS and Wi-Fi status icons. Construction picks a declination manager, inflates the layout, sets
 * fonts and click handlers, and fills in starting values. Every layout pass sizes the compass to a
 * square and places the labels and icons by fractions of its side. Compass updates arrive through
 * onCompassChanged, which rewrites both labels and rotates the circle, while provider changes
 * redraw the status icons.
 */
package com.gn.android.compass.controller.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gn.android.compass.R;
import com.gn.android.compass.model.compass.Compass;
import com.gn.android.compass.model.geomagnetism.GeomagneticDeclinationInterface;
import com.gn.android.compass.model.geomagnetism.GeomagneticDeclinationManager;
import com.gn.android.compass.model.geomagnetism.GeomagneticDeclinationManagerInterface;
import com.gn.android.compass.model.geomagnetism.MockGeomagneticDeclinationManager;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.android.controller.dialog.MessageDialog;
import com.gn.android.model.gps.Gps;
import com.gn.android.settings.model.NetworkLocation;
import com.gn.common.exception.ArgumentNullException;

public class CircleCompassView extends CompassView implements GeomagneticDeclinationInterface
{
	/**
	 * Set once in init and never null afterwards; it is either a real manager or a mock, and this
	 * view is registered as its declination listener.
	 */
	private GeomagneticDeclinationManagerInterface declinationManager;
	
	private GeomagneticDeclinationManagerInterface getDeclinationManager()
	{
		return this.declinationManager;
	}

	private void setDeclinationManager(GeomagneticDeclinationManagerInterface declinationManager)
	{
		if (declinationManager == null)
			throw new ArgumentNullException();
		
		this.declinationManager = declinationManager;
	}

	private CircleCompassView(Context context)
	{
		super(context);

		this.init();
	}
	
	public CircleCompassView(Context context, Compass compass)
	{
		super(context, compass);
		
		this.init();
	}

	public CircleCompassView(Context context, AttributeSet attributes)
	{
		super(context, attributes);
		
		this.init();	
	}
	
	public CircleCompassView(Context context, AttributeSet attributes,int defaultStyle)
	{
		super(context, attributes, defaultStyle);
		
		this.init();
	}

	/**
	 * Order matters here: the layout must be inflated into this view before initTextViews,
	 * initListener and the refresh calls, because they all look up child views by id.
	 */
	private void init()
	{
		// Falls back to a mock manager when geomagnetic declination is not supported, so
		// getDeclinationManager never returns null.
		if(GeomagneticDeclinationManager.isSupported(this.getContext().getApplicationContext()))
			this.setDeclinationManager(new GeomagneticDeclinationManager(this.getContext().getApplicationContext()));
		else
			this.setDeclinationManager(new MockGeomagneticDeclinationManager());
		
		this.getDeclinationManager().addDeclinationListener(this);
		
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(inflater == null)
			throw new RuntimeException("The view could not been created, because the layout inflator service could not been retrieved.");
		inflater.inflate(R.layout.circle_compass_view_layout, this,true);
				
		this.initTextViews();
		this.initListener();
		
		// Starts both labels at zero degrees with no declination; the true north label shows OFF
		// until the compass reports a found location.
		this.refreshCompassLabels(0,0,0);
		this.refreshLocationIcons();
	}

	/**
	 * Only the margins change. The cast relies on the child's parameters being MarginLayoutParams,
	 * which FrameLayout.LayoutParams are.
	 */
	private void setPosition(View view, int left, int top, int right,int bottom)
	{
		MarginLayoutParams layoutParams = (MarginLayoutParams)view.getLayoutParams();
		layoutParams.setMargins(left, top, right, bottom);
		view.setLayoutParams(layoutParams);
	}
	
	/**
	 * Converts fractions of the parent size into pixel margins, truncating toward zero; each ratio
	 * must lie in 0..1 or an IllegalArgumentException is thrown. For example, a 480 pixel compass
	 * with topRatio 0.32 gets a top margin of 153 (480 × 0.32 = 153.6).
	 */
	private void setPositionRatio(View view, int parentWidth, int parentHeight, float leftRatio,float topRatio, float rightRatio, float bottomRatio)
	{
		if(leftRatio < 0 || leftRatio > 1)
			throw new IllegalArgumentException();
		if(topRatio < 0 || topRatio > 1)
			throw new IllegalArgumentException();
		if(rightRatio < 0 || rightRatio > 1)
			throw new IllegalArgumentException();
		if(bottomRatio < 0 || bottomRatio > 1)
			throw new IllegalArgumentException();
		
		int left = (int) (parentWidth * leftRatio);
		int top = (int) (parentHeight * topRatio);
		int right = (int) (parentWidth * rightRatio);
		int bottom = (int) (parentHeight * bottomRatio);
		
		this.setPosition(view,left,top,right,bottom);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		
		// Passes this view's own width and height, so the compass is resized on every layout pass.
		this.refreshLayout(right - left, bottom - top);
	}

	public void refreshLayout(int width, int height)
	{
		int size;
		
		/*
		 *	View Compass.
		 */
		FrameLayout compassView = (FrameLayout)findViewById(R.id.compass_view);
		
		// The compass is a square fitted to the shorter side, e.g. 480 for a 480 × 800 view; all
		// following positions and text sizes scale from this side.
		size = Math.min(width,height);
		int compassWidth = size;
		int compassHeight = size; 
		
		LayoutParams layoutParams = (LayoutParams)compassView.getLayoutParams();
		layoutParams.width = compassWidth;
		layoutParams.height = compassHeight;
		
		compassView.setLayoutParams(layoutParams);
		
		/*
		 *	True north degree.
		 */
		TextView trueNorthTextView = (TextView)findViewById(R.id.compass_activity_true_north_degree);
		
		layoutParams = (FrameLayout.LayoutParams)trueNorthTextView.getLayoutParams();
		layoutParams.gravity = Gravity.TOP;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		
		trueNorthTextView.setLayoutParams(layoutParams);
		this.setPositionRatio(trueNorthTextView, compassWidth, compassHeight,0,0.32f,0,0);
		trueNorthTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		// Text size is in raw pixels and tied to the compass size, e.g. 0.058 × 480 ≈ 27.8 px.
		trueNorthTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.058f * compassHeight);
		
		/*
		 *	Magnetic north degree.
		 */
		TextView magneticNorthTextView = (TextView)findViewById(R.id.compass_activity_magnetic_north);
		
		layoutParams = (FrameLayout.LayoutParams)magneticNorthTextView.getLayoutParams();
		layoutParams.gravity = Gravity.TOP;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		
		magneticNorthTextView.setLayoutParams(layoutParams);
		this.setPositionRatio(magneticNorthTextView, compassWidth, compassHeight,0,0.465f,0,0);
		magneticNorthTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		magneticNorthTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.08f * compassHeight);
		
		/*
		 *	GPS status image 
		 */
		ImageView gpsStatusImageView = (ImageView)findViewById(R.id.compass_activity_gps_status);
		
		layoutParams = (LayoutParams)gpsStatusImageView.getLayoutParams();
		layoutParams.gravity = Gravity.TOP;
		// Icon height is 9% of the compass side, and the width is derived from that height by a
		// fixed factor; for a 480 side the height is 43 and the width 66 (1.54881 × 43 = 66.6,
		// truncated).
		layoutParams.height = (int) (0.09f * compassHeight);
		layoutParams.width = (int) (1.54881 * gpsStatusImageView.getLayoutParams().height);
		
		gpsStatusImageView.setLayoutParams(layoutParams);
		// This left margin puts the icon's right edge on the compass centre: with a 480 side and a
		// 66 pixel icon the ratio is 0.5 − 66/480 = 0.3625, giving a margin of 174 and a right
		// edge at 240.
		this.setPositionRatio(gpsStatusImageView, compassWidth, compassHeight,0.5f - (float)gpsStatusImageView.getLayoutParams().width / compassWidth,0.608f,0,0);
		
		
		/*
		 *	WiFi status image.
		 */
		ImageView wifiStatusImageView = (ImageView)findViewById(R.id.compass_activity_wifi_status);
		
		layoutParams = (LayoutParams)wifiStatusImageView.getLayoutParams();
		layoutParams.gravity = Gravity.TOP;
		layoutParams.height = (int) (0.09f * compassHeight);
		layoutParams.width = (int) (1.07979 * wifiStatusImageView.getLayoutParams().height);
		
		wifiStatusImageView.setLayoutParams(layoutParams);
		// The Wi-Fi icon starts just right of centre (0.52 × 480 = 249 pixels), leaving a small
		// gap after the GPS icon.
		this.setPositionRatio(wifiStatusImageView, compassWidth, compassHeight,0.52f ,0.608f,0,0);
	
		this.invalidate();	
	}

	private void initTextViews()
	{
		// Both degree labels share one typeface loaded from the app's assets.
		Typeface digital = Typeface.createFromAsset(this.getContext().getAssets(),"fonts/zekton.ttf");

		/*
		 *	Magnetic north degree.
		 */
		TextView textView = (TextView)findViewById(R.id.compass_activity_magnetic_north);
		textView.setTypeface(digital);
		/*
		 *	True north degree.
		 */
		textView = (TextView)findViewById(R.id.compass_activity_true_north_degree);
		textView.setTypeface(digital);
	}

	private void initListener()
	{
		// One listener serves the GPS icon, the Wi-Fi icon and the true north label. When
		// declination is supported it opens the system location source settings; otherwise it
		// shows a dialog saying declination is unavailable.
		OnClickListener onClickListener = new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Check if the geomagnetic declination is supported.
				if (GeomagneticDeclinationManager.isSupported(CircleCompassView.this.getContext().getApplicationContext()))
				{
					// Display the settings for locations.
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					CircleCompassView.this.getContext().startActivity(intent);
				}
				else
				{
					// Get the text to display inside the dialog.
					String title = CircleCompassView.this.getContext().getString(R.string.circle_compass_view_geomagnetic_declination_not_supported_dialog_title);
					String message = CircleCompassView.this.getContext().getString(R.string.circle_compass_view_geomagnetic_declination_not_supported_dialog_messsage);

					// Display the info.
					MessageDialog dialog = new MessageDialog(title, message, CircleCompassView.this.getContext());
					dialog.show();
				}
			}
		};

		// GPS location status icon.
		ImageView imageView = (ImageView)findViewById(R.id.compass_activity_gps_status);
		imageView.setOnClickListener(onClickListener);

		// Wifi location status icon.
		imageView = (ImageView)findViewById(R.id.compass_activity_wifi_status);
		imageView.setOnClickListener(onClickListener);

		// True north degree label.
		TextView textView = (TextView)findViewById(R.id.compass_activity_true_north_degree);
		textView.setOnClickListener(onClickListener);
	}
	
	private void refreshArrow(double degree)
	{
		// Get the arrow imageview.
		ImageView imageView = (ImageView) findViewById(R.id.compass_activity_compass_direction_circle);

		// Rotate the arrow.
		RotateAnimation rotateAnimation = new RotateAnimation((float)degree, (float)degree, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(0);
		rotateAnimation.setFillAfter(true);
		imageView.startAnimation(rotateAnimation);
	}

	/**
	 * Builds new Gps and NetworkLocation objects on each call and shows an enabled icon only when
	 * the provider is both supported and enabled.
	 */
	private void refreshLocationIcons()
	{
		// @formatter:off
		ImageView imageView;
		Gps gps;
		NetworkLocation wifiLocation;
		// @formatter:on

		// GPS location.
		imageView = (ImageView) findViewById(R.id.compass_activity_gps_status);
		gps = new Gps(this.getContext().getApplicationContext());
		if (gps.isSupported() && gps.isEnabled())
			imageView.setImageResource(R.drawable.compass_activity_gps_enabled);
		else
			imageView.setImageResource(R.drawable.compass_activity_gps_disabled);

		// Wifi location.
		imageView = (ImageView) findViewById(R.id.compass_activity_wifi_status);
		wifiLocation = new NetworkLocation(this.getContext().getApplicationContext());
		if (wifiLocation.isSupported() && wifiLocation.isEnabled())
			imageView.setImageResource(R.drawable.compass_activity_wifi_enabled);
		else
			imageView.setImageResource(R.drawable.compass_activity_wifi_disabled);
	}
	
	/**
	 * The magnetic label shows the device pointing direction derived from the magnetic heading,
	 * and the true label applies the declination to that same direction.
	 */
	private void refreshCompassLabels(double magneticNorthDegree, double trueNorthDegree, double declination)
	{
		TextView textView;
		
		/*
		 * Magnetic north label.
		 */
		double pointingDegree = Compass.calcDevicePointingDirectionDegree(magneticNorthDegree);
		String degree = Compass.getNumericalLiteralDegreeText(pointingDegree);
		
		textView = (TextView)findViewById(R.id.compass_activity_magnetic_north);
		textView.setText(degree);
				
		/*
		 * True north label.
		 */
		pointingDegree = Compass.calcDeclinedDegree(pointingDegree, declination);
		// The true heading is shown only once the compass reports a found location; until then the
		// label reads OFF.
		if(this.getCompass().isLocationFound())
		{
			degree = Compass.getNumericalLiteralDegreeText(pointingDegree);
		}
		else
		{
			degree = "OFF";
		}
		
		textView = (TextView)findViewById(R.id.compass_activity_true_north_degree);
		textView.setText(degree);
	}
	
	@Override
	public void onCompassChanged(double magneticNorthDegree, double trueNorthDegree,double declination)
	{
		this.refreshCompassLabels(magneticNorthDegree, trueNorthDegree, declination);
		// The circle is rotated by the raw magnetic heading, not by the declined one.
		this.refreshArrow(magneticNorthDegree);
	}
	

	@Override
	public void onProviderDisabled(String provider)
	{
		// Provider changes only re-read the status icons; the labels wait for the next compass
		// update.
		this.refreshLocationIcons();
	}

	@Override
	public void onProviderEnabled(String provider)
	{
		this.refreshLocationIcons();
	}

	@Override
	public void onSensorValueReceived(SensorValue value)
	{
		
	}

	@Override
	public void onDeclinationChanged(float declination, boolean locationFound)
	{
	}	
}
