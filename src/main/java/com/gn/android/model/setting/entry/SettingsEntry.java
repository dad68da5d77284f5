package com.gn.android.model.setting.entry;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.gn.common.exception.ArgumentNullException;

import java.util.Set;

/**
 * A settings entry.
 * 
 */
public abstract class SettingsEntry<ValueType> {
	
	// MEMBER VARIABLES
	
	private final Context context;
	/**
	 * The key is not null-checked; it is used as given in every preference lookup.
	 */
	private final String key;
	/**
	 * The default must match the type the subclass reads, or the casts in the read methods throw
	 * ClassCastException.
	 */
	private final ValueType defaultValue;
	
	// CONSTRUCTORS
	
	/**
	 * The constructor.
	 * 
	 * @param context The context.
	 * @param key The settings key.
	 * @param defaultValue The default value.
	 */
	public SettingsEntry(Context context, String key, ValueType defaultValue) {
		if(context == null) throw new ArgumentNullException();
		
		this.context = context;
		this.key = key;
		this.defaultValue = defaultValue;
	}
	
	// MEMBER FUNCTIONS
	
	/**
	 * Get the context.
	 * 
	 * @return The context.
	 */
	public Context getContext() {
		return this.context;
	}
	
	/**
	 * Get the value's key.
	 * 
	 * @return The value's key.
	 */
	public String getKey() {
		return this.key;
	}
	
	/**
	 * Get the value's default value.
	 * @return The value's default value.
	 */
	public ValueType getDefaultValue() {
		return this.defaultValue;
	}
	
	/**
	 * Read the settings value as an integer.
	 * 
	 * @return The value.
	 */
	protected int readInteger() {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		
		// Read the value.
		int value = settings.getInt(getKey(), (Integer)getDefaultValue());
		
		// Uses the default shared preferences of the context, the same file for every entry.
		return value;
	}
	
	/**
	 * Read the settings value as a boolean.
	 * 
	 * @return The value.
	 */
	protected boolean readBoolean() {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		
		// Read the value.
		boolean value = settings.getBoolean(getKey(), (Boolean)getDefaultValue());
		
		return value;
	}
	
	/**
	 * Read the settings value as a float.
	 * 
	 * @return The value.
	 */
	protected float readFloat() {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		
		// Read the value.
		float value = settings.getFloat(getKey(), (Float)getDefaultValue());
		
		return value;
	}
	
	/**
	 * Read the settings value as a double.
	 * 
	 * @return The value.
	 */
	protected double readDouble() {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		
		// Read the value.
		String valueString = settings.getString(getKey(), String.valueOf(getDefaultValue()));
		// Doubles are stored as strings because the preferences API has no double type; a
		// non-numeric stored string throws NumberFormatException here.
		double value = Double.parseDouble(valueString);
		
		return value;
	}
	
	/**
	 * Read the settings value as a long.
	 * 
	 * @return The value.
	 */
	protected long readLong() {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		
		// Read the value.
		long value = settings.getLong(getKey(), (Long)getDefaultValue());
		
		return value;
	}
	
	/**
	 * Read the settings value as a byte.
	 * 
	 * @return The value.
	 */
	protected byte readByte() {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		
		// Read the value.
		String valueString = settings.getString(getKey(), String.valueOf(getDefaultValue()));
		// Byte values are stored as strings; a stored value outside -128..127 throws
		// NumberFormatException.
		byte value = Byte.parseByte(valueString);
		
		return value;
	}
	
	/**
	 * Read the settings value as a short.
	 * 
	 * @return The value.
	 */
	protected short readShort() {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		
		// Read the value.
		String valueString = settings.getString(getKey(), String.valueOf(getDefaultValue()));
		// Short values are stored as strings; a stored value outside -32768..32767 throws
		// NumberFormatException.
		short value = Short.parseShort(valueString);
		
		return value;
	}
	
	/**
	 * Read the settings value as a character.
	 * 
	 * @return The value.
	 */
	protected Character readCharacter() {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		
		// Read the value.
		Character value = settings.getString(getKey(), String.valueOf(getDefaultValue())).charAt(0);
		
		// Only the first character is kept; an empty stored string makes charAt(0) throw
		// StringIndexOutOfBoundsException.
		return value;
	}
	
	/**
	 * Read the settings value as a string.
	 * 
	 * @return The value.
	 */
	protected String readString() {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		
		// Read the value.
		String value = settings.getString(getKey(), (String)getDefaultValue());
		
		return value;
	}
	
