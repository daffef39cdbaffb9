/*
 * Drives intents into an app that already has a configured venue but no open screen. deliver
 * completes the set-up to the main screen, finishes it, idles, and then lets Journey.follow run
 * the intent. viewLink builds the share URL from string resources and asks the package manager
 * which activity takes it. It asserts that the activity is GooglePlayServicesCheckerActivity
 * before addressing the intent to it. The map test repeats deliver's preparation by hand, because
 * ProxyActivity.startMap starts its own intent, which StartApp.nextStarted then hands back.
 */
package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.map.fragment.MapsFragment;
import com.pelvaren.core.navigation.NavigationManager;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.PharoStubServer;

/**
 * A shared-content link delivered to the app as Android does (to the activity whose
 * intent filter takes it) opens that content; the ProxyActivity map action opens the map tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    static PharoStubServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** The visitor set the venue up and left the app; then the intent arrives from outside. */
    static Activity deliver(Intent intent) throws Exception {
        Activity main = Journey.toMain();
        main.finish();
        // Idling the looper lets the finish take effect before the outside intent is followed.
        StartApp.idle();
        return Journey.follow(intent);
    }

    /** The share link of the content, as the app's share action writes it, opened from a browser. */
    static Intent viewLink(String contentId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.deeplinking_https_scheme)
                + "://" + app.getString(R.string.deeplinking_https_host)
                + app.getString(R.string.deeplinking_https_path_content_share) + "?contentId=" + contentId))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the manifest's intent filters, exactly as Android would route
        // the link.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        // If no activity matched, target is null and this line throws. If another activity
        // matched, the assertion fails.
        assertEquals(GooglePlayServicesCheckerActivity.class.getName(), target.activityInfo.name);
        // Naming the resolved component makes Journey.follow start exactly that activity.
        return view.setClassName(app, target.activityInfo.name);
    }

    @Test
    public void sharedLinkOpensItsContent() throws Exception {
        Activity detail = deliver(viewLink("c-lantern"));
        assertEquals(ContentDetailActivity.class, detail.getClass());
        Journey.layout(detail);
        assertEquals("La Lanterna Verde del porto",
                ((TextView) detail.findViewById(R.id.titledescriptionlayout_title)).getText().toString());
    }

    @Test
    public void unknownContentLinkShowsAnErrorAndClosesTheDetail() throws Exception {
        Activity last = deliver(viewLink("c-missing"));
        // Either the app fell back to MainActivity or the last screen reached is already closing.
        // Both count as the detail having been closed.
        assertTrue(last instanceof MainActivity || last.isFinishing());
        // The expected text is the localized generic error string, so the check holds in whichever
        // language the venue was set up.
        assertEquals(LocalizationHelper.getLocalizedString(R.string.common_generic_error_occured),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapActionOpensTheMapTab() throws Exception {
        Activity main = Journey.toMain();
        main.finish();
        StartApp.idle();
        // The null second argument is passed as is. The intent this call starts is then read back
        // from main and followed.
        ProxyActivity.startMap(RuntimeEnvironment.getApplication(), null);
        Activity shown = Journey.follow(StartApp.nextStarted(main));
        assertEquals(MainActivity.class, shown.getClass());
        assertTrue(NavigationManager.getInstance().getCurrentFragment((MainActivity) shown) instanceof MapsFragment);
    }
}
