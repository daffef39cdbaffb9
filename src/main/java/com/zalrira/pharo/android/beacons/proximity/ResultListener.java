package com.zalrira.pharo.android.beacons.proximity;

/**
 * Observable fetched Data
 *
 */
public interface ResultListener {

    /**
     * Result renderer
     *
     * @param result
     */
    void onResult(Object result);
}
