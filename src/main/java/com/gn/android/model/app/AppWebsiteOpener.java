package com.gn.android.model.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.gn.android.controller.dialog.BrowserNotFoundDialog;
import com.gn.common.exception.ArgumentNullException;

public class AppWebsiteOpener
{
   private final Context context;
   private final String packageName;
   
   
   /**
    * Uses the context's own package.
    */
   public AppWebsiteOpener(Context context)
   {
      if(context == null)
         throw new ArgumentNullException();
      
      this.context = context;
      this.packageName = this.getContext().getPackageName();
   }
   
   public AppWebsiteOpener(Context context, String packageName)
   {
      if(context == null)
         throw new ArgumentNullException();
      
      if(packageName == null)
         throw new ArgumentNullException();
      
      this.context = context;
      this.packageName = packageName;
   }
   
   
   public Context getContext()
   {
      return this.context;
   }

   private String getPackageName()
   {
      return this.packageName;
   }
   
   
   /**
    * Returns true only when the market intent started; the fallback path returns false even when
    * the browser page opened. Catching Exception covers the ActivityNotFoundException that
    * startActivity throws when nothing handles the intent.
    */
   public boolean tryOpen()
   {
      try
      {
         this.openAppDetailsInAppStore();
      }
      catch(Exception e)
      {
         this.logError("Could not open app details website with market:// protocol.", e);
         try
         {
            this.openAppDetailsInBrowser();
         }
         catch(Exception ex)
         {
            this.logError("Could not open app details website with https:// protocol.", ex);
            
            BrowserNotFoundDialog browserNotFoundDialog = new BrowserNotFoundDialog(this.getContext());
            browserNotFoundDialog.show();
         }
         
         return false;
      }
      
      return true;
   }
   
   public void openAppDetailsInAppStore()
   {
      Intent intent = this.createAppStoreIntent();
      this.getContext().startActivity(intent);
   }
   
   public void openAppDetailsInBrowser()
   {
      Intent intent = this.createBrowserIntent();
      this.getContext().startActivity(intent);
   }

   
   /**
    * Resolves without starting anything; true when at least one activity can take the intent.
    */
   public boolean isAppStoreSupported()
   {
      Intent intent = this.createAppStoreIntent();
      ResolveInfo resolveInfo = this.getContext().getPackageManager().resolveActivity(intent, 0);
      
      if(resolveInfo == null)
         return false;
      else
         return true;
   }
   
   public boolean isBrowserSupported()
   {
      Intent intent = this.createBrowserIntent();
      ResolveInfo resolveInfo = this.getContext().getPackageManager().resolveActivity(intent, 0);
      
      if(resolveInfo == null)
         return false;
      else
         return true;
   }
   
   
   private Intent createAppStoreIntent()
   {
      String appStoreUrl = this.createAppStoreUrl();
      Uri appUri = Uri.parse(appStoreUrl);
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(appUri);
      
      return intent;
   }
   
   private Intent createBrowserIntent()
   {
      String browserUrl = this.createBrowserUrl();
      Uri appUri = Uri.parse(browserUrl);
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(appUri);
      
      return intent;
   }
   
   
   public String createBrowserUrl()
   {
      return "https://play.google.com/store/apps/details?id=" + this.getPackageName();
   }
   
   public String createAppStoreUrl()
   {
      return "market://details?id=" + this.getPackageName();
   }
   

   private void logError(String errorMessage, Exception exception)
   {
      if(errorMessage == null)
         throw new ArgumentNullException();
      if(exception == null)
         throw new ArgumentNullException();
      
      // The log tag is the runtime class name, so subclasses log under their own name.
      Log.e(this.getClass().getName(), errorMessage, exception);
      // Flurry gets the exception class name as both error id and error class, and the message
      // joined to the exception message by a newline.
      FlurryAgent.onError(exception.getClass().getName(), errorMessage + "\n" + exception.getMessage(), exception.getClass().getName());
   }
}
