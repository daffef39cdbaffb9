package com.zalrira.pharo.protection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.StartApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PharoStubServer;

/** J32: the unlock-code screen keeps the contents locked for a wrong code and for an empty one. */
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
    public void wrongOrEmptyCodeKeepsTheLock() throws Exception {
        Activity venues = Journey.launch();
        ProtectedContentActivity.start(venues);
        Activity gate = Journey.follow(StartApp.nextStarted(venues));
        assertEquals(ProtectedContentActivity.class, gate.getClass());
        EditText pin = Journey.find(gate.getWindow().getDecorView(), EditText.class);

        pin.setText("ZZ999");
        StartApp.idle();
        assertTrue(ProtectedContentController.isContentProtectionEnabled());
        assertNull(StartApp.nextStarted(gate));

        pin.setText("");
        pin.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StartApp.idle();
        assertTrue(ProtectedContentController.isContentProtectionEnabled());
        assertNull(StartApp.nextStarted(gate));
    }
}
