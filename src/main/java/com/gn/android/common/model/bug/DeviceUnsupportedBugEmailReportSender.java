/*
 * Builds a bug report with subject part "Device Unsupported", the localized comment template as
 * user comment, and no exception or crash date.
 */
package com.gn.android.common.model.bug;

import android.content.Context;

import com.gn.android.common.R;

import java.util.Date;

public class DeviceUnsupportedBugEmailReportSender extends BugEmailReportSender
{
	public DeviceUnsupportedBugEmailReportSender(Context context, String[] recipients, Date appStartDate)
	{
		super("Device Unsupported", context.getString(R.string.bug_report_user_comment_template), recipients, null, appStartDate, null, context);
	}
}
