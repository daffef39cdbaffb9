/*
 * Turns Bluetooth adapter state broadcasts into toggle events on the event bus: STATE_ON posts
 * true and STATE_OFF posts false. Intents without extras are dropped before the action is
 * examined.
 */
package com.zalrira.pharo.android.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.pelvaren.core.events.EventBus;

import com.zalrira.pharo.android.base.events.ui.ToggleEvent;

/**
 * A broadcast receiver specific for Bluetooth intents.
 */
public class BluetoothBroadcastReceiver extends BroadcastReceiver {

    private static final int UNKNOWN_STATE = -1;

    public BluetoothBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        BaseBundle extras = intent.getExtras();

        if (extras == null) { return; }

        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing state extra yields -1, which matches no case in handleAdapterState, so
                // nothing is posted.
                handleAdapterState(extras.getInt(BluetoothAdapter.EXTRA_STATE, UNKNOWN_STATE));
                break;
        }
    }

    private void handleAdapterState(int state) {

        // Intermediate states such as turning on or turning off are ignored.
        switch (state) {
            case BluetoothAdapter.STATE_ON:
                EventBus.post(ToggleEvent.create(true));
                break;

            case BluetoothAdapter.STATE_OFF:
                EventBus.post(ToggleEvent.create(false));
                break;
        }
    }
}
