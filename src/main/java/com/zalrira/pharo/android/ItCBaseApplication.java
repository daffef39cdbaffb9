/*
 * Sets up the application in onCreate: the database, remote config, the component graph and beacon
 * support, and it publishes the instance and context as statics for the static helpers and the
 * nested Companion. Beacon ranging starts on demand and feeds the nearest beacon's Visit through
 * setCurrentContent into two static fields and a LiveData that observers watch. A lifecycle
 * callback counts started activities, so the beacon listener can tell foreground from background.
 * Static fields carry the session flag and a pending deep link between screens. The static getters
 * work only after onCreate has run.
 */
package com.zalrira.pharo.android;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.dataprovider.InAppFeatureController;
import com.zalrira.pharo.android.base.dataprovider.NewsletterController;
import com.zalrira.pharo.android.base.dataprovider.RatingController;
import com.zalrira.pharo.android.base.model.db.GeneratedDatabaseHolder;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalrira.pharo.android.app.BaseApplication;
import com.zalrira.pharo.android.base.dagger.components.ApplicationComponent;
import com.zalrira.pharo.android.base.dagger.components.ApplicationComponentImpl;
import com.zalrira.pharo.android.base.dagger.modules.DataProviderModule;
import com.zalrira.pharo.android.base.dagger.modules.NetworkModule;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.dataprovider.InAppFeatureController;
import com.zalrira.pharo.android.base.dataprovider.NewsletterController;
import com.zalrira.pharo.android.base.dataprovider.RatingController;
import com.zalrira.pharo.android.base.dataprovider.LanguageCache;
import com.zalrira.pharo.android.base.model.db.Visit;
import com.zalrira.pharo.android.base.model.db.MonitoredRegion;
import com.zalrira.pharo.android.util.notification.BeaconNotifier;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.beacons.impl.BeaconMagicManager;
import com.zalrira.pharo.android.beacons.impl.BeaconRegionAdapter;
import com.zalrira.pharo.android.beacons.impl.PharoBeaconContentFactory;
import com.zalrira.pharo.android.beacons.proximity.ProximityManager;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.util.BitmapCache;
import com.zalrira.pharo.android.util.LocaleUtils;

import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;

import java.util.List;
import java.util.UUID;

import appcontext.AppContextHolder;
import beacon.BeaconService;

/**
 * The application: builds the component graph, holds the app-wide state (current beacon content,
 * deep link, session flag) and gives static access to context and resources.
 */
public class ItCBaseApplication extends BaseApplication implements BootstrapNotifier {

    public static ItCBaseApplication instance;

    public static Context appContext;

    /**
     * Companion and companion are the same object, giving Kotlin-style access to the instance,
     * resources and deep link.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    /** The content of the nearest beacon, or null. */
    public static Visit currentContent;
    public static Visit currentBeacon;

    /**
     * Shared by Companion's getter and setter; hasDeepLink and clearDeepLink test and reset the
     * same field.
     */
    private static Uri deepLinkUri;
    private static boolean sessionActive;
    /**
     * Incremented on each activity start and decremented on each stop. While screen A opens screen
     * B, B starts (count 2) before A stops (count 1), so the count does not drop to zero between
     * screens.
     */
    private static int startedActivities;

    /**
     * Package-private so ApplicationMembersInjector can write them; both are null until injected.
     */
    PharoRxApi networkClient;
    LanguageCache dataProvider;

    public FirebaseRemoteConfig remoteConfig;

    private ApplicationComponent component;
    private ProximityManager beaconMonitor;
    /**
     * Receives every change of the current content; postValue lets the beacon listener publish
     * from any thread.
     */
    private final MutableLiveData<Visit> contentLiveData = new MutableLiveData<>();
    private final LocaleSettings localeSettings = new LocaleSettings();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come before the Preferences call further down, which reads the context through
        // getAppContext and would otherwise get a null context.
        appContext = getApplicationContext();
        AppContextHolder.init(appContext);
        FlowManager.init(this, new GeneratedDatabaseHolder(), new DbQueries.DbOpenCallback());

