/*
 * Shows a horizontal compass made of a scrolling scale and two text labels, one with a numerical
 * heading and one with a literal heading. Construction inflates the layout, sets the labels' font
 * and keeps references to the scale and labels. Each compass update moves the scale to the heading
 * as a fraction of a full turn and rewrites both labels.
 */
package com.gn.android.compass.controller.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gn.android.compass.R;
import com.gn.android.compass.model.compass.Compass;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.common.exception.ArgumentNullException;

public class HorizontalCompassView extends CompassView
{
	/**
	 * Set in init after inflation and never null afterwards.
	 */
	private ScalaView scalaView;
	private TextView numericalDegreeTextView;
	private TextView literalDegreeTextView;
	
	private ScalaView getScalaView()
	{
		return this.scalaView;
	}

	private void setScalaView(ScalaView scalaView)
	{
		if(scalaView == null)
			throw new ArgumentNullException();
		
		this.scalaView = scalaView;
	}

	private TextView getNumericalDegreeTextView()
	{
		return this.numericalDegreeTextView;
	}

	private void setNumericalDegreeTextView(TextView numericalDegreeTextView)
	{
		if(numericalDegreeTextView == null)
			throw new ArgumentNullException();
		
		this.numericalDegreeTextView = numericalDegreeTextView;
	}

	private TextView getLiteralDegreeTextView()
	{
		return this.literalDegreeTextView;
	}

	private void setLiteralDegreeTextView(TextView literalDegreeTextView)
	{
		if(literalDegreeTextView == null)
			throw new ArgumentNullException();
		
		this.literalDegreeTextView = literalDegreeTextView;
	}
	
	private HorizontalCompassView(Context context)
	{
		super(context);
		
		this.init();
	}
	
	public HorizontalCompassView(Context context, Compass compass)
	{
		super(context,compass);
		
		this.init();
	}

	public HorizontalCompassView(Context context, AttributeSet attributes)
	{
		super(context, attributes);
		
		this.init();	
	}
	
	public HorizontalCompassView(Context context, AttributeSet attributes,int defaultStyle)
	{
		super(context, attributes, defaultStyle);
		
		this.init();
	}

	/**
	 * The layout must be inflated before initTextViews and the scale lookup, since both find child
	 * views by id. The cast fails with a ClassCastException if that id does not name a ScalaView.
	 */
	private void init()
	{
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(inflater == null)
			throw new RuntimeException("The view could not been created, because the layout inflator service could not been retrieved.");
		inflater.inflate(R.layout.horizontal_compass_view_layout, this,true);

		this.initTextViews();
		
		// Keeps the scale so onCompassChanged can move it without a lookup.
		View view = this.findViewById(R.id.horizontal_view_scala);
		this.setScalaView((ScalaView)view);
	}
	
	private void refreshTextViews(double magneticNorthDegree, double trueNorthDegree,double declination)
	{
		// The numerical label shows the device pointing direction, and the literal label shows
		// that direction after the declination is applied.
		double degree = Compass.calcDevicePointingDirectionDegree(magneticNorthDegree);
		String degreeText = Compass.getNumericalDegreeText(degree);
		this.getNumericalDegreeTextView().setText(degreeText);
		
		degreeText = Compass.getLiteralDegreeText(Compass.calcDeclinedDegree(degree, declination));
		this.getLiteralDegreeTextView().setText(degreeText);
	}
	
	private void initTextViews()
	{
		// Both labels share one typeface from the app's assets and are stored so refreshTextViews
		// need not look them up again.
		Typeface digital = Typeface.createFromAsset(this.getContext().getAssets(),"fonts/zekton.ttf");

		//Numerical text view.
		TextView textView = (TextView)findViewById(R.id.horizontal_compass_view_numerical_degree);
		textView.setTypeface(digital);
		
		this.setNumericalDegreeTextView(textView);
		
		//Literal text view.
		textView = (TextView)findViewById(R.id.horizontal_compass_view_literal_degree);
		textView.setTypeface(digital);
	
		this.setLiteralDegreeTextView(textView);
	}

	@Override
	public void onCompassChanged(double magneticNorthDegree, double trueNorthDegree,double declination)
	{
		// Maps the heading to the scale's 0..1 position, e.g. 90 degrees gives 0.25; a heading
		// outside 0..360 makes setPostion throw IllegalArgumentException.
		this.getScalaView().setPostion(magneticNorthDegree / 360.0);
		
		this.refreshTextViews(magneticNorthDegree, trueNorthDegree, declination);
	}

	@Override
	public void onSensorValueReceived(SensorValue value)
	{

	}
}
