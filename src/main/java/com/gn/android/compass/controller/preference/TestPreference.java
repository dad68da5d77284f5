package com.gn.android.compass.controller.preference;

import android.content.Context;
import android.support.v7.preference.CheckBoxPreference;
import android.util.AttributeSet;

/**
 * A plain checkbox preference with no behaviour of its own beyond that of its base class.
 */
public class TestPreference extends CheckBoxPreference {

	/**
	 * Constructor for creating <code>TestPreference</code>.
	 * 
	 * @param context
	 *            A context. This can not be null.
	 * @param attributes
	 *            The attributes. This can not be null.
	 */
	public TestPreference(final Context context, final AttributeSet attributes) {
		super(context, attributes);

	}
}
