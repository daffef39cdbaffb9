/*
 * Gathers static device queries and actions. These cover Bluetooth, NFC and network presence and
 * state, location permission, screen size and orientation, app version and process name, vibration
 * and notification settings. Most methods are independent wrappers over Android system services.
 * Two groups are linked. The three Bluetooth dialog overloads all funnel into one method that
 * wires the dialog buttons to a runtime permission request and to saving the checkbox choice in
 * Preferences. In the orientation helpers, isLandscape builds on getScreenOrientation, while
 * setScreenOrientation translates this class's own orientation codes into ActivityInfo values.
 */
package com.zalrira.pharo.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.dialog.CustomLayoutDialog;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class DeviceUtils
{

   /**
    * Source-retained marker on setScreenOrientation's argument. It names no allowed values, so
    * nothing is checked at compile time.
    */
   @Retention( RetentionPolicy.SOURCE )
   public @interface OrientationRequest
   {
   }
   
   private static final String TAG = Logger.tagOf( DeviceUtils.class );
   
   private static final float DEFAULT_DENSITY = 160;
   
   /**
    * These are this class's own codes, 1 to 7, and setScreenOrientation maps each to its
    * ActivityInfo counterpart. They must not be mixed with ActivityInfo constants: ActivityInfo's
    * portrait value 1 equals ORIENTATION_UNSPECIFIED here.
    */
   public static final int ORIENTATION_UNSPECIFIED = 1;
   public static final int ORIENTATION_PORTRAIT = 2;
   public static final int ORIENTATION_REVERSE_PORTRAIT = 3;
   public static final int ORIENTATION_LANDSCAPE = 4;
   public static final int ORIENTATION_REVERSE_LANDSCAPE = 5;
   public static final int ORIENTATION_SENSOR_PORTRAIT = 6;
   public static final int ORIENTATION_SENSOR_LANDSCAPE = 7;
   
     /**
     * Checks if app has PERMISSION_FINE_LOCATION.
     *
     * @param context The context.
     * @return <code>true</code> if yes, <code>false</code> otherwise.
     */
   public static boolean hasFineLocationPermission( Context context )
   {
      return ContextCompat.checkSelfPermission( context,
                    "android.permission.ACCESS_FINE_LOCATION" ) == PackageManager.PERMISSION_GRANTED;
   }

   /**
    * Asks for PERMISSION_FINE_LOCATION with request code 2; the answer comes back as a PermissionResultEvent.
    */
   public static void requestLocationPermission( Activity activity )
   {
      // Request code 2 is what the activity's permission-result callback receives, so the handler
      // there has to test for that number.
      androidx.core.app.ActivityCompat.requestPermissions( activity,
                    new String[]{ "android.permission.ACCESS_FINE_LOCATION" }, 2 );
   }

   /**
    * Checks if the device has the Bluetooth LE feature.
    *
    * @param context The context.
    * @return <code>true</code> if Bluetooth LE is available, <code>false</code> otherwise.
    */
   public static boolean hasBluetoothLe( Context context )
   {
      // Reports only that the hardware feature is declared, not whether Bluetooth is switched on.
      final PackageManager packageManager = context.getPackageManager();
      return packageManager.hasSystemFeature( PackageManager.FEATURE_BLUETOOTH_LE );
   }

   public static boolean hasBluetooth(){
      // A null default adapter means the device has no Bluetooth. Whether it is enabled is left to
      // isBluetoothEnabled.
      final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
      return adapter != null;
   }

   /**
    * Returns a value indicating whether the device is showing with landscape orientation.
    *
    * @param activity The activity.
    * @return <code>true</code> if in landscape or reverse landscape, <code>false</code> otherwise.
    */
   public static boolean isLandscape( Activity activity )
   {
      // Relies on the orientation computed from rotation and display size, so a portrait-natural
      // phone rotated 270 degrees counts as landscape too.
      final int orientation = getScreenOrientation( activity );
      return (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
              || ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE == orientation);
   }

   /**
    * Checks if the device has an NFC adapter.
    *
    * @param context The context.
    * @return <code>true</code> if NFC hardware is present, <code>false</code> otherwise.
    */
   public static boolean hasNfc( Context context )
   {
         // Checks only that an adapter exists; whether NFC is switched on is left to isNfcEnabled.
         NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter( context );
         if ( nfcAdapter != null )
         {
            return true; // NFC is available for this hardware
         }
         else
         {
            return false; // NFC not available for this device
         }
   }

   /**
    * Checks whether the given context is running on a tablet-sized device
    * (xlarge or large screen layouts)
    *
    * @return true iff the context is running on a tablet device
    */
   public static boolean isTablet( Context context )
   {
      if ( context != null )
      {
         // The mask keeps only the size bits of screenLayout and drops the other flags packed into
         // it. An undefined size falls out of the switch to false, as does a null context.
         int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

         switch ( screenLayout )
         {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
               return false;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
               return false;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
               return true;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
               return true;
         }
      }
      return false;
   }

   /**
    * Shows the Bluetooth permission rationale dialog; the positive button requests the permission.
    *
    * @param activity          The base activity.
    * @param hasCheckboxOption {@code true} if the checkbox options must be shown.
    */
   public static void showBluetoothPermissionDialog( BaseActivity activity,
                                                     boolean hasCheckboxOption,
                                                     final CustomLayoutDialog.CustomLayoutDialogListener listener )
   {
      // With no activity nothing is shown and the listener is never called.
      if ( activity == null ) return;

      final Resources res = activity.getResources();

      // Localised rationale text in which the app-name placeholder is replaced with the app_name
      // string.
      final String message =
         StringUtils.applyReplacement(
            LocalizationHelper
               .getLocalizedString( R.string.system_permission_bluetooth_rationale ),
            res.getString( R.string.placeholder_app_name ),
            res.getString( R.string.app_name )
         );
      final String positiveButtonText =
         LocalizationHelper
            .getLocalizedString( R.string.common_ok );
      final String negativeButtonText =
         LocalizationHelper
            .getLocalizedString( R.string.common_cancel );

      final View customLayout =
         LayoutInflater.from( activity )
            .inflate(
               R.layout.layout_dialog_permission_bluetooth,
               null,
               false
            );

      final TextView messageTextView =
         (TextView) customLayout
            .findViewById( R.id.dialog_permission_bluetooth_message );
      messageTextView.setText( message );

      final CheckBox checkBox =
         (CheckBox) customLayout
            .findViewById( R.id.dialog_permission_bluetooth_checkbox );
      // The checkbox is hidden with GONE when not requested, and its state is saved only when it
      // is visible.
      checkBox
         .setVisibility( hasCheckboxOption
            ? View.VISIBLE
            : View.GONE );

      // Each callback first calls the no-op super method, then does its own work, then forwards to
      // the optional listener.
      activity.showCustomDialog(
         null,
         customLayout,
         positiveButtonText,
         negativeButtonText,
         true,
         new CustomLayoutDialog.NoOpCustomLayoutListener()
         {
            @Override
            public void onPositiveButtonClick( DialogInterface dialogInterface )
            {
               // The positive button does not save the checkbox state; only cancel and negative
               // do. It asks the activity to check permission 4 before notifying the listener.
               super.onPositiveButtonClick( dialogInterface );

               final BaseActivity validActivity = activity;
               if ( validActivity != null )
               {
                  // actually asks for the BT system (runtime) permission
                  validActivity
                     .checkPermission( 4 );
               }

               if ( listener != null )
               {
                  listener.onPositiveButtonClick( dialogInterface );
               }
            }

            @Override
            public void onCancel( DialogInterface dialogInterface )
            {
               // Cancelling the dialog saves the checkbox exactly as the negative button does.
               super.onCancel( dialogInterface );

               // saves checkbox output
               if ( hasCheckboxOption )
               {
                  // Save only if the checkbox is visible
                  Preferences
                     .setBluetoothPermissionSilent(
                        checkBox.isChecked()
                     );
               }

               if ( listener != null )
               {
                  listener.onCancel( dialogInterface );
               }
            }

            @Override
            public void onNegativeButtonClick( DialogInterface dialogInterface )
            {
               super.onNegativeButtonClick( dialogInterface );

               // saves checkbox output
               if ( hasCheckboxOption )
               {
                  // Save only if the checkbox is visible
                  Preferences
                     .setBluetoothPermissionSilent(
                        checkBox.isChecked()
                     );
               }

               if ( listener != null )
               {
                  listener.onNegativeButtonClick( dialogInterface );
               }
            }
         }
      );

   }

   /**
    * Returns null, after logging a warning, when the package lookup fails.
    */
   public static String getVersionName( Context context )
   {
      PackageManager pm = context.getPackageManager();
      String versionName = null;
      try
      {
         versionName = pm.getPackageInfo( context.getPackageName(), 0 ).versionName;
      }
      catch ( PackageManager.NameNotFoundException e )
      {
         Logger.warn( TAG, "Error during getting app version name: " + e.getMessage() );
      }
      return versionName;
   }


   /**
    * Finds this process by matching its pid among the running app processes. Returns an empty
    * string when the context is null or no entry matches.
    */
   public static String getCurrentProcessName( Context context )
   {
      String currentProcessName = "";
      if ( context != null )
      {
         int pid = android.os.Process.myPid();
         ActivityManager manager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );

         for ( ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses() )
         {
            if ( processInfo.pid == pid )
            {
               currentProcessName = processInfo.processName;
               break;
            }
         }
      }
      return currentProcessName;
   }
   
   /**
    * Derives the orientation from the rotation and the current display size, which reveals the
    * device's natural orientation. A phone of 1080x1920 reports 1920x1080 at ROTATION_90, so it
    * takes the first branch and gives LANDSCAPE. A tablet of 1920x1200 at ROTATION_0 skips that
    * branch, and at ROTATION_90 the second switch gives PORTRAIT.
    */
   public static int getScreenOrientation( final Activity activity )
   {
      final Display display = activity.getWindowManager().getDefaultDisplay();
      int rotation = display.getRotation();

      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics( metrics );

      int value = metrics.widthPixels;
      int value2 = metrics.heightPixels;

      // device whose natural orientation is portrait
      if ( (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && value2 > value ||
              (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && value > value2 )
      {

         switch ( rotation )
         {
            case Surface.ROTATION_0:
               return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case Surface.ROTATION_90:
               return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case Surface.ROTATION_180:
               return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case Surface.ROTATION_270:
               return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
         }
         // Reached only for a rotation value outside the four Surface constants.
         Logger.error( TAG, "Unknown screen orientation. Defaulting to portrait." );
         return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
      }

      // device whose natural orientation is landscape
      switch ( rotation )
      {
         case Surface.ROTATION_0:
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
         case Surface.ROTATION_90:
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
         case Surface.ROTATION_180:
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
         case Surface.ROTATION_270:
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
      }
      Logger.error( TAG, "Unknown screen orientation. Defaulting to landscape." );
      return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
   }


   /**
    * With flags 0, activities without the default category also count, so true means at least one
    * activity of any kind resolves the intent.
    */
   public static boolean canHandleIntent( Context context, Intent intent )
   {
      final PackageManager packageManager = context.getPackageManager();
      List<ResolveInfo> list = packageManager.queryIntentActivities( intent, 0 );
      return list.size() > 0;
   }

   public static boolean isBluetoothEnabled()
   {
      final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
      return btAdapter != null && btAdapter.isEnabled();
   }

   public static boolean isEmulator()
   {
      // A heuristic over Build fields. Because && binds tighter than ||, the brand test counts
      // only together with the device test.
      return Build.FINGERPRINT.startsWith( "generic" )
              || Build.FINGERPRINT.startsWith( "unknown" )
              || Build.MODEL.contains( "google_sdk" )
              || Build.MODEL.contains( "Emulator" )
              || Build.MODEL.contains( "Android SDK built for x86" )
              || Build.MANUFACTURER.contains( "Genymotion" )
              || Build.BRAND.startsWith( "generic" ) && Build.DEVICE.startsWith( "generic" )
              || "google_sdk".equals( Build.PRODUCT );
   }

   public static boolean isNetworkConnected( Context context )
   {
      // Uses the NetworkInfo API. Connected means an active network exists and reports itself
      // connected; whether the internet is actually reachable is not checked.
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );

      NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
      boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
      return isConnected;
   }

   public static boolean isNfcEnabled( Context context )
   {
      final NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter( context );
      return nfcAdapter != null && nfcAdapter.isEnabled();
   }

   public static void restartActivity( Activity activity )
   {
      if ( activity == null )
      {
         return;
      }
      // Relaunches with the same intent object and its extras, clearing that object's action
      // first. overridePendingTransition(0, 0) after finish suppresses the closing animation.
      Intent intent = activity.getIntent();
      intent.setAction( null );
      activity.finish();
      activity.overridePendingTransition( 0, 0 );
      activity.startActivity( intent );
   }

   /**
    * Returns true when the adapter is already in the requested state. Otherwise it returns the
    * result of enable() or disable(), which only reports whether the change was started. Returns
    * false when the device has no adapter.
    */
   public static boolean setBluetoothEnabled( boolean enable )
   {
      BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
      if ( bluetoothAdapter != null )
      {
         boolean isEnabled = bluetoothAdapter.isEnabled();
         if ( enable && !isEnabled )
         {
            return bluetoothAdapter.enable();
         }
         if ( !enable && isEnabled )
         {
            return bluetoothAdapter.disable();
         }
         return true;
      }
      return false;

   }

   public static void setScreenOrientation( Activity activity, @OrientationRequest int orientation )
   {
      if ( activity == null )
      {
         Logger.warn( TAG, "Activity cannot be null." );
         return;
      }
      try
      {
         // Values outside 1 to 7 match no branch and leave the requested orientation unchanged.
         if ( orientation == ORIENTATION_UNSPECIFIED )
         {
            activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED );
         }
         else if ( orientation == ORIENTATION_LANDSCAPE )
         {
            activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
         }
         else if ( orientation == ORIENTATION_PORTRAIT )
         {
            activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
         }
         else if ( orientation == ORIENTATION_SENSOR_LANDSCAPE )
         {
            activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE );
         }
         else if ( orientation == ORIENTATION_SENSOR_PORTRAIT )
         {
            activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT );
         }
         else if ( orientation == ORIENTATION_REVERSE_LANDSCAPE )
         {
            activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE );
         }
         else if ( orientation == ORIENTATION_REVERSE_PORTRAIT )
         {
            activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT );
         }
      }
      catch ( IllegalStateException ex )
      {
         Logger.warn( TAG, "Only fullscreen activities can request orientation." );
      }

   }

   public static void vibrate( Context ctx )
   {
      if ( ctx == null )
      {
         return;
      }
      // One vibration of 100 ms. Nothing happens when the vibrator service is absent.
      Vibrator v = (Vibrator) ctx.getSystemService( Context.VIBRATOR_SERVICE );
      if ( v != null )
      {
         v.vibrate( 100 );
      }
   }

   /**
    * The checkbox option is shown by default.
    */
   public static void showBluetoothPermissionDialog( BaseActivity baseActivity )
   {
      boolean hasCheckBoxOption = true;
      showBluetoothPermissionDialog( baseActivity, hasCheckBoxOption );
   }

   /**
    * Passes no listener, so only the permission request and the saved checkbox choice follow from
    * the buttons.
    */
   public static void showBluetoothPermissionDialog( BaseActivity baseActivity, boolean hasCheckboxOption )
   {
      DeviceUtils.showBluetoothPermissionDialog( baseActivity, hasCheckboxOption, null );
   }
   
   /**
    * Returns a constant true without checking anything.
    */
   public static final boolean isAlwaysAllowed()
   {
      return true;
   }
   
   public static final boolean isAlwaysEnabled()
   {
      return true;
   }

   public static boolean areNotificationsEnabled( Context context )
   {
      // Reads the app-level notification switch through NotificationManagerCompat.
      return androidx.core.app.NotificationManagerCompat.from( context ).areNotificationsEnabled();
   }
}
