/*
 * Turns an intent action into a content-detail or map request and then closes itself. The static
 * start methods build the intent with an action and one identifier extra. Once the presenter
 * requester attaches, handleIntent reads that intent and either finishes at once, opens the main
 * map, or posts a ContentDetailRequestEvent. The reply comes back as a ContentDetailOpenEvent,
 * which is routed by key to the next screen before finishing. onNewIntent replaces the stored
 * intent so the next getIntent call returns the latest one.
 */
package com.zalrira.pharo.android.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import sessiondata.ContentDetailOpenEvent;
import sessiondata.ContentDetailRequestEvent;

/**
 * Invisible activity that turns its intent actions into content detail or map requests.
 */
public class ProxyActivity extends BaseActivity {

  private static final String TAG = Logger.tagOf (ProxyActivity.class);
  
  /**
   * Passed as the first argument of the content-detail request and checked again with acceptsKey
   * in onConsumeEvent, so it pairs a request with its reply; changing it on one side only breaks
   * routing.
   */
  private static final String contentEventKey = "BeaconHeadService.ContentIdentifier";
  /**
   * Same pairing as contentEventKey, for the map request that carries a beacon identifier.
   */
  private static final String contentBeaconEventKey = "BeaconHeadService.ContentBeaconIdentifier";
  
  //
  // Constants
  //
  private static final String ACTION_OPEN_CONTENT_DETAIL = "ProxyActivity.Action.OpenContentDetail";
  /**
   * Actions are compared by exact string in handleIntent; any other action just finishes the
   * activity.
   */
  private static final String ACTION_OPEN_MAP = "ProxyActivity.Action.OpenMap";

  /**
   * Extras are read back with getStringExtra, so callers must store them as strings.
   */
  private static final String EXTRA_CONTENT_IDENTIFIER = "ProxyActivity.Extra.ContentIdentifier";
  private static final String EXTRA_CONTENT_BEACON_IDENTIFIER = "ProxyActivity.Extra.ContentBeaconIdentifier";

  //
  // Private helpers
  //
  private void handleIntent () {
    // Every branch either finishes the activity right away or posts a request and waits for
    // onConsumeEvent to finish it; no branch leaves it open without a pending request.
    Intent intent = getIntent ();

    if (intent == null) {
      ActivityCompat.finishAfterTransition (this);
      return;
    }

    String action = intent.getAction ();
    // isEmpty covers both a null and an empty action.
    if (TextUtils.isEmpty (action)) {
      ActivityCompat.finishAfterTransition (this);
      return;
    }

    if (TextUtils.equals (ACTION_OPEN_CONTENT_DETAIL, action)) {
      String contentIdentifier = intent.getStringExtra (EXTRA_CONTENT_IDENTIFIER);
      // A null or empty identifier shows a generic error toast, because no request can be built
      // without it.
      if (TextUtils.isEmpty (contentIdentifier)) {
        // Shows common error
        showToast (LocalizationHelper
                .getLocalizedString (R.string.common_generic_error_occured));

        // Finishes activity
        ActivityCompat.finishAfterTransition (this);
        return;
      }

      // Requests the content detail
      EventBus.post (ContentDetailRequestEvent.newInstance (
              contentEventKey,
              "Session.Key.ContentIdentifier",
              contentIdentifier,
              String.class
      ));

    } else if (TextUtils.equals (ACTION_OPEN_MAP, action)) {
      String contentBeaconIdentifier = intent.getStringExtra (EXTRA_CONTENT_BEACON_IDENTIFIER);
      // Without a beacon identifier no request is posted; the general map opens directly and the
      // activity finishes.
      if (TextUtils.isEmpty (contentBeaconIdentifier)) {
        MainActivity.Companion.launchWithAction (this, "MainActivity.Action.ShowMap");

        // Finishes activity
        ActivityCompat.finishAfterTransition (this);
        return;
      }

      // Requests the map for the beacon
      EventBus.post (ContentDetailRequestEvent.newInstance (
              contentBeaconEventKey,
              "Session.Key.ContentBeaconIdentifier",
              contentBeaconIdentifier,
              String.class
      ));

    } else {
      // Finishes activity
      ActivityCompat.finishAfterTransition (this);
    }
  }

