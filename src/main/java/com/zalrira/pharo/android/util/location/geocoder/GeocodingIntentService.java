/*
 * Base IntentService that turns each incoming Intent into a handleRequest call on its worker
 * thread and broadcasts any non-null result. The Intent's action becomes the broadcast action,
 * while the request action and the params Bundle come from the extras. Both are echoed back next
 * to the result so receivers can match the reply to its request.
 */
package com.zalrira.pharo.android.util.location.geocoder;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.zalrira.pharo.android.util.Logger;

public abstract class GeocodingIntentService extends IntentService {

    public static final String EXTRA_ACTION = "EXTRA_REQUEST_ACTION";
    public static final String EXTRA_PARAMS = "EXTRA_REQUEST_PARAMS";
    public static final String EXTRA_RESULT = "EXTRA_RESPONSE_RESULT";
    private static final String TAG = GeocodingIntentService.class.getName();

    /**
     * Reset to null for each intent so an earlier result is never broadcast again after a failure.
     */
    private Parcelable result;

    public GeocodingIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Both extras and an Intent action are required; otherwise the intent is only logged and
        // dropped.
        if (extras != null && intent.getAction() != null) {
            String action = intent.getAction();
            String requestAction = extras.getString(EXTRA_ACTION);
            Bundle requestParams = extras.getParcelable(EXTRA_PARAMS);
            result = null;
            try {
                if (action != null) {
                    result = handleRequest(requestAction, requestParams);
                }
            } catch (Exception e) {
                // A thrown exception is logged and leaves result null, so no reply is sent.
                Logger.errorWithCause(TAG, "Error executing request : " + action, e);
            } finally {
                if (result != null) {
                    // The reply reuses the incoming action, so receivers registered for that
                    // action get it, and carries the request action and params along with the
                    // result.
                    Intent resultIntent = new Intent();
                    Bundle resultExtras = new Bundle();
                    resultExtras.putString(EXTRA_ACTION, requestAction);
                    resultExtras.putBundle(EXTRA_PARAMS, requestParams);
                    resultExtras.putParcelable(EXTRA_RESULT, result);
                    resultIntent.setAction(action);
                    resultIntent.putExtras(resultExtras);
                    sendBroadcast(resultIntent);
                }
                // IntentService stops itself once every queued intent has been handled.
            }
        } else {
            Logger.error(TAG, "You did not pass extras or data with the Intent.");
        }
    }

    public abstract Parcelable handleRequest(final String action, Bundle params);
}
