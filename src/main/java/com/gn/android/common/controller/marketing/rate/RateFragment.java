package com.gn.android.common.controller.marketing.rate;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.gn.android.common.R;
import com.gn.android.common.controller.BaseFragment;
import com.gn.common.exception.ArgumentNullException;

/**
 * A <code>Fragment</code> that asks the user if the app is rated well and shows a google plus one view.
 */
public class RateFragment extends BaseFragment {
	
	private TallGooglePlusView googlePlusView;
	
	/**
	 * The title is set here so the pager can show it before the view is created.
	 */
	public RateFragment() {
		setTitle("Rating");
	}
	
	/**
	 * @return The google plus view of this fragment.
	 */
	public TallGooglePlusView getGooglePlusView() {
		return googlePlusView;
	}
	
	/**
	 * @param googlePlusView A new google plus view.
	 * @throws ArgumentNullException if the argument is null.
	 */
	public void setGooglePlusView(final TallGooglePlusView googlePlusView) {
		if(googlePlusView == null)
			throw new ArgumentNullException();
		
		this.googlePlusView = googlePlusView;
	}

	@Override
	public void onAttachDelegate(final Activity activity) {
	}

	@Override
	public void onCreateDelegate(final Bundle savedInstanceState) {
	}

	@Override
	public View onCreateViewDelegate(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		if(inflater == null)
			throw new ArgumentNullException();
		
		final ScrollView rootView = (ScrollView)inflater.inflate(R.layout.fragment_rate, container, false);
		
		// The layout must hold a TallGooglePlusView with this id; if it is missing, the setter
		// throws ArgumentNullException.
		final TallGooglePlusView tallGooglePlusView = (TallGooglePlusView)rootView.findViewById(R.id.google_plus_one_list_view_item);
		setGooglePlusView(tallGooglePlusView);
		
		return rootView;
	}

	@Override
	public void onActivityCreatedDelegate(final Bundle savedInstanceState) {
	}

	@Override
	public void onStartDelegate() {
	}

	@Override
	public void onResumeDelegate() {
		// The plus button is initialized again on every resume, after onCreateViewDelegate has set
		// the view, so its state is refreshed whenever the page returns.
		getGooglePlusView().initialize();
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

}
