/*
 * A singleton AltBeacon BeaconManager subclass that also serves as the app's BeaconService and as
 * its own service consumer and range notifier. setUp configures the beacon layout, an initially
 * empty region bootstrap and background power saving, and registers the manager with EventBus.
 * Regions go into or out of the bootstrap from stored MonitoredRegion identifiers and from bus
 * events. Binding goes through the application held weakly after initialize, so initialize must
 * come before addListener. Once bound, the last ScanAction is run, and ranging results are wrapped
 * in adapters and passed to the single RangingCallback.
 */
package com.zalrira.pharo.android.beacons.impl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.events.data.AccountDataEvent;
import com.zalrira.pharo.android.base.events.data.ActionDataEvent;
import com.zalrira.pharo.android.base.events.data.SelectedAccountDataEvent;
import com.zalrira.pharo.android.base.events.data.TitledDataEvent;
import com.zalrira.pharo.android.base.model.db.BaseEntity;
import com.zalrira.pharo.android.base.model.db.MonitoredRegion;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.beacons.proximity.RangingCallback;
import com.zalrira.pharo.android.beacons.proximity.ScanAction;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import beacon.Beacon;
import beacon.BeaconService;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;
import org.altbeacon.beacon.startup.RegionBootstrap;

public class BeaconMagicManager extends BeaconManager implements BeaconService, BeaconConsumer, RangeNotifier {

    public static final String TAG2 = "BeaconMagic";
    public static final int DEFAULT_CODE = 456;
    private static final Object LOCK = new Object();

    /**
     * In AltBeacon layout syntax, this matches frames whose bytes 2-3 are 0215 and reads a 16-byte
     * identifier, two 2-byte identifiers and a one-byte power field, which the adapters read as
     * uuid, major and minor.
     */
    private static final String BEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    /**
     * Held weakly, so the manager does not keep the application alive; it is null before
     * initialize, and every method that needs a context quietly does nothing or returns false or
     * null when it is empty.
     */
    private WeakReference<Application> applicationRef;

    private static BackgroundPowerSaver powerSaver;
    private ScanAction proximityListener;

    /**
     * Created only in setUp, so registerBeacons, addRegion, addMonitoredRegion and the onConsume
     * handlers need setUp to have run first.
     */
    private static RegionBootstrap bootstrap;
    private RangingCallback rangingCallback;

    /**
     * Clearing the parsers first leaves only BEACON_LAYOUT, so frames that do not match it are not
     * parsed by this manager.
     */
    public static void setUp(ItCBaseApplication app) {
        BeaconManager beaconManager = getManager(app);

        beaconManager.getBeaconParsers().clear();
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(BEACON_LAYOUT));

        bootstrap = new RegionBootstrap(app, new ArrayList<>());

