/*
 * A horizontal LinearLayout that inflates an icon, a name and a description view into itself and
 * exposes setters for their content. Every constructor first settles the LayoutInflater, either
 * fetched from the context's system service or passed in by the caller. It then runs init, which
 * sets the orientation, inflates the item layout and stores the three child views. The view
 * setters are private and reject null, so after construction all three views are non-null and
 * fixed. The public setName, setDescription and setIcon only change what those views display.
 */
package com.gn.android.common.controller;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gn.android.common.R;
import com.gn.common.exception.ArgumentNullException;

/**
 * A view that represents a simple entry in a collection of {@link android.widget.ListView} or
 * {@link android.widget.GridView} items.
 */
public class SimpleListViewItem extends LinearLayout {
    // ///////////////////////////////////////////////////////////////////////
    // VIEWS
    // ///////////////////////////////////////////////////////////////////////

    private ImageView iconView;
    private TextView nameView;
    private TextView descriptionView;

    // ///////////////////////////////////////////////////////////////////////
    // VALUES
    // ///////////////////////////////////////////////////////////////////////

    private final LayoutInflater inflator;

    // ///////////////////////////////////////////////////////////////////////
    // GETTER & SETTER
    // ///////////////////////////////////////////////////////////////////////

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * Private so the views can only be set by init; a null here means the inflated layout lacks
     * that id.
     */
    private void setIconView(ImageView iconView) {
        if (iconView == null) {
            throw new ArgumentNullException();
        }

        this.iconView = iconView;
    }

    public TextView getNameView() {
        return nameView;
    }

    private void setNameView(TextView nameView) {
        if (nameView == null) {
            throw new ArgumentNullException();
        }

        this.nameView = nameView;
    }

    /**
     * Read by init, which is why every constructor assigns the final field before calling it.
     */
    private LayoutInflater getInflator() {
        return inflator;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    private void setDescriptionView(TextView descriptionView) {
        if (descriptionView == null) {
            throw new ArgumentNullException();
        }

        this.descriptionView = descriptionView;
    }

    // ///////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    // ///////////////////////////////////////////////////////////////////////

    public SimpleListViewItem(Context context) {
        super(context);
        // The system service lookup may return null and the cast keeps it null, so the check turns
        // that into a RuntimeException before init would use it.
        Object systemService = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater inflator = (LayoutInflater) systemService;
        if (inflator == null) {
            String errorMessage = "The camera list view item not been created, " +
                                  "because the layout inflator could not been retrieved.";
            throw new RuntimeException(errorMessage);
        }

        this.inflator = inflator;
        init();
    }

    /**
     * Creates the item with an already existing inflater.
     *
     * @param context  The context that is wrapped by the view.
     * @param inflater The inflater that can be used to inflate a new view.
     */
    public SimpleListViewItem(Context context, LayoutInflater inflater) {
        // Java requires the super call first, so the null check on the inflater can only follow
        // it.
        super(context);

        if (inflater == null) {
            throw new ArgumentNullException();
        }

        // Reusing the caller's inflater skips the system service lookup that the other
        // constructors perform for each item.
        this.inflator = inflater;
        init();
    }

    public SimpleListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object systemService = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater inflator = (LayoutInflater) systemService;
        if (inflator == null) {
            String errorMessage = "The camera list view item not been created, " +
                                  "because the layout inflator could not been retrieved.";
            throw new RuntimeException(errorMessage);
        }

        this.inflator = inflator;
        init();
    }

    /**
     * TargetApi only silences lint's API-level check for this constructor; it adds no runtime
     * guard.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SimpleListViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object systemService = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater inflator = (LayoutInflater) systemService;
        if (inflator == null) {
            String errorMessage = "The camera list view item not been created, " +
                                  "because the layout inflator could not been retrieved.";
            throw new RuntimeException(errorMessage);
        }

        this.inflator = inflator;
        init();
    }

    // ///////////////////////////////////////////////////////////////////////
    // METHODS
    // ///////////////////////////////////////////////////////////////////////

    public void setName(String name) {
        // Null is refused; an empty string is accepted and clears the shown name.
        if (name == null) {
            throw new ArgumentNullException();
        }

        getNameView().setText(name);
    }

    public void setDescription(String description) {
        if (description == null) {
            throw new ArgumentNullException();
        }

        getDescriptionView().setText(description);
    }

    /**
     * Requires a Drawable, so this setter offers no way to clear the icon with null.
     */
    public void setIcon(Drawable drawable) {
        if (drawable == null) {
            throw new ArgumentNullException();
        }

        getIconView().setImageDrawable(drawable);
    }

    private void init() {
        // HORIZONTAL lays the inflated children out in a row; it is set before they are added.
        setOrientation(HORIZONTAL);

        // Create the base view.
        LayoutInflater inflator = getInflator();
        // With a non-null root and no attach flag, inflate attaches the inflated views to this
        // item, which is what lets the findViewById calls below find them.
        inflator.inflate(R.layout.view_listview_item_simple, this);

        // Set the views.
        ImageView iconView = (ImageView) findViewById(R.id.simple_listview_item_icon);
        // The casts succeed only if the layout declares these ids with matching widget types; a
        // missing id reaches the setter as null and throws ArgumentNullException.
        setIconView(iconView);
        TextView nameView = (TextView) findViewById(R.id.simple_listview_item_name);
        setNameView(nameView);
        TextView descriptionView = (TextView) findViewById(R.id.simple_listview_item_description);
        setDescriptionView(descriptionView);
    }
}
