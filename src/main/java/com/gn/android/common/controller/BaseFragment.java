package com.gn.android.common.controller;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gn.android.common.model.Log;
import com.gn.common.exception.ArgumentNullException;

/**
 * All fragments inside this app should be inherited from this type. It is very important, to
 * catch every exception on every event and method of BaseFragment to avoid app crashes.
 */
public abstract class BaseFragment extends Fragment {

	// Constants.
	public static final String TITLE_ARGUMENT_KEY = "title";

	// Other.
	public static final String LOG_TAG = BaseFragment.class.getName();


	/**
	 * Sticky failure flag. Once set, every later lifecycle callback skips its delegate for the
	 * life of this fragment instance.
	 */
	private boolean fatalErrorOccurred;
	/**
	 * Indicates whether a fatal error occurred or not. False means no fatal error occurred. It could
	 * not been set to false, if it was already set to true.
	 */
	public boolean isFatalErrorOccurred() {
		return fatalErrorOccurred;
	}
	public void setFatalErrorOccurred(boolean fatalErrorOccurred) {
		// Only the change from true to false is rejected.
		if ((fatalErrorOccurred == false) && (this.fatalErrorOccurred == true))
			throw new IllegalArgumentException(
				"The fata error occurred field could not been set to false, because it was already set to true.");
		this.fatalErrorOccurred = fatalErrorOccurred;
	}

	public String title;
	/**
	 * Gets the title of the fragment.
	 */
	public String getTitle() {
		return this.title;
	}
	public void setTitle(String title) {
		// A title may be empty but never null. The constructor starts it as "".
		if (title == null)
			throw new ArgumentNullException();
		this.title = title;
	}

	/**
	 * Creates a base fragment.
	 */
	public BaseFragment() {
		// Fragments are rebuilt by the framework through this no-argument constructor, so the
		// title is always non-null from construction on.
		this.setTitle("");
	}

	/**
	 * Abstract handler for the onAttach(...) method of a fragment. It will be called after
	 * super.onAttach(activity) will be successfully called.
	 */
	protected void onAttachDelegate(Activity activity) {}
	/**
	 * Abstract handler for the onCreate(...) method of a fragment.
	 */
	protected abstract void onCreateDelegate();
	/**
	 * Abstract handler for the onCreateView(...) method of a fragment.
	 */
	protected abstract View onCreateViewDelegate(
		LayoutInflater inflater, ViewGroup container);
	/**
	 * Abstract handler for the onActivityCreated(...) method of a fragment. It will be called after
	 * super.onActivityCreated(savedInstanceState) will be called.
	 */
	protected void onActivityCreatedDelegate(Bundle savedInstanceState) {}
	/**
	 * Abstract handler for the onStart() method of a fragment.
	 */
	protected void onStartDelegate() {}
	/**
	 * Abstract handler for the onResume() method of a fragment. It will be called after
	 * super.onResume() will be called.
	 */
	protected abstract void onResumeDelegate();
	/**
	 * Abstract handler for the onPause() method of a fragment.
	 */
	protected abstract void onPauseDelegate();
	/**
	 * Abstract handler for the onStop() method of a fragment.
	 */
	protected void onStopDelegate() {}
	/**
	 * Abstract handler for the onDestroyView() method of a fragment. It will be called after
	 * super.onDestroyView() will be called.
	 */
	protected void onDestroyViewDelegate() {}
	/**
	 * Abstract handler for the onDestroy() method of a fragment.
	 */
	protected void onDestroyDelegate() {}
	/**
	 * Abstract handler for the onDetach() method of a fragment. It will be called after
	 * super.onDetach() will be called.
	 */
	protected void onDetachDelegate() {}
	/**
	 * Handler for the onCreateOptionsMenu(...) method of a fragment. It adds nothing by default.
	 */
	protected void onCreateOptionsMenuDelegate(Menu menu, MenuInflater inflater) {}
	/**
	 * Handler for the onOptionsItemSelected(...) method of a fragment. It handles nothing by
	 * default.
	 */
	protected boolean onOptionsItemSelectedDelegate(MenuItem item) { return false; }
	/**
	 * Frees the resources of the fragment. It is called in onDestroy() and on every failure path,
	 * so it may run several times.
	 */
	protected abstract void freeResources();

