package com.gn.android.compass.controller.preference;

import android.content.Context;
import android.support.v7.preference.ListPreference;
import android.util.AttributeSet;

import software.gn.android.compass.lib.R;

/**
 * Preference element for sensor sampling interval settings.
 */
public class SensorSamplingIntervalPreference extends ListPreference {

	/**
	 * Constructor for creating <code>SensorSamplingIntervalPreference</code>.
	 * 
	 * @param context
	 *            A context. This can not be null.
	 * @param attributes
	 *            The attributes. This can not be null.
	 */
	public SensorSamplingIntervalPreference(final Context context, final AttributeSet attributes) {
		super(context, attributes);

		init();
	}

	/**
	 * Constructor for creating <code>SensorSamplingIntervalPreference</code>.
	 * 
	 * @param context
	 *            A context. This can not be null.
	 */
	public SensorSamplingIntervalPreference(final Context context) {
		super(context);

		init();
	}

	/**
	 * Initializes the preference element.
	 */
	private void init() {
		// The key, title, summary, dialog title and default are all read from resources, so the
		// preference needs no XML attributes to work.
		setKey((String) getContext().getText(R.string.preferences_sensor_sampling_interval_key));
		setTitle(getContext().getText(R.string.preferences_sensor_sampling_interval_title));
		setSummary(getContext().getText(R.string.preferences_sensor_sampling_interval_summary));
		setDialogTitle(getContext().getText(R.string.preferences_sensor_sampling_interval_dialogTitle));
		// The default value is a resource string, so it has to match one of the entry values or
		// the list will have no item selected at first.
		setDefaultValue(getContext().getText(R.string.preferences_sensor_sampling_interval_defaultValue));
		setEntries(getContext().getResources().getTextArray(R.array.preferences_sensor_sampling_interval_entry_names));
		// Entries and entry values are read from two separate arrays, which must have the same
		// length and order because index i of one labels index i of the other.
		setEntryValues(getContext().getResources().getTextArray(R.array.preferences_sensor_sampling_interval_values));
	}
}
