/*
 * Wraps one package name with a Context and answers questions about that installed package through
 * the PackageManager: its version, label, APK path, whether it is enabled, installed or the
 * default handler for a view URI, and an intent for its settings details screen. Package
 * information is loaded lazily and cached in packageInfo. getPackageInfo, getVersionCode and
 * getName go through loadInfosIfNecessary, so the first of them does the lookup and later calls
 * reuse it. Lookups of a missing package are rethrown as RuntimeException, except in exists, which
 * answers false. A static helper loads the entry activity class named in a stored setting.
 */
package com.gn.android.common.model.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

public class App
{
   /**
    * Used for every PackageManager lookup and activity start; the constructor guarantees it is not
    * null.
    */
   public final Context context;
   /**
    * The package every query refers to; never null after construction.
    */
   public final String packageName;
   /**
    * The package information of the held package, loaded by loadInfos.
    */
   private PackageInfo packageInfo;

   
   /**
    * Refers to the context's own package.
    */
   public App(Context context)
   {
      this(context, context.getPackageName());
   }
   
   /**
    * Both arguments are required; a null one raises ArgumentNullException before any field is set.
    */
   public App(Context context, String appPackage)
   {
      if(context == null)
         throw new ArgumentNullException();
      
      if(appPackage == null)
         throw new ArgumentNullException();
      
      this.context = context;
      this.packageName = appPackage;
   }

   /**
    * Same as the constructor above with the argument order swapped.
    */
   public App(String packageName, Context context)
   {
      this(context, packageName);
   }


   protected Context getContext()
   {
      return this.context;
   }

   public String getAppPackage()
   {
      return this.packageName;
   }

   public String getPackageName()
   {
      return this.packageName;
   }

   /**
    * Loads the package information of the held package.
    *
    * @throws RuntimeException if the package is not installed.
    */
   public void loadInfos()
   {
      try
      {
         // Flag 0 asks for the basic package information only.
         this.packageInfo = this.getContext().getPackageManager().getPackageInfo(this.getPackageName(), 0);
      }
      catch (NameNotFoundException e)
      {
         // Wrapped unchecked so callers need not handle NameNotFoundException; the cache stays
         // null, so the next getter call tries the lookup again.
         throw new RuntimeException(e.getMessage(), e);
      }
   }

   /**
    * Performs the lookup only while nothing is cached.
    */
   public void loadInfosIfNecessary()
   {
      if(this.packageInfo == null)
         this.loadInfos();
   }

   public PackageInfo getPackageInfo()
   {
      this.loadInfosIfNecessary();
      return this.packageInfo;
   }

   /**
    * Reads the version code of the held package.
    */
   public int getVersionCode()
   {
      return this.getPackageInfo().versionCode;
   }

   /**
    * Reads the label of the held package.
    */
   public String getName()
   {
      // loadLabel yields a CharSequence, hence the toString.
      return this.getPackageInfo().applicationInfo.loadLabel(this.getContext().getPackageManager()).toString();
   }
   
   public int getAppVersionCode()
   {
      PackageInfo packageInfo;
      try
      {
         packageInfo = this.getContext().getPackageManager().getPackageInfo(this.getContext().getPackageName(), 0);
      }
      catch (NameNotFoundException e)
      {
         throw new RuntimeException(e.getMessage(), e);
      }
      
      int appVersionCode = packageInfo.versionCode;
      return appVersionCode;
   }
   
   /**
    * Returns the full file path of the installed APK (sourceDir), not only a file name.
    */
   public String getApkName()
   {
      String packageName = this.getContext().getPackageName();
      String apkName;
      try
      {
         PackageManager packageManager = this.getContext().getPackageManager();
         ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
         apkName = applicationInfo.sourceDir;
      }
      catch (NameNotFoundException e)
      {
         throw new RuntimeException(e.getMessage(), e);
      }
      
      return apkName;
   }
   
   /**
    * Unlike exists, a package that is not installed raises a RuntimeException here instead of
    * giving false.
    */
   public boolean isEnabled()
   {
      PackageManager packageManager = this.getContext().getPackageManager();
      if(packageManager == null)
      {
         String exceptionMessage = "Could not check if the app with the package " + this.getPackageName() + " is enabled, because the package manager could not been retrieved.";
         throw new RuntimeException(exceptionMessage);
      }
      
      ApplicationInfo applicationInfo;
      try
      {
         applicationInfo = packageManager.getApplicationInfo(this.getPackageName(), 0);
      }
      catch (NameNotFoundException e)
      {
         throw new RuntimeException(e.getMessage(), e);
      }
      
      if(applicationInfo == null)
      {
         String exceptionMessage = "Could not check if the app with the package " + this.getPackageName() + " is enabled, because the application information could not been retrieved.";
         throw new RuntimeException(exceptionMessage);
      }
      
      boolean isEnabled;
      if(applicationInfo.enabled == true)
         isEnabled = true;
      else
         isEnabled = false;
      
      return isEnabled;
   }

