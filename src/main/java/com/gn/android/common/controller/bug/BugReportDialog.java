package com.gn.android.common.controller.bug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gn.android.common.R;
import com.gn.android.common.controller.dialog.BaseDialog;
import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.common.model.AppRuntimeInfo;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.bug.BugEmailReportSender;
import com.gn.android.common.model.setting.Settings;
import com.gn.common.exception.ArgumentNullException;

import java.util.Date;

/**
 * A dialog that displays information about a bug. This can be an information
 * about a caught / displayed error which didn't crash the app or the error that
 * caused the app to crash (e.g. for critical errors like OutOfMemoryError). The
 * dialog contains information about the problem like e.g. title, message and a
 * button to send the bug report to the developer.
 */
public class BugReportDialog extends BaseDialog implements
        View.OnClickListener {

    // // /////////////////////////////////////////////////
    // fields
    // // /////////////////////////////////////////////////

    /**
     * Holds the view which contains the information about the exception.
     */
    private LinearLayout exceptionSection;

    /**
     * Holds the information whether the app has crashed.
     */
    private final boolean appCrashed;

    /**
     * Holds the root scroll view of the XML layout.
     */
    private ScrollView scrollView;

    /**
     * Holds the view which contains the message were the user can continue the
     * app if he wants.
     */
    private LinearLayout continueSectionContainerView;

    /**
     * Holds the view which contains the message that the user should close the
     * application.
     */
    private LinearLayout closeSectionContainerView;

    /**
     * Holds the title view which is displayed as bold e.g.
     * "ArgumentNullException".
     */
    private TextView exceptionTitleView;

    /**
     * The view in which the exception message is stored.
     */
    private TextView exceptionMessageView;

    /**
     * Holds the message (not the title) for this view.
     */
    private final String message;

    /**
     * Holds the message view for this dialog (not the title view).
     */
    private TextView messageView;

    /**
     * Holds the throwable (if the dialog is constructed based on an exception.
     */
    private final Throwable throwable;

    /**
     * Holds the information whether the exception section is currently
     * expanded (shown) or collapsed (hidden).
     */
    private boolean expanded;

    // // /////////////////////////////////////////////////
    // constructors
    // // /////////////////////////////////////////////////

    /**
     * Creates a bug report dialog with a title, a message and the throwable.
     *
     * @param title            If the title is null, then a default title will be set. The
     *                         title should signal that something went wrong. Title should
     *                         contain the type of the error as string e.g. "System.Exception"
     *                         or "ArgumentNullException".
     * @param message          The message which should be displayed in the dialog. If no
     *                         message is given, a default message will be set.
     * @param throwable        The error / throwable to show information of. Must not be
     *                         null.
     * @param context          The context. Must not be null.
     * @param appCrashed       The info whether the app has crashed caused by an
     *                         unexpected / unhandled exception.
     */
    public BugReportDialog(String title, String message,
                           Throwable throwable, Context context, boolean appCrashed) {
        // A null or blank title becomes "Error Occurred".
        super(title == null || title.trim().isEmpty() ? "Error Occurred"
                : title, context);

        if (throwable == null)
            throw new ArgumentNullException();

        // create default message
        String dMessage;
        // Message priority: the trimmed given message, then the throwable's trimmed message, then
        // its simple class name. The throwable == null branch never runs, because of the check
        // above.
        if (message == null || message.trim().isEmpty()) {
            if (throwable == null)
                dMessage = "An error occurred.";
            else {
                // determine default message based on type of exception
                String throwableMessage = throwable.getMessage();
                if (throwableMessage == null
                        || throwableMessage
                        .trim()
                        .isEmpty()) {
                    dMessage = "The following error occurred: "
                            + throwable.getClass().getSimpleName();
                } else {
                    dMessage = throwable.getMessage().trim();
                }
            }
        } else
            dMessage = message.trim();

        // set properties
        this.message = dMessage;
        this.throwable = throwable;
        this.appCrashed = appCrashed;
        expanded = false;
        // Back cannot close the dialog, so the user has to pick Continue/Close or Report.
        setCancelable(false); // can't be cancelled
    }

    // // /////////////////////////////////////////////////
    // methods - Layout
    // // /////////////////////////////////////////////////

    /**
     * Sets the visibility of the exception-section which displays the class
     * name and the exception message.
     *
     * @param value True to show the section, false to hide it.
     */
    private void setExceptionSectionVisible(boolean value) {
        // The views used below are set only in onCreate, so this has to run after initialization.
        if (!isInitialized)
            throw new RuntimeException(
                    "The exception section could not been shown or hidden, because this dialog is not initialized.");

        final Button expandButton = getButton(AlertDialog.BUTTON_NEUTRAL);

        final ScrollView scrollView = this.scrollView;

        final LinearLayout exceptionSection = this.exceptionSection;

        Runnable scrollRunnable;
        if (value) {
            // show view
            exceptionSection.setVisibility(View.VISIBLE);
            // update button text
            expandButton
                    .setText(R.string.dialog_bug_report_button_expand_hide_info);
            // update expanded settings
            expanded = true;
            // Scrolling is posted, not done at once, so it runs after the visibility change has
            // been laid out.
            scrollRunnable = new Runnable() {
                @Override
                public final void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            };
        } else {
            // hide view
            exceptionSection.setVisibility(View.GONE);
            // update button text
            expandButton
                    .setText(R.string.dialog_bug_report_button_expand_show_info);
            // update expanded settings
            expanded = false;
            scrollRunnable = new Runnable() {
                @Override
                public final void run() {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            };
        }

        // scroll once the changed layout has been applied
        scrollView.post(scrollRunnable);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Context context = getContext();

        // initialize layout (inflated without a parent view group)
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater == null)
            throw new RuntimeException(
                    "The bug report dialog could not been created, because the layout inflater could not been retrieved.");
        // A null root is passed, so layout params come from the dialog; this is why lint is
        // suppressed.
        View view = inflater.inflate(R.layout.dialog_bug_report, null);
        setView(view);
        TextView messageView = (TextView) view.findViewById(R.id.dialog_bug_report_textview_message);
        messageView.setText(this.message);
        // This null check comes after setText, so a missing view fails earlier with a
        // NullPointerException.
        if (messageView == null)
            throw new ArgumentNullException();
        this.messageView = messageView;

        // get container sections
        LinearLayout containerViewContinue = (LinearLayout) view.findViewById(R.id.dialog_bug_report_linearlayout_continue_section);
        if (containerViewContinue == null)
            throw new ArgumentNullException();
        continueSectionContainerView = containerViewContinue;
        LinearLayout containerViewClose = (LinearLayout) view
                .findViewById(R.id.dialog_bug_report_linearlayout_close_section);
        if (containerViewClose == null)
            throw new ArgumentNullException();
        closeSectionContainerView = containerViewClose;

        // A crashed app shows the close section; otherwise it shows the continue section. Exactly
        // one of them is visible.
        if (appCrashed) {
            continueSectionContainerView.setVisibility(View.GONE);
            closeSectionContainerView.setVisibility(View.VISIBLE);
        } else {
            continueSectionContainerView.setVisibility(View.VISIBLE);
            closeSectionContainerView.setVisibility(View.GONE);
        }

        // get exception-section
        Throwable throwable = this.throwable;

        TextView exceptionTitleView = (TextView) view.findViewById(R.id.bug_report_dialog_textview_exception_section_title);
        exceptionTitleView.setText(throwable.getClass().getSimpleName());
        // Like above, the check runs after the view has already been used.
        if (exceptionTitleView == null)
            throw new ArgumentNullException();
        this.exceptionTitleView = exceptionTitleView;
        TextView exceptionMessageView = (TextView) view.findViewById(R.id.dialog_bug_report_textview_exception_section_text);
        this.exceptionMessageView = exceptionMessageView;
        String errorMessage = throwable.getMessage();
        if (errorMessage == null || errorMessage.trim().isEmpty())
            errorMessage = context
                    .getString(R.string.dialog_bug_report_textview_exception_section_text_unavailable_exception_message);
        else
            errorMessage = errorMessage.trim();
        exceptionMessageView.setText(errorMessage);

        ScrollView scrollView = (ScrollView) view.findViewById(R.id.dialog_bug_report_root);

        if (scrollView == null)
            throw new ArgumentNullException();
        this.scrollView = scrollView;

        LinearLayout exceptionSection = (LinearLayout) view.findViewById(R.id.dialog_bug_report_linearlayout_exception_section);
        if (exceptionSection == null)
            throw new ArgumentNullException();
        this.exceptionSection = exceptionSection;

        // set initialized
        super.onCreate(savedInstanceState);

        // determine the text of the negative button
        String negativeButtonText = "Close";
        if (!appCrashed) {
            negativeButtonText = "Continue";
        }

        // get buttons and set text
        Button buttonNegative = getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonNegative.setText(negativeButtonText);
        buttonNegative.setVisibility(View.VISIBLE);

        Button buttonPositive = getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setText("Report");
        buttonPositive.setVisibility(View.VISIBLE);

        Button buttonNeutral = getButton(AlertDialog.BUTTON_NEUTRAL);
        buttonNeutral.setText("Show Info");
        buttonNeutral.setVisibility(View.VISIBLE);
        // The neutral button gets its own click handler so the expand toggle can run on each
        // click.
        buttonNeutral.setOnClickListener(this); // set button click handler

        // the exception section is collapsed initially
        setExceptionSectionVisible(false);
    }

    // // /////////////////////////////////////////////////
    // methods - Events
    // // /////////////////////////////////////////////////

    /**
     * Is called as an callback if the user hits the negative button, which
     * signals that he wants to continue using the app or to close it, depending
     * on whether the app has crashed.
     */
    @Override
    public final void onDialogNegativeButtonClicked() {
        // close dialog
        this.dismiss();

        // handle application exit, if app has crashed
        Context context = originalContext;
        // Only a crashed app finishes its host activity; otherwise the user goes back to the app.
        if (appCrashed && context instanceof Activity)
            ((Activity) context).finish();
    }

    /**
     * Is called as an callback if the user hits the positive button, which
     * signals that he wants to report a bug which contains useful data for the
     * specific app.
     * @param dialog The dialog whose button was clicked.
     */
    @Override
    public final void onDialogPositiveButtonClicked(BaseDialog dialog) {
        // /////////////////////////////////////////////////
        // finish activity if necessary
        // /////////////////////////////////////////////////
        Context context = originalContext;
        // The activity is finished before the report is sent, but the sending below uses the
        // dialog's own context.
        if (appCrashed && context instanceof Activity)
            ((Activity) context).finish();

        // //////////////////////////////////////////
        // close dialog
        // //////////////////////////////////////////
        this.dismiss();

        // get context of dialog
        context = getContext();
        String userCommentTemplate = context
                .getString(R.string.dialog_bug_report_user_comment_template);
        // The report is sent to the support address read from the settings, with times from app
        // start until now.
        String supportEmailAddress = new Settings(context)
                .getSupportEmailAddress().read();
        Throwable throwable = this.throwable;
        Date appStartDate = AppRuntimeInfo.getAppStartDate();
        Date appCrashedDate = new Date();
        BugEmailReportSender emailReportSender = new BugEmailReportSender(
                userCommentTemplate, supportEmailAddress, throwable,
                appStartDate, appCrashedDate, context);
        // send email
        try {
            emailReportSender.send();
        } catch (android.content.ActivityNotFoundException exception) {
            exception.printStackTrace();
            new MessageDialog(
                    "Bug Report Send Error",
                    "The report could not be send, because no email client app was found.",
                    context).show();
        } catch (java.lang.SecurityException e) {
            e.printStackTrace();
            String message = "The bug report could not been send, because of an security problem. Did you choose the auto send email app. If yes, use another one. Special permission are necessary for auto send email.";
            // The exception's message is added only when it is non-empty.
            if (e.getMessage() != null && e.getMessage().length() > 0)
                message += "\n\nError Message: " + e.getMessage();

            new MessageDialog("Bug Report Send Error", message, context)
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        // Errors while toggling are logged, not thrown, so the dialog stays open.
        try {
            // show/hide exception section
            onDialogNeutralButtonClicked(BugReportDialog.this);
        } catch (Exception e) {
            // log error silently
            Log.error(BugReportDialog.class.getSimpleName(),
                    e.getMessage(), e, getContext().getApplicationContext());
        }

    }

    @Override
    public final void onDialogNeutralButtonClicked(BaseDialog dialog) {
        // Switches between shown and hidden depending on the current expanded flag.
        if (expanded)
            setExceptionSectionVisible(false);
        else
            setExceptionSectionVisible(true);
    }

}
