package com.gn.android.controller.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gn.android.common.R;

import java.util.regex.Pattern;

/**
 * Dialog that shows a message with clickable links, built from string resources with the app's
 * package name filled in.
 */
public class BrowserNotFoundDialog extends MessageDialog
{
	public BrowserNotFoundDialog(final Context context)
	{
		super((String)context.getText(R.string.browser_not_found_dialog_title), "", context);
		
		/* Get link to market. */
		String errorText = (String)getContext().getText(R.string.browser_not_found_dialog_message);
		// The message resource must be a format string; its placeholder receives this app's
		// package name.
		errorText = String.format(errorText, getContext().getPackageName());
		/* Construct text view with error message and make links clickable. */
		final SpannableString errorTextSpannable = new SpannableString(errorText);
		final Pattern urlMatcher = Pattern.compile("market://([^\\s])+");
		final String urlScheme="market://";
		Linkify.addLinks(errorTextSpannable, Linkify.WEB_URLS);
		Linkify.addLinks(errorTextSpannable, urlMatcher, urlScheme);
		final TextView message = new TextView(getContext());
		message.setText(errorTextSpannable);
		// Without LinkMovementMethod the links are drawn but taps on them do nothing.
		message.setMovementMethod(LinkMovementMethod.getInstance());
		/* FrameLayout is used to add a border around the TextView. */
		FrameLayout frameLayout = new FrameLayout(context);
		frameLayout.setPadding(20, 20, 20, 20);
		frameLayout.addView(message);
		/* Add the TextView to the dialog. */
		setView(frameLayout);
		setIcon(android.R.drawable.ic_dialog_alert);
		setCancelable(true);
	}
}
