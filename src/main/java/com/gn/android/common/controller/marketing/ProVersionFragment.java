/*
 * Pager page that shows the pro version's advantages together with a buy button. Tapping the
 * button opens the pro version's Google Play page through AppWebsiteOpener. The fragment is its
 * own click listener, wired up when its view is created, and all other lifecycle hooks are empty.
 */
package com.gn.android.common.controller.marketing;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gn.android.common.R;
import com.gn.android.common.controller.BaseFragment;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.common.exception.ArgumentNullException;

/**
 * A <code>Fragment</code> that shows an overview about the advantages of the pro version compared to the free version.
 * This <code>Fragment</code> belongs to the {@link MarketingActivity}.
 */
public class ProVersionFragment extends BaseFragment implements View.OnClickListener {
	
	public ProVersionFragment() {
		// Read back through getTitle, for example as a pager tab label.
		setTitle("Pro Version");
	}
	
	@Override
	public void onAttachDelegate(final Activity activity) {
	}

	@Override
	public void onCreateDelegate() {
	}

	@Override
	public View onCreateViewDelegate(final LayoutInflater inflator, final ViewGroup container) {
		if(inflator == null)
			throw new ArgumentNullException();
		
		// attachToRoot is false because the container only supplies layout parameters; the
		// fragment framework adds the returned view itself.
		final View view =  inflator.inflate(R.layout.fragment_pro_version, container, false);
		
		final Button buyProVersionButton = (Button)view.findViewById(R.id.pro_version_activity_buy_button);
		// The buy button is the only view given this listener, so onClick does not check which
		// view was clicked.
		buyProVersionButton.setOnClickListener(this);
		
		return view;
	}

	@Override
	public void onActivityCreatedDelegate(final Bundle savedInstanceState) {
	}

	@Override
	public void onStartDelegate() {
	}

	@Override
	public void onResumeDelegate() {
	}

	@Override
	public void onPauseDelegate() {
	}

	@Override
	public void onStopDelegate() {
	}

	@Override
	public void onDestroyViewDelegate() {
	}

	@Override
	public void onDestroyDelegate() {
	}

	@Override
	public void onDetachDelegate() {
	}

	@Override
	protected void freeResources() {
	}

	@Override
	public void onClick(final View view) {
		// Takes its context from the host activity, so the fragment must still be attached when
		// the click arrives.
		final AppWebsiteOpener opener = new AppWebsiteOpener(getActivity().getApplicationContext());
		opener.openProVersionGooglePlayPage();
	}
}