	/**
	 * Read the settings value as a string set.
	 * 
	 * @return The value.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected Set<String> readStringSet() {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		
		// Read the value.
		Set<String> value = settings.getStringSet(getKey(), (Set<String>)getDefaultValue());
		
		// getStringSet needs API level 11; the annotation only silences the lint check and does
		// not guard older devices.
		return value;
	}
	
	/**
	 * Write the settings value as an integer.
	 * 
	 * @param value The value.
	 */
	protected void writeInteger(int value) {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		// A new editor per write means each call commits just this one key.
		SharedPreferences.Editor editor = settings.edit();
		
		// Write the value.
		editor.putInt(getKey(), value);
		// commit writes synchronously and reports success, which lets a failure surface as an
		// exception instead of being lost.
		boolean result = editor.commit();
		if(!result) throw new RuntimeException("The value could not been saved, because the settings could not been written.");
	}
	
	/**
	 * Write the settings value as a boolean.
	 * 
	 * @param value The value.
	 */
	protected void writeBoolean(boolean value) {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = settings.edit();
		
		// Write the value.
		editor.putBoolean(getKey(), value);
		boolean result = editor.commit();
		if(!result) throw new RuntimeException("The value could not been saved, because the settings could not been written.");
	}
	
	/**
	 * Write the settings value as a float.
	 * 
	 * @param value The value.
	 */
	protected void writeFloat(float value) {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = settings.edit();
		
		// Write the value.
		editor.putFloat(getKey(), value);
		boolean result = editor.commit();
		if(!result) throw new RuntimeException("The value could not been saved, because the settings could not been written.");
	}
	
	/**
	 * Write the settings value as a double.
	 * 
	 * @param value The value.
	 */
	protected void writeDouble(double value) {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = settings.edit();
		
		// Write the value.
		editor.putString(getKey(), String.valueOf(value));
		// Stored with String.valueOf so readDouble can parse it back.
		boolean result = editor.commit();
		if(!result) throw new RuntimeException("The value could not been saved, because the settings could not been written.");
	}
	
	/**
	 * Write the settings value as a short.
	 * 
	 * @param value The value.
	 */
	protected void writeShort(short value) {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = settings.edit();
		
		// Write the value.
		editor.putString(getKey(), String.valueOf(value));
		// Stored as a string to match readShort.
		boolean result = editor.commit();
		if(!result) throw new RuntimeException("The value could not been saved, because the settings could not been written.");
	}
	
	/**
	 * Write the settings value as a long.
	 * 
	 * @param value The value.
	 */
	protected void writeLong(long value) {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = settings.edit();
		
		// Write the value.
		editor.putLong(getKey(), value);
		boolean result = editor.commit();
		if(!result) throw new RuntimeException("The value could not been saved, because the settings could not been written.");
	}
	
	/**
	 * Write the settings value as a string.
	 * 
	 * @param value The value.
	 */
	protected void writeString(String value) {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = settings.edit();
		
		// Write the value.
		editor.putString(getKey(), value);
		boolean result = editor.commit();
		if(!result) throw new RuntimeException("The value could not been saved, because the settings could not been written.");
	}
	
	/**
	 * Write the settings value as a byte.
	 * 
	 * @param value The value.
	 */
	protected void writeByte(byte value) {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = settings.edit();
		
		// Write the value.
		editor.putString(getKey(), String.valueOf(value));
		// Stored as a string to match readByte.
		boolean result = editor.commit();
		if(!result) throw new RuntimeException("The value could not been saved, because the settings could not been written.");
	}
	
	/**
	 * Write the settings value as a character.
	 * 
	 * @param value The value.
	 */
	protected void writeCharacter(Character value) {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = settings.edit();
		
		// Write the value.
		editor.putString(getKey(), String.valueOf(value));
		// String.valueOf turns a null character into "null", which readCharacter would read back
		// as 'n'.
		boolean result = editor.commit();
		if(!result) throw new RuntimeException("The value could not been saved, because the settings could not been written.");
	}
	
	/**
	 * Write the settings value as a string set.
	 * 
	 * @param value The value.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void writeStringSet(Set<String> value) {
		// Get the settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = settings.edit();
		
		// Write the value.
		editor.putStringSet(getKey(), value);
		// Same synchronous commit rule as the other writers: a false result throws.
		boolean result = editor.commit();
		if(!result) throw new RuntimeException("The value could not been saved, because the settings could not been written.");
	}
	
	/**
	 * Read the key from the application resources.
	 * 
	 * @param keyResourceId The key resource ID.
	 * @param context A context.
	 * @return The settings key.
	 */
	protected static String readKey(int keyResourceId, Context context) {
		if(context == null) throw new ArgumentNullException();
		// getText returns a CharSequence; the cast throws ClassCastException if the resource holds
		// styled text.
		return (String)context.getText(keyResourceId);
	}
	
	/**
	 * Read the value.
	 * 
	 * @return The value.
	 */
	public abstract ValueType read();
	
	/**
	 * Write the value.
	 * 
	 * @param value The value.
	 */
	public abstract void write(ValueType value);
	
}
