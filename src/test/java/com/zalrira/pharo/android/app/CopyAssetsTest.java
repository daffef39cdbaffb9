/*
 * Launches the app through the splash against a stub venue server, then checks that one file from
 * the bundled offline folder now exists under the app's files directory. The server is started
 * once before the test and stopped after it.
 */
package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertTrue;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.io.FileManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.PharoStubServer;

/** On the first launch the splash has the bundled offline folder copied out of the assets. */
@RunWith(RobolectricTestRunner.class)
public class CopyAssetsTest {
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
    public void theFirstLaunchCopiesTheBundledFolder() throws Exception {
        Journey.launch();
        // The path is taken relative to the directory FileManager reports, so the test passes only
        // if the splash copies into that same directory. isFile is false when the path is missing
        // or is a folder.
        File copied = new File(FileManager.getInstance().getFilesDir(), "blindbeacon/README.txt");
        assertTrue(copied + " copied", copied.isFile());
    }
}
