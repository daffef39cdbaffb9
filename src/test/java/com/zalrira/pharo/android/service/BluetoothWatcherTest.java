/*
 * Sends the system's Bluetooth state-changed broadcast to a launched app and listens on the app's
 * event bus for the ToggleEvent its receiver posts. The listener collects each event's enabled
 * value. Every round clears the list, broadcasts one state, idles and checks the newest value: OFF
 * must yield false and ON true. The listener is unregistered in finally, so it does not outlive
 * the test on the static bus.
 */
package com.zalrira.pharo.android.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.base.events.ui.ToggleEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.PharoStubServer;

/** The system's Bluetooth on/off broadcast reaches the app's receiver, which posts the state on the event bus. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothWatcherTest {
    static PharoStubServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    public static class Listener {
        /**
         * Cleared before each broadcast, so its last entry comes from that broadcast alone.
         */
        final List<Boolean> states = new ArrayList<>();

        @Produce
        public void onConsume(ToggleEvent event) {
            states.add(event.getEnabled());
        }
    }

    @Test
    public void bluetoothStateReachesTheEventBus() throws Exception {
        Activity screen = Journey.launch();
        Listener listener = new Listener();
        EventBus.register(listener);
        try {
            for (int state : new int[]{BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON}) {
                listener.states.clear();
                screen.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                        .putExtra(BluetoothAdapter.EXTRA_STATE, state));
                StartApp.idle();
                // Taking the last entry tolerates several events per broadcast; an empty list
                // throws here instead.
                assertEquals(state == BluetoothAdapter.STATE_ON, listener.states.get(listener.states.size() - 1));
            }
        } finally {
            EventBus.unregister(listener);
        }
    }
}
