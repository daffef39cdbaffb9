package com.zalrira.pharo.android.beacons.impl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.o0_2;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.events.data.AccountDataEvent;
import com.zalrira.pharo.android.base.events.data.ActionDataEvent;
import com.zalrira.pharo.android.base.events.data.SelectedAccountDataEvent;
import com.zalrira.pharo.android.base.events.data.TitledDataEvent;
import com.zalrira.pharo.android.base.model.db.BaseEntity;
import com.zalrira.pharo.android.base.model.db.MonitoredRegion;
import com.zalrira.pharo.android.base.model.db.Publication;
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
import org.altbeacon.beacon.e_2;
import org.altbeacon.beacon.f_2;
import org.altbeacon.beacon.r_2;
import org.altbeacon.beacon.s_2;

/**
 * Only one instance exists, created lazily by getManager.
 */
public class BeaconMagicManager extends BeaconManager implements BeaconService, f_2, r_2 {

    public static final String TAG2 = "BeaconMagic";
    public static final int DEFAULT_CODE = 456;
    private static final Object LOCK = new Object();

    private static final String BEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    private WeakReference<Application> applicationRef;

    private static org.altbeacon.beacon.powersave.a_2 powerSaver;
    private ScanAction proximityListener;

    private static org.altbeacon.beacon.startup.c_2 bootstrap;
    private RangingCallback rangingCallback;

    /**
     * Must run before any region is added, because addRegion and addMonitoredRegion use bootstrap.
     * Registering on EventBus is what lets the onConsume handlers receive events.
     */
    public static void setUp(ItCBaseApplication app) {
        BeaconManager beaconManager = getManager(app);

        // Clearing first means only BEACON_LAYOUT is matched.
        beaconManager.O().clear();
        beaconManager.O().add(new BeaconParser().D(BEACON_LAYOUT));

        bootstrap = new org.altbeacon.beacon.startup.c_2(app, new ArrayList<>());

        powerSaver = new org.altbeacon.beacon.powersave.a_2(app);
        EventBus.register(beaconManager);
    }

    /**
     * Protected so instances are obtained only through getManager.
     */
    protected BeaconMagicManager(@o0_2 Context applicationContext) {super(applicationContext);}

    /**
     * Posts one SelectedAccountDataEvent for each enabled publication. A null or empty array does
     * nothing.
     */
    public static void postEvents(Publication... publications) {
        if (CollectionUtils.isArrayNotEmpty(publications)) {

            for (Publication publication : publications) {

                if (publication.isEnabled()) {
                    EventBus.post(SelectedAccountDataEvent.createWithAccount(BeaconMagicManager.class, publication));
                }
            }
        }
    }

    /**
     * A region with an empty first identifier is deleted from the database instead of being
     * registered.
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
     * The first part of the identifier must be a UUID string. The second and third parts are
     * parsed as integers and give major and minor, or null when missing. Bad input throws. Only
     * the bootstrap call differs from addRegion.
     */
    private static void addMonitoredRegion(String title, String order) {
        String[] split = MonitoredRegion.splitIdentifier(order);

        UUID uuid = UUID.fromString(split[0]);
        Integer major = split.length > 1 ? Integer.parseInt(split[1]) : null;
        Integer minor = split.length > 2 ? Integer.parseInt(split[2]) : null;

        s_2 region = new BeaconRegionAdapter(title, uuid, major, minor);
        bootstrap.h(region);
    }

    private static void addRegion(String title, String order) {
        String[] split = MonitoredRegion.splitIdentifier(order);

        UUID uuid = UUID.fromString(split[0]);
        Integer major = split.length > 1 ? Integer.parseInt(split[1]) : null;
        Integer minor = split.length > 2 ? Integer.parseInt(split[2]) : null;

        s_2 region = new BeaconRegionAdapter(title, uuid, major, minor);
        bootstrap.f(region);
    }

    /**
     * G is read again under LOCK so that only one instance is ever created. The context from the
     * first call is kept; later contexts are ignored.
     */
    @o0_2
    public static BeaconManager getManager(@o0_2 Context context) {
        BeaconManager result = G;

        if (result == null) {
            synchronized (LOCK) {
                result = G;

                if (result == null) {
                    G = result = new BeaconMagicManager(context);
                }
            }
        }
        return result;
    }

