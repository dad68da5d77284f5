package com.gn.android.compass.controller.location;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.text.ClipboardManager;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.android.location.LocationFormatter;
import com.gn.android.location.LocationSettingsActivityUtilities;
import com.gn.common.exception.ArgumentNullException;

import software.gn.android.compass.lib.R;

/**
 * Generates a popup menu, to manage location information.
 */
public final class LocationInfoBoxPopup extends PopupMenu implements PopupMenu.OnMenuItemClickListener {

    /**
     * The context.
     */
    private Context context;

    /**
     * The current location.
     */
    Location location;

    /**
     * Creates a new instance.
     * @param context The context which owns this instance.
     * @param anchor The anchor view, to which this object belongs to.
     */
    public LocationInfoBoxPopup(final Context context, final View anchor) {
        // PopupMenu is constructed before the null check, so a null context may fail inside the
        // superclass first.
        super(context, anchor);
        if (context == null) {
            throw new ArgumentNullException();
        }

        this.context = context;
        this.location = null;

        // The support PopupMenu's own inflater fills this popup's own menu.
        final MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.menu_infobox_location, this.getMenu());

        // This popup handles its own item clicks.
        this.setOnMenuItemClickListener(this);
    }

    /**
     * @return Indicates if the position has a not null location.
     */
    private boolean hasLocation() {
        return this.location != null;
    }

    // Listener

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == R.id.menu_item_infobox_location_view_coordinates) {
            Location location = this.location;
            Context context = this.context;

            // Every action that uses coordinates checks for a location first and shows a dialog
            // instead of failing.
            if (!this.hasLocation()) {
                final String title = "No Coordinates";
                final String message = "The location coordinates could not been send to an app, because there are no location coordinates available.";
                new MessageDialog(title, message, context).show();
                return true;
            }
            if (location == null) {
                throw new ArgumentNullException();
            }

            // Make a object which describes the intent.
            final String uriString = "geo:" + location.getLatitude() + "," + location.getLongitude();
            final Uri uri = Uri.parse(uriString);
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the context may not be an Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);

            // Open the intent.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                // We do not show the choose dialog so we inform the user about this.
                final String title = "No App Found";
                final String message = "The location coordinates could not been send to an app, because no app was found that is able to process location coordinates.";
                new MessageDialog(title, message, context).show();
            } else {
                // Some apps has been found which could consume the URI, so we open it.
                final String linkTextChooser = "View in ...";
                context.startActivity(Intent.createChooser(intent, linkTextChooser));
            }
            return true;

        } else if (itemId == R.id.menu_item_infobox_location_copy_coordinates_to_clipboard) {
            Location location = this.location;
            Context context = this.context;

            // Validate that a location is available.
            if (!this.hasLocation()) {
                final String title = "No Coordinates";
                final String message = "The location coordinates could not been copied to the clipboard, because there are no location coordinates available.";
                new MessageDialog(title, message, context).show();
                return true;
            }

            // Format location.
            final LocationFormatter locationFormatter = new LocationFormatter();
            final String text = locationFormatter.format(location);

            // Copy the coordinates to the clipboard.
            final int versionSdkNumber = AndroidVersionManager.getVersionSdkNumber();
            // Below API 11 only the text clipboard in android.text exists; from 11 on, ClipData
            // with a plain-text MIME type is used.
            if (versionSdkNumber < 11) {
                // Use the old methods to access the clipboard.
                final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard == null) {
                    throw new RuntimeException("The location coordinates could not been copied to the clipboard, because the clipboard manager service could not been retrieved.");
                }
                clipboard.setText(text);
            } else {
                // Use the new methods to access the clipboard.
                final android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard == null) {
                    throw new RuntimeException("The location coordinates could not been copied to the clipboard, because the clipboard manager service could not been retrieved.");
                }

                final String[] mimeTypes = new String[1];
                mimeTypes[0] = ClipDescription.MIMETYPE_TEXT_PLAIN;
                final String label = "Location Coordinates";
                ClipData.Item clipboardItem = new ClipData.Item(text);
                ClipData clip = new ClipData(new ClipDescription(label, mimeTypes), clipboardItem);
                clipboard.setPrimaryClip(clip);
            }

            // Inform the user about the successful copy of the content.
            final String message = "Location coordinates copied to clipboard";
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return true;

        } else if (itemId == R.id.menu_item_infobox_location_share_coordinates) {
            Location location = this.location;
            Context context = this.context;

            // Validate that a location is available.
            if (!this.hasLocation()) {
                final String title = "No Coordinates";
                final String message = "The location coordinates could not been shared, because there are no location coordinates available.";
                new MessageDialog(title, message, context).show();
                return true;
            }

            // Format location.
            final LocationFormatter locationFormatter = new LocationFormatter();
            final String text = locationFormatter.format(location);

            // Make a object which describes the intent.
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("text/plain");

            // Open the intent.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                // We do not show the choose dialog so we inform the user about this.
                final String title = "No App Found";
                final String message = "The location coordinates could not been shared, because no app was found that is able to process location coordinates.";
                new MessageDialog(title, message, context).show();
            } else {
                // Some apps has been found which could consume the text, so we open it.
                final String linkTextChooser = "Share via ...";
                context.startActivity(Intent.createChooser(intent, linkTextChooser));
            }
            return true;

        } else if (itemId == R.id.menu_item_infobox_location_open_location_settings) {
            // Open the location settings.
            LocationSettingsActivityUtilities locationSettingsActivityUtiliies = new LocationSettingsActivityUtilities(this.context);
            if (locationSettingsActivityUtiliies.settingsActivitySupported) {
                locationSettingsActivityUtiliies.open();
            } else {
                final String title = "No Location Settings";
                final String message = "The location settings could not been opened, because the settings has not been found.";
                new MessageDialog(title, message, this.context).show();
            }
            return true;

        }

        // Returning false leaves unknown menu items to other handlers.
        return false;
    }

}