	/**
	 * Shows a confirm error dialog to the user inside the activity of this fragment.
	 */
	protected void showErrorDialog(String message, Throwable exception, boolean appCrashed) {
		BaseActivity.showErrorDialog(message, exception, this.getActivity(), appCrashed);
	}

	/**
	 * Called when a fragment is first attached to its activity.
	 * onCreate(Bundle) will be called after this.
	 */
	@Override
	public void onAttach(Activity activity) {
		try {
			super.onAttach(activity);
			if (this.isFatalErrorOccurred() == false)
				this.onAttachDelegate(activity);
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
		    // getActivity() is used for logging and the dialog. If it returns null, this handler
		    // itself throws a NullPointerException from the catch block.
		    Log.error(LOG_TAG, "Executing Fragment.onAttach(...) failed", ex, this.getActivity().getApplicationContext());
		    BaseActivity.showErrorDialog("Executing Fragment.onAttach() failed", ex, this.getActivity(), true);
		}
	}

	/**
	 * Called to do initial creation of the fragment. onActivityCreated(Bundle) will be called after
	 * this.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			if (this.isFatalErrorOccurred() == false)
				this.onCreateDelegate();
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
		    Log.error(LOG_TAG, "Executing Fragment.onCreate(...) failed", ex, this.getActivity().getApplicationContext());
		    BaseActivity.showErrorDialog("Executing Fragment.onCreate(...) failed", ex, this.getActivity(), true);
		}
	}

	/**
	 * Creates the view for the fragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Variables.
		View view = new FrameLayout(this.getActivity());

		try {
			View baseView = super.onCreateView(inflater, container, savedInstanceState);
			if (this.isFatalErrorOccurred() == true)
				return view;

			// Implementation.
			view = this.onCreateViewDelegate(inflater, container);
			// A null result from the delegate falls back to the platform default view.
			if (view == null)
				view = baseView;

		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
		    Log.error(LOG_TAG, "Executing Fragment.onCreateView(...) failed", ex, this.getActivity().getApplicationContext());
		    BaseActivity.showErrorDialog("Executing Fragment.onCreateView(...) failed", ex, this.getActivity(), true);
		}
		return view;
	}

	/**
	 * Called when the fragment's activity has been created and this fragment's view hierarchy
	 * instantiated. It can be used to do final initialization once these pieces are in place, such
	 * as retrieving views or restoring state. It is also useful for fragments that
	 * use setRetainInstance(boolean) to retain their instance,
	 * as this callback tells the fragment when it is fully associated with the new activity instance.
	 * This is called after onCreateView(LayoutInflater, ViewGroup, Bundle) and before onViewStateRestored(Bundle).
	 *
	 * This method is called if the fragment gets reattachted to an existing activity, too.
	 */
	@Override
	public void onActivityCreated(Bundle  savedInstanceState) {
		try {
			super.onActivityCreated(savedInstanceState);
			if (this.isFatalErrorOccurred() == false)
				this.onActivityCreatedDelegate(savedInstanceState);
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
		    Log.error(LOG_TAG, "Executing Fragment.onActivityCreated(...) failed", ex, this.getActivity().getApplicationContext());
		    BaseActivity.showErrorDialog("Executing Fragment.onActivityCreated(...) failed", ex, this.getActivity(), true);
		}
	}

	/**
	 * Called when the Fragment is visible to the user. onResume()
	 * will be called after this.
	 */
	@Override
	public void onStart() {
		try {
			super.onStart();
			if (this.isFatalErrorOccurred() == false)
				this.onStartDelegate();
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
		    Log.error(LOG_TAG, "Executing Fragment.onStart() failed", ex, this.getActivity().getApplicationContext());
		    BaseActivity.showErrorDialog("Executing Fragment.onStart() failed", ex, this.getActivity(), true);
		}
	}