    /**
     * Same as postEvents, but posts AccountDataEvent.
     */
    public static void postDataEvents(Publication... publications) {
        if (CollectionUtils.isArrayNotEmpty(publications)) {

            for (Publication publication : publications) {

                if (publication.isEnabled()) {
                    EventBus.post(AccountDataEvent.createWithAccount(BeaconMagicManager.class, publication));
                }
            }
        }
    }

    /**
     * Does nothing before initialize, or once the application has been collected.
     */
    @Override
    public void unbindBeaconService(ServiceConnection serviceConnection) {
        if (applicationRef != null) {
            Application ctx = applicationRef.get();

            if (ctx != null) {
                ctx.unbindService(serviceConnection);
            }
        }
    }

    @Override
    public void start() {
        if (applicationRef != null) {
            applicationRef.clear();
        }
        r1(this);
    }

    /**
     * Forwards to the callback from the latest startRanging call. A null or empty beacon
     * collection still delivers an empty list.
     */
    @Override
    public void d(Collection<e_2> beacons, s_2 region) {
        if (rangingCallback != null) {
            List<Beacon> list = new ArrayList<>();

            if (CollectionUtils.isNotEmpty(beacons)) {

                for (e_2 beacon : beacons) {
                    list.add(new BeaconAdapter(beacon));
                }
            }
            rangingCallback.onRanging(new BeaconRegionAdapter(region), list);
        }
    }

    /**
     * Replaces any earlier application reference.
     */
    @Override
    public void initialize(Application application) {
        if (applicationRef != null) {
            applicationRef.clear();
        }
        applicationRef = new WeakReference<>(application);
    }

    @Override
    public void stop() {
        if (applicationRef != null) {
            applicationRef.clear();
        }
    }

    @Override
    public void stopProximity() {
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
     * Regions that are not s_2 instances are ignored without notice. RemoteException is logged,
     * not rethrown.
     */
    @Override
    public void startMonitoring(beacon.BeaconRegion beaconRegion) {
        if (beaconRegion instanceof s_2) {
            try {
                E0(this);
                p1((s_2) beaconRegion);
            } catch (RemoteException e) {
                Logger.exception(TAG2, e);
            }
        }
    }

    @Override
    public void startRanging(beacon.BeaconRegion beaconRegion, RangingCallback rangingCallback) {
        if (beaconRegion instanceof s_2) {
            // Set before ranging starts so that d can deliver results. Only one callback is kept,
            // and a later call replaces it.
            this.rangingCallback = rangingCallback;
            try {
                w(this);
                l1((s_2) beaconRegion);
            } catch (RemoteException e) {
                Logger.exception(TAG2, e);
            }
        }
    }

    /**
     * Returns false before initialize, or once the application has been collected.
     */
    @Override
    public boolean bindBeaconService(Intent intent, ServiceConnection serviceConnection, int flags) {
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
        return t0(this);
    }

    @Override
    public void addListener(ScanAction action) {
        // Only the latest listener is kept, and stopProximity runs it.
        this.proximityListener = action;
        B(this);
    }

    /**
     * Needs a valid event, a non-empty title and a region. Errors from parsing the identifier
     * propagate.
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

    @Override
    public void pause() {
        // Pause and resume act only while isActive() is true.
        if (t0(this)) {
            J0(true);
        }
    }

    @Override
    public void resume() {
        if (t0(this)) {
            J0(false);
        }
    }

    /**
     * Needs confirmation, a non-empty action and a contact. The contact's session token becomes
     * the region title, and the action is parsed as the region identifier.
     */
    @Produce
    public void onConsume(ActionDataEvent ActionDataEvent) {
        if (ActionDataEvent.isSuccess()) {

            BaseEntity rescan = ActionDataEvent.getContact();
            String region = ActionDataEvent.getAction();

            if (ActionDataEvent.getConfirmed() && !TextUtils.isEmpty(region) && rescan != null) {

                addMonitoredRegion(rescan.getSessionToken(), region);

                if (applicationRef != null) {
                    // The application reference may already be collected; get() is passed as it
                    // is.
                    AnalyticsTracker.stopNearbyMonitoring(applicationRef.get(), rescan.getIdentifierName());
                }
            }
        }
    }
}
