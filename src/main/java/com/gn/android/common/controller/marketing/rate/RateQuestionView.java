/*
 * Custom view that asks whether the user likes the app and sends the answer on to a follow-up
 * dialog. Every constructor inflates the layout into this view and then attaches click listeners
 * to the yes and no child views. Yes opens a SimpleRatingDialog asking for a rating; no opens a
 * question that offers a ContactDialog for suggestions.
 */
package com.gn.android.common.controller.marketing.rate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.gn.android.common.R;
import com.gn.android.common.controller.contact.ContactDialog;
import com.gn.android.common.controller.dialog.SimpleRatingDialog;

/**
 * A view that asks the user if the app is rated well.
 */
public class RateQuestionView extends FrameLayout {

	public RateQuestionView(final Context context) {
		super(context);
		
		init();
	}
	
	public RateQuestionView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}
	
	public RateQuestionView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}
	
	/**
	 * Inflation has to come first, because the listeners go on child views that only exist once
	 * the layout has been added to this view.
	 */
	private void init() {
		inflateView();
		initListener();
	}
	
	private void initListener() {
		// Skipped in the layout editor's preview mode, so the preview only draws the layout.
		if(isInEditMode() == false) {
			// Both lookups rely on the layout containing these ids; a missing id returns null and
			// causes a NullPointerException at setOnClickListener.
			View view = findViewById(R.id.rate_activity_view_no);
			view.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(final View v) {
		            showContactDialog();
		        }
		    });
			
			view = findViewById(R.id.rate_activity_view_yes);
			view.setOnClickListener(new View.OnClickListener() {		        
		        @Override
		        public void onClick(final View v) {
		            showRateDialog();
		        }
		    });
		}
	}
	
	/**
	 * Builds a cancelable yes/no question; yes opens the contact dialog before dismissing the
	 * question, and no only dismisses it.
	 */
	private void showContactDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("Tell us why");
		builder.setMessage("Would you like to make some suggestions on how to improve this app?");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		
		builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {					
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				final ContactDialog contactDialog = new ContactDialog(getContext());
				contactDialog.show();
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("no", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
			}
		});
		
		builder.setCancelable(true);
		
		final AlertDialog question = builder.create();
		question.show();
	}
	
	private void showRateDialog() {
		final SimpleRatingDialog dialog = new SimpleRatingDialog(getContext());
		dialog.show();
	}

	private void inflateView() {
		// Gets the inflater from the view's context; a null service is reported as a
		// RuntimeException with a message, rather than a later NullPointerException.
		final LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(inflater == null)
			throw new RuntimeException("The view could not been created, because the layout inflator service could not been retrieved.");
		// With attachToRoot set to true, the layout's views become children of this FrameLayout,
		// so findViewById on this view can find them.
		inflater.inflate(R.layout.view_rate_question, this, true);
	}
}
