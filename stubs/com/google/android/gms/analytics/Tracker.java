/*
 * Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics.Tracker): the built
 * code only holds a reference of this type; it sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {
}
