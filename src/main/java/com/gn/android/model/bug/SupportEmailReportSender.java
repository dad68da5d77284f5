/*
 * Support emails reuse the bug report layout with subject part "Support" and no exception or crash
 * date, so the body shows "null" as stack trace and "none" as crash date.
 */
package com.gn.android.model.bug;

import android.content.Context;

import java.util.Date;

public class SupportEmailReportSender extends BugEmailReportSender
{
   public SupportEmailReportSender(String userComment, String[] recipients, Date appStart, Context context)
   {
      super("Support", userComment, recipients, null, appStart, null, context);
   }
   
   public SupportEmailReportSender(String userComment, String supportEmailAddress, Date appStart, Context context)
   {
      super("Support", userComment, supportEmailAddress, null, appStart, null, context);
   }
}
