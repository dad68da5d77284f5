/*
 * Sends a support message through the bug report path with subject part "Support", the message as
 * user comment, and no exception or crash date; a null message is rejected.
 */
package com.gn.android.common.model.bug;

import android.content.Context;

import java.util.Date;

/**
 * This class represents a sender for support email reports.
 * 
 */
public class SupportEmailReportSender extends BugEmailReportSender
{
	public SupportEmailReportSender(String message, String[] recipients, Date appStartDate, Context context)
	{
		super("Support", message, recipients, null, appStartDate, null, context);
	}
	
	public SupportEmailReportSender(String message, String supportEmailAddress, Date appStartDate, Context context)
	{
		super("Support", message, supportEmailAddress, null, appStartDate, null, context);
	}
}
