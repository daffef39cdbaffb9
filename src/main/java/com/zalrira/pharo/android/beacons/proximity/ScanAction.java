package com.zalrira.pharo.android.beacons.proximity;

/**
 * Callback without arguments.
 *
 */
public interface ScanAction {

    /**
     * Performs the action.
     */
    public void perform();

}