	/**
	 * Called when the fragment is visible to the user and actively running. This is generally
	 * tied to Activity.onResume() of the containing Activity's lifecycle.
	 */
	@Override
	public void onResume() {
		try {
			super.onResume();
			if (this.isFatalErrorOccurred() == false)
				this.onResumeDelegate();
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
		    Log.error(LOG_TAG, "Executing Fragment.onResume() failed", ex, this.getActivity().getApplicationContext());
		    BaseActivity.showErrorDialog("Executing Fragment.onResume() failed", ex, this.getActivity(), true);
		}
	}

	/**
	 * Called when the Fragment is no longer resumed. This is
	 * generally tied to Activity.onPause of the containing
	 * Activity's lifecycle.
	 */
	@Override
	public void onPause() {
		try {
			super.onPause();
			if (this.isFatalErrorOccurred() == false)
				this.onPauseDelegate();
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
		    // Failures during pause, stop and teardown are rethrown, not shown in a dialog,
		    // because the fragment is leaving the screen. The flag is still set so later teardown
		    // delegates are skipped.
		    throw new RuntimeException(ex.getMessage(), ex);
		}
	}

	/**
	 * Called when the Fragment is no longer started. This is
	 * generally tied to Activity.onStop of the containing
	 * Activity's lifecycle.
	 */
	@Override
	public void onStop() {
		try {
			super.onStop();
			if (this.isFatalErrorOccurred() == false)
				this.onStopDelegate();
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
		    throw new RuntimeException(ex.getMessage(), ex);
		}
	}

	/**
	 * Called when the view previously created by
	 * onCreateView(LayoutInflater, ViewGroup, Bundle) has been detached
	 * from the fragment. The next time the fragment needs to be displayed,
	 * a new view will be created. This is called after onStop() and before onDestroy(). It is
	 * called regardless of whether onCreateView(LayoutInflater, ViewGroup, Bundle) has returned a
	 * non-null view. Internally it is called after the view's state has been saved but before it
	 * has been removed from its parent.
	 */
	@Override
	public void onDestroyView() {
		try {
			super.onDestroyView();
			// The platform teardown runs first. The subclass delegate then sees a fragment whose
			// view has already been detached.
			if (this.isFatalErrorOccurred() == false)
				this.onDestroyViewDelegate();
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
		    throw new RuntimeException(ex.getMessage(), ex);
		}
	}

	/**
	 * Called when the fragment is no longer in use. This is
	 * called after onStop() and before onDetach().
	 */
	@Override
	public void onDestroy() {
		try {
			super.onDestroy();
			this.freeResources();
			if (this.isFatalErrorOccurred() == false)
				this.onDestroyDelegate();
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
		    throw new RuntimeException(ex.getMessage(), ex);
		}
	}

	/**
	 * Creates the options menu of the fragment through the delegate.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		try {
			super.onCreateOptionsMenu(menu, inflater);
			if (this.isFatalErrorOccurred() == false)
				this.onCreateOptionsMenuDelegate(menu, inflater);
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
		    Log.error(LOG_TAG, "Executing Fragment.onCreateOptionsMenu(...) failed", ex, this.getActivity().getApplicationContext());
		    BaseActivity.showErrorDialog("Executing Fragment.onCreateOptionsMenu(...) failed", ex, this.getActivity(), true);
		}
	}

	/**
	 * Handles selected options menu items through the delegate.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		try {
			result = super.onOptionsItemSelected(item);
			if ((this.isFatalErrorOccurred() == false) && this.onOptionsItemSelectedDelegate(item))
				result = true;
		} catch (Exception ex) {
		    Log.error(LOG_TAG, "Executing Fragment.onOptionsItemSelected(...) failed", ex, this.getActivity().getApplicationContext());
		    BaseActivity.showErrorDialog("Executing Fragment.onOptionsItemSelected(...) failed", ex, this.getActivity(), false);
		}
		return result;
	}

	/**
	 * Called when the fragment is no longer in use. This
	 * is called after onDestroy().
	 */
	@Override
	public void onDetach() {
		try {
			super.onDetach();
			// This is the last callback. After a fatal error the subclass never receives its
			// detach notification.
			if (this.isFatalErrorOccurred() == false)
				this.onDetachDelegate();
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
		    throw new RuntimeException(ex.getMessage(), ex);
		}
	}
}