        powerSaver = new BackgroundPowerSaver(app);
        EventBus.register(beaconManager);
    }

    /**
     * Protected; instances are obtained through getManager.
     */
    protected BeaconMagicManager(@NonNull Context applicationContext) {super(applicationContext);}

    /**
     * Does nothing for a null or empty array and posts one SelectedAccountDataEvent for each
     * published item, with this class as the source.
     */
    public static void postEvents(Content... publications) {
        if (CollectionUtils.isArrayNotEmpty(publications)) {

            for (Content publication : publications) {

                if (publication.isPublished()) {
                    EventBus.post(SelectedAccountDataEvent.createWithAccount(BeaconMagicManager.class, publication));
                }
            }
        }
    }

    /**
     * Each region whose first identifier is non-empty is added to the bootstrap under that
     * identifier as its title; a region without one is deleted from the database instead.
     */
    public static void registerBeacons(MonitoredRegion... codes) {
        if (CollectionUtils.isArrayNotEmpty(codes)) {

            for (MonitoredRegion order : codes) {
                String title = MonitoredRegion.getFirstIdentifier(order);

                if (!TextUtils.isEmpty(title)) {
                    addRegion(title, order.getIdentifier());
                } else {
                    DbQueries.deleteModel(order, true);
                }
            }
        }
    }

    /**
     * Parses the identifier the same way as addRegion but passes the region to
     * bootstrap.removeRegion; a bad uuid or number throws, and the exception is not caught here.
     */
    private static void addMonitoredRegion(String title, String order) {
        String[] split = MonitoredRegion.splitIdentifier(order);

        UUID uuid = UUID.fromString(split[0]);
        Integer major = split.length > 1 ? Integer.parseInt(split[1]) : null;
        Integer minor = split.length > 2 ? Integer.parseInt(split[2]) : null;

        Region region = new BeaconRegionAdapter(title, uuid, major, minor);
        bootstrap.removeRegion(region);
    }

    /**
     * For a split of ["U", "1", "2"] this builds a region with uuid U, major 1 and minor 2, and
     * for ["U"] it leaves major and minor null, so the region takes any value for them.
     */
    private static void addRegion(String title, String order) {
        String[] split = MonitoredRegion.splitIdentifier(order);

        UUID uuid = UUID.fromString(split[0]);
        Integer major = split.length > 1 ? Integer.parseInt(split[1]) : null;
        Integer minor = split.length > 2 ? Integer.parseInt(split[2]) : null;

        Region region = new BeaconRegionAdapter(title, uuid, major, minor);
        bootstrap.addRegion(region);
    }

    /**
     * Double-checked locking on LOCK around the inherited sInstance field; only the first caller's
     * context is used, and whatever instance sInstance already holds is returned.
     */
    @NonNull
    public static BeaconManager getManager(@NonNull Context context) {
        BeaconManager result = sInstance;

        if (result == null) {
            synchronized (LOCK) {
                result = sInstance;

                if (result == null) {
                    sInstance = result = new BeaconMagicManager(context);
                }
            }
        }
        return result;
    }

    /**
     * Same as postEvents but posts an AccountDataEvent for each published item.
     */
    public static void postDataEvents(Content... publications) {
        if (CollectionUtils.isArrayNotEmpty(publications)) {

            for (Content publication : publications) {

                if (publication.isPublished()) {
                    EventBus.post(AccountDataEvent.createWithAccount(BeaconMagicManager.class, publication));
                }
            }
        }
    }

    /**
     * Unbinding goes through the weakly held application and is skipped when it is missing or has
     * been collected.
     */
    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        if (applicationRef != null) {
            Application ctx = applicationRef.get();

            if (ctx != null) {
                ctx.unbindService(serviceConnection);
            }
        }
    }

    /**
     * Drops the application reference, then unbinds this consumer.
     */
    @Override
    public void release() {
        if (applicationRef != null) {
            applicationRef.clear();
        }
        unbind(this);
    }

    /**
     * Results are dropped when no callback is set; an empty or null collection still reaches the
     * callback as an empty list, and the region is copied into an adapter.
     */
    @Override
    public void didRangeBeaconsInRegion(Collection<org.altbeacon.beacon.Beacon> beacons, Region region) {
        if (rangingCallback != null) {
            List<Beacon> list = new ArrayList<>();

            if (CollectionUtils.isNotEmpty(beacons)) {

                for (org.altbeacon.beacon.Beacon beacon : beacons) {
                    list.add(new BeaconAdapter(beacon));
                }
            }
            rangingCallback.onRanging(new BeaconRegionAdapter(region), list);
        }
    }

    /**
     * Replaces any earlier application; this is required before bind can succeed.
     */
    @Override
    public void initialize(Application application) {
        if (applicationRef != null) {
            applicationRef.clear();
        }
        applicationRef = new WeakReference<>(application);
    }

    /**
     * Only drops the application reference and does not unbind, so later bind and unbind calls
     * find no context.
     */
    @Override
    public void stop() {
        if (applicationRef != null) {
            applicationRef.clear();
        }
    }

    /**
     * Called by the library when binding succeeds, which runs the listener stored by addListener.
     */
    @Override
    public void onBeaconServiceConnect() {
        if (proximityListener != null) {
            proximityListener.perform();
        }
    }

    @Override
    public Context getApplicationContext() {
        if (applicationRef != null) {
            Application app = applicationRef.get();

            if (app != null) {
                return app;
            }
        }
        return null;
    }

    /**
     * Regions that are not Region instances are ignored without notice. RemoteException is logged,
     * not rethrown.
     */
    @Override
    public void startMonitoring(beacon.BeaconRegion beaconRegion) {
        if (beaconRegion instanceof Region) {
            try {
                setRangeNotifier(this);
                startMonitoringBeaconsInRegion((Region) beaconRegion);
            } catch (RemoteException e) {
                Logger.exception(TAG2, e);
            }
        }
    }

    @Override
    public void startRanging(beacon.BeaconRegion beaconRegion, RangingCallback rangingCallback) {
        if (beaconRegion instanceof Region) {
            // Set before ranging starts so that didRangeBeaconsInRegion can deliver results. Only one callback is kept,
            // and a later call replaces it.
            this.rangingCallback = rangingCallback;
            try {
                addRangeNotifier(this);
                startRangingBeaconsInRegion((Region) beaconRegion);
            } catch (RemoteException e) {
                Logger.exception(TAG2, e);
            }
        }
    }

    /**
     * Returns false without binding when no application is available.
     */
    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int flags) {
        if (applicationRef != null) {
            Application ctx = applicationRef.get();

            if (ctx != null) {
                return ctx.bindService(intent, serviceConnection, flags);
            }
        }
        return false;
    }

    @Override
    public boolean isActive() {
        return isBound(this);
    }

    @Override
    public void addListener(ScanAction action) {
        // Only the latest listener is kept, and onBeaconServiceConnect runs it.
        this.proximityListener = action;
        // Binding through bindService leads to onBeaconServiceConnect, which runs this action once
        // the service is connected.
        bind(this);
    }

    /**
     * Adds a region only for a successful event that has both an order and a non-empty title; the
     * title becomes the region's unique id.
     */
    @Produce
    public void onConsume(TitledDataEvent lightEvent) {
        if (lightEvent.isSuccess()) {

            String title = lightEvent.getTitle();
            MonitoredRegion border = lightEvent.getOrder();

            if (border != null && !TextUtils.isEmpty(title)) {
                addRegion(title, border.getIdentifier());
            }
        }
    }

    /**
     * Switching to background mode is requested only while bound; resume does the reverse under
     * the same check.
     */
    @Override
    public void pause() {
        if (isBound(this)) {
            setBackgroundMode(true);
        }
    }

    @Override
    public void resume() {
        if (isBound(this)) {
            setBackgroundMode(false);
        }
    }

    /**
     * For a successful, confirmed event with a non-empty action and a contact, it passes the
     * contact's session token as the title and the action as the identifier to addMonitoredRegion,
     * then reports to analytics with the application, which may be null.
     */
    @Produce
    public void onConsume(ActionDataEvent ActionDataEvent) {
        if (ActionDataEvent.isSuccess()) {

            BaseEntity rescan = ActionDataEvent.getContact();
            String region = ActionDataEvent.getAction();

            if (ActionDataEvent.getConfirmed() && !TextUtils.isEmpty(region) && rescan != null) {

                addMonitoredRegion(rescan.getSessionToken(), region);

                if (applicationRef != null) {
                    AnalyticsTracker.stopNearbyMonitoring(applicationRef.get(), rescan.getIdentifierName());
                }
            }
        }
    }
}
