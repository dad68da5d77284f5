package com.gn.android.compass.controller.circle;

/**
 * Interface definition for a callback to be invoked when an event with the compass fragment occurs.
 */
public interface CircleCompassFragmentListener {
}
