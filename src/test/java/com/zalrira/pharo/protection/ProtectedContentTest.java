/*
 * Sets remote-settings defaults that turn on content protection, then checks the unlock gate
 * across two starts. The defaults give an unlock code, one chance and no unlock time. On the first
 * launch, a wrong code leaves protection on, starts nothing and keeps the unlock count at 0. The
 * right code turns protection off, counts 1 and moves on to MainActivity. Recomputing the privacy
 * settings locks the app again, and with the single chance used up, the right code is refused.
 */
package com.zalrira.pharo.protection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.PharoStubServer;

/**
 * With the venue's contents protected (this test's own remote settings and unlock code), the
 * app's start shows the unlock-code screen; a wrong code keeps the lock, the right one unlocks
 * while a chance is left and uses it up.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectedContentTest {
    static PharoStubServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void theStartAsksTheCodeAndTheRightOneUnlocksOnce() throws Exception {
        Map<String, Object> config = new HashMap<>();
        config.put("blockVersion", "1.6.2");
        config.put("unlockTime", 0);
        config.put("unlockChances", 1);
        config.put("unlockCode", "73150");
        // Set as defaults, these are the values the controller reads when nothing has been
        // fetched.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        ProtectedContentController.updateLockStartingTime(); // an earlier run's free period, now over
        Journey.toMain();

        Activity gate = Journey.launch();
        assertEquals(ProtectedContentActivity.class, gate.getClass());
        EditText pin = Journey.find(gate.getWindow().getDecorView(), EditText.class);
        // Setting the text and idling is the whole entry; no button is pressed, so the gate checks
        // the code as the text changes.
        pin.setText("99999");
        StartApp.idle();
        assertTrue(ProtectedContentController.isContentProtectionEnabled());
        assertNull(StartApp.nextStarted(gate));
        assertEquals(0, ProtectedContentController.getUnlockCount());

        pin.setText("73150");
        StartApp.idle();
        assertFalse(ProtectedContentController.isContentProtectionEnabled());
        assertEquals(1, ProtectedContentController.getUnlockCount());
        assertEquals(MainActivity.class, Journey.follow(StartApp.nextStarted(gate)).getClass());

        // The next start locks again; with no chance left the right code is refused.
        ProtectedContentController.computePrivacyConfig();
        // Polls up to 50 times at 100 ms, about five seconds, for the recomputed settings to
        // switch protection back on.
        for (int i = 0; i < 50 && !ProtectedContentController.isContentProtectionEnabled(); i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        gate = Journey.launch();
        assertEquals(ProtectedContentActivity.class, gate.getClass());
        Journey.find(gate.getWindow().getDecorView(), EditText.class).setText("73150");
        StartApp.idle();
        assertTrue(ProtectedContentController.isContentProtectionEnabled());
        // Nothing is started, so the gate stays on screen.
        assertNull(StartApp.nextStarted(gate));
    }
}
