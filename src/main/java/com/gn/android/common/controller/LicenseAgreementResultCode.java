/*
 * Defines two custom activity result codes for the license screen, each offset from
 * Activity.RESULT_FIRST_USER. At construction it checks that neither collides with a platform
 * result constant.
 */
package com.gn.android.common.controller;

import android.app.Activity;

public enum LicenseAgreementResultCode {
    // //////////////////////////////////////////////////////////////////////
    // ENUM
    // //////////////////////////////////////////////////////////////////////

    ACCEPTED(Activity.RESULT_FIRST_USER + 1),
    /**
     * With RESULT_FIRST_USER equal to 1, ACCEPTED is 2 and DECLINED is 3; an offset of 0 would
     * equal RESULT_FIRST_USER and fail the check in the constructor.
     */
    DECLINED(Activity.RESULT_FIRST_USER + 2);

    // //////////////////////////////////////////////////////////////////////
    // ATTRIBUTES
    // //////////////////////////////////////////////////////////////////////

    private final int id;

    // //////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    // //////////////////////////////////////////////////////////////////////

    LicenseAgreementResultCode(int id) {
        // A throw here happens while the enum class initializes, so the first use of the type
        // would fail with ExceptionInInitializerError.
        if (isCodeAvailable(id) == false) {
            throw new RuntimeException("The result number could not be set, " +
                                       "because the number is already used by an android default result constant");
        } else {
            this.id = id;
        }
    }

    // //////////////////////////////////////////////////////////////////////
    // GETTER & SETTER
    // //////////////////////////////////////////////////////////////////////

    public int getId() {
        return id;
    }

    // //////////////////////////////////////////////////////////////////////
    // METHODS
    // //////////////////////////////////////////////////////////////////////

    private boolean isCodeAvailable(int number) {
        // Only RESULT_OK, RESULT_CANCELED and RESULT_FIRST_USER are rejected; any other int,
        // negatives included, passes.
        boolean result;

        if (number == Activity.RESULT_OK) {
            result = false;
        } else if (number == Activity.RESULT_CANCELED) {
            result = false;
        } else if (number == Activity.RESULT_FIRST_USER) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }
}
