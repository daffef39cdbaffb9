package com.zalrira.in_app_feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.app.ProxyActivity;
import com.zalrira.pharo.android.base.dataprovider.InAppFeatureController;
import com.zalrira.pharo.protection.ProtectedContentButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.PharoStubServer;

/**
 * J33: a venue configured for an in-app unlock starts locked; its protected content's unlock button
 * opens the purchase screen, where the store answers unpaid (no purchase, none to restore), so the
 * lock stays.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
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
        assertTrue(InAppFeatureController.INSTANCE.getInAppLocked());

        // A protected content, opened by the app's notification action, offers the unlock button.
        ProxyActivity.startContentDetail(main, "c-hall");
        Activity detail = Journey.follow(StartApp.nextStarted(main));
        assertEquals(ContentDetailActivity.class, detail.getClass());
        Journey.layout(detail);
        Journey.find(detail.getWindow().getDecorView(), ProtectedContentButton.class).performClick();
        StartApp.idle();
        Activity shop = Journey.follow(StartApp.nextStarted(detail));
        assertEquals(PurchaseActivity.class, shop.getClass());
        shop.findViewById(com.zalrira.pharo.android.R.id.purchaseButton).performClick();
        shop.findViewById(com.zalrira.pharo.android.R.id.restoreButton).performClick();
        StartApp.waitForNext(shop, 3);

        assertNull(StartApp.nextStarted(shop));
        assertTrue(InAppFeatureController.INSTANCE.getInAppLocked());
        assertFalse(Preferences.isPremium());
    }
}
