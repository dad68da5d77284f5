/*
 * Supplies the unsorted default list: createAppList returns createDefaultAppsList as is, keeping
 * its insertion order with the running app removed.
 */
package com.gn.android.marketing.controller.app.list;

import android.content.Context;

import com.gn.android.marketing.controller.app.DeveloperApp;

import java.util.List;

public final class SimpleDeveloperAppsList extends DeveloperAppsList {

    public SimpleDeveloperAppsList(final Context context) {
        super(context);
    }


    @Override
    public final List<DeveloperApp> createAppList() {
        return createDefaultAppsList(context);
    }

}
