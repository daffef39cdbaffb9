/*
 * Checks Google Play services with a PlayServicesChecker at startup, then handles the notification
 * permission where the platform needs it, and finally opens SplashActivity with the starting
 * intent's extras and finishes. The checker is built in the constructor with two retries, no delay
 * and this activity as its callback, and the activity's lifecycle methods forward to it.
 * onResolved marks the session active and moves to the permission step. onError marks the session
 * inactive and shows a warning dialog, whose OK or cancel continues with the same step. On API 33
 * and up, the splash opens once the permission is already granted or the request code comes back;
 * older versions open it at once.
 */
package com.zalrira.pharo.android.app;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.dialog.SimpleDialog;
import com.zalrira.pharo.android.util.DeeplinkHandler;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.gms.PlayServicesChecker;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import permission.PermissionResultEvent;

import java.lang.ref.WeakReference;

public class GooglePlayServicesCheckerActivity extends BaseActivity 
	implements PlayServicesChecker.Callback, SimpleDialog.SimpleDialogListener{

    /*
     * The tag for the class 
     */
    private static final String TAG = Logger.tagOf(GooglePlayServicesCheckerActivity.class);
    
    private static final int RETRY_DELAY_MS = 500;
    /**
     * The activity handler
     */
    private final Handler handler = new Handler();
    /**
     * The google play services availability checker instance 
     */
    private final PlayServicesChecker gmsChecker;
    /**
     * An internal flag to mark that the availability has been confirmed
     */
    private boolean availabilityConfirmed = false;
    /**
     * The shown error dialog instance
     */
    private SimpleDialog errorDialog;
	
    /**
     * One code for both the system permission request and the PermissionResultEvents posted when
     * the rationale is refused; both result handlers match on it.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    
    /**
     * Constructs a new {@link GooglePlayServicesCheckerActivity} initializing the {@link PlayServicesChecker}
     * It uses 2 retries with no delay 
     */
    public GooglePlayServicesCheckerActivity(){
        // Built before onCreate; the checker gets its lifecycle calls later from the overrides
        // below.
        PlayServicesChecker.Builder builder = new PlayServicesChecker.Builder(this);
        builder.setMaxRetries(2).setDelay(0).setListener(this);
        gmsChecker = builder.build(); 
    }
    
    private void showErrorDialog2() {
    	// A dialog already shown is dismissed first, so at most one error dialog stays open.
    	if(errorDialog!=null) {
    		errorDialog.dismiss();
    		errorDialog=null;
    	} 
    	// This activity is the listener, so OK or cancel continues with
    	// checkNotificationPermission.
    	errorDialog = showDialog(
                LocalizationHelper.getLocalizedString(R.string.common_warning),
                LocalizationHelper.getLocalizedString(R.string.system_error_google_play_services_unavailable),
                LocalizationHelper.getLocalizedString(R.string.common_ok),
                this    
    	);
    }
    
    
    private void retryOrShowError() {
	    	// A null dialog means no error has been shown yet, so the check runs again. Once an
	    	// error dialog exists, the check is not repeated and the dialog is shown anew.
	    	if(errorDialog==null) {
	    		//Start the gms checking again
	    		gmsChecker.start();
	    	} else {
	            //force a dialog display
	    		showErrorDialog2();
	    	}
    }
    
    
    private void launchSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        // Copies every extra of the starting intent, so whatever the launcher passed reaches the
        // splash.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
        // Called after finish: no enter animation for the splash, and a fade-out for this screen.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
    
    @Override
    public void onError(int errorCode, String message) {
	    	Logger.warn(TAG, "GooglePlayServicesChecker::onUnrecoverableError");
	    	//Set the session not active
	    	ItCBaseApplication.setSessionActive(false);
	    	//force a dialog display
	    	showErrorDialog2(); 
    }
    
	/*
	 * (non-Javadoc)
	 * @see androidx.appcompat.app.AppCompatActivity#dispatchPopulateAccessibilityEvent(android.view.accessibility.AccessibilityEvent)
	 */
	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
	    // Describes the window for accessibility and announces the app name; returning true marks
	    // the event as filled in.
	    event.setClassName(getClass().getName());
	    event.setPackageName(getPackageName());
	    ViewGroup.LayoutParams params = getWindow().getAttributes();
	    boolean isFullScreen = (params.width == ViewGroup.LayoutParams.MATCH_PARENT) &&
	        (params.height == ViewGroup.LayoutParams.MATCH_PARENT);
	    event.setFullScreen(isFullScreen);
	 
	    String text = getString(R.string.app_name);
	    if (!TextUtils.isEmpty(text)) {
	        event.getText().add(text);
	    }
	 
	    return true;
	}
    
    @Override
    public void onResolved() {
        Logger.info(TAG, "GooglePlayServicesChecker::onAvailablityConfirm");
        // Lets onResume skip the check and go straight to the permission step.
        availabilityConfirmed = true;
        //Set the session active
        ItCBaseApplication.setSessionActive(true);
        checkNotificationPermission();
    }

    public void checkNotificationPermission() {
        //Check API version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // After an earlier denial, a rationale dialog comes first. OK asks the system;
                // cancel or the negative button posts a refused PermissionResultEvent with the
                // same code.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    showDialog(
                            LocalizationHelper.getLocalizedString(R.string.common_warning),
                            LocalizationHelper.getLocalizedString(R.string.system_permission_post_notifications_rationale),
                            getString(android.R.string.ok),
                            getString(android.R.string.cancel),
                            true,
                            new SimpleDialog.SimpleDialogListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    EventBus.post(new PermissionResultEvent(false, PERMISSION_REQUEST_CODE));
                                }

                                @Override
                                public void onNegativeButtonClick(DialogInterface dialog) {
                                    EventBus.post(new PermissionResultEvent(false, PERMISSION_REQUEST_CODE));
                                }

                                @Override
                                public void onPositiveButtonClick(DialogInterface dialog) {
                                    ActivityCompat.requestPermissions(
                                            GooglePlayServicesCheckerActivity.this,
                                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                            PERMISSION_REQUEST_CODE
                                    );
                                }
                            }
                    );
                } else {
                    // When no rationale is needed, the system is asked directly, and the answer
                    // comes back in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            PERMISSION_REQUEST_CODE
                    );
                }
            } else {
                launchSplash();
            }
        } else {
            launchSplash();
        }
    }

    @Produce
    public void onConsumeEvent(PermissionResultEvent event) {
        // Any result with this code opens the splash, whether granted or refused.
        if (event.getRequestCode() == PERMISSION_REQUEST_CODE) {
            launchSplash();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The deep link in the starting intent is handled before the checker is created up.
        DeeplinkHandler.handleIntent(this, getIntent());
        if(gmsChecker!=null) {
        	gmsChecker.onCreate(savedInstanceState);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(gmsChecker!=null) {
            gmsChecker.release();
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
        DeeplinkHandler.handleIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(errorDialog!=null) errorDialog.dismiss();
        // Dismissed without clearing the field, so on the next resume retryOrShowError still sees
        // a dialog and shows a new one instead of checking again.
        if(gmsChecker!=null) gmsChecker.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted or denied, the flow goes on to the splash; grantResults is not read.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            launchSplash();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(gmsChecker!=null) {
            gmsChecker.onSaveInstanceState(savedInstanceState);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the flow: without confirmation, the check runs or the error dialog
        // returns; with confirmation, the permission step runs again.
        if(gmsChecker!=null) {
        	gmsChecker.onStart();
	        if(!availabilityConfirmed){
	        	retryOrShowError();
	        } else {
	            checkNotificationPermission();
	        }
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(gmsChecker!=null) {
            gmsChecker.onRestoreInstanceState(outState);
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        if(gmsChecker!=null) {
            gmsChecker.onResume();
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        if(gmsChecker!=null) {
            gmsChecker.onPause();
        }
    }
    
    @Override
    public void onUserResolvableError(int errorCode) {
        Logger.debug(TAG, "GooglePlayServicesChecker::onStartResolvingError");
    }
    
    @Override
    public void onBackPressed() { 
    	super.onSuperBackPressed();
    }
    
    /* (non-Javadoc)
     * @see com.zalrira.pharo.android.dialog.SimpleDialog.SimpleDialogListener#onCancel(android.content.DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    	checkNotificationPermission();
    }
    
    /* (non-Javadoc)
     * @see com.zalrira.pharo.android.dialog.SimpleDialog.SimpleDialogListener#onNegativeButtonClick(android.content.DialogInterface)
     */
    @Override
    public void onNegativeButtonClick(DialogInterface dialog) {}
    
    /* (non-Javadoc)
     * @see com.zalrira.pharo.android.dialog.SimpleDialog.SimpleDialogListener#onPositiveButtonClick(android.content.DialogInterface)
     */
    @Override
    public void onPositiveButtonClick(DialogInterface dialog) {
    	checkNotificationPermission();
    }

    /**
     * Holds the activity only through a WeakReference, so a queued runnable does not keep it
     * reachable; getActivity returns null once cleared or collected.
     */
    private static abstract class WeakActivityRunnable implements Runnable{
        
        private WeakReference<GooglePlayServicesCheckerActivity> activityRef;
        
        public WeakActivityRunnable(GooglePlayServicesCheckerActivity activity){
            activityRef = new WeakReference<GooglePlayServicesCheckerActivity>(activity);
        }

        /**
         * Clear the current activity
         */
        public void clearActivity() {
            // A second call does nothing, since the reference is already null.
            if(activityRef!=null){
                activityRef.clear();
                activityRef = null;
            }
        }
        
        /**
         * @return the associated activity or null if the activity reference has been cleared
         */
        protected GooglePlayServicesCheckerActivity getActivity() {
            return activityRef!=null?activityRef.get():null;
        }
    }
}
