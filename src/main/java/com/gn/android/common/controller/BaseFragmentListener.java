package com.gn.android.common.controller;

/**
 * An interface which a {@link BaseFragment} needs and which implements the
 * communication between parent activity and fragment.
 */
public interface BaseFragmentListener {
}
