/*
 * Launches the app, taps the first row of its launch screen, and waits for Firebase Analytics'
 * verbose log to report the screen named languages with class SyncActivity. Making the FA tag
 * loggable at VERBOSE is what lets ShadowLog record those messages. The poll idles and rescans the
 * whole FA log up to 30 times, sleeping 100 ms between tries, which gives the screen event about
 * three seconds to appear.
 */
package com.zalrira.pharo.android.util;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.StartApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.PharoStubServer;

/**
 * The screens a visitor opens reach Firebase Analytics (running locally, no project) under the
 * app's screen names; Analytics' own debug log shows what it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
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
    public void languageScreenIsTracked() throws Exception {
        // The host's part, as `adb shell setprop log.tag.FA VERBOSE` on a device.
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        Journey.tapFirstRow(Journey.launch());
        boolean tracked = false;
        for (int i = 0; i < 30 && !tracked; i++) {
            StartApp.idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
                // The or-assignment keeps a match found in any earlier item or pass.
                tracked |= item.msg.contains("Setting current screen to name, class: languages, SyncActivity");
            }
            if (!tracked) Thread.sleep(100);
        }
        assertTrue(tracked);
    }
}