        // The three controllers and the privacy computation read this one remote-config instance.
        // They run before the component is built, while networkClient and dataProvider are still
        // null.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        RatingController.INSTANCE.refreshConfig(remoteConfig, this);
        NewsletterController.INSTANCE.refreshConfig(remoteConfig, this);
        InAppFeatureController.INSTANCE.refreshInAppConfig(remoteConfig, this);
        com.zalrira.pharo.protection.ProtectedContentController.computePrivacyConfig();

        // The network module gets the server root, API credentials and API version as they are at
        // this moment. A later reassignment of AppConfig.SERVER_URL does not reach it.
        component = ApplicationComponentImpl.builder()
                .setNetworkModule(new NetworkModule(AppConfig.SERVER_URL, BuildConfig.API_USERNAME,
                        BuildConfig.API_PASSWORD, BuildConfig.API_VERSION))
                .setDataProviderModule(new DataProviderModule())
                .build();
        // Fills networkClient and dataProvider; their getters return null before this point.
        component.inject(this);

        // Counts this process start; on the first launch after a fresh install the counter goes
        // from 0 to 1.
        Preferences.incrementLaunchesCount();
        FileManager.init(this);
        BitmapCache.getInstance();
        // Registered before any activity starts, so the count begins at zero and stays balanced.
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        BeaconMagicManager.setUp(this);
    }

    public static ItCBaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * These static helpers dereference appContext and throw NullPointerException if called before
     * onCreate.
     */
    public static Resources getAppResources() {
        return appContext.getResources();
    }

    public static String getAppString(int resId) {
        return appContext.getString(resId);
    }

    public static Drawable getAppDrawable(int resId) {
        return ContextCompat.getDrawable(appContext, resId);
    }

    public static int getAppDimensionSize(int resId) {
        return getAppResources().getDimensionPixelSize(resId);
    }

    /**
     * Alias of getAppDimensionSize: the dimension rounded to whole pixels by the platform, e.g.
     * 10.6px becomes 11.
     */
    public static int getDimensionSize(int resId) {
        return getAppDimensionSize(resId);
    }

    public ApplicationComponent getComponent() {
        return component;
    }

    public PharoRxApi getNetworkClient() {
        return networkClient;
    }

    /**
     * getLanguageClient and getLanguageCache return the same injected object.
     */
    public LanguageCache getLanguageClient() {
        return dataProvider;
    }

    public LanguageCache getLanguageCache() {
        return dataProvider;
    }

    public LocaleSettings getLocaleSettings() {
        return localeSettings;
    }

    // -- session and foreground

    public static void setSessionActive(boolean active) {
        sessionActive = active;
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static boolean isInForeground() {
        // True while at least one activity is between its start and its stop.
        return startedActivities > 0;
    }

    // -- deep link kept from the launcher until a screen handles it

    public static boolean hasDeepLink() {
        return deepLinkUri != null;
    }

    public static void clearDeepLink() {
        deepLinkUri = null;
    }

    // -- beacons

    public ProximityManager getBeaconMonitor() {
        return beaconMonitor;
    }

    /**
     * Ranges the beacons of the selected installation; the nearest one's content becomes the
     * current content. Without beacons in the DB nothing starts.
     */
    public void startBeaconMonitoring() {
        // Beacons of the saved installation; with no installation saved, the query receives a null
        // id.
        final List<Visit> beacons = DbQueries.getContentBeacons(Preferences.getInstallationId());
        // Returns without touching beaconMonitor, so a monitor created earlier stays in place.
        if (beacons == null || beacons.isEmpty()) {
            return;
        }
        // The region is keyed only by the first beacon's code, read as a UUID, with the two
        // remaining identifiers null. A code that is not UUID text makes UUID.fromString throw
        // IllegalArgumentException.
        final BeaconRegionAdapter region = new BeaconRegionAdapter(getPackageName(),
                UUID.fromString(beacons.get(0).getCode()), null, null);
        beaconMonitor = new ProximityManager(this, region,
                (BeaconService) BeaconMagicManager.getManager(this), new PharoBeaconContentFactory(beacons));
        // Ranging keeps only the venue's own beacons.
        final List<beacon.Beacon> venueBeacons = new java.util.ArrayList<>();
        for (Visit visit : beacons) {
            venueBeacons.add(new com.zalrira.pharo.android.beacons.impl.BeaconAdapter(visit.getCode(), visit.getPriority(), visit.getCount()));
        }
        beaconMonitor.setFilterBeacons(venueBeacons);
        // The listener gets the nearest beacon's Visit or null and always passes it to
        // setCurrentContent, so a null result clears the current content.
        beaconMonitor.setResultListener(result -> {
            // Away from the app, a beacon that newly becomes the nearest is announced.
            if (result != null && result != currentContent && !isInForeground()) {
                BeaconNotifier.INSTANCE.showNewContentNotification(this, ((Visit) result).getDeviceId());
            }
            setCurrentContent((Visit) result);
        });
    }

    /**
     * Destroys and forgets the monitor; calling it again, or before any monitoring started, does
     * nothing.
     */
    public void releaseBeaconMonitor() {
        if (beaconMonitor != null) {
            beaconMonitor.destroy();
            beaconMonitor = null;
        }
    }

    public void onDestroy() {
        releaseBeaconMonitor();
    }

    public LiveData<Visit> getContentLiveData() {
        return contentLiveData;
    }

    /**
     * Returns the same LiveData as getContentLiveData.
     */
    public LiveData<Visit> getNearestBeacon() {
        return contentLiveData;
    }

    public void clearCurrentContent() {
        setCurrentContent(null);
    }

    /**
     * Keeps both statics and the LiveData in step. Observers receive the value on the main thread,
     * and if several posts land before delivery, only the last one arrives.
     */
    private void setCurrentContent(Visit visit) {
        currentContent = visit;
        currentBeacon = visit;
        contentLiveData.postValue(visit);
    }

    public static final class Companion {
        private Companion() {
        }

        public ItCBaseApplication getInstance() {
            return instance;
        }

        public Resources getAppResources() {
            return ItCBaseApplication.getAppResources();
        }

        public Resources getResources() {
            return ItCBaseApplication.getAppResources();
        }

        public Uri getDeepLinkUri() {
            return deepLinkUri;
        }

        public void setDeepLinkUri(Uri uri) {
            deepLinkUri = uri;
        }
    }

    public static final class ItCBaseApplicationHelper {
        private ItCBaseApplicationHelper() {
        }

        public static Context getAppContext() {
            return appContext;
        }
    }

    public static final class LocaleSettings {
        /** BCP 47 tag of the app's language (saved language, else the device's). */
        public String getLanguageTag() {
            return LocaleUtils.getLocale().toLanguageTag();
        }
    }

    // BeaconMagicManager hands the app to RegionBootstrap, whose monitoring wakes the app; ranging
    // and proximity are handled by BeaconMagicManager and ProximityManager. Entering the region of
    // a favourite's beacon shows the favourites notification.
    @Override public void didEnterRegion(Region region) {
        // The region's identifier is built by MonitoredRegion and looked up in the DB, and the
        // notifier receives whatever that lookup returns.
        BeaconNotifier.showFavoritesNotification(this, DbQueries.findMonitoredRegion(MonitoredRegion.buildIdentifier2(region)));
    }
    /**
     * Leaving a region and state changes trigger nothing.
     */
    @Override public void didExitRegion(Region region) { }
    @Override public void didDetermineStateForRegion(int state, Region region) { }

    private static final class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override public void onActivityStarted(Activity activity) { startedActivities++; }
        @Override public void onActivityStopped(Activity activity) { startedActivities--; }
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
