/*
 * Shows an introductory slide tutorial built on the material-intro IntroActivity, with slides
 * whose presence and wording depend on features of the stored installation. onCreate loads that
 * installation once into profile and passes it to FeatureChecker and DisplayUtils, so four slides
 * are always built and up to four more only when their checks pass. Both static launch helpers
 * mark the tutorial as shown before starting it. Each page selection sends a view-focused
 * accessibility event from an mi_title view, and analytics record the tutorial start and every
 * resume.
 */
package com.zalrira.pharo.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.model.db.ContentDetail;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.DisplayUtils;
import com.zalrira.pharo.android.util.FeatureChecker;
import com.zalrira.pharo.android.util.StringUtils;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class TutorialActivity extends IntroActivity {

    /**
     * Request code offered to callers; startForResult uses whatever code it is given.
     */
    public final static int REQUEST_CODE = 100;

    /**
     * The installation record for the stored installation id, loaded once in onCreate and passed
     * to every slide condition.
     */
    ContentDetail profile;

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context routes this activity's view inflation through ViewPump before
        // IntroActivity inflates anything.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        V0(false);
        setImmersive(false);

        super.onCreate(savedInstanceState);

        // Loaded after super.onCreate and before any slide is built, since the maps wording and
        // every conditional slide read it.
        profile = DbQueries.findInstallation(Preferences.getInstallationId());

        AnalyticsTracker.logTutorialBegin(this);

        L0(true);
        T0(true);
        Q0(true);
        J0(1);
        P0(1);
        O0(LocalizationHelper.getLocalizedString(R.string.tutorial_proceed_button));
        Z0(500);
        a1(android.R.interpolator.fast_out_slow_in);

        B(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Sends a view-focused accessibility event from the mi_title view found under
                // h0(position).a().getView(), so accessibility services can move focus when the
                // page changes.
                h0(position).a().getView().findViewById(R.id.mi_title).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //page 0, welcome
        SimpleSlide.Builder fragmentBuilder = new SimpleSlide.Builder()
                .K(StringUtils.applyReplacement(LocalizationHelper.getLocalizedString(R.string.tutorial_page_welcome_title),
                        getString(R.string.placeholder_app_name), getString(R.string.app_name)))
                .A(LocalizationHelper.getLocalizedString(R.string.tutorial_page_welcome_description))
                .D(R.drawable.tutorial_welcome)
                .q(R.color.tutorial_background_color).r(R.color.tutorial_status_bar_color).E(R.layout.layout_tutorial);

        // The welcome title has its app-name placeholder replaced by the app_name string before
        // this slide is built.
        D(fragmentBuilder.s());

        //page 1, explorer
        fragmentBuilder = new SimpleSlide.Builder()
                .K(LocalizationHelper.getLocalizedString(R.string.tutorial_page_explorer_title))
                .A(LocalizationHelper.getLocalizedString(R.string.tutorial_page_explorer_description))
                .D(R.drawable.tutorial_explorer)
                .q(R.color.tutorial_background_color).r(R.color.tutorial_status_bar_color).E(R.layout.layout_tutorial);
        D(fragmentBuilder.s());

        //page 2, multimedia
        fragmentBuilder = new SimpleSlide.Builder()
                .K(LocalizationHelper.getLocalizedString(R.string.tutorial_page_multimedia_title))
                .A(LocalizationHelper.getLocalizedString(R.string.tutorial_page_multimedia_description))
                .D(R.drawable.tutorial_multimedia)
                .q(R.color.tutorial_background_color).r(R.color.tutorial_status_bar_color).E(R.layout.layout_tutorial);
        D(fragmentBuilder.s());

        // Title and description switch together on the same location check, so the maps slide uses
        // either the maps-and-location pair or the plain maps pair, never a mix.
        int mapMessage = FeatureChecker.INSTANCE.isLocationEnabled(profile) ?
                R.string.tutorial_page_maps_and_location_title : R.string.tutorial_page_maps_title;
        int mapDescription = FeatureChecker.INSTANCE.isLocationEnabled(profile) ?
                R.string.tutorial_page_maps_and_location_description : R.string.tutorial_page_maps_description;

        //page 3, maps
        fragmentBuilder = new SimpleSlide.Builder()
                .K(LocalizationHelper.getLocalizedString(mapMessage))
                .A(LocalizationHelper.getLocalizedString(mapDescription))
                .D(R.drawable.tutorial_maps)
                .q(R.color.tutorial_background_color).r(R.color.tutorial_status_bar_color).E(R.layout.layout_tutorial);
        // Pages 0 to 3 are built unconditionally; each later slide is built only when its check on
        // profile passes, so the page labels are nominal. Example: with navigation disabled but
        // events enabled, the events slide is the fifth one built.
        D(fragmentBuilder.s());

        //page 4, navigator guide
        if (FeatureChecker.INSTANCE.isNavigationEnabled(profile)) {
            fragmentBuilder = new SimpleSlide.Builder()
                    .K(LocalizationHelper.getLocalizedString(R.string.tutorial_page_navigation_title))
                    .A(LocalizationHelper.getLocalizedString(R.string.tutorial_page_navigation_description))
                    .D(R.drawable.tutorial_route)
                    .q(R.color.tutorial_background_color).r(R.color.tutorial_status_bar_color).E(R.layout.layout_tutorial);
            D(fragmentBuilder.s());
        }

        //page 5, events
        if (FeatureChecker.INSTANCE.hasEventsContent(profile)) {
            fragmentBuilder = new SimpleSlide.Builder()
                    .K(LocalizationHelper.getLocalizedString(R.string.tutorial_page_events_title))
                    .A(LocalizationHelper.getLocalizedString(R.string.tutorial_page_events_description))
                    .D(R.drawable.tutorial_events)
                    .q(R.color.tutorial_background_color).r(R.color.tutorial_status_bar_color).E(R.layout.layout_tutorial);
            D(fragmentBuilder.s());
        }

        //page 6, automatic image recognition
        if (DisplayUtils.isImageRecognitionInstalled(this, profile)) {
            // This check uses DisplayUtils with the activity context rather than FeatureChecker.
            // The image recognition and QR slides append the shake suggestion directly to the
            // description, with no separator added here.
            fragmentBuilder = new SimpleSlide.Builder()
                    .K(LocalizationHelper.getLocalizedString(R.string.tutorial_page_image_recognition_title))
                    .A(LocalizationHelper.getLocalizedString(R.string.tutorial_page_image_recognition_description)
                            + LocalizationHelper.getLocalizedString(R.string.common_shake_suggestion))
                    .D(R.drawable.tutorial_image_recognitor)
                    .q(R.color.tutorial_background_color).r(R.color.tutorial_status_bar_color).E(R.layout.layout_tutorial);
            D(fragmentBuilder.s());
        }

        //page 7, QR-code
        if (FeatureChecker.INSTANCE.isQrCodeReaderEnabled(profile)) {
            fragmentBuilder = new SimpleSlide.Builder()
                    .K(LocalizationHelper.getLocalizedString(R.string.tutorial_page_scan_title))
                    .A(LocalizationHelper.getLocalizedString(R.string.tutorial_page_scan_description)
                            + LocalizationHelper.getLocalizedString(R.string.common_shake_suggestion))
                    .D(R.drawable.tutorial_scan)
                    .q(R.color.tutorial_background_color).r(R.color.tutorial_status_bar_color).E(R.layout.layout_tutorial);
            D(fragmentBuilder.s());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged on every resume, not only the first.
        AnalyticsTracker.logScreen(this, "tutorial");
    }

    public static void start(FragmentActivity activity) {
        // The tutorial is marked as shown before launch, so it counts as shown even if the user
        // leaves before the last slide.
        Preferences.setTutorialShown(true);
        ContextCompat.startActivity(activity, new Intent(activity, TutorialActivity.class), null);
    }

    public static void startForResult(FragmentActivity activity, int requestCode) {
        // The result is delivered back to the given activity with the given requestCode.
        Preferences.setTutorialShown(true);
        ActivityCompat.startActivityForResult(activity, new Intent(activity, TutorialActivity.class),
                requestCode, null);
    }
}
