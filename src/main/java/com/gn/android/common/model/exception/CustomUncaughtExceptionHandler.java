package com.gn.android.common.model.exception;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.AppRuntimeInfo;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.bug.BugEmailReportSender;
import com.gn.android.common.model.setting.Settings;
import com.gn.common.exception.ArgumentNullException;

import java.util.Date;

/**
 * This class represents an custom uncaught exception handler.
 * 
 */
public class CustomUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler
{
    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultAndroidExceptionHandler;
    private final Date appStartDate;

    /**
     * Creates a new instance of an custom uncaught exception handler. When
     * an exception is thrown this class handles it an sends a bug report
     * to the support. Afterwards the associated default Android exception
     * handler is called.
     * 
     * @param context  The context.
     * @param defaultAndroidExceptionHandler  The default Android exception handler.
     * @param appStartDate  The time the app was started.
     */
    public CustomUncaughtExceptionHandler(Context context, Thread.UncaughtExceptionHandler defaultAndroidExceptionHandler, Date appStartDate)
    {
        super();

        // Check the arguments.
        if (context == null) throw new ArgumentNullException();

        // Set the arguments.
        this.context = context;
        this.defaultAndroidExceptionHandler = defaultAndroidExceptionHandler;
        this.appStartDate = appStartDate;
    }

    /**
     * Returns the context.
     *
     * @return  The context.
     */
    public Context getContext()
    {
        return this.context;
    }

    /**
     * Returns the default Android exception handler.
     *
     * @return  The default Android exception handler.
     */
    public Thread.UncaughtExceptionHandler getDefaultAndroidExceptionHandler()
    {
        return this.defaultAndroidExceptionHandler;
    }

    /**
     * Returns the time the app was started.
     *
     * @return  The time the app was started.
     */
    public Date getAppStartDate()
    {
        return this.appStartDate;
    }

    /**
     * Sends a bug report mail, marks the app as crashed, then always hands off to the previous
     * handler.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        // Any failure while reporting still reaches the finally block, so the previous handler
        // runs.
        try
        {
            // Get some settings.
            Settings settings = new Settings(this.getContext());

            // Log the given exception.
            Log.error(CustomUncaughtExceptionHandler.class.getName(), ex.getMessage(), ex, this.getContext().getApplicationContext());

            // Send email with exception report to support.
            String supportEmail = settings.getSupportEmailAddress().read();
            // The crash time is taken when the handler runs.
            Date crashDate = new Date();
            String userComment = this.getContext().getString(R.string.bug_report_user_comment_template);
            BugEmailReportSender bugMessageSender = new BugEmailReportSender(userComment, supportEmail, ex, this.getAppStartDate(), crashDate, this.getContext());
            bugMessageSender.send();

            // Remember that the app crashed.
            AppRuntimeInfo.setAppCrashed(true);
        }
        finally
        {
            // Give Android a chance to do more and handle the exception.
            if (this.getDefaultAndroidExceptionHandler() != null)
            {
                // The previous handler usually ends the process, so it must run last.
                this.getDefaultAndroidExceptionHandler().uncaughtException(thread, ex);
            }
        }
    }
}
