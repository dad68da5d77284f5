/*
 * Prepares a report with subject part "Device Unsupported", the resource comment template as user
 * comment, no exception and no crash date.
 */
package com.gn.android.model.bug;

import android.content.Context;

import com.gn.android.common.R;

import java.util.Date;

public class DeviceUnsupportedBugEmailReportSender extends BugEmailReportSender
{
   public DeviceUnsupportedBugEmailReportSender(Context context, String[] recipients, Date appStart)
   {
      super("Device Unsupported", context.getString(R.string.bug_report_user_comment_template), recipients, null, appStart, null, context);
   }
}
