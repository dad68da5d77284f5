package com.gn.android.common.controller.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gn.android.common.R;

import java.util.regex.Pattern;

public class BrowserNotFoundDialog extends MessageDialog {

	public BrowserNotFoundDialog(Context context) {
		super((String) context.getText(R.string.browser_not_found_dialog_title), "", context);

		// build the text (convert it to a clickable (html link) text)
		String errorText = (String) getContext().getText(R.string.browser_not_found_dialog_message);
		// The message resource must hold a format placeholder for the package name, which is how
		// the market link points at this app.
		errorText = String.format(errorText, getContext().getPackageName());
		SpannableString errorTextSpannable = new SpannableString(errorText);
		Pattern urlMatcher = Pattern.compile("market://([^\\s])+"); // catches
																	// market://... url
																	// (including
																	// special chars)
		String urlScheme = "market://";
		Linkify.addLinks(errorTextSpannable, Linkify.WEB_URLS); // makes
																// http://... url
																// to a link
		Linkify.addLinks(errorTextSpannable, urlMatcher, urlScheme);

		// padded container, so that the message has enough margin to the edges
		TextView message = new TextView(getContext());
		message.setText(errorTextSpannable);
		// Without a link movement method the spans are drawn but taps on them do nothing.
		message.setMovementMethod(LinkMovementMethod.getInstance());
		FrameLayout container = new FrameLayout(context);
		container.setPadding(20, 20, 20, 20); // in pixels left, top, right, bottom
		container.addView(message);
		setView(container);

		setIcon(android.R.drawable.ic_dialog_alert);
		setCancelable(true);
	}

}
