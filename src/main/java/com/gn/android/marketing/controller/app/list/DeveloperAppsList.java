/*
 * Builds the list of developer-app entries that is shown for a given Context. The abstract base
 * class stores the context, then calls the subclass's createAppList from its constructor and keeps
 * the result in appList. The static createDefaultAppsList supplies the shared content. It adds
 * five fixed entries, then appends a pro-version entry when Settings says one exists. Finally it
 * removes every entry whose package name equals the running app's package.
 */
package com.gn.android.marketing.controller.app.list;

import android.content.Context;

import com.gn.android.common.model.app.App;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.marketing.controller.app.DeveloperApp;
import com.gn.android.marketing.lib.R;
import com.gn.common.exception.ArgumentNullException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class DeveloperAppsList {

    /**
     * Filled once, from the constructor, with whatever the subclass's createAppList returns, and
     * never reassigned afterwards.
     */
    public final List<DeveloperApp> appList;
    /**
     * Package-private so that subclass implementations of createAppList can pass it to
     * createDefaultAppsList.
     */
    final Context context;

    public DeveloperAppsList(final Context context) {
        super();

        if (context == null) {
            throw new ArgumentNullException();
        }

        this.context = context;

        // Must come after the context assignment, because subclass implementations read context
        // while the base constructor is still running.
        this.appList = this.createAppList();
    }

    public abstract List<DeveloperApp> createAppList();

    public static List<DeveloperApp> createDefaultAppsList(final Context context) {
        if (context == null) {
            throw new ArgumentNullException();
        }

        final List<DeveloperApp> appsList = new LinkedList<>();

        // The entries are appended in insertion order: compass, settings, contact deleter, camera
        // starter, flashlight. The optional pro entry goes last, so an unsorted list keeps this
        // order.
        final DeveloperApp compassApp = new DeveloperApp(context, "com.gn.android.compass", R.drawable.developer_apps_teaser_compass, R.drawable.developer_apps_banner_compass, 0, false, false);
        appsList.add(compassApp);

        final DeveloperApp settingsApp = new DeveloperApp(context, "software.gn.android.settings", R.drawable.developer_apps_teaser_settings, R.drawable.developer_apps_banner_settings, 1, false, false);
        appsList.add(settingsApp);

        final DeveloperApp contactDeleterApp = new DeveloperApp(context, "com.gn.android.contactdeleter", R.drawable.developer_apps_teaser_contact_deleter, R.drawable.developer_apps_banner_contact_deleter, 3, false, false);
        appsList.add(contactDeleterApp);

        final DeveloperApp cameraStarterApp = new DeveloperApp(context, "com.gn.android.nexus7camera", R.drawable.developer_apps_teaser_camera_starter, R.drawable.developer_apps_banner_camera_starter, 4, false, false);
        appsList.add(cameraStarterApp);

        final DeveloperApp flashlightApp =  new DeveloperApp(context, "com.gn.android.flashlight", R.drawable.developer_apps_teaser_flashlight, R.drawable.developer_apps_banner_flashlight, 2, false, false);
        appsList.add(flashlightApp);


        // If a pro version of this app exists, add it to the list.
        {
            final Settings settings = new Settings(context);
            // The pro package name is read only when this flag is true, so no entry is built from
            // an unset package value.
            final boolean isProVersionOfThisAppExists = settings.getIsProVersionExists().read();

            if (isProVersionOfThisAppExists) {
                final String proPackageName = settings.getProVersionPackage().read();
                final DeveloperApp proVersionApp = new DeveloperApp(context, proPackageName, R.drawable.developer_apps_teaser_current_app_pro, R.drawable.developer_apps_banner_current_app_pro, 0, true, true);
                appsList.add(proVersionApp);
            }
        }


        // Remove the current app from the list
        final App app = new App(context);
        // Entries are removed through Iterator.remove because removing through the list during a
        // for-each loop would throw ConcurrentModificationException.
        for (final Iterator<DeveloperApp> i = appsList.iterator() ; i.hasNext() ; ) {
            final DeveloperApp developerApp = i.next();

            // Every matching entry is dropped, including the pro entry if its package is the
            // running one. For example, running inside the compass app leaves four fixed entries
            // plus the optional pro entry.
            if (developerApp.packageName.equals(app.packageName)) {
                i.remove();
            }
        }


        return appsList;
    }

}
