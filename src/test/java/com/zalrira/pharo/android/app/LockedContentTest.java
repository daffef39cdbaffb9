package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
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
 * J16: in a venue configured for an in-app unlock (unpaid, as the store stand-in answers), a
 * protected content's page shows the unlock button and only the start of its description.
 */
@RunWith(RobolectricTestRunner.class)
public class LockedContentTest {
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
    public void lockedContentShowsTheUnlockButtonAndTheStartOfItsText() throws Exception {
        // The venue's in-app setting, read by the start's remote-configuration refresh (as PurchaseTest).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("iap_android",
                "{\"identifier\":\"valdoro_lantern_unlock\",\"lockOnlyAtFirstSession\":false}"));
        Activity detail = ContentDetailTest.openContent("c-lantern");
        assertTrue(InAppFeatureController.INSTANCE.getInAppLocked());

        Button unlock = Journey.find(detail.getWindow().getDecorView(), ProtectedContentButton.class);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        assertEquals(LocalizationHelper.getLocalizedString(R.string.iap_unlock_content), unlock.getText().toString());
        String description = ((TextView) detail.findViewById(R.id.content_activity_description)).getText().toString();
        assertEquals(103, description.length());
        assertTrue(description, description.startsWith("Una lanterna d'ottone") && description.endsWith("..."));
        unlock.performClick();
        assertEquals(com.zalrira.in_app_feature.PurchaseActivity.class.getName(),
                StartApp.nextStarted(detail).getComponent().getClassName());
    }
}
