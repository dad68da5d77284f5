/*
 * Shows one rate button and, when it is tapped, calls AppWebsiteOpener.tryOpen with the
 * application context. The base fragment drives the lifecycle: the create, resume and pause hooks
 * and freeResources do nothing here, onCreateViewDelegate builds the view and keeps the button,
 * and onClick compares the clicked view against that kept button. Any exception raised while
 * opening is logged and then shown in an error dialog.
 */
package com.gn.android.marketing.controller.rate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gn.android.common.controller.BaseFragment;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.marketing.lib.R;
import com.gn.common.exception.ArgumentNullException;

public class RateFragment extends BaseFragment implements View.OnClickListener {

    private Button rateButton;

    public RateFragment() {
        super();
        setTitle("Rating");
    }

    @Override
    protected final void onCreateDelegate() {
    }

    @Override
    protected final void onResumeDelegate() {
    }

    @Override
    protected final void onPauseDelegate() {
    }

    @Override
    protected final View onCreateViewDelegate(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the view to the fragment framework, which adds the
        // returned view to the container itself.
        final View rootView = inflater.inflate(R.layout.fragment_rate, container, false);

        // The rate button
        final Button button = (Button) rootView.findViewById(R.id.activity_rate_button);
        button.setOnClickListener(this);
        if (button == null) {
            throw new ArgumentNullException();
        }
        this.rateButton = button;

        return rootView;
    }

    @Override
    protected final void freeResources() {

    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == this.rateButton.getId()) {
                new AppWebsiteOpener(getContext().getApplicationContext()).tryOpen();
            }
        } catch (Exception e) {
            Log.error(LOG_TAG, e.getMessage(), e, getContext().getApplicationContext());
            showErrorDialog(e.getMessage(), e, false);
        }
    }
}