  //
  // Start methods
  //
  public static void startContentDetail (Context context, String contentIdentifier) {
    // A null context returns silently; the identifier is not checked here, so an empty one is
    // caught later by handleIntent's error toast.
    if (context == null) {
      // Error (just return)
      return;
    }

    // Creates intent to start activity
    Intent intentProxy = new Intent (context, ProxyActivity.class);
    intentProxy.setAction (ACTION_OPEN_CONTENT_DETAIL);
    // NEW_TASK lets a non-activity Context start this activity; CLEAR_TOP removes activities above
    // an existing instance in its task.
    intentProxy.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    intentProxy.putExtra (EXTRA_CONTENT_IDENTIFIER, contentIdentifier);

    // Start activity
    ContextCompat.startActivity (context, intentProxy, null);
  }

  /**
   * Mirrors startContentDetail with the map action and the beacon extra; a null or empty beacon
   * identifier later falls back to the plain map.
   */
  public static void startMap (Context context, String contentBeaconIdentifier) {
    if (context == null) {
      // Error (just return)
      return;
    }

    // Creates intent to start activity
    Intent intentProxy = new Intent (context, ProxyActivity.class);
    intentProxy.setAction (ACTION_OPEN_MAP);
    intentProxy.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    intentProxy.putExtra (EXTRA_CONTENT_BEACON_IDENTIFIER, contentBeaconIdentifier);

    // Start activity
    ContextCompat.startActivity (context, intentProxy, null);
  }
  
  /**
   * Opens the checker activity in a new task, then finishes this one with its exit animation
   * turned off.
   */
  private void openGooglePlayServicesChecker() {
    Intent checkerIntent = new Intent (this, GooglePlayServicesCheckerActivity.class);
    checkerIntent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity (checkerIntent);

    // Finishes this activity
    finish ();
    
    // Disables transitions
    overridePendingTransition (0, 0);
  }

  //
  // PresenterRequester
  //
  @Override
  public void onPresenterRequesterAttached () {
    super.onPresenterRequesterAttached ();

    // The presenter is requested before handleIntent runs; handleIntent runs whatever the returned
    // flag is.
    mIsPresenterAvailable = requestPresenter (-1);
    handleIntent ();
  }

  @Override
  public void onPresenterRequesterDetached () {
    super.onPresenterRequesterDetached ();

    // The flag is cleared before the presenter is released, so nothing reads it as available while
    // the release is in progress.
    mIsPresenterAvailable = false;
    releasePresenter (-1);
  }

  //
  // Event Handlers
  //
  @Produce
  public void onConsumeEvent (ContentDetailOpenEvent event) {
    // The beacon key is tested first; an event that matches neither key is ignored and the
    // activity stays open.
    if (event.acceptsKey (contentBeaconEventKey)) {
      MainActivity.Companion.launchWithAction (this, "MainActivity.Action.ShowMap");

      // Finishes activity
      ActivityCompat.finishAfterTransition (this);
    } else if (event.acceptsKey (contentEventKey)) {
      ContentDetailActivity.Companion.start(this, null);

      // Finishes activity
      ActivityCompat.finishAfterTransition (this);
    }
  }

  /**
   * Back is swallowed, so the activity closes only through its own finish calls.
   */
  @Override
  public void onBackPressed () {
    // Overrides back system button not to do anything in this activity

    // Does nothing
  }

  @Override
  protected void onNewIntent (Intent intent) {
    super.onNewIntent (intent);

    // Without setIntent, getIntent would keep returning the intent that first created the
    // activity.
    setIntent (intent);
  }
}
