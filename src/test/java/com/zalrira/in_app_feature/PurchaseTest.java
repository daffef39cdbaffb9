/*
 * Runs the app under Robolectric against a stub server serving one venue. It walks from the main
 * screen to a protected content and on to the purchase screen. The server starts once for the
 * class and stops after all its tests. The test sets the in-app remote-config default before
 * reaching main, then checks the lock and premium state once the store has answered.
 */
package com.zalrira.in_app_feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.app.ProxyActivity;
import com.zalrira.pharo.android.base.dataprovider.InAppFeatureController;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.zalrira.pharo.protection.ProtectedContentButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.PharoStubServer;

/**
 * A venue configured for an in-app unlock starts locked; its protected
 * content's page shows the start of its text, and its unlock button
 * opens the purchase screen, where the store answers unpaid (no purchase, none to restore), so the
 * lock stays.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Shared by all tests in the class: started in serve and stopped in stop.
     */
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
    public void unpaidStoreKeepsTheLock() throws Exception {
        // The venue's in-app setting, read by the start's remote-configuration refresh.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("iap_android",
                "{\"identifier\":\"valdoro_lantern_unlock\",\"lockOnlyAtFirstSession\":false}"));
        Activity main = Journey.toMain();
        // The app reaches main already locked, before any content is opened.
        assertTrue(InAppFeatureController.INSTANCE.getInAppLocked());

        // A protected content, opened by the app's notification action, offers the unlock button.
        // Its page shows only the start of its description.
        ProxyActivity.startContentDetail(main, "c-lantern");
        // The detail screen is the next activity started from main, followed until it is running.
        Activity detail = Journey.follow(StartApp.nextStarted(main));
        assertEquals(ContentDetailActivity.class, detail.getClass());
        // Layout has to run before the button's visibility and the description text are checked.
        Journey.layout(detail);
        Button unlock = Journey.find(detail.getWindow().getDecorView(), ProtectedContentButton.class);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        assertEquals(LocalizationHelper.getLocalizedString(R.string.iap_unlock_content), unlock.getText().toString());
        String description = ((TextView) detail.findViewById(R.id.content_activity_description)).getText().toString();
        // The exact length of 103, ellipsis included, pins the trimmed preview, so a change in how
        // protected text is cut shows up here.
        assertEquals(103, description.length());
        assertTrue(description, description.startsWith("Una lanterna d'ottone") && description.endsWith("..."));
        unlock.performClick();
        // The click's activity start is only recorded after the main looper runs, hence idle
        // before reading the next started activity.
        StartApp.idle();
        Activity shop = Journey.follow(StartApp.nextStarted(detail));
        assertEquals(PurchaseActivity.class, shop.getClass());
        shop.findViewById(R.id.purchaseButton).performClick();
        shop.findViewById(R.id.restoreButton).performClick();
        // Gives the store calls from both buttons a chance to start another activity before the
        // checks below.
        StartApp.waitForNext(shop, 3);

        assertNull(StartApp.nextStarted(shop));
        assertTrue(InAppFeatureController.INSTANCE.getInAppLocked());
        assertFalse(Preferences.isPremium());
    }
}