   public void openDetailsActivity()
   {
      Intent intent = this.createDetailsActivityIntent();
      this.getContext().startActivity(intent);
   }

   /**
    * The lint warning is suppressed because the settings constant is only used on the branch taken
    * from Gingerbread upward.
    */
   @SuppressLint("InlinedApi")
   public Intent createDetailsActivityIntent()
   {
      Intent intent = new Intent();
      // On Gingerbread (API 9) and later, the details screen is addressed by a package: URI, e.g.
      // package:com.android.chrome.
      if(AndroidVersionManager.getVersionSdkNumber() >= Build.VERSION_CODES.GINGERBREAD)
      {
         intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
         Uri uri = Uri.fromParts("package", this.getPackageName(), null);
         intent.setData(uri);
      }
      else
      {
         // older platforms have no details settings action, so the settings activity is addressed directly
         intent.setAction(Intent.ACTION_VIEW);
         intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
         // The package name goes in the "pkg" extra instead of in the intent data.
         intent.putExtra("pkg", this.getPackageName());
      }
    
      return intent;
   }
   
   /**
    * Asks which activity would handle ACTION_VIEW on the URI; only when that activity belongs to
    * the held package is the answer true.
    */
   public boolean isDefaultApp(Uri intentUri)
   {
      if(intentUri == null)
         throw new ArgumentNullException();
      
      Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
      
      PackageManager packageManager = this.getContext().getPackageManager();
      if(packageManager == null)
      {
         String exceptionMessage = "Could not check if the app with the package " + this.getPackageName() + " is the default app for the intent with the uri " + intentUri.toString() + ", because the package manager could not been retrieved.";
         throw new RuntimeException(exceptionMessage);
      }

      
      // When several apps match and none is set as default, the returned entry is the system
      // chooser, so the package comparison fails and the result is false.
      ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
      // No handler, or an entry without activity or package information, counts as not default.
      if(resolveInfo == null)
         return false;
      if(resolveInfo.activityInfo == null)
         return false;
      if(resolveInfo.activityInfo.packageName == null)
         return false;
      if(resolveInfo.activityInfo.packageName.equals(this.getPackageName()))
         return true;
      
      return false;
   }
   
   /**
    * NameNotFoundException is turned into false here, so this is the check to use before methods
    * that throw for a missing package.
    */
   public boolean exists()
   {
      PackageManager packageManager = this.getContext().getPackageManager();
      if(packageManager == null)
      {
         String exceptionMessage = "Could not check if the app with the package " + this.getPackageName() + " exists, because the package manager could not been retrieved.";
         throw new RuntimeException(exceptionMessage);
      }
      
      try
      {
         ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.getPackageName(), 0);
         if (applicationInfo == null)
            return false;
         else
            return true;
      }
      catch (NameNotFoundException e)
      {
         return false;
      }
   }
   
   /**
    * Gets the class of the activity named by the start-activity setting (manifest meta data).
    */
   public static Class<? extends Activity> getAppEntryActivityClass(Context context)
   {
      return new App(context).readAppEntryActivity();
   }

   /**
    * Loads the activity class whose name is stored in the start-activity setting, initialising it on load.
    */
   public Class<? extends Activity> readAppEntryActivity()
   {
      String appEntryActivityName = new com.gn.android.common.model.setting.Settings(this.getContext()).getStartActivity().read();
      
      // the entry activity class is loaded by the app's own class loader
      ClassLoader classLoader = this.getContext().getClassLoader();
      Class<?> clazz;
      try
      {
         // Passing true runs the class's static initialisers on load; an unknown name ends in a
         // RuntimeException wrapping ClassNotFoundException.
         clazz = Class.forName(appEntryActivityName, true, classLoader);
      }
      catch (ClassNotFoundException e)
      {
         throw new RuntimeException(e.getMessage(), e);
      }
      
      @SuppressWarnings("unchecked")
      Class<? extends Activity> appEntryActivityClass = (Class<? extends Activity>)clazz;
      return appEntryActivityClass;
   }
}
