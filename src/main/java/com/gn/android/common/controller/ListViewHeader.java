/*
 * A FrameLayout that inflates a single header TextView into itself and shows its text upper-cased.
 * Every constructor calls init, which inflates the layout, stores the TextView and sets the
 * default text "HEADER". setHeaderText keeps the original string while displaying the upper-cased
 * form.
 */
package com.gn.android.common.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gn.android.common.R;
import com.gn.common.exception.ArgumentNullException;

import java.util.Locale;

/**
 * A view that represents a header of a collection of {@link android.widget.ListView} items.
 */
public class ListViewHeader extends FrameLayout {
    // ///////////////////////////////////////////////////////////////////////
    // VIEWS
    // ///////////////////////////////////////////////////////////////////////

    private TextView headerView;

    // ///////////////////////////////////////////////////////////////////////
    // VALUES
    // ///////////////////////////////////////////////////////////////////////

    private String header;

    // ///////////////////////////////////////////////////////////////////////
    // GETTER & SETTER
    // ///////////////////////////////////////////////////////////////////////

    public String getHeaderText() {
        return header;
    }

    public void setHeaderText(String headerText) {
        if (headerText == null) {
            throw new ArgumentNullException();
        }

        this.header = headerText;
        // Upper-casing uses Locale.US so the shown text does not depend on the device locale:
        // "News" is displayed as "NEWS", while getHeaderText still returns "News". This also needs
        // the header view, which init stores before calling here.
        getHeaderView().setText(headerText.toUpperCase(Locale.US));
    }

    public TextView getHeaderView() {
        return headerView;
    }

    public void setHeaderView(TextView headerView) {
        if (headerView == null) {
            throw new ArgumentNullException();
        }

        this.headerView = headerView;
    }

    // ///////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    // ///////////////////////////////////////////////////////////////////////

    public ListViewHeader(Context context) {
        super(context);
        init();
    }

    public ListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // ///////////////////////////////////////////////////////////////////////
    // METHODS
    // ///////////////////////////////////////////////////////////////////////

    private void init() {
        Object systemService = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater inflator = (LayoutInflater) systemService;
        // A failed lookup yields null and the cast keeps it null, so this check stops before
        // inflate would be called on a missing inflater.
        if (inflator == null) {
            String errorMessage = "The share list view could not been created, " +
                                  "because the layout inflator could not been retrieved.";
            throw new RuntimeException(errorMessage);
        }

        // Create the base view.
        inflator.inflate(R.layout.view_listview_header, this, true);

        // Set views and values.
        TextView headerView = findViewById(R.id.listview_header);
        // The view must be stored before setHeaderText, which writes into it; the "HEADER" text is
        // only a default until a caller sets its own.
        setHeaderView(headerView);
        setHeaderText("HEADER");
    }
}
