/*
 * Feeds a hand-built message to the app's Firebase messaging service and checks the notification
 * it posts. The app is launched first, so the service is created inside a running application. The
 * message bundle carries the notification keys that RemoteMessage parses, and its body must come
 * back as the notification's text. The newest notification is the one checked, and its content
 * intent must target MainActivity.
 */
package com.zalrira.pharo.android.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.PharoStubServer;

/** A push message received by the app's messaging service shows a notification that opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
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
    public void messageShowsNotificationOpeningMain() throws Exception {
        Journey.launch();
        Bundle data = new Bundle();
        // Keys in the notification form that RemoteMessage reads; only the body is asserted below.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "The lantern room opens at nine");
        // The system's part: Firebase hands the message to the service the manifest declares.
        Robolectric.buildService(ItcFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The newest notification is the one this message posted; earlier ones may come from the
        // app's start.
        Notification note = shown.get(shown.size() - 1);
        assertEquals("The lantern room opens at nine", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
