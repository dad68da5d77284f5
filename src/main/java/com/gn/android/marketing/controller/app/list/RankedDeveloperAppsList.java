package com.gn.android.marketing.controller.app.list;

import android.content.Context;

import com.gn.android.marketing.controller.app.DeveloperApp;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds the default list and sorts it with itself as the comparator.
 */
public final class RankedDeveloperAppsList extends DeveloperAppsList implements Comparator<DeveloperApp> {

    public RankedDeveloperAppsList(final Context context) {
        super(context);
    }


    @Override
    public final List<DeveloperApp> createAppList() {
        // Create a list that contains all apps, sorted by their existence and importance,
        // with not installed apps first.

        final List<DeveloperApp> appsList = createDefaultAppsList(context);


        // The sort is stable, so apps that compare as equal keep the order from
        // createDefaultAppsList.
        Collections.sort(appsList, this);

        return appsList;
    }

    /**
     * Returns the order of the passed apps,
     * with the rules of the pro version first,
     * not installed before installed
     * and importance.
     * {@inheritDoc}
     */
    @Override
    public final int compare(final DeveloperApp firstDeveloperApp, final DeveloperApp secondDeveloperApp) {
        // Only the first argument is checked, so a pro app in second place is not moved forward by
        // this rule, and two pro apps both answer -1. An entry that is not installed outranks
        // installed ones, and a lower importanceRank comes first.
        if (firstDeveloperApp.isProVersionOfThisApp) return -1;

        if (firstDeveloperApp.exists()) {
            if (!secondDeveloperApp.exists()) return 1;
        } else {
            if (secondDeveloperApp.exists()) return -1;
        }

        // Ranks are compared directly instead of subtracted, so there is no risk of int overflow.
        if (firstDeveloperApp.importanceRank < secondDeveloperApp.importanceRank) return -1;
        if (firstDeveloperApp.importanceRank == secondDeveloperApp.importanceRank) return 0;

        return 1;
    }

}
