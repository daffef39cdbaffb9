/*
 * Copies one installation's configuration from the server into the local database and reports
 * progress to the rest of the app. A client calls startSync through the binder. startSync
 * validates the request, checks the network and fetches the installation on an RxJava IO worker. A
 * fetched response handed to startSyncFromService goes to persistInstallation, which builds a
 * DBFlow Transaction whose work is performSync. performSync writes each entity group in dependency
 * order, saving incoming rows and deleting stored ones the response no longer lists, then links
 * contents to beacons, tags, maps, areas, categories and schedules. Every state change passes
 * through broadcastChange, and a 30-second alarm stops the service once nothing is bound or
 * syncing.
 */
package com.zalrira.pharo.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Parcel;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import app.notification.SyncNotification;

import com.zalrira.aidl.SyncInstallationService2;
import com.zalrira.pharo.android.AppFlags;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.RemoteConfig;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.model.db.AppDatabase;
import com.zalrira.pharo.android.base.model.db.ApplicationConfig;
import com.zalrira.pharo.android.base.model.db.BaseEntity;
import com.zalrira.pharo.android.base.model.db.CompositeKey;
import com.zalrira.pharo.android.base.model.db.ContentDetail;
import com.zalrira.pharo.android.base.model.db.ContentType;
import com.zalrira.pharo.android.base.model.db.ContentItem;
import com.zalrira.pharo.android.base.model.db.DetailedTag;
import com.zalrira.pharo.android.base.model.db.InstallationDetails;
import com.zalrira.pharo.android.base.model.db.DetailedEvent;
import com.zalrira.pharo.android.base.model.db.Localization;
import com.zalrira.pharo.android.base.model.db.LocalizedPoint;
import com.zalrira.pharo.android.base.model.db.ModelWithRelations;
import com.zalrira.pharo.android.base.model.db.NamedRecord;
import com.zalrira.pharo.android.base.model.db.NodeCategory;
import com.zalrira.pharo.android.base.model.db.ParcelableBundle;
import com.zalrira.pharo.android.base.model.db.ParcelableItem;
import com.zalrira.pharo.android.base.model.db.Place;
import com.zalrira.pharo.android.base.model.db.RangeAnnotation;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.base.model.db.RouteItem;
import com.zalrira.pharo.android.base.model.db.SupportedLanguage;
import com.zalrira.pharo.android.base.model.db.TemplateEntity;
import com.zalrira.pharo.android.base.model.db.Visit;
import com.zalrira.pharo.android.base.model.network.AppConfiguration;
import com.zalrira.pharo.android.base.model.network.BeaconRegion;
import com.zalrira.pharo.android.base.model.network.Category;
import com.zalrira.pharo.android.base.model.network.Beacon;
import com.zalrira.pharo.android.base.model.network.Content;
import com.zalrira.pharo.android.base.model.network.Identifier;
import com.zalrira.pharo.android.base.model.network.LocalizedText;
import com.zalrira.pharo.android.base.model.network.LocationSettings;
import com.zalrira.pharo.android.base.model.network.MapFloor;
import com.zalrira.pharo.android.base.model.network.Route;
import com.zalrira.pharo.android.base.model.network.RouteStep;
import com.zalrira.pharo.android.base.model.network.Schedule;
import com.zalrira.pharo.android.base.model.network.Tag;
import com.zalrira.pharo.android.base.model.network.Translation;
import com.zalrira.pharo.android.base.model.network.response.InstallationDetailResponse;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.util.AppConfig;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A service that is both started and bound, with its whole sync state held in the instance fields
 * below. Those fields are shared by the lifecycle callbacks, the binder calls that arrive on
 * binder threads, the RxJava worker started by startSync, and the Transaction callbacks. The
 * service stays alive while a client is bound or a sync is running. Otherwise the delayed shutdown
 * alarm ends it.
 */
public class SyncInstallationService extends Service {

    /**
     * Status values carried in EXTRA_STATUS and returned by getStatus. Inside this class, status
     * moves from IDLE (set in onCreate and stopSync) to SYNCING (startSync), and then to DONE
     * (onSyncSuccess) or ERROR (setError). The package-level setStatus helper can write any of
     * these values from outside the class.
     */
    public static final String STATE_STOPPED = "STOPPED";

    public static final String STATE_IDLE = "IDLE";

    public static final String STATE_ERROR = "ERROR";

    public static final String STATE_SYNCING = "SYNCING";

    public static final String STATE_PERSISTING = "PERSISTING";

    public static final String STATE_DONE = "DONE";

    public static final int ACTION_SHUTDOWN_CODE = 2;

    /**
     * Same value, 3, as ERROR_DB_SAVE, which is the code onSyncFailure passes to setError. A
     * receiver can compare EXTRA_ERROR_CODE with this public constant to recognise a failed
     * database write.
     */
    public static final int ERROR_SAVE_CODE = 3;

    public static final int ERROR_CODE_4 = 4;

    /**
     * Source-retention marker for the status strings. It is dropped at compile time and only
     * documents which values are meant for the annotated fields and parameters. SyncErrorDef below
     * does the same for error codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncStatusDef { }


    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncErrorDef { }

    /**
     * Keys of the extras that broadcastChange puts on every state intent. Each broadcast carries
     * all eight keys, so a receiver never has to merge partial updates from several intents.
     */
    public static final String EXTRA_IS_SYNCING = AppConfig.buildExtraKey(SyncInstallationService.class, "isSyncing");

    public static final String EXTRA_STATUS = AppConfig.buildExtraKey(SyncInstallationService.class, "status");

    public static final String EXTRA_PROGRESS = AppConfig.buildExtraKey(SyncInstallationService.class, "progress");

    public static final String EXTRA_IS_ERROR_OCCURS = AppConfig.buildExtraKey(SyncInstallationService.class, "isErrorOccurs");


    public static final String EXTRA_ERROR_CODE = AppConfig.buildExtraKey(SyncInstallationService.class, "errorCode");

    public static final String EXTRA_INSTALLATION_LOCALE = AppConfig.buildExtraKey(SyncInstallationService.class, "installationLocale");

    public static final String EXTRA_INSTALLATION_ID = AppConfig.buildExtraKey(SyncInstallationService.class, "installationId");

    public static final String EXTRA_INSTALLATION_PATH = AppConfig.buildExtraKey(SyncInstallationService.class, "installationPath");



    /**
     * Action of every state broadcast this class sends: start, each progress step, success, error
     * and reset to idle.
     */
    public static final String ACTION_STATE_CHANGED = AppConfig.buildActionName("sync.statechanged");

    public static final String ACTION_FG_STATE_CHANGED = AppConfig.buildActionName("sync.fgstatechanged");

    /**
     * Private because only the alarm armed in scheduleShutdown sends it, and it always targets
     * this service. onStartCommand treats it as a request to stop if the service is idle.
     */
    private static final String ACTION_SHUTDOWN = AppConfig.buildActionName("sync.shutdown");

    /**
     * Public stop request. onStartCommand resets the sync through stop() and then stops the
     * service unless a client is still bound.
     */
    public static final String ACTION_STOP = AppConfig.buildActionName("sync.stop");

    /**
     * Error code meaning no error. hasError treats any non-zero errorCode as an error, and
     * startSync and stopSync reset errorCode to this value.
     */
    public static final int RESULT_IDLE = 0;
    /** No network available when the sync was requested */
    public static final int NO_NETWORK = 1;

    /**
     * Boolean extra a start intent may carry to report a foreground state. Unlike the other keys
     * it is a plain string and is not built through AppConfig. While the value is true,
     * updateNotification hides the notification instead of showing the sync state.
     */
    public static final String EXTRA_IN_FOREGROUND = "nowinforeground";

    /**
     * Timer labels for Logger.startTimer and Logger.stopTimer, one for each step of performSync.
     * TAG_GLOBAL covers the whole persistence: performSync starts it, and onSyncSuccess or
     * onSyncFailure stops it.
     */
    private static final String TAG_TEMPLATE = "Sync.Template";

    private static final String TAG_CATEGORIES_DEFAULT = "Sync.CategoriesDefault";

    private static final String TAG_CONTENT_TYPES = "Sync.ContentTypes";

    private static final String TAG_CONTENT_FIELD_STRUCTURE = "Sync.ContentFieldStructure";

    private static final String TAG_INSTALLATION = "Sync.Installation";

    private static final String TAG_SUPPORTED_LANGUAGE = "Sync.SupportedLanguage";

    private static final String TAG_CATEGORIES_CUSTOM = "Sync.CategoriesCustom";

    private static final String TAG_MAPS = "Sync.Maps";

    private static final String TAG_AREAS = "Sync.Areas";

    private static final String TAG_CONTENT_BEACONS = "Sync.ContentBeacons";

    private static final String TAG_TRAIL_BEACONS = "Sync.TrailBeacons";

    private static final String TAG_SCHEDULES = "Sync.Schedules";

    private static final String TAG_CONTENT = "Sync.Content";

    private static final String TAG_ASSOCIATE_CONTENT_BEACON = "Sync.AssociateContentBeacon";

    private static final String TAG_TAGS = "Sync.Tags";

    private static final String TAG_POPULATE_CONTENT_TAG_M2M = "Sync.PopulateContentTagM2M";

    private static final String TAG_GLOBAL = "Sync.Global";

    private static final String TAG_ASSOCIATE_DETAIL_CONTENT = "Sync.AssociateDetailContent";

    /**
     * Percent values stored in progress and broadcast in EXTRA_PROGRESS. startSync sets 5.
     * performSync raises the value step by step, from 15 after the template to 95 after the beacon
     * links, and onSyncSuccess sets 100.
     */
    private static final int PROGRESS_STARTED = 5;

    private static final int PROGRESS_CONNECTING = 10;

    /** TemplateEntity persisted */
    private static final int PROGRESS_TEMPLATE = 15;

    /** Categories default persisted */
    private static final int PROGRESS_CATEGORIES_DEFAULT = 20;

    /** Content types persisted */
    private static final int PROGRESS_CONTENT_TYPES = 25;

    /** Content field structures persisted */
    private static final int PROGRESS_FIELD_STRUCTURES = 30;

    /** Installation persisted */
    private static final int PROGRESS_INSTALLATION = 35;

    private static final int PROGRESS_SUPPORTED_LANGUAGE = 40;

    /** Custom categories persisted */
    private static final int PROGRESS_CUSTOM_CATEGORIES = 45;

    private static final int PROGRESS_MAPS = 50;

    private static final int PROGRESS_AREAS = 60;

    /** Content beacons persisted */
    private static final int PROGRESS_CONTENT_BEACONS = 70;

    private static final int PROGRESS_TRAIL_BEACONS = 75;

    /** Schedules persisted */
    private static final int PROGRESS_SCHEDULES = 80;

    /** Contents persisted */
    private static final int PROGRESS_CONTENT = 85;

    /** Contents associated to content beacons */
    private static final int PROGRESS_TAGS = 95;

    private static final int PROGRESS_DONE = 100;

    private static final int ERROR_DB_SAVE = 3;

    private static final String LOG_TAG = Logger.tagOf(SyncInstallationService.class);

    private static final boolean DEBUG_ENABLED = false;

    /**
     * 30 * 1000 = 30 000 ms, the delay between a scheduleShutdown call and the ACTION_SHUTDOWN
     * intent its alarm delivers.
     */
    private static final int SHUTDOWN_DELAY_MS = 30 * 1000;

    private static final long SYNC_TIMEOUT_MS = 10 * 1000L;

    /**
     * One binder is created with the service and returned to every client. It reaches the service
     * only through a WeakReference.
     */
    private final IBinder binder = new BinderStub(this);

    /**
     * True between onBind or onRebind and onUnbind. While it is true, stopIfIdle leaves the
     * service running even when no sync is active.
     */
    private boolean isBound = false;

    private SyncNotification notifier;

    /**
     * Transaction last started by persistInstallation. stopSync sets it back to null.
     */
    private Transaction syncTask;

    /**
     * Partial wake lock built in createWakeLock without reference counting. onDestroy releases it,
     * but only if it is held.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Current status string, read by getStatus, updateNotification and every broadcast.
     */
    private @SyncStatusDef String status;

    /**
     * 0 means no error. Any other value is the code last passed to setError, for example
     * NO_NETWORK (1) or ERROR_DB_SAVE (3). startSync and stopSync reset it to 0.
     */
    private @SyncErrorDef int errorCode;

    /**
     * Target of the current or last sync. startSync assigns all three fields before its network
     * check, fetchInstallation reads them on the worker thread, and stopSync sets them back to
     * null.
     */
    private String installationId;

    private String installationLocale;

    private String installationPath;

    /**
     * Network client taken from the application component in onCreate and used by
     * fetchInstallation for both fetch modes.
     */
    private PharoRxApi apiClient;

    /**
     * Records whether an alarm is pending, so cancelScheduledShutdown only calls AlarmManager when
     * this class actually set one. onStartCommand clears the flag when the alarm fires.
     */
    private boolean shutdownScheduled;

    /**
     * Created once in onCreate. The same PendingIntent is used both to set and to cancel the
     * alarm, so a cancel always matches the alarm that was set.
     */
    private PendingIntent shutdownIntent;

    private AlarmManager alarmManager;

    /**
     * True from a started sync until onSyncSuccess, onSyncFailure, stopSync or a missing network
     * clears it. It keeps the service alive across onUnbind and selects the progress notification.
     */
    private boolean isSyncing = false;

    /**
     * Set only from EXTRA_IN_FOREGROUND in onStartCommand. While it is true, updateNotification
     * shows nothing and hides any current notification.
     */
    private boolean isInForeground = false;

    /**
     * Most recent startId received by onStartCommand. stopSelf(int) stops the service only when
     * the id it is given is the newest start received, so a start that arrives after this value is
     * read keeps the service alive. The initial -1 makes stopSelf(lastStartId) behave like
     * stopSelf() for a service that was only bound and never started.
     */
    private int lastStartId = -1;

    /**
     * Percent from 0 to 100, taken from the PROGRESS_ constants. It is 0 while idle and after
     * stopSync.
     */
    private int progress = 0;

    /**
     * A new client cancels any pending shutdown alarm, so the alarm cannot stop the service while
     * the client is using it. Every client receives the same binder instance.
     */
    @Override
    public IBinder onBind(final Intent intent) {

        Logger.debug(LOG_TAG, "Service bound, intent = " + intent);

        cancelScheduledShutdown();

        isBound = true;

        return binder;
    }

    /**
     * Starts the service idle, with no error and 0 progress. It prepares the notifier, the wake
     * lock and the shutdown alarm intent, but no sync begins until startSync is called.
     */
    @Override
    public void onCreate() {

        Logger.debug(LOG_TAG, "Creating service");

        super.onCreate();

        status = STATE_IDLE;
        errorCode = 0;
        progress = 0;
        // The network client comes from the application's component, so
        // ItCBaseApplication.instance must be set before this service is created.
        apiClient = ItCBaseApplication.instance.getComponent().getNetworkClient();
        // Init notifier
        notifier = new SyncNotification(this);
        // Create working thread
        final HandlerThread thread = new HandlerThread("SyncInstallationHandler", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        createWakeLock();

        // The shutdown alarm targets this same service class with ACTION_SHUTDOWN, so when it
        // fires the intent arrives in onStartCommand like any other start.
        final Intent shutdownAlarmIntent = new Intent(this, SyncInstallationService.class);
        shutdownAlarmIntent.setAction(ACTION_SHUTDOWN);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // With request code 0 and an identical intent, getService returns the same PendingIntent
        // every time, which lets alarmManager.cancel match the alarm set by scheduleShutdown.
        // FLAG_IMMUTABLE is used because nothing adds extras to this intent later.
        shutdownIntent = PendingIntent.getService(
            this, 0, shutdownAlarmIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Cancels the shutdown alarm whether or not shutdownScheduled is set, so an alarm that is
     * still pending cannot start the service again after it is destroyed. It then drops the wake
     * lock if the lock is held.
     */
    @Override
    public void onDestroy() {

        Logger.debug(LOG_TAG, "Destroying service");

        super.onDestroy();

        alarmManager.cancel(shutdownIntent);

        releaseWakeLock();
    }

    /**
     * Android calls this for clients that bind after onUnbind returned true. It repeats onBind's
     * effect on the shutdown alarm and on isBound, but returns no binder because clients reuse the
     * first one.
     */
    @Override
    public void onRebind(final Intent intent) {

        cancelScheduledShutdown();

        isBound = true;
    }

    /**
     * Handles three kinds of start. The private shutdown alarm stops the service if it is idle. An
     * explicit stop resets the sync and then stops if idle. Any other intent, including the null
     * intent of a sticky restart, only schedules a delayed shutdown. The foreground extra is
     * applied before the action is checked, whatever the action is.
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        Logger.debug(LOG_TAG, "Got new intent " + intent + ", startId = " + startId);

        // Stored before any branch so that every later stopSelf call uses the newest start id.
        lastStartId = startId;

        if (intent != null) {

            final String action = intent.getAction();

            // Check if the service is running in FG
            if (intent.hasExtra(EXTRA_IN_FOREGROUND)) {

                Logger.debug(LOG_TAG, "Service has received notification foreground state change! Dismiss notification...");
                // A missing value reads as false, which lets updateNotification show the sync
                // state again.
                isInForeground = intent.getBooleanExtra(EXTRA_IN_FOREGROUND, false);
                updateNotification();
            }

            // The alarm has fired, so no shutdown is pending any more. The service stops only when
            // no sync runs and no client is bound. Otherwise the next scheduleShutdown, such as
            // the one in onSyncSuccess, tries again.
            if (ACTION_SHUTDOWN.equals(action)) {

                shutdownScheduled = false;
                stopIfIdle();
                return START_NOT_STICKY;

            } else if (ACTION_STOP.equals(action)) {

                // Stop asked
                stop();
                // stop() has just cleared isSyncing, so stopIfIdle hides the notification and
                // stops the service unless a client is bound. The alarm that stop() armed through
                // stopSync is cancelled in onDestroy if the service stops.
                stopIfIdle();
                return START_NOT_STICKY;
            }

        }

        // By default a delayed shutdown is scheduled
        scheduleShutdown();

        // START_STICKY asks the system to recreate the service after it is killed. The restart
        // calls this method with a null intent, which falls through to scheduleShutdown.
        return START_STICKY;
    }

    /**
     * Returns true in both branches so that a later bind gets onRebind. With a sync running the
     * service stays up, because onSyncSuccess will arm the shutdown later. Otherwise
     * stopSelf(lastStartId) stops it at once, unless a newer start command has arrived in the
     * meantime.
     */
    @Override
    public boolean onUnbind(final Intent intent) {

        Logger.debug(LOG_TAG, "Service unbound");

        isBound = false;

        if (isSyncing) {
            // Service must stay alive, rebind will be called later
            return true;
        }

        // No sync running: stop the service
        stopSelf(lastStartId);

        return true;
    }

    public String getInstallationId() {

        return installationId;
    }

    public String getInstallationLocale() {

        return installationLocale;
    }

    public String getInstallationPath() {

        return installationPath;
    }

    public String getStatus() {

        return status;
    }

    /**
     * Any non-zero code counts as an error. For example, NO_NETWORK (1) makes this true and
     * RESULT_IDLE (0) makes it false.
     */
    public boolean hasError() {

        return errorCode != 0;
    }

    public boolean isSyncing() {

        return isSyncing;
    }

    /**
     * Sets STATE_ERROR and the code, then broadcasts. It leaves isSyncing untouched, so callers
     * that end a sync clear isSyncing first, as startSync and onSyncFailure do; otherwise
     * updateNotification would keep showing progress. The error stays set until startSync or
     * stopSync resets errorCode.
     */
    public void setError(@SyncErrorDef final int errorCode) {

        status = STATE_ERROR;
        this.errorCode = errorCode;

        broadcastChange(ACTION_STATE_CHANGED);
    }

    // Access for VersionFileSubscriber, which reports the fetched installation back here.

    static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * These package-level setters write the field directly, without updating the notification or
     * broadcasting. Listeners learn of the change only when broadcastState or another
     * broadcastChange runs.
     */
    static void setStatus(SyncInstallationService service, @SyncStatusDef String status) {
        service.status = status;
    }

    static void setProgress(SyncInstallationService service, int progress) {
        service.progress = progress;
    }

    static void broadcastState(SyncInstallationService service, String what) {
        service.broadcastChange(what);
    }

    /**
     * Entry for a fetched response. It starts the database persistence through persistInstallation
     * on whatever thread calls it.
     */
    static void startSyncFromService(SyncInstallationService service, InstallationDetailResponse response) {
        service.persistInstallation(response);
    }

    /**
     * Writes isSyncing directly. This also decides whether a later onUnbind keeps the service
     * alive and which notification updateNotification picks next.
     */
    static void setSyncing(SyncInstallationService service, boolean syncing) {
        service.isSyncing = syncing;
    }

    /**
     * Starts a sync for one installation unless the request is invalid or the same sync is already
     * running. Validation, the duplicate check and the network check all run on the caller's
     * thread. Only the fetch moves to an RxJava IO worker, so binder callers return quickly.
     */
    public void startSync(final String installationLocale,
                          final String installationId,
                          final String installationPath,
                          final String syncToken) {

        // installationId is always required. In installationMode 0 the path is required too,
        // because fetchInstallation builds the download URL from it. Example: a non-empty id with
        // a null path is accepted in other modes but rejected in mode 0.
        if (TextUtils.isEmpty(installationId) || (AppFlags.installationMode == 0 && TextUtils.isEmpty(installationPath))) {

            Logger.warn(LOG_TAG, "Error while executing installation sync. Identifier and installation path cannot be null.");
            // A rejected request while idle still arms the shutdown timer, so an unused service
            // does not linger. A sync that is already running is left untouched.
            if (!isSyncing()) {

                scheduleShutdown();
            }

            return;
        }

        // A request counts as a duplicate only when locale, id and path all match and a sync is
        // running. syncToken is not compared. Any difference proceeds to a new fetch with the new
        // values, even while a sync is in progress.
        if (installationLocale != null && installationLocale.equals(this.installationLocale)
            && installationId != null && installationId.equals(this.installationId)
            && installationPath != null && installationPath.equals(this.installationPath) && isSyncing()) {

            Logger.info(LOG_TAG, "Sync already running for [installationId: " + installationId + ", installationPath: " + installationPath);
            return;
        }

        Logger.debug(LOG_TAG, "Starting sync [installationLocale: " + installationLocale
                              + ", installationId: " + installationId
                              + ", installationPath: " + installationPath);

        // Assigned before the network check, so the NO_NETWORK broadcast still names the
        // installation that was requested.
        this.installationLocale = installationLocale;
        this.installationId = installationId;
        this.installationPath = installationPath;

        // An accepted request must not be cut off by a shutdown alarm armed earlier.
        cancelScheduledShutdown();

        // Without a connection the request ends at once as STATE_ERROR with code NO_NETWORK (1),
        // and nothing is fetched.
        if (!DeviceUtils.isNetworkConnected(ItCBaseApplication.getAppContext())) {

            isSyncing = false;
            setError(NO_NETWORK);
            return;
        }

        // Reset before the broadcast so listeners see SYNCING at 5% with no error left over from a
        // previous run.
        status = STATE_SYNCING;
        errorCode = 0;
        progress = PROGRESS_STARTED;
        isSyncing = true;

        broadcastChange(ACTION_STATE_CHANGED);

        // Runs the fetch on an RxJava IO scheduler worker. startSync returns without waiting for
        // the network.
        rx.schedulers.Schedulers.io().createWorker().schedule(() -> {
            // Fetch installation config
            fetchInstallation(syncToken);
        });

        // Show sync notification
        updateNotification();
    }

    /**
     * Resets the service to idle from the caller's point of view: clears the sync fields,
     * broadcasts the idle state and arms the delayed shutdown.
     */
    public void stop() {

        stopSync(true);
    }

    /**
     * Writes the whole response through one DatabaseWrapper in a fixed order, because each step
     * links to records saved by earlier steps. The order is: template; then default categories and
     * content types, both linked to the template; field structures, linked to content types; the
     * installation; its language, custom categories, maps, areas, content beacons and schedules;
     * then contents. Links that point at contents come after that, because every content must
     * exist before anything can refer to it.
     */
    private void performSync(final InstallationDetailResponse response, final DatabaseWrapper wrapper) {

        final String TAG = LOG_TAG;
        Logger.startTimer(TAG, TAG_GLOBAL);
        // Installation json
        final AppConfiguration app = response.getInstallation();

        // Save the installation template
        Logger.startTimer(TAG, TAG_TEMPLATE);
        final TemplateEntity template = saveTemplate(wrapper, app);
        Logger.stopTimer(TAG, TAG_TEMPLATE);

        // Each step is followed by a progress value and a broadcast, so listeners see the
        // percentage climb while the work is still running.
        progress = PROGRESS_TEMPLATE;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save the installation default categories
        Logger.startTimer(TAG, TAG_CATEGORIES_DEFAULT);
        final List<ModelWithRelations> defaultCategories = saveCategoriesDefault(wrapper, app, template);
        Logger.stopTimer(TAG, TAG_CATEGORIES_DEFAULT);

        progress = PROGRESS_CATEGORIES_DEFAULT;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save the installation content types
        Logger.startTimer(TAG, TAG_CONTENT_TYPES);
        final List<ContentType> contentTypes = saveContentTypes(wrapper, app, template);
        Logger.stopTimer(TAG, TAG_CONTENT_TYPES);

        progress = PROGRESS_CONTENT_TYPES;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save content field structure
        Logger.startTimer(TAG, TAG_CONTENT_FIELD_STRUCTURE);
        // Uses the content types saved in the previous step, so each structure can find its parent
        // record in memory.
        final List<ApplicationConfig> contentFieldStructures = saveContentFieldStructures(wrapper, app, contentTypes);
        Logger.stopTimer(TAG, TAG_CONTENT_FIELD_STRUCTURE);

        progress = PROGRESS_FIELD_STRUCTURES;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save the installation
        Logger.startTimer(TAG, TAG_INSTALLATION);
        // The returned installation is the owner passed to most of the later steps.
        final ContentDetail installation = saveInstallation(wrapper, app, template);
        Logger.stopTimer(TAG, TAG_INSTALLATION);

        progress = PROGRESS_INSTALLATION;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save the installation language
        Logger.startTimer(TAG, TAG_SUPPORTED_LANGUAGE);
        saveInstallationLanguage(wrapper, app, installation);
        Logger.stopTimer(TAG, TAG_SUPPORTED_LANGUAGE);

        progress = PROGRESS_SUPPORTED_LANGUAGE;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save the installation custom categories
        Logger.startTimer(TAG, TAG_CATEGORIES_CUSTOM);
        // Custom categories are saved before beacons and tags, which look them up in this list.
        final List<InstallationDetails> customCategories = saveCategoriesCustom(wrapper, app, installation);
        Logger.stopTimer(TAG, TAG_CATEGORIES_CUSTOM);

        progress = PROGRESS_CUSTOM_CATEGORIES;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save the installation maps
        Logger.startTimer(TAG, TAG_MAPS);
        // The saved maps are needed by the area, beacon and detailing-content steps.
        final List<ContentItem> maps = saveInstallationMaps(wrapper, app, installation);
        Logger.stopTimer(TAG, TAG_MAPS);

        progress = PROGRESS_MAPS;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save the installation maps areas
        Logger.startTimer(TAG, TAG_AREAS);
        // Areas need the saved maps in order to set their parent.
        final List<ParcelableItem> areas = saveInstallationMapsAreas(wrapper, app, maps);
        Logger.stopTimer(TAG, TAG_AREAS);

        progress = PROGRESS_AREAS;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save content beacons
        Logger.startTimer(TAG, TAG_CONTENT_BEACONS);
        // Content beacons are linked to the maps, areas and both category lists saved above.
        final List<Visit> contentBeacons = saveContentBeacons(wrapper, app, maps, areas, defaultCategories, customCategories);
        Logger.stopTimer(TAG, TAG_CONTENT_BEACONS);

        progress = PROGRESS_CONTENT_BEACONS;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save trail beacons
        Logger.startTimer(TAG, TAG_TRAIL_BEACONS);
        saveTrailBeacons(wrapper, app);
        Logger.stopTimer(TAG, TAG_TRAIL_BEACONS);

        progress = PROGRESS_TRAIL_BEACONS;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save schedules
        Logger.startTimer(TAG, TAG_SCHEDULES);
        // Schedules must exist before saveContents, which links each schedule to the contents that
        // list it.
        final List<DetailedEvent> schedules = saveSchedules(wrapper, app, installation);
        Logger.stopTimer(TAG, TAG_SCHEDULES);

        progress = PROGRESS_SCHEDULES;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save contents
        Logger.startTimer(TAG, TAG_CONTENT);
        // Also receives the field structures, so each field value can be linked to its structure.
        final List<com.zalrira.pharo.android.base.model.db.Content> contents = saveContents(wrapper, app, installation, contentTypes, contentFieldStructures, schedules);
        Logger.stopTimer(TAG, TAG_CONTENT);

        progress = PROGRESS_CONTENT;
        broadcastChange(ACTION_STATE_CHANGED);
        // Associate beacons with contents
        Logger.startTimer(TAG, TAG_ASSOCIATE_CONTENT_BEACON);
        // Needs both the saved beacons and the saved contents. It updates contents in place and
        // saves them again.
        associateContentBeacon(wrapper, app, contentBeacons, contents);
        Logger.stopTimer(TAG, TAG_ASSOCIATE_CONTENT_BEACON);

        // Progress stays at 95 through tags, routes and detailing links. Only onSyncSuccess raises
        // it to 100.
        progress = PROGRESS_TAGS;
        broadcastChange(ACTION_STATE_CHANGED);
        // Save tags
        Logger.startTimer(TAG, TAG_TAGS);
        // Tags are linked to categories and contents, and the returned tag list feeds the
        // content-tag links built next.
        final List<DetailedTag> tags = saveTags(wrapper, app, installation, customCategories, defaultCategories, contents);
        Logger.stopTimer(TAG, TAG_TAGS);

        // Populate Content_Tag M2M entity
        Logger.startTimer(TAG, TAG_POPULATE_CONTENT_TAG_M2M);
        // Runs after saveTags because links are made only to tags found in the list saveTags
        // returned.
        populateContentTagManyToMany(wrapper, app, installation, contents, tags);
        Logger.stopTimer(TAG, TAG_POPULATE_CONTENT_TAG_M2M);

        // Save routes and their steps
        saveEvents(wrapper, app, installation);

        // Route points are saved after saveEvents has replaced the installation's routes. Their
        // holder objects are built from the route ids in app.getRoutes().
        saveActionDetails(wrapper, app.getRoutes());

        // Associate detailing content to maps, areas, default categories, custom categories and schedules
        associateDetailingContentToMaps(wrapper, app, maps, contents);
        // Each detailing link saves both of its records, so a content referenced by several kinds
        // of record is saved once per link.
        associateDetailingContentToAreas(wrapper, app, areas, contents);
        associateDetailingContentToCategoryDefault(wrapper, app, defaultCategories, contents);
        associateDetailingContentToCategoryCustom(wrapper, app, customCategories, contents);
        associateDetailingContentToSchedule(wrapper, app, schedules, contents);
        Logger.startTimer(TAG, TAG_ASSOCIATE_DETAIL_CONTENT);
        Logger.stopTimer(TAG, TAG_ASSOCIATE_DETAIL_CONTENT);

        Logger.verbose(TAG, "Area count: " + SQLite.j().c(ParcelableItem.class).D(wrapper));
        Logger.verbose(TAG, "Content_Tag count: " + SQLite.j().c(CompositeKey.class).D(wrapper));
        Logger.verbose(TAG, "Content count: " + SQLite.j().c(com.zalrira.pharo.android.base.model.db.Content.class).D(wrapper));
        Logger.verbose(TAG, "ContentBeacon count: " + SQLite.j().c(Visit.class).D(wrapper));
        Logger.verbose(TAG, "ContentFieldStructure count: " + SQLite.j().c(ApplicationConfig.class).D(wrapper));
        Logger.verbose(TAG, "ContentFieldValue count: " + SQLite.j().c(ResourceEntity.class).D(wrapper));
        Logger.verbose(TAG, "ContentType count: " + SQLite.j().c(ContentType.class).D(wrapper));
        Logger.verbose(TAG, "Installation count: " + SQLite.j().c(ContentDetail.class).D(wrapper));
        Logger.verbose(TAG, "Localization count: " + SQLite.j().c(Localization.class).D(wrapper));
        Logger.verbose(TAG, "Map count: " + SQLite.j().c(ContentItem.class).D(wrapper));
        Logger.verbose(TAG, "NodeCategoryCustom count: " + SQLite.j().c(InstallationDetails.class).D(wrapper));
        Logger.verbose(TAG, "NodeCategoryDefault count: " + SQLite.j().c(ModelWithRelations.class).D(wrapper));
        Logger.verbose(TAG, "Schedules count: " + SQLite.j().c(DetailedEvent.class).D(wrapper));
        Logger.verbose(TAG, "SupportedLanguage count: " + SQLite.j().c(SupportedLanguage.class).D(wrapper));
        Logger.verbose(TAG, "Tag count: " + SQLite.j().c(DetailedTag.class).D(wrapper));
        Logger.verbose(TAG, "TemplateEntity count: " + SQLite.j().c(TemplateEntity.class).D(wrapper));
        Logger.verbose(TAG, "TrailBeacon count: " + SQLite.j().c(ParcelableBundle.class).D(wrapper));
        Logger.verbose(TAG, "TrailBeaconInfo count: " + SQLite.j().c(RangeAnnotation.class).D(wrapper));
    }

    /**
     * Called when the Transaction succeeds. It marks the sync DONE at 100%, broadcasts that state
     * and arms the 30-second shutdown. The service then stops when the alarm fires, unless a
     * client binds or a new sync clears the alarm first.
     */
    private void onSyncSuccess(final Transaction transaction) {

        final String TAG = LOG_TAG;
        Logger.stopTimer(TAG, TAG_GLOBAL);
        Logger.info(TAG, "Sync finished!");

        isSyncing = false;

        status = STATE_DONE;
        progress = PROGRESS_DONE;

        broadcastChange(ACTION_STATE_CHANGED);

        scheduleShutdown();
    }

    /**
     * Called with the error from the Transaction. isSyncing is cleared before setError, so the
     * resulting broadcast and notification show the warning rather than the progress notice.
     */
    private void onSyncFailure(final Transaction transaction, final Throwable throwable) {

        final String TAG = LOG_TAG;
        Logger.stopTimer(TAG, TAG_GLOBAL);
        isSyncing = false;
        Logger.errorWithCause(TAG, "Error during saving installation into DB [error: " + throwable.getMessage(), throwable);

        setError(SyncInstallationService.ERROR_DB_SAVE);
    }

    /**
     * Picks the data source by installationMode. Mode 0 downloads from a URL built from the
     * client's base URL and the stored id and path. Any other mode calls the sync endpoint with
     * locale, token and id. Either way, the Observable is observed on the IO scheduler and
     * subscribed with a VersionFileSubscriber constructed with this service.
     */
    private void fetchInstallation(String syncToken) {
        rx.Observable<InstallationDetailResponse> response;
        if (AppFlags.installationMode == 0) {
            // Reads the fields startSync assigned before it scheduled this worker, so those values
            // belong to the request being fetched.
            final String installationUrl = buildUrl(
                apiClient.getBaseUrl(),
                RemoteConfig.Defaults.INSTALLATION_PUBLIC_PATH_PATTERN,
                RemoteConfig.Defaults.PROJECT_NAME,
                installationId,
                installationPath);

            response = apiClient.getFromUrl(installationUrl);
        }
        else {
            response = apiClient.syncInstallation(installationLocale, syncToken, installationId);
        }

        response.observeOn(rx.schedulers.Schedulers.io()).subscribe(new VersionFileSubscriber(this));
    }

    /**
     * Puts performSync in a DBFlow Transaction built from the AppDatabase, registers onSyncSuccess
     * and onSyncFailure as its callbacks, and keeps the started Transaction in syncTask. The
     * response object is captured by the lambda and is not copied first.
     */
    private void persistInstallation(final InstallationDetailResponse response) {

        // Persist the whole installation inside a single asynchronous DB transaction
        final Transaction.Builder builder = FlowManager.e(AppDatabase.class)
            .d(wrapper -> performSync(response, wrapper));
        builder.g(transaction -> onSyncSuccess(transaction))
            .c((transaction, error) -> onSyncFailure(transaction, error));
        syncTask = builder.b();
        syncTask.d();
    }

    /**
     * Central change path. It refreshes the notification first, then sends an intent carrying the
     * full current snapshot rather than only what changed, so a receiver can rebuild the state
     * from any single broadcast. Example: after the default categories are saved, the intent
     * carries isSyncing true, status SYNCING, progress 20, error false and code 0.
     */
    private void broadcastChange(final String what) {

        Logger.debug(LOG_TAG, "notifyChange: what = " + what);

        updateNotification();

        final Intent intent = new Intent(what);
        intent.putExtra(EXTRA_IS_SYNCING, isSyncing());
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_PROGRESS, progress);
        intent.putExtra(EXTRA_IS_ERROR_OCCURS, hasError());
        intent.putExtra(EXTRA_ERROR_CODE, errorCode);
        intent.putExtra(EXTRA_INSTALLATION_LOCALE, installationLocale);
        intent.putExtra(EXTRA_INSTALLATION_ID, installationId);
        intent.putExtra(EXTRA_INSTALLATION_PATH, installationPath);
        sendBroadcast(intent);
    }

    /**
     * A partial wake lock keeps the CPU running while the screen is off.
     * setReferenceCounted(false) means a single release frees the lock no matter how many times it
     * was acquired.
     */
    private void createWakeLock() {

        final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        wakeLock.setReferenceCounted(false);
    }

    /**
     * Reconciles the installation's content-tag links with the tag lists of the contents in the
     * response. A link is created only when both the content and the tag were saved in this sync
     * and no link exists yet. Every link still wanted is taken off the stale list, so only links
     * the server no longer lists are deleted. Example: stored links A-x and A-y, and content A now
     * lists only x: A-x is found and kept, A-y stays on the list and is deleted.
     */
    private void populateContentTagManyToMany(final DatabaseWrapper wrapper,
                                              final AppConfiguration appConfig,
                                              final ContentDetail installation,
                                              final List<com.zalrira.pharo.android.base.model.db.Content> contents,
                                              final List<DetailedTag> tags) {

        // Fetch existing Content_Tag links of the installation
        List<CompositeKey> dbTrailTags = DbQueries.getLinkEntries(installation.getSessionToken());
        // A null result is treated as no stored links, so nothing is deleted.
        if (dbTrailTags == null) {
            dbTrailTags = new ArrayList<>(0);
        }

        // Populate Content_Tag many-to-many relation from the contents' tags
        final List<Content> netContents = appConfig.getContents();
        for (int i = 0, l = netContents.size(); i < l; i++) {
            final Content netContent = netContents.get(i);
            // Contents without tags, or missing from this sync's saved list, add no links, and
            // their existing links stay on the stale list and are deleted.
            if (CollectionUtils.isNotEmpty(netContent.getTags())) {
                final com.zalrira.pharo.android.base.model.db.Content dbContent = findContentById(contents, netContent.getId());
                if (dbContent != null) {
                    final List<Identifier> netTags = netContent.getTags();
                    for (int j = 0, k = netTags.size(); j < k; j++) {
                        final Identifier netTag = netTags.get(j);
                        final DetailedTag findTag = findTagById(tags, netTag.getId());
                        if (findTag != null) {
                            // The link is looked up by installation, content and tag tokens rather
                            // than searched for in dbTrailTags, so an existing row is reused even
                            // if the first query did not return it.
                            CompositeKey trailTag = DbQueries.findLinkEntry(
                                installation.getSessionToken(),
                                dbContent.getSessionToken(),
                                findTag.getSessionToken());
                            if (trailTag == null) {
                                trailTag = new CompositeKey();
                                trailTag.setDetailingContent(dbContent);
                                trailTag.setRegion(findTag);
                                trailTag.setIdentifier(installation.getSessionToken());
                                Logger.info(LOG_TAG, "[populateContentTagManyToMany] Saving Content_Tag [Content#id : " + dbContent.getId() + ", Tag#id: " + findTag.getId() + "]");
                                trailTag.save(wrapper);

                            } else {
                                Logger.info(LOG_TAG, "[populateContentTagManyToMany] Content_Tag [Content#id : " + dbContent.getId() + ", Tag#id: " + findTag.getId() + "] already exists on DB. Skipped.");
                            }

                            // List.remove relies on the link type's equals, so a link found by
                            // findLinkEntry leaves the list only if it equals the instance held
                            // there. Removing a newly created link has no effect because it was
                            // never in the list.
                            dbTrailTags.remove(trailTag);
                        } else {
                            Logger.warn(LOG_TAG, "[populateContentTagManyToMany] Tag " + netTag.getId() + " not found!");
                        }
                    }
                } else {
                    Logger.warn(LOG_TAG, "[populateContentTagManyToMany] Content " + netContent.getId() + " not found!");
                }
            } else {
                Logger.info(LOG_TAG, "[populateContentTagManyToMany] Content " + netContent.getId() + " doesn't have Tag(s).");
            }
        }

        // Delete any content tag record left over on local db
        Logger.info(LOG_TAG, "[populateContentTagManyToMany] ContentTag(s) to delete: " + dbTrailTags.size());
        // Everything still listed belongs to content-tag pairs absent from the response.
        DbQueries.deleteModels(dbTrailTags, true);
    }

    /**
     * Releases the lock only when it is held, and only then sets the field to null; a lock that is
     * not held is kept.
     */
    private void releaseWakeLock() {

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Does nothing while a sync runs. Otherwise it hides the notification, including any DONE or
     * error notice, and stops the service only when no client is bound. Bound clients keep the
     * service alive until onUnbind.
     */
    private void stopIfIdle() {

        if (!isSyncing()) {

            Logger.debug(LOG_TAG, "Nothing is syncing anymore, releasing notification");

            // Dismiss notification
            notifier.hide();

            if (!isBound) {

                // Stop service
                stopSelf(lastStartId);
            }
        }
    }

    /**
     * Guarded by shutdownScheduled, so AlarmManager is only called when this class set an alarm.
     * onDestroy cancels without checking the flag.
     */
    private void cancelScheduledShutdown() {

        Logger.debug(LOG_TAG, "Cancelling delayed shutdown, scheduled = " + shutdownScheduled);

        if (shutdownScheduled) {

            alarmManager.cancel(shutdownIntent);
            shutdownScheduled = false;
        }
    }

    /**
     * Returns the service to idle: clears the installation fields, status, error and progress, and
     * broadcasts the result. With goToIdle true it also ends isSyncing and arms the delayed
     * shutdown. With false it takes the service out of the foreground while keeping its
     * notification.
     */
    private void stopSync(final boolean goToIdle) {

        final String TAG = LOG_TAG;
        Logger.debug(TAG, "Stopping sync, goToIdle = " + goToIdle);

        // The shutdown is armed before isSyncing is cleared. The alarm only acts after 30 s, when
        // onStartCommand calls stopIfIdle.
        if (goToIdle) {

            // Delay shutdown
            scheduleShutdown();
            isSyncing = false;

        } else {

            stopForeground(false);
        }

        if (syncTask != null) {

            Logger.info(TAG, "Should cancel DBFlow Transaction for installation sync...");
            syncTask = null;
        }

        installationId = null;
        installationLocale = null;
        installationPath = null;

        status = STATE_IDLE;
        errorCode = 0;
        progress = 0;

        broadcastChange(ACTION_STATE_CHANGED);
    }

    /**
     * AIDL stub that forwards each remote call to the service. It keeps only a WeakReference, so
     * the binder, which remote processes may keep referenced, does not stop the service object
     * from being collected. Each method dereferences that reference without a null check, so every
     * call assumes the service still exists.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static final class BinderStub extends SyncInstallationService2.Stub {

        private final WeakReference<SyncInstallationService> serviceRef;

        private BinderStub(final SyncInstallationService service) {

            this.serviceRef = new WeakReference<>(service);
        }

        /**
         * Logs any RuntimeException from a forwarded call in this process, then rethrows it
         * unchanged so Binder handles it as before.
         */
        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            try {
                return super.onTransact(code, data, reply, flags);
            } catch (RuntimeException ex) {
                Logger.errorWithCause(LOG_TAG, "Unexpected RuntimeException from ServiceStub!", ex);
                throw ex;
            }
        }

        /**
         * Returns the service's installation path.
         */
        @Override public String getDeviceName() throws RemoteException {

            return serviceRef.get().getInstallationPath();
        }

        /**
         * Changes no state. It re-sends the current snapshot through broadcastChange, which also
         * refreshes the notification, so a caller can pull the latest status on demand.
         */
        @Override public void resetState() throws RemoteException {

            serviceRef.get().broadcastChange(SyncInstallationService.ACTION_STATE_CHANGED);
        }

        /**
         * Returns the service's installation locale.
         */
        @Override public String getInstallationId() throws RemoteException {

            return serviceRef.get().getInstallationLocale();
        }

        /**
         * Runs startSync's validation and checks on the binder thread that delivered the call.
         * Only the fetch moves to an RxJava worker.
         */
        @Override public void startInstallation(final String installationLocale,
                                                final String installationId,
                                                final String installationPath,
                                                final String syncToken) throws RemoteException {

            serviceRef.get().startSync(installationLocale, installationId, installationPath, syncToken);
        }

        /**
         * Returns the service's installation id.
         */
        @Override public String getSyncToken() throws RemoteException {

            return serviceRef.get().getInstallationId();
        }

        @Override public String getStatus() throws RemoteException {

            return serviceRef.get().getStatus();
        }

        /**
         * Resets to idle the same way stop() does. It does not call stopIfIdle, so the service
         * stays up until onUnbind or the shutdown alarm.
         */
        @Override public void stop() throws RemoteException {

            serviceRef.get().stop();
        }

        @Override public boolean isSyncing() throws RemoteException {

            return serviceRef.get().isSyncing();
        }
    }

    /**
     * Saves a single TemplateEntity built from getTemplate, which must not be null. Unlike the
     * list steps, it fetches and deletes no stored rows. The returned instance is the one later
     * steps link to.
     */
    private TemplateEntity saveTemplate(final DatabaseWrapper wrapper, final AppConfiguration appConfig) {

        final LocationSettings template = appConfig.getTemplate();

        final TemplateEntity dbTemplate = new TemplateEntity();
        dbTemplate.setIdentifier(template.getId());
        dbTemplate.setIdentifierName(template.getIdentifierName());
        dbTemplate.setHidden(template.isLocationBeaconEnabled());
        dbTemplate.setLocked(template.isLocationGPSEnabled());
        dbTemplate.setArchived(template.isLocationMapOnlyEnabled());

        Logger.info(LOG_TAG, "saveTemplate [id: " + dbTemplate.getId() + ", idName: " + dbTemplate.getIdentifierName() + "]");
        dbTemplate.save(wrapper);

        return dbTemplate;
    }

    /**
     * Reconciles the template's default categories. Rows stored under the template are fetched,
     * each category in the response is saved and taken off that list, and whatever remains is
     * deleted. Example: stored A and B, response A and C: A and C are saved, B is deleted.
     * Translations are saved as new Localization records linked to the category, without matching
     * stored ones.
     */
    private List<ModelWithRelations> saveCategoriesDefault(
        final DatabaseWrapper wrapper,
        final AppConfiguration appConfig,
        final TemplateEntity template) {

        // Fetch db categories default
        List<ModelWithRelations> dbCategories = DbQueries.getDefaultCategories(template.getSessionToken());
        // A null result from the query is treated as no stored rows.
        if (dbCategories == null) {
            dbCategories = new ArrayList<>(0);
        }

        // Holds the saved instances in response order, for the later lookups by id.
        List<ModelWithRelations> result = new ArrayList<>(0);

        // Retrieve all categories default and translations
        final List<Category> netCategories = appConfig.getTemplate().getCategories();
        // getCategories must not be null. An empty list saves nothing and deletes every stored
        // default category.
        for (int i = 0, l = netCategories.size(); i < l; i++) {

            final Category netCategory = netCategories.get(i);
            final ModelWithRelations dbCategory = new ModelWithRelations();
            dbCategory.setIdentifier(netCategory.getId());
            dbCategory.setIdentifierName(netCategory.getIdentifierName());
            dbCategory.setVisible(netCategory.isVisible());
            dbCategory.setPosition(netCategory.getMajor());

            // Associate template to category default
            Logger.info(LOG_TAG, "[saveCategoriesDefault] Associating NodeCategoryDefault " + dbCategory.getId() + " to TemplateEntity " + template.getId());
            dbCategory.setDetail(template);
            Logger.info(LOG_TAG, "[saveCategoriesDefault] Saving NodeCategoryDefault [id: " + dbCategory.getId() + ", idName: " + dbCategory.getIdentifierName() + "]");
            dbCategory.save(wrapper);
            result.add(dbCategory);
            // List.remove uses the entity's equals to match the new instance against the fetched
            // row. If the two never compare equal, the fetched row stays on the list and is
            // deleted after the loop.
            dbCategories.remove(dbCategory);

            final List<Translation> translations2 = netCategory.getTranslations();
            // A null translation list counts as no translations.
            final int size = translations2 != null ? translations2.size() : 0;
            for (int j = 0; j < size; j++) {

                final Translation net = translations2.get(j);
                final Localization localization = new Localization();
                // A translation without a language gets a null locale.
                localization.setLocale(net.getLanguage() != null ? net.getLanguage().getLocale() : null);
                localization.setName(net.getName());
                localization.setActive(net.isVisible());

                // Save localization
                Logger.info(LOG_TAG, "[saveCategoriesDefault] Associating Localization " + localization.getName() + " to NodeCategoryDefault " + dbCategory.getId());
                localization.setOptions(dbCategory);
                Logger.info(LOG_TAG, "[saveCategoriesDefault] Saving Localization [name: " + localization.getName() + ", locale: " + (localization.getLocale() != null ? localization.getLocale() : "null") + "]");
                localization.save(wrapper);
            }
        }

        // Remove unused object in db
        Logger.info(LOG_TAG, "[saveCategoriesDefault] Entities to delete: " + dbCategories.size());
        DbQueries.deleteModels(dbCategories, true);

        return result;
    }

    /**
     * Same reconciliation as saveCategoriesDefault, applied to the content types stored under the
     * template. Each type's translations are saved as new Localization records. The returned list
     * is the lookup source for field structures and contents.
     */
    private List<ContentType> saveContentTypes(final DatabaseWrapper wrapper,
                                                  final AppConfiguration appConfig,
                                                  final TemplateEntity template) {

        // Fetch installation content types
        List<ContentType> dbMedias = DbQueries.getContentTypes(template.getSessionToken());
        // A null query result leaves nothing to delete.
        if (dbMedias == null) {
            // Initialize array list
            dbMedias = new ArrayList<>(0);
        }

        List<ContentType> result = new ArrayList<>(0);
        // Retrieve all content types and translations
        final List<Content.ContentType> netMedias = appConfig.getTemplate().getContentTypes();
        // getContentTypes must not be null. An empty list deletes every stored content type of the
        // template.
        for (int i = 0, l = netMedias.size(); i < l; i++) {

            final Content.ContentType netMedia = netMedias.get(i);
            final ContentType dbMedia = new ContentType();
            dbMedia.setIdentifier(netMedia.getId());
            dbMedia.setIdentifierName(netMedia.getIdentifierName());
            dbMedia.setPriority(netMedia.getOrderIndex());
            dbMedia.setVersion(netMedia.getType());

            Logger.info(LOG_TAG, "[saveContentTypes] Associating ContentType " + dbMedia.getId() + " to TemplateEntity " + template.getId());
            // The template link must be set before save, so the stored row carries it.
            dbMedia.setInstallation(template);
            Logger.info(LOG_TAG, "[saveContentTypes] Saving ContentType [id: " + dbMedia.getId() + ", idName: " + dbMedia.getIdentifierName() + "]");
            dbMedia.save(wrapper);

            result.add(dbMedia);

            // Remove fetched content type from db
            dbMedias.remove(dbMedia);

            final List<Translation> translations2 = netMedia.getTranslations();
            final int size = translations2 != null ? translations2.size() : 0;
            for (int j = 0; j < size; j++) {

                final Translation net = translations2.get(j);
                final Localization localization = new Localization();
                localization.setLocale(net.getLanguage() != null ? net.getLanguage().getLocale() : null);
                localization.setName(net.getName());
                localization.setActive(net.isVisible());

                // Save localization
                Logger.info(LOG_TAG, "[saveContentTypes] Associating Localization " + localization.getName() + " to ContentType " + dbMedia.getId());
                localization.setVariant(dbMedia);
                Logger.info(LOG_TAG, "[saveContentTypes] Saving Localization [name: " + localization.getName() + ", locale: " + (localization.getLocale() != null ? localization.getLocale() : "null") + "]");
                localization.save(wrapper);
            }
        }

        // Remove unused content types in db
        Logger.info(LOG_TAG, "[saveContentTypes] Entities to delete: " + dbMedias.size());
        DbQueries.deleteModels(dbMedias, true);
        return result;
    }

    /**
     * Gathers stale rows per content type from getFieldDefinitions, saves each field of each type
     * and takes it off that list, then deletes the rest. A field whose content type is missing
     * from contentTypes is still saved, only without a parent. The returned structures are what
     * saveContents links field values to.
     */
    private List<ApplicationConfig> saveContentFieldStructures(final DatabaseWrapper wrapper,
                                                    final AppConfiguration advancedConfig,
                                                    final List<ContentType> contentTypes) {

        List<ApplicationConfig> dbFields = new ArrayList<>(0);

        List<ApplicationConfig> result = new ArrayList<>(0);
        // Retrieve all content field structures of the template content types

        final List<Content.ContentType> netMedias = advancedConfig.getTemplate().getContentTypes();
        for (int i = 0, l = netMedias.size(); i < l; i++) {

            final Content.ContentType netMedia = netMedias.get(i);

            // Fetch existing field structures of the content type
            List<ApplicationConfig> dbMeta = DbQueries.getFieldDefinitions(netMedia.getId());
            // Null or empty results add nothing to the delete candidates.
            if (CollectionUtils.isNotEmpty(dbMeta)) {
                dbFields.addAll(dbMeta);
            }

            // Save structure
            final List<Content.ContentField> netMeta = netMedia.getFields();
            // A type with null fields contributes no structures, so its stored structures remain
            // on the delete list.
            for (int j = 0, k = netMeta != null ? netMeta.size() : 0; j < k; j++) {

                final Content.ContentField netMetum = netMeta.get(j);
                final ApplicationConfig dbFieldMeta = new ApplicationConfig();
                dbFieldMeta.setIdentifier(netMetum.getId());
                dbFieldMeta.setIdentifierName(netMetum.getIdentifierName());
                dbFieldMeta.setSortOrder(netMetum.getType());
                dbFieldMeta.setActive(netMetum.hasAccessibilityLabel());
                dbFieldMeta.setVisible2(netMetum.hasLabel());
                dbFieldMeta.setPinned(netMetum.hasLocalizedName());
                dbFieldMeta.setLocked(netMetum.isMandatory());
                dbFieldMeta.setRank(netMetum.getOrderIndex());
                dbFieldMeta.setPriority(netMetum.getQuantity());

                // Associate field structure to content type
                final ContentType dbMedia = findContentTypeById(contentTypes, netMedia.getId());
                // The parent is chosen by the type id from the response, matched against the saved
                // types' session tokens.
                if (dbMedia != null) {
                    Logger.info(LOG_TAG, "[saveContentFieldStructures] Associating ContentFieldStructure " + dbFieldMeta.getId() + " to ContentType " + dbMedia.getId());
                    dbFieldMeta.setParentContainer(dbMedia);
                }
                else {
                    Logger.warn(LOG_TAG, "[saveContentFieldStructures] ContentType " + netMedia.getIdentifierName() +  " not found. Cannot associate ContentFieldStructure " + dbFieldMeta.getIdentifierName());
                }
                Logger.info(LOG_TAG, "[saveContentTypesAndStructure] Saving ContentFieldStructure [id: " + dbFieldMeta.getId() + ", idName: " + dbFieldMeta.getIdentifierName() + "]");
                dbFieldMeta.save(wrapper);
                result.add(dbFieldMeta);
                // Same equals-based matching as in saveCategoriesDefault. A stored structure that
                // does not compare equal is deleted after the loop.
                dbFields.remove(dbFieldMeta);

                final List<Translation> translations2 = netMetum.getTranslations();
                final int size = translations2 != null ? translations2.size() : 0;
                for (int l2 = 0; l2 < size; l2++) {

                    final Translation layout = translations2.get(l2);
                    final Localization localization = new Localization();
                    localization.setLocale(layout.getLanguage() != null ? layout.getLanguage().getLocale() : null);
                    localization.setName(layout.getName());
                    localization.setActive(layout.isVisible());

                    Logger.info(LOG_TAG, "[saveContentFieldStructures] Associating Localization " + localization.getName() + " to ContentFieldStructure " + dbFieldMeta.getId());
                    // Links the translation to this field structure before it is saved.
                    localization.setGroup(dbFieldMeta);
                    Logger.info(LOG_TAG, "[saveContentFieldStructures] Saving Localization [name: " + localization.getName() + ", locale: " + (localization.getLocale() != null ? localization.getLocale() : "null") + "]");
                    localization.save(wrapper);
                }
            }
        }

        // Delete unused entities on db
        Logger.info(LOG_TAG, "[saveContentFieldStructures] Entities to delete: " + dbFields.size());
        DbQueries.deleteModels(dbFields, true);
        return result;
    }

    /**
     * Builds the installation record from the top-level fields of the response and links it to the
     * template. getConfigurationVersion must not be null. A null settings object leaves the three
     * settings flags at the entity's defaults.
     */
    private ContentDetail saveInstallation(final DatabaseWrapper wrapper, final AppConfiguration appConfig, final TemplateEntity template) {

        final ContentDetail installation = new ContentDetail();
        installation.setIdentifier(appConfig.getRecordId());
        installation.setIdentifierName(appConfig.getIdentifierName());
        installation.setVisible(appConfig.isVisible());
        installation.setDate(appConfig.getConfigurationVersion().getUpdateDate());
        final AppConfiguration.Settings settings = appConfig.getSettings();
        if (settings != null) {
            installation.setPublished(settings.isMapVisible());
            installation.setPremium(settings.isPrivate());
            installation.setFeatured(settings.isTrailBeaconEnabled());
        }
        installation.setName(appConfig.getLocationZipcode());
        installation.setSlug(appConfig.getLocationAddress());
        installation.setSummary(appConfig.getLocationCity());
        installation.setLanguage(appConfig.getLocationCounty());
        installation.setLatitude(appConfig.getLocationLatitude());
        installation.setLongitude(appConfig.getLocationLongitude());
        installation.setLocale(appConfig.getLocationState());
        installation.setRank(appConfig.getMajorPrefix());
        installation.setImageUrl(appConfig.getUdidContentBeacon());
        installation.setThumbUrl(appConfig.getUdidTrailBeacon());
        installation.setVideoUrl(appConfig.getPlayStoreUrl());
        installation.setLinkUrl(appConfig.getUrlSchema());

        Logger.info(LOG_TAG, "[saveInstallation] Associating Installation " + installation.getId() + " to TemplateEntity " + template.getId());
        // The owner is set before save, because the saved row is what later steps link to.
        installation.setOwner(template);
        Logger.info(LOG_TAG, "[saveInstallation] Save Installation [id: " + installation.getId() + ", idName: " + installation.getIdentifierName() + "]");
        installation.save(wrapper);

        return installation;
    }

    /**
     * Saves one SupportedLanguage built from getGlobalVersion, which must not be null, and links
     * it to the installation. Stored languages are neither fetched nor deleted here. A missing
     * language object gives a null locale.
     */
    private SupportedLanguage saveInstallationLanguage(final DatabaseWrapper wrapper, final AppConfiguration appConfig, final ContentDetail installation) {

        final AppConfiguration.GlobalVersion advanced = appConfig.getGlobalVersion();

        final SupportedLanguage versionLanguage = new SupportedLanguage();
        versionLanguage.setActive(advanced.isDefault());
        versionLanguage.setLocale(advanced.getLanguage() != null ? advanced.getLanguage().getLocale() : null);
        versionLanguage.setOnlineDate(advanced.getOnlineDate());
        versionLanguage.setOnlineVersion(advanced.getOnlineVersion());

        Logger.info(LOG_TAG, "[saveInstallationLanguage] Associating SupportedLanguage " + versionLanguage.getLocale() + " to Installation " + installation.getId());
        versionLanguage.setInstallation(installation);
        Logger.info(LOG_TAG, "[saveInstallationLanguage] Saving SupportedLanguage [locale: " + versionLanguage.getLocale() + ", onlineVersion: " + versionLanguage.getOnlineVersion() + "]");
        versionLanguage.save(wrapper);

        return versionLanguage;
    }

    /**
     * Reconciles the installation's tags like the other list steps, and also links each tag to its
     * category and to its content in both directions. findCategory searches the default list
     * before the custom one, so an id present in both links the default category.
     */
    private List<DetailedTag> saveTags(final DatabaseWrapper wrapper,
                               final AppConfiguration appConfig,
                               final ContentDetail installation,
                               final List<InstallationDetails> categoriesCustom,
                               final List<ModelWithRelations> categoriesDefault,
                               final List<com.zalrira.pharo.android.base.model.db.Content> contents) {

        // Fetch saved tags
        List<DetailedTag> dbTags = DbQueries.getTags(installation.getSessionToken());
        // A null result means no stored tags, so nothing is deleted.
        if (dbTags == null) {
            dbTags = new ArrayList<>(0);
        }

        List<DetailedTag> result = new ArrayList<>(0);
        // Save tags
        List<Tag> netTags = appConfig.getTags();
        // getTags must not be null. An empty list deletes every stored tag of the installation.
        for (int i = 0, l = netTags.size(); i < l; ++i) {
            Tag netTag = netTags.get(i);
            DetailedTag dbTag = new DetailedTag();
            dbTag.setIdentifier(netTag.getId());
            dbTag.setIdentifierName(netTag.getName());
            dbTag.setVisible(true);

            // Associate category to tag [if exists]
            if (netTag.getCategory() != null) {

                // Only tags whose category object is present reach this lookup. A tag without a
                // category is saved with no category link.
                final BaseEntity dbCategory = findCategory(categoriesDefault, categoriesCustom, netTag.getCategory().getId());
                if (dbCategory != null) {

                    // findCategory returns one of the two saved types, and the instanceof checks
                    // pick the matching setter.
                    if (dbCategory instanceof ModelWithRelations) {

                        Logger.info(LOG_TAG, "[saveTags] Associating Tag " + dbTag.getId() + " to NodeCategoryDefault " + dbCategory.getId());
                        dbTag.setPage((ModelWithRelations) dbCategory);
                    }
                    else if (dbCategory instanceof InstallationDetails) {

                        Logger.info(LOG_TAG, "[saveTags] Associating Tag " + dbTag.getId() + " to NodeCategoryCustom " + dbCategory.getId());
                        dbTag.setTemplate((InstallationDetails) dbCategory);
                    }
                }
                else {
                    Logger.warn(LOG_TAG, "[saveTags] Tag " + dbTag.getId() + " cannot associate to NodeCategory " + (netTag.getCategory() != null ? netTag.getCategory().getId() : "null") + ". Category not found!");
                }
            }

            // Associate content to tag [if exists]
            final com.zalrira.pharo.android.base.model.db.Content dbContent = findContentById(contents, netTag.getContent());
            // A tag whose content is missing is still saved, just without a content link.
            if (dbContent != null) {

                Logger.info(LOG_TAG, "[saveTags] Associating Tag " + dbTag.getId() + " to detailing Content " + dbContent.getId());
                dbTag.setTrail(dbContent);
            }
            else {
                Logger.warn(LOG_TAG, "[saveTags] Tag " +  dbTag.getId() + " cannot associate to Content " + netTag.getContent() + ". Content not found!");
            }

            Logger.info(LOG_TAG, "[saveTags] Associating Tag " + dbTag.getId() + " to Installation " + installation.getId());
            // Every tag is linked to the installation, whatever happened with its category and
            // content.
            dbTag.setStyle(installation);
            Logger.info(LOG_TAG, "[saveTags] Saving Tag [id : " + dbTag.getId() + ", idName: " + dbTag.getIdentifierName() + "]");
            dbTag.save(wrapper);
            result.add(dbTag);

            // Associate tag to its detailing content if it exists
            if (dbContent != null) {

                Logger.info(LOG_TAG, "[saveTags] Associating detailing Content " + dbContent.getId() + " to detailed Tag " + dbTag.getId());
                // Back-link from the content to the tag, after which the content is saved again.
                // If several tags name the same content, the content keeps the last one in list
                // order.
                dbContent.setFooter(dbTag);
                dbContent.save(wrapper);
            }

            // Remove fetched tag from db
            dbTags.remove(dbTag);

            final List<Translation> translations2 = netTag.getTranslations();
            final int size = translations2 != null ? translations2.size() : 0;
            for (int j = 0; j < size; j++) {

                final Translation net = translations2.get(j);
                final Localization localization = new Localization();
                localization.setLocale(net.getLanguage() != null ? net.getLanguage().getLocale() : null);
                localization.setName(net.getName());
                localization.setActive(net.isVisible());

                // Save localization
                Logger.info(LOG_TAG, "[saveTags] Associating Localization " + localization.getName() + " to Tag " + dbTag.getId());
                localization.setTemplate(dbTag);
                Logger.info(LOG_TAG, "[saveTags] Saving Localization [name: " + localization.getName() + ", locale: " + (localization.getLocale() != null ? localization.getLocale() : "null") + "]");
                localization.save(wrapper);
            }
        }

        // Remove unused object in db
        Logger.info(LOG_TAG, "[saveTags] Entities to delete: " + dbTags.size());
        // Leftovers are tags the response no longer lists. Their translations are not handled
        // here.
        DbQueries.deleteModels(dbTags, true);

        return result;
    }

    /**
     * Reconciles the installation's maps. The rows returned by getEnabledMaps are the delete
     * candidates; stored maps that query does not return are left untouched.
     */
    private List<ContentItem> saveInstallationMaps(final DatabaseWrapper wrapper,
                                                      final AppConfiguration appConfig,
                                                      final ContentDetail installation) {

        // Fetch map for installation
        List<ContentItem> dbMaps = DbQueries.getEnabledMaps(installation.getSessionToken());
        if (dbMaps == null) {
            // Init array list
            dbMaps = new ArrayList<>(0);
        }

        List<ContentItem> result = new ArrayList<>(0);
        // getMaps must not be null. The later map, area, beacon and detailing steps iterate this
        // same list again.
        final List<MapFloor> netMaps = appConfig.getMaps();
        for (int i = 0, l = netMaps.size(); i < l; i++) {

            final MapFloor netMap = netMaps.get(i);
            final ContentItem dbMap = new ContentItem();
            dbMap.setIdentifier(netMap.getId());
            dbMap.setIdentifierName(netMap.getIdentifierName());
            dbMap.setVisible(netMap.isVisible());
            dbMap.setXCoordinate(netMap.getBottomLeftLatitude());
            dbMap.setYCoordinate(netMap.getBottomLeftLongitude());
            dbMap.setZoomLevel(netMap.getCompassOrientation());
            dbMap.setOffsetX(netMap.getHeight());
            dbMap.setRawUrl(netMap.getImageUrl());
            dbMap.setSortIndex(netMap.getOrderIndex());
            dbMap.setRadiusMeters(netMap.getTopRightLatitude());
            dbMap.setWidth(netMap.getTopRightLongitude());
            dbMap.setHeight(netMap.getWidth());

            Logger.info(LOG_TAG, "[saveInstallationMaps] Associating Map " + dbMap.getId() + " to Installation " + installation.getId());
            // The owner must be set before save, so the map row carries the installation link.
            dbMap.setOwner(installation);
            Logger.info(LOG_TAG, "[saveInstallationMaps] Saving Map [id: " + dbMap.getId() + ", idName: " + dbMap.getIdentifierName() + "]");
            dbMap.save(wrapper);
            result.add(dbMap);

            // Delete retrieved map from db
            dbMaps.remove(dbMap);

            final List<Translation> translations2 = netMap.getTranslations();
            final int size = translations2 != null ? translations2.size() : 0;
            for (int l2 = 0; l2 < size; l2++) {

                final Translation layout = translations2.get(l2);
                final Localization localization = new Localization();
                localization.setLocale(layout.getLanguage() != null ? layout.getLanguage().getLocale() : null);
                localization.setName(layout.getName());
                localization.setActive(layout.isVisible());

                Logger.info(LOG_TAG, "[saveInstallationMaps] Associating Localization " + localization.getName() + " to Map " + dbMap.getId());
                // Links the translation to this map before it is saved.
                localization.setRegion(dbMap);
                Logger.info(LOG_TAG, "[saveInstallationMaps] Saving Localization [name: " + localization.getName() + ", locale: " + (localization.getLocale() != null ? localization.getLocale() : "null") + "]");
                localization.save(wrapper);
            }
        }

        // Remove unused map in db
        Logger.info(LOG_TAG, "[saveInstallationMaps] Entities to delete: " + dbMaps.size());
        // Leftovers are maps that were returned by the query but are missing from the response.
        DbQueries.deleteModels(dbMaps, true);

        return result;
    }

    /**
     * Gathers areas per map id from the response. Each map's stored areas become delete
     * candidates, each area in the response is saved and removed from them, and the rest are
     * deleted after all maps. A stored map missing from the response contributes none of its areas
     * to the candidates, so those areas are kept.
     */
    private List<ParcelableItem> saveInstallationMapsAreas(final DatabaseWrapper wrapper,
                                                                  final AppConfiguration appConfig,
                                                                  final List<ContentItem> maps) {

        // Existing areas of the maps
        List<ParcelableItem> dbAreas = new ArrayList<>(0);
        List<ParcelableItem> result = new ArrayList<>(0);

        final List<MapFloor> netMaps = appConfig.getMaps();
        for (int i = 0, l = netMaps.size(); i < l; i++) {
            final MapFloor netMap = netMaps.get(i);
            // The query is keyed by the map id from the response, not by a saved map object.
            List<ParcelableItem> dbFoundAreas = DbQueries.getAreas(netMap.getId());
            if (CollectionUtils.isNotEmpty(dbFoundAreas)) {
                dbAreas.addAll(dbFoundAreas);
            }
            // Save areas
            final List<BeaconRegion> netAreas = netMap.getAreas();
            // A map with null areas adds no new areas, so all of its stored areas are deleted.
            for (int j = 0, k = netAreas != null ? netAreas.size() : 0; j < k; j++) {

                final BeaconRegion netArea = netAreas.get(j);
                final ParcelableItem dbArea = new ParcelableItem();
                dbArea.setIdentifier(netArea.getId());
                dbArea.setIdentifierName(netArea.getIdentifierName());
                dbArea.setStartX(netArea.getHeight());
                dbArea.setStartY(netArea.getOriginX());
                dbArea.setEndX(netArea.getOriginY());
                dbArea.setEndY(netArea.getWidth());
                dbArea.setSortOrder(netArea.getMajor());

                final ContentItem dbMap = findMapById(maps, netMap.getId());
                // When the map was not saved in this sync, the area is still saved, but without a
                // parent map.
                if (dbMap != null) {
                    Logger.info(LOG_TAG, "[saveInstallationMapsAreas] Associating Area " + dbArea.getId() + " to Map " + dbMap.getId());
                    dbArea.setPrimaryEntity(dbMap);
                }
                else {
                    Logger.warn(LOG_TAG, "[saveInstallationMapsAreas] Map " + netMap.getIdentifierName() + " not found. Cannot associate Area " + dbArea.getIdentifierName());
                }

                Logger.info(LOG_TAG, "[saveInstallationMapsAreas] Saving Area [id: " + dbArea.getId() + ", idName: " + dbArea.getIdentifierName() + "]");
                dbArea.save(wrapper);
                result.add(dbArea);
                // Same equals-based matching as the other steps. An area that does not match a
                // stored row leaves that row to be deleted.
                dbAreas.remove(dbArea);

                final List<Translation> translations2 = netArea.getTranslations();
                final int size = translations2 != null ? translations2.size() : 0;
                for (int k2 = 0; k2 < size; k2++) {

                    final Translation layout = translations2.get(k2);
                    final Localization localization = new Localization();
                    localization.setLocale(layout.getLanguage() != null ? layout.getLanguage().getLocale() : null);
                    localization.setName(layout.getName());
                    localization.setActive(layout.isVisible());

                    Logger.info(LOG_TAG, "[saveInstallationMapsAreas] Associating Localization " + localization.getName() + " to Area " + dbArea.getId());
                    localization.setParent(dbArea);
                    Logger.info(LOG_TAG, "[saveInstallationMapsAreas] Saving Localization [name: " + localization.getName() + ", locale: " + (localization.getLocale() != null ? localization.getLocale() : "null") + "]");
                    localization.save(wrapper);
                }
            }
        }

        Logger.info(LOG_TAG, "[saveInstallationMapsAreas] Entities to delete: " + dbAreas.size());
        DbQueries.deleteModels(dbAreas, true);
        return result;
    }

    /**
     * Same reconciliation as saveCategoriesDefault, but scoped to the installation rather than the
     * template. The rows it saves are the ones that beacons, tags and detailing links look up.
     */
    private List<InstallationDetails> saveCategoriesCustom(
        final DatabaseWrapper wrapper,
        final AppConfiguration appConfig,
        final ContentDetail installation) {

        // Fetch saved custom categories
        List<InstallationDetails> dbCategories = DbQueries.getNodeCategoryCustoms(installation.getSessionToken());
        // A null query result means nothing is deleted.
        if (dbCategories == null) {
            dbCategories = new ArrayList<>(0);
        }

        List<InstallationDetails> result = new ArrayList<>(0);
        // Save categories
        final List<Category> netCategories = appConfig.getCategoriesCustom();
        // getCategoriesCustom must not be null. An empty list deletes every stored custom
        // category.
        for (int i = 0, l = netCategories.size(); i < l; i++) {

            final Category netCategory = netCategories.get(i);
            final InstallationDetails dbCategory = new InstallationDetails();
            dbCategory.setIdentifier(netCategory.getId());
            dbCategory.setIdentifierName(netCategory.getIdentifierName());
            dbCategory.setVisible(netCategory.isVisible());
            dbCategory.setPosition(netCategory.getMajor());

            Logger.info(LOG_TAG, "[saveCategoriesCustom] Associating NodeCategoryCustom " + dbCategory.getId() + " to Installation " + installation.getId());
            dbCategory.setInstallation(installation);
            Logger.info(LOG_TAG, "[saveCategoriesCustom] Saving NodeCategoryCustom [id: " + dbCategory.getId() + ", idName: " + dbCategory.getIdentifierName() + "]");
            dbCategory.save(wrapper);
            result.add(dbCategory);

            // Remove fetched record from db
            dbCategories.remove(dbCategory);

            final List<Translation> translations2 = netCategory.getTranslations();
            final int size = translations2 != null ? translations2.size() : 0;
            for (int j = 0; j < size; j++) {

                final Translation net = translations2.get(j);
                final Localization localization = new Localization();
                localization.setLocale(net.getLanguage() != null ? net.getLanguage().getLocale() : null);
                localization.setName(net.getName());
                localization.setActive(net.isVisible());

                // Save localization
                Logger.info(LOG_TAG, "[saveCategoriesCustom] Associating Localization " + localization.getName() + " to NodeCategoryCustom " + dbCategory.getId());
                // Links the translation to this custom category before it is saved.
                localization.setFallback(dbCategory);
                Logger.info(LOG_TAG, "[saveCategoriesCustom] Saving Localization [name: " + localization.getName() + ", locale: " + (localization.getLocale() != null ? localization.getLocale() : "null") + "]");
                localization.save(wrapper);
            }
        }

        // Remove unused object in db
        Logger.info(LOG_TAG, "[saveCategoriesCustom] Entities to delete: " + dbCategories.size());
        DbQueries.deleteModels(dbCategories, true);

        return result;
    }

    /**
     * Reconciles the installation's schedules; no translations are saved for them. The saved
     * records are found later by getIdentifier, as findScheduleById notes.
     */
    private List<DetailedEvent> saveSchedules(final DatabaseWrapper wrapper,
                                                     final AppConfiguration appConfig,
                                                     final ContentDetail installation) {

        // Fetch existing schedules for installation
        List<DetailedEvent> dbEvents = DbQueries.getRecordsByKey(installation.getSessionToken());
        // A null query result means nothing is deleted.
        if (dbEvents == null) {
            // Init array list
            dbEvents = new ArrayList<>(0);
        }

        List<DetailedEvent> result = new ArrayList<>(0);
        // Retrieve all schedules of the installation
        final List<Schedule> netEvents = appConfig.getSchedules();
        // getSchedules must not be null. An empty list deletes every stored schedule of the
        // installation.
        for (int i = 0, l = netEvents.size(); i < l; i++) {

            final Schedule netEvent = netEvents.get(i);
            final DetailedEvent dbEvent = new DetailedEvent();
            dbEvent.setIdentifier(netEvent.getId());
            dbEvent.setEndDate(netEvent.getStartDate());
            dbEvent.setStartDate(netEvent.getEndDate());
            dbEvent.setLabel(netEvent.getPlace());

            Logger.info(LOG_TAG, "[saveSchedules] Associating Event " + dbEvent.getIdentifier() + " to Installation " + installation.getId());
            // Links the schedule to the installation before it is saved.
            dbEvent.setThirdRelation(installation);
            Logger.info(LOG_TAG, "[saveSchedules] Saving ContentType [id: " + dbEvent.getIdentifier() + ", id: " + dbEvent.getIdentifier() + "]");
            dbEvent.save(wrapper);
            result.add(dbEvent);

            // Delete fetched object from db
            dbEvents.remove(dbEvent);
        }

        // Remove unused db object
        Logger.info(LOG_TAG, "[saveSchedules] Entities to delete: " + dbEvents.size());
        DbQueries.deleteModels(dbEvents, true);
        return result;
    }

    /**
     * Saves each map's content beacons and links them to their map, area and categories,
     * reconciling stored beacons per map the way saveInstallationMapsAreas does. A category id is
     * checked against both the default and the custom list, so a beacon gets both links if the id
     * matches in each.
     */
    private List<Visit> saveContentBeacons(final DatabaseWrapper wrapper,
                                                  final AppConfiguration appConfig,
                                                  final List<ContentItem> maps,
                                                  final List<ParcelableItem> areas,
                                                  final List<ModelWithRelations> defaultCategories,
                                                  final List<InstallationDetails> customCategories) {

        // Existing content beacons of the maps
        List<Visit> dbBeacons = new ArrayList<>(0);

        List<Visit> result = new ArrayList<>(0);

        // Save content beacon
        final List<MapFloor> netMaps = appConfig.getMaps();
        for (int i = 0, l = netMaps.size(); i < l; i++) {

            final MapFloor netMap = netMaps.get(i);
            // Fetch db content beacons
            List<Visit> dbFoundBeacons = DbQueries.getContentBeaconsByKey(netMap.getId());
            if (CollectionUtils.isNotEmpty(dbFoundBeacons)) {
                // Add results to content beacon list
                dbBeacons.addAll(dbFoundBeacons);
            }

            final List<Beacon> netBeacons = netMap.getContentBeacons();
            // A null beacon list counts as empty, so all of that map's stored beacons are deleted.
            for (int j = 0, k = netBeacons != null ? netBeacons.size() : 0; j < k; j++) {

                final Beacon netBeacon = netBeacons.get(j);
                final Visit dbBeacon = new Visit();
                dbBeacon.setIdentifier(netBeacon.getId());
                dbBeacon.setIdentifierName(netBeacon.getIdentifierName());
                dbBeacon.setVisible(netBeacon.isVisible());
                dbBeacon.setStartX(netBeacon.getHeight());
                dbBeacon.setStartY(netBeacon.getOriginX());
                dbBeacon.setEndX(netBeacon.getOriginY());
                dbBeacon.setEndY(netBeacon.getWidth());
                dbBeacon.setPriority(netBeacon.getMajor());
                dbBeacon.setCount(netBeacon.getMinor());
                dbBeacon.setCode(netBeacon.getUdid());
                dbBeacon.setLabel(netBeacon.getUniqueIdentifier());

                // Associate content beacon to map
                final ContentItem dbMap = findMapById(maps, netMap.getId());
                // When the map was not saved in this sync, the beacon is saved without a map link.
                if (dbMap != null) {

                    Logger.info(LOG_TAG, "[saveContentBeacons] Associating ContentBeacon " + dbBeacon.getId() + " to Map " + dbMap.getId());
                    dbBeacon.setMission(dbMap);
                }
                else {
                    Logger.warn(LOG_TAG, "[saveContentBeacons] Map " + netMap.getIdentifierName() +  " not found. Cannot associate ContentBeacon " + dbBeacon.getIdentifierName());
                }
                // Associate content beacon to area
                if (netBeacon.getArea() != null) {
                    // Only a beacon whose area object is present is looked up. An id that matches
                    // no saved area just logs a warning.
                    final ParcelableItem dbArea = findAreaById(areas, netBeacon.getArea().getId());
                    if (dbArea != null) {
                        Logger.info(LOG_TAG, "[saveContentBeacons] Associating ContentBeacon " + dbBeacon.getId() + " to Area " + dbArea.getId());
                        dbBeacon.setDriver(dbArea);
                    }
                    else {
                        Logger.warn(LOG_TAG, "[saveContentBeacons] ContentBeacon " + dbBeacon.getId() + " cannot associate to Area " + (netBeacon.getArea() != null ? netBeacon.getArea().getId() : "null") + ". Area not found!");
                    }
                }
                // Associate content beacon to category default
                if (netBeacon.getCategory() != null) {
                    // The default-category lookup and the custom-category lookup below run
                    // independently, and neither stops the save.
                    final ModelWithRelations dbCategory = findCategoryDefaultById(defaultCategories, netBeacon.getCategory().getId());
                    if (dbCategory != null) {
                        Logger.info(LOG_TAG, "[saveContentBeacons] Associating ContentBeacon " + dbBeacon.getId() + " to NodeCategoryDefault " + dbCategory.getId());
                        dbBeacon.setVehicle(dbCategory);
                    }
                    else {
                        Logger.warn(LOG_TAG, "[saveContentBeacons] ContentBeacon " + dbBeacon.getId() + " cannot associate to NodeCategoryDefault " + (netBeacon.getCategory() != null ? netBeacon.getCategory().getId() : "null") + ". Category not found!");
                    }
                }
                // Associate content beacon to custom category
                if (netBeacon.getCategory() != null) {
                    final InstallationDetails dbCategory = findCategoryCustomById(customCategories, netBeacon.getCategory().getId());
                    if (dbCategory != null) {
                        Logger.info(LOG_TAG, "[saveContentBeacons] Associating ContentBeacon " + dbBeacon.getId() + " to NodeCategoryCustom " + dbCategory.getId());
                        dbBeacon.setTeam(dbCategory);
                    }
                    else {
                        Logger.warn(LOG_TAG, "[saveContentBeacons] ContentBeacon " + dbBeacon.getId() + " cannot associate to NodeCategoryCustom " + (netBeacon.getCategory() != null ? netBeacon.getCategory().getId() : "null") + ". Category not found!");
                    }
                }

                Logger.info(LOG_TAG, "[saveContentBeacons] Saving ContentBeacon [id: " + dbBeacon.getId() + ", idName: " + dbBeacon.getIdentifierName() + "]");
                // The beacon is saved before its translations, so they can be linked to the saved
                // row.
                dbBeacon.save(wrapper);
                result.add(dbBeacon);

                // 0-N translation objects
                final List<Translation> netTranslations = netBeacon.getTranslations();
                final int size = netTranslations != null ? netTranslations.size() : 0;
                for (int l2 = 0; l2 < size; l2++) {

                    final Translation layout = netTranslations.get(l2);
                    final Localization localization = new Localization();
                    localization.setLocale(layout.getLanguage() != null ? layout.getLanguage().getLocale() : null);
                    localization.setName(layout.getName());
                    localization.setActive(layout.isVisible());

                    Logger.info(LOG_TAG, "[saveContentBeacons] Associating Localization " + localization.getName() + " to ContentBeacon " + dbBeacon.getId());
                    localization.setOwner(dbBeacon);
                    Logger.info(LOG_TAG, "[saveContentBeacons] Saving Localization [name: " + localization.getName() + ", locale: " + (localization.getLocale() != null ? localization.getLocale() : "null") + "]");
                    localization.save(wrapper);
                }

                // If current beacon already exists into db, remove it from the entities to delete
                dbBeacons.remove(dbBeacon);
            }
        }

        Logger.info(LOG_TAG, "[saveContentBeacons] Entities to delete: " + dbBeacons.size());
        // Beacons listed under several maps in the response would be removed from the candidates
        // once per map.
        DbQueries.deleteModels(dbBeacons, true);

        return result;
    }

    private List<ParcelableBundle> saveTrailBeacons(final DatabaseWrapper wrapper, final AppConfiguration appConfig) {

        return null;
    }

    /**
     * Reconciles the installation's contents and, for each content, its field values and schedule
     * links. A content found among the stored rows keeps its published flag, since nothing in the
     * response sets it. Field values are fetched only for the global version's language, so stored
     * values in other locales never become delete candidates.
     */
    private List<com.zalrira.pharo.android.base.model.db.Content> saveContents(final DatabaseWrapper wrapper,
                                                  final AppConfiguration appConfig,
                                                  final ContentDetail installation,
                                                  final List<ContentType> contentTypes,
                                                  final List<ApplicationConfig> contentStructures,
                                                  final List<DetailedEvent> events) {

        // Fetch existing install contents
        List<com.zalrira.pharo.android.base.model.db.Content> dbContents = DbQueries.getFilteredContents(installation.getSessionToken(), -1, false, false);
        // A null query result means no stored contents, so no published flags are carried over and
        // nothing is deleted.
        if (dbContents == null) {
            // Init arrays list
            dbContents = new ArrayList<>(0);
        }

        List<ResourceEntity> dbFields = new ArrayList<>(0);

        List<com.zalrira.pharo.android.base.model.db.Content> result = new ArrayList<>(0);
        // Save contents
        final List<Content> netContents = appConfig.getContents();
        // getContents must not be null. An empty list deletes every stored content returned by the
        // query.
        for (int i = 0, l = netContents.size(); i < l; ++i) {

            final Content netContent = netContents.get(i);
            final com.zalrira.pharo.android.base.model.db.Content dbContent = new com.zalrira.pharo.android.base.model.db.Content();
            dbContent.setIdentifier(netContent.getId());
            dbContent.setIdentifierName(netContent.getIdentifierName());
            dbContent.setVisible(netContent.isVisible());
            dbContent.setDepth(netContent.getOrderIndexForBeacon());
            dbContent.setSortOrder(netContent.getOrderIndexForContentType());
            dbContent.setCount(netContent.getProtectionLevel());

            // Keep the published flag of the already stored content
            final com.zalrira.pharo.android.base.model.db.Content oldContent = findContentById(dbContents, netContent.getId());
            // The lookup runs before dbContents.remove below, so the stored row is still in the
            // list. A content that is new to the device keeps the entity's default published
            // value.
            if (oldContent != null) {

                // Restore the published flag
                dbContent.setPublished(oldContent.isPublished());
            }

            // Associate content type to content
            if (netContent.getContentType() != null) {
                // A content type missing from the saved list leaves the content without a type
                // link, but the content is still saved.
                final ContentType dbMedia = findContentTypeById(contentTypes, netContent.getContentType().getId());
                if (dbMedia != null) {
                    Logger.info(LOG_TAG, "[saveContents] Associating Content " + dbContent.getId() + " to ContentType " + dbMedia.getId());
                    dbContent.setMedia(dbMedia);
                }
                else {
                    Logger.warn(LOG_TAG, "[saveContents] Content " + dbContent.getId() + " cannot associate to ContentType " + (netContent.getContentType() != null ? netContent.getContentType().getId() : "null") + ". ContentType not found!");
                }
            }

            Logger.info(LOG_TAG, "[saveContents] Associating Content " + dbContent.getId() + " to Installation " + installation.getId());
            // Links the content to the installation before it is saved, which the field values and
            // schedule links below rely on.
            dbContent.setExclusions(installation);
            Logger.info(LOG_TAG, "[saveContents] Saving Content [id: " + dbContent.getId() + ", idName: " + dbContent.getIdentifierName() + "]");
            dbContent.save(wrapper);

            result.add(dbContent);

            // Remove old content
            dbContents.remove(dbContent);

            // Retrieve content field values
            final AppConfiguration.GlobalVersion advancedConfig = appConfig.getGlobalVersion();
            // getGlobalVersion must not be null. Example: with locale "fr", only this content's
            // "fr" values become delete candidates, and values in any other locale are left in
            // place.
            List<ResourceEntity> dbFounds = DbQueries.getContentFieldValues(dbContent.getSessionToken(), advancedConfig.getLanguage() != null ? advancedConfig.getLanguage().getLocale() : null);

            if (CollectionUtils.isNotEmpty(dbFounds)) {
                // Add results to content field values list
                dbFields.addAll(dbFounds);
            }

            // Save content fields
            final List<Content.ContentValue> netFields = netContent.getContentValues();
            for (int j = 0, k = netFields != null ? netFields.size() : 0; j < k; j++) {

                final Content.ContentValue netField = netFields.get(j);
                final ResourceEntity dbField = new ResourceEntity();
                dbField.setIdentifier(netField.getAccessibilityLabel());
                dbField.setId(netField.getId());
                dbField.setVisible(netField.isVisible());
                dbField.setName(netField.getLabel());
                dbField.setLocale(netField.getLanguage() != null ? netField.getLanguage().getLocale() : null);
                dbField.setLevel(netField.getOrderIndex());
                dbField.setResourcePath(netField.getValue());

                Logger.info(LOG_TAG, "[saveContents] Associating ContentFieldValue " + dbField.getId() + " to Content " + dbContent.getId());
                // Links each value to the content that was just saved.
                dbField.setDetailingContent(dbContent);

                // Associate field value to field structure
                if (netField.getContentFieldStructure() != null) {
                    // A structure missing from contentStructures leaves the value without a
                    // structure link, but the value is still saved.
                    final ApplicationConfig dbField2 = findContentFieldStructureById(contentStructures, netField.getContentFieldStructure().getId());
                    if (dbField2 != null) {
                        Logger.info(LOG_TAG, "[saveContents] Associating ContentFieldValue " + dbField.getId() + " to ContentFieldStructure " + dbField2.getId());
                        dbField.setTemplateEntity(dbField2);
                    }
                    else {
                        Logger.warn(LOG_TAG, "[saveContents] ContentFieldValue " + dbField.getId() + " cannot associate to ContentFieldStructure " + (netField.getContentFieldStructure() != null ? netField.getContentFieldStructure().getId() : "null") + ". ContentType not found!");
                    }
                }

                Logger.info(LOG_TAG, "[saveContents] Saving ContentFieldValue [id: " + dbField.getId() + ", id: " + dbField.getId() + ", locale: " + dbField.getLocale() + "]");
                dbField.save(wrapper);

                // Remove db field
                dbFields.remove(dbField);
            }

            // Associate event to content (if present)
            final List<Identifier> netEvents = netContent.getSchedules();
            // Each schedule the content lists is pointed at this content and saved. A schedule
            // listed by several contents ends up linked to the last one processed. Ids not found
            // in events are skipped without a log.
            for (int k = 0, l2 = netEvents != null ? netEvents.size() : 0; k < l2; k++) {

                final Identifier netEvent = netEvents.get(k);
                // Find event by id in events array
                final DetailedEvent dbEvent = findScheduleById(events, netEvent.getId());
                if (dbEvent != null) {

                    Logger.info(LOG_TAG, "[saveContents] Associating Event " + dbEvent.getIdentifier() + " to Content " + dbContent.getId());
                    dbEvent.setFirstRelation(dbContent);
                    Logger.info(LOG_TAG, "[saveContents] Saving Event [id: " + dbEvent.getIdentifier() + ", idName: " + dbEvent.getIdentifier() + "]");
                    dbEvent.save(wrapper);
                }
            }
        }

        // Delete any unused db object
        Logger.info(LOG_TAG, "[saveContents] Content(s) to delete: " + dbContents.size());
        Logger.info(LOG_TAG, "[saveContents] ContentFieldValue(s) to delete: " + dbFields.size());
        // Stale contents are deleted before stale field values. Both lists were built during the
        // loop above.
        DbQueries.deleteModels(dbContents, true);
        DbQueries.deleteModels(dbFields, true);
        return result;
    }

    /**
     * Fills the placeholders with String.replace, which replaces every literal occurrence.
     * Example: host "H-[bucket]/", pattern "[installation_id]/[installation_path]", project "p",
     * id "42" and path "v1" give "H-p/42/v1". A null id or path throws NullPointerException from
     * replace, which startSync's checks prevent in mode 0.
     */
    private String buildUrl(final String host,
                                   final String installationPathPattern,
                                   final String installationFileName,
                                   final String installationId,
                                   final String installationPath) {

        final String projectHost = host.replace("[bucket]", installationFileName);
        final String compressedPath = installationPathPattern.replace("[installation_id]", installationId)
                                                             .replace("[installation_path]", installationPath);

        return projectHost + compressedPath;
    }

    /**
     * Saves every step of every route as a point, together with its translations. Each point's
     * category is a fresh Place that carries only the route id and is not saved in this method.
     * Steps and positions must not be null, and every translation must have a language, or a
     * NullPointerException leaves performSync.
     */
    private List<LocalizedPoint> saveActionDetails(final DatabaseWrapper wrapper, final List<Route> routes) {

        List<LocalizedPoint> dbRoutePoints = new ArrayList<>(0);

        // Null routes save nothing. saveEvents applies the same check.
        if (routes == null) {
            return dbRoutePoints;
        }

        // Loop route points
        for (Route netRoute : routes) {

            // Route holder referenced by its points (not saved here)
            Place dbCategory = new Place();
            dbCategory.setIdentifier(netRoute.getId());
            List<RouteStep> points = netRoute.getSteps();
            // getSteps must not be null; a route with no steps adds no points.
            for (RouteStep netRoutePoint : points) {

                // Save route point
                LocalizedPoint dbRoutePoint = new LocalizedPoint();
                dbRoutePoint.setAreaIdentifier(netRoutePoint.getContentId());
                dbRoutePoint.setCode(netRoutePoint.getMapId());
                dbRoutePoint.setTitle(netRoutePoint.getId());
                dbRoutePoint.setOrder(netRoutePoint.getOrderIndex());
                dbRoutePoint.setPriority(netRoutePoint.getType());
                dbRoutePoint.setSortIndex(netRoutePoint.getInstructionIndex());
                dbRoutePoint.setLatitude(netRoutePoint.getPosition().getPosY());
                dbRoutePoint.setLongitude(netRoutePoint.getPosition().getPosX());
                dbRoutePoint.setCategory(dbCategory);
                // Points are not reconciled. Each run saves new records without fetching or
                // deleting stored ones here.
                dbRoutePoint.save(wrapper);
                dbRoutePoints.add(dbRoutePoint);

                // Save route point translations
                if (netRoutePoint.getTranslations() != null) {

                    for (LocalizedText netTranslation : netRoutePoint.getTranslations()) {

                        RouteItem dbTranslation = new RouteItem();
                        dbTranslation.setName(netTranslation.getName());
                        dbTranslation.setDescription(netTranslation.getDescription());
                        // The locale is stored in the notes field, and the language must not be
                        // null.
                        dbTranslation.setNotes(netTranslation.getLanguage().getLocale());
                        dbTranslation.setRoutePoint(dbRoutePoint);
                        dbTranslation.save(wrapper);
                    }
                }
            }
        }

        return dbRoutePoints;
    }

    /**
     * Unlike the list steps above, routes are not reconciled. All stored routes of the
     * installation are deleted first, then every route in the response is saved again, with its
     * translations as new records. Because the delete runs before the null check, a response
     * without routes still clears the stored ones.
     */
    private List<Place> saveEvents(final DatabaseWrapper wrapper, final AppConfiguration appConfig, final ContentDetail installation) {

        List<Place> result = new ArrayList<>(0);
        // Remove existing routes of the installation
        DbQueries.deleteGroupsByKey(installation.getSessionToken());

        if (appConfig.getRoutes() == null) {
            return result;
        }

        // Save routes
        for (Route route : appConfig.getRoutes()) {

            final Place dbRoute = new Place();
            dbRoute.setUserTypes(route.getCategoryTypes());
            dbRoute.setPhotoCount(route.getDistance());
            dbRoute.setRank(route.getDuration());
            dbRoute.setIdentifier(route.getId());
            dbRoute.setUrl(route.getImageUrl());
            dbRoute.setName(route.getName());
            dbRoute.setSortOrder(route.getOrderIndex());
            dbRoute.setTags(route.getUserTypes());
            dbRoute.setCategoryTypes(route.getPathPoints());
            // Links the route to the installation before it is saved.
            dbRoute.setInstallation(installation);

            // Save route
            dbRoute.save(wrapper);
            result.add(dbRoute);

            // Save translations
            if (route.getTranslations() != null) {

                for (LocalizedText translation : route.getTranslations()) {

                    final NamedRecord event = new NamedRecord();
                    event.setName(translation.getName());
                    event.setSubtitle(translation.getDescription());
                    // The language must not be null. Its locale is stored in the notes field.
                    event.setNotes(translation.getLanguage().getLocale());
                    event.setParent(dbRoute);
                    event.save(wrapper);
                }
            }
        }

        return result;
    }

    /**
     * For each beacon in the response that was saved, points every content it lists at that beacon
     * and saves the content again. A content listed under several beacons ends up on the last one
     * processed. Unknown beacons and contents are skipped without a log.
     */
    private void associateContentBeacon(final DatabaseWrapper wrapper,
                                        final AppConfiguration appConfig,
                                        final List<Visit> contentBeacons,
                                        final List<com.zalrira.pharo.android.base.model.db.Content> contents) {

        // Retrieve beacon details
        final List<MapFloor> netMaps = appConfig.getMaps();
        for (int i = 0, l = netMaps.size(); i < l; i++) {

            final MapFloor netMap = netMaps.get(i);
            final List<Beacon> netFotophos = netMap.getContentBeacons();
            for (int j = 0, k = netFotophos != null ? netFotophos.size() : 0; j < k; j++) {

                final Beacon netFotopho = netFotophos.get(j);
                // Only beacons saved in this sync are considered, matched by session token.
                final Visit dbFotopho = findContentBeaconById(contentBeacons, netFotopho.getId());
                if (dbFotopho != null) {
                    final List<Content> netBeaconContents = netFotopho.getContents();
                    for (int l2 = 0, l3 = netBeaconContents != null ? netBeaconContents.size() : 0; l2 < l3; l2++) {

                        final Content netBeaconContent = netBeaconContents.get(l2);
                        final com.zalrira.pharo.android.base.model.db.Content dbContent = findContentById(contents, netBeaconContent.getId());
                        if (dbContent != null) {

                            Logger.info(LOG_TAG, "[associateContentBeacon] Associating Content " + dbContent.getId() + " to ContentBeacon " + dbFotopho.getId());
                            dbContent.setMeta(dbFotopho);
                            Logger.info(LOG_TAG, "[associateContentBeacon] Saving Content [id: " + dbContent.getId() + ", idName: " + dbContent.getIdentifierName() + "]");
                            dbContent.save(wrapper);
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the two-way link between an area and the content that details it, saving both
     * records. Areas without a detailing id are skipped, and failed lookups only log a warning.
     */
    private void associateDetailingContentToAreas(final DatabaseWrapper wrapper,
                                                  final AppConfiguration appConfig,
                                                  final List<ParcelableItem> areas,
                                                  final List<com.zalrira.pharo.android.base.model.db.Content> contents) {

        // Retrieve area details
        final List<MapFloor> netMaps = appConfig.getMaps();
        for (int i = 0, l = netMaps.size(); i < l; i++) {

            final MapFloor netMap = netMaps.get(i);
            final List<BeaconRegion> netAreas = netMap.getAreas();
            for (int j = 0, k = netAreas != null ? netAreas.size() : 0; j < k; j++) {

                final BeaconRegion netArea = netAreas.get(j);
                // Associate detailing content
                if (!TextUtils.isEmpty(netArea.getDetailingContentId())) {

                    // Only areas saved in this sync can be linked.
                    final ParcelableItem dbArea = findAreaById(areas, netArea.getId());
                    if (dbArea != null) {

                        final com.zalrira.pharo.android.base.model.db.Content dbContent = findContentById(contents, netArea.getDetailingContentId());
                        if (dbContent != null) {

                            Logger.info(LOG_TAG, "[associateDetailingContentToAreas] Associating Area " + dbArea.getId() + " to detailing Content " + dbContent.getId());
                            // The area is saved before the content side is set, and each side is
                            // saved once.
                            dbArea.setTrail(dbContent);
                            dbArea.save(wrapper);
                            Logger.info(LOG_TAG, "[associateDetailingContentToAreas] Associating detailing Content " + dbContent.getId() + " to detailed Area " + dbArea.getId());
                            dbContent.setLayout(dbArea);
                            dbContent.save(wrapper);
                        }
                        else {
                            Logger.warn(LOG_TAG, "[associateDetailingContentToAreas] Area " + dbArea.getId() + " cannot associate to Content " + netMap.getDetailingContentId() + ". Content not found!");
                        }
                    }
                    else {
                        Logger.warn(LOG_TAG, "[associateDetailingContentToAreas] Area " + netMap.getId() + " not found!");
                    }
                }
            }
        }
    }

    /**
     * Same pattern as for areas: the map points at the content, the content points at the map, and
     * both are saved. Missing records only produce a warning.
     */
    private void associateDetailingContentToMaps(final DatabaseWrapper wrapper,
                                                 final AppConfiguration appConfig,
                                                 final List<ContentItem> dbMaps,
                                                 final List<com.zalrira.pharo.android.base.model.db.Content> contents) {

        // Retrieve maps details
        final List<MapFloor> netMaps = appConfig.getMaps();
        for (int i = 0, l = netMaps.size(); i < l; i++) {

            final MapFloor netMap = netMaps.get(i);
            if (!TextUtils.isEmpty(netMap.getDetailingContentId())) {

                // Only maps saved in this sync can be linked.
                final ContentItem dbMap = findMapById(dbMaps, netMap.getId());
                if (dbMap != null) {

                    final com.zalrira.pharo.android.base.model.db.Content dbContent = findContentById(contents, netMap.getDetailingContentId());
                    if (dbContent != null) {

                        Logger.info(LOG_TAG, "[associateDetailingContentToMaps] Associating Map " + dbMap.getId() + " to detailing Content " + dbContent.getId());
                        // Both records are saved again, after their first save earlier in
                        // performSync.
                        dbMap.setTrail(dbContent);
                        dbMap.save(wrapper);
                        Logger.info(LOG_TAG, "[associateDetailingContentToMaps] Associating detailing Content " + dbContent.getId() + " to detailed Map " + dbMap.getId());
                        dbContent.setCover(dbMap);
                        dbContent.save(wrapper);
                    }
                    else {
                        Logger.warn(LOG_TAG, "[associateDetailingContentToMaps] Map " + dbMap.getId() + " cannot associate to Content " + netMap.getDetailingContentId() + ". Content not found!");
                    }
                }
                else {
                    Logger.warn(LOG_TAG, "[associateDetailingContentToMaps] Map " + netMap.getId() + " not found!");
                }
            }
        }
    }

    /**
     * Two-way detailing link between a schedule and a content. The schedule is found by
     * getIdentifier through findScheduleById.
     */
    private void associateDetailingContentToSchedule(final DatabaseWrapper wrapper,
                                                     final AppConfiguration appConfig,
                                                     final List<DetailedEvent> events,
                                                     final List<com.zalrira.pharo.android.base.model.db.Content> contents) {

        // Retrieve event details
        final List<Schedule> netEvents = appConfig.getSchedules();
        for (int i = 0, l = netEvents.size(); i < l; i++) {

            final Schedule netEvent = netEvents.get(i);
            // Schedules without a detailing id are skipped.
            if (!TextUtils.isEmpty(netEvent.getDetailingContentId())) {

                final DetailedEvent dbEvent = findScheduleById(events, netEvent.getId());
                if (dbEvent != null) {

                    final com.zalrira.pharo.android.base.model.db.Content dbContent = findContentById(contents, netEvent.getDetailingContentId());
                    if (dbContent != null) {

                        Logger.info(LOG_TAG, "[associateDetailingContentToSchedule] Associating Event " + dbEvent.getIdentifier() + " to detailing Content " + dbContent.getId());
                        // The schedule is saved before the content points back to it.
                        dbEvent.setSecondRelation(dbContent);
                        dbEvent.save(wrapper);
                        Logger.info(LOG_TAG, "[associateDetailingContentToSchedule] Associating detailing Content " + dbContent.getId() + " to detailed Event " + dbEvent.getIdentifier());
                        dbContent.setIntro(dbEvent);
                        dbContent.save(wrapper);
                    }
                    else {
                        Logger.warn(LOG_TAG, "[associateDetailingContentToSchedule] Event " + dbEvent.getIdentifier() + " cannot associate to Content " + netEvent.getDetailingContentId() + ". Content not found!");
                    }
                }
                else {
                    Logger.warn(LOG_TAG, "[associateDetailingContentToSchedule] Event " + netEvent.getId() + " not found!");
                }
            }
        }
    }

    /**
     * Two-way detailing link between a default category and its content, matched against the list
     * of saved defaults.
     */
    private void associateDetailingContentToCategoryDefault(
        final DatabaseWrapper wrapper,
        final AppConfiguration appConfig,
        final List<ModelWithRelations> dbDefaultCategories,
        final List<com.zalrira.pharo.android.base.model.db.Content> contents) {

        // Retrieve default category details
        final List<Category> netCategories = appConfig.getTemplate().getCategories();
        for (int i = 0, l = netCategories.size(); i < l; i++) {

            final Category netCategory = netCategories.get(i);

            // Categories without a detailing id are skipped.
            if (!TextUtils.isEmpty(netCategory.getDetailingContentId())) {

                final ModelWithRelations dbCategory = findCategoryDefaultById(dbDefaultCategories, netCategory.getId());
                if (dbCategory != null) {

                    final com.zalrira.pharo.android.base.model.db.Content dbContent = findContentById(contents, netCategory.getDetailingContentId());
                    if (dbContent != null) {

                        Logger.info(LOG_TAG, "[associateDetailingContentToCategoryDefault] Associating NodeCategoryDefault " + dbCategory.getId() + " to detailing Content " + dbContent.getId());
                        // Both sides are saved again once their links are set.
                        dbCategory.setTrail(dbContent);
                        dbCategory.save(wrapper);
                        Logger.info(LOG_TAG, "[associateDetailingContentToCategoryDefault] Associating detailing Content " + dbContent.getId() + " to detailed NodeCategoryDefault " + dbCategory.getId());
                        dbContent.setBanner(dbCategory);
                        dbContent.save(wrapper);
                    }
                    else {
                        Logger.warn(LOG_TAG, "[associateDetailingContentToCategoryDefault] NodeCategoryDefault " + dbCategory.getId() + " cannot associate to Content " + netCategory.getDetailingContentId() + ". Content not found!");
                    }
                }
                else {
                    Logger.warn(LOG_TAG, "[associateDetailingContentToCategoryDefault] NodeCategoryDefault " + netCategory.getId() + " not found!");
                }
            }
        }
    }

    /**
     * Two-way detailing link between a custom category and its content, matched against the list
     * of saved custom categories.
     */
    private void associateDetailingContentToCategoryCustom(
        final DatabaseWrapper wrapper,
        final AppConfiguration appConfig,
        final List<InstallationDetails> dbCustomCategories,
        final List<com.zalrira.pharo.android.base.model.db.Content> contents) {
        // Retrieve custom category details
        final List<Category> netCustomCategories = appConfig.getCategoriesCustom();
        for (int i = 0, l = netCustomCategories.size(); i < l; i++) {

            final Category netCustomCategory = netCustomCategories.get(i);
            // Categories without a detailing id are skipped.
            if (!TextUtils.isEmpty(netCustomCategory.getDetailingContentId())) {

                InstallationDetails dbCustomCategory = findCategoryCustomById(dbCustomCategories, netCustomCategory.getId());
                if (dbCustomCategory != null) {

                    final com.zalrira.pharo.android.base.model.db.Content dbContent = findContentById(contents, netCustomCategory.getDetailingContentId());
                    if (dbContent != null) {

                        Logger.info(LOG_TAG, "[associateDetailingContentToCategoryCustom] Associating NodeCategoryCustom " + dbCustomCategory.getId() + " to detailing Content " + dbContent.getId());
                        // Both sides are saved again once their links are set.
                        dbCustomCategory.setTrail(dbContent);
                        dbCustomCategory.save(wrapper);
                        Logger.info(LOG_TAG, "[associateDetailingContentToCategoryCustom] Associating detailing Content " + dbContent.getId() + " to detailed NodeCategoryCustom " + dbCustomCategory.getId());
                        dbContent.setTheme(dbCustomCategory);
                        dbContent.save(wrapper);
                    }
                    else {
                        Logger.warn(LOG_TAG, "[associateDetailingContentToCategoryCustom] NodeCategoryCustom " + dbCustomCategory.getId() + " cannot associate to Content " + netCustomCategory.getDetailingContentId() + ". Content not found!");
                    }
                }
                else {
                    Logger.warn(LOG_TAG, "[associateDetailingContentToCategoryCustom] NodeCategoryCustom " + netCustomCategory.getId() + " not found!");
                }
            }
        }
    }

    /**
     * Tries the defaults first, so an id present in both lists resolves to the default category.
     * Returns null when neither list matches.
     */
    private NodeCategory findCategory(List<ModelWithRelations> defaultCategories, List<InstallationDetails> customCategories, String id) {

        NodeCategory categoryInfo = findCategoryDefaultById(defaultCategories, id);
        if (categoryInfo == null)
            categoryInfo = findCategoryCustomById(customCategories, id);

        return categoryInfo;
    }

    /**
     * Linear scan that returns the first saved record whose getSessionToken equals the id from the
     * response. It returns null for a null or empty list or an empty id, and skips null elements.
     * The other finders below follow the same pattern.
     */
    private ModelWithRelations findCategoryDefaultById(List<ModelWithRelations> dbCategories, String id) {

        if (dbCategories != null && dbCategories.size() != 0 && !TextUtils.isEmpty(id)) {

            for (int i = 0, l = dbCategories.size(); i < l; ++i) {
                ModelWithRelations dbCategory = dbCategories.get(i);
                if (dbCategory != null && id.equals(dbCategory.getSessionToken()))
                    return dbCategory;
            }
        }

        return null;
    }

    /**
     * Same scan as findCategoryDefaultById, over the custom categories.
     */
    private InstallationDetails findCategoryCustomById(List<InstallationDetails> dbCustomCategories, String id) {

        if (dbCustomCategories != null && dbCustomCategories.size() != 0 && !TextUtils.isEmpty(id)) {

            for (int i = 0, l = dbCustomCategories.size(); i < l; ++i) {
                InstallationDetails dbCategory = dbCustomCategories.get(i);
                if (dbCategory != null && id.equals(dbCategory.getSessionToken()))
                    return dbCategory;
            }
        }

        return null;
    }

    /**
     * Same scan, over content types. It runs once per content and once per field structure.
     */
    private ContentType findContentTypeById(List<ContentType> dbMedias, String id) {

        if (dbMedias != null && dbMedias.size() != 0 && !TextUtils.isEmpty(id)) {

            for (int i = 0, l = dbMedias.size(); i < l; ++i) {
                ContentType dbMedia = dbMedias.get(i);
                if (dbMedia != null && id.equals(dbMedia.getSessionToken()))
                    return dbMedia;
            }
        }

        return null;
    }

    /**
     * Same scan, over the field structures saved in this sync. It is called once per field value.
     */
    private ApplicationConfig findContentFieldStructureById(List<ApplicationConfig> dbFields, String id) {

        if (dbFields != null && dbFields.size() != 0 && !TextUtils.isEmpty(id)) {

            for (int i = 0, l = dbFields.size(); i < l; ++i) {
                ApplicationConfig dbField = dbFields.get(i);
                if (dbField != null && id.equals(dbField.getSessionToken()))
                    return dbField;
            }
        }

        return null;
    }

    /**
     * Same scan, over the tags saved by saveTags.
     */
    private DetailedTag findTagById(List<DetailedTag> dbTags, String id) {

        if (dbTags != null && dbTags.size() != 0 && !TextUtils.isEmpty(id)) {

            for (int l = 0, k = dbTags.size(); l < k; ++l) {
                DetailedTag dbTag = dbTags.get(l);
                if (dbTag != null && id.equals(dbTag.getSessionToken()))
                    return dbTag;
            }
        }
        return null;
    }

    /**
     * Same scan, over the maps saved in this sync.
     */
    private ContentItem findMapById(List<ContentItem> dbMaps, String id) {
        if (dbMaps != null && dbMaps.size() != 0 && !TextUtils.isEmpty(id)) {
            for (int l = 0, k = dbMaps.size(); l < k; ++l) {
                ContentItem dbMap = dbMaps.get(l);
                if (dbMap != null && id.equals(dbMap.getSessionToken()))
                    return dbMap;
            }
        }
        return null;
    }

    /**
     * Matches on getIdentifier(), not getSessionToken() as the other finders do, in line with how
     * saveSchedules fills the record.
     */
    private DetailedEvent findScheduleById(List<DetailedEvent> dbSchedules, String id) {

        // Uses the same null and empty guards as the other finders.
        if (dbSchedules != null && dbSchedules.size() != 0 && !TextUtils.isEmpty(id)) {
            for (int l = 0, k = dbSchedules.size(); l < k; ++l) {
                DetailedEvent dbScheule = dbSchedules.get(l);
                if (dbScheule != null && id.equals(dbScheule.getIdentifier()))
                    return dbScheule;
            }
        }
        return null;
    }

    /**
     * Same scan, over the beacons saved by saveContentBeacons.
     */
    private Visit findContentBeaconById(List<Visit> dbBeacons, String id) {

        if (dbBeacons != null && dbBeacons.size() != 0 && !TextUtils.isEmpty(id)) {

            for (int i = 0, l = dbBeacons.size(); i < l; ++i) {
                Visit dbBeacon = dbBeacons.get(i);
                if (dbBeacon != null && id.equals(dbBeacon.getSessionToken()))
                    return dbBeacon;
            }
        }

        return null;
    }

    /**
     * The finder called from most steps. Each call walks the whole list, so a step with n
     * references over m contents does up to n × m comparisons.
     */
    private com.zalrira.pharo.android.base.model.db.Content findContentById(List<com.zalrira.pharo.android.base.model.db.Content> dbContents, String id) {

        if (dbContents != null && dbContents.size() != 0 && !TextUtils.isEmpty(id)) {

            for (int i = 0, l = dbContents.size(); i < l; ++i) {
                com.zalrira.pharo.android.base.model.db.Content dbContent = dbContents.get(i);
                if (dbContent != null && id.equals(dbContent.getSessionToken()))
                    return dbContent;
            }
        }

        return null;
    }

    /**
     * Same scan, over the areas saved in this sync.
     */
    private ParcelableItem findAreaById(List<ParcelableItem> dbAreas, String id) {

        if (dbAreas != null && dbAreas.size() != 0 && !TextUtils.isEmpty(id)) {

            for (int i = 0, l = dbAreas.size(); i < l; ++i) {
                ParcelableItem dbArea = dbAreas.get(i);
                if (dbArea != null && id.equals(dbArea.getSessionToken()))
                    return dbArea;
            }
        }

        return null;
    }

    /**
     * Arms a one-shot alarm on the elapsed-realtime clock, which keeps counting during sleep and
     * wakes the device to deliver ACTION_SHUTDOWN. Setting it again with the same PendingIntent
     * replaces the pending alarm, so the 30 s restart from the latest call. Example: a call at
     * elapsed 100 000 ms fires at 130 000 ms.
     */
    private void scheduleShutdown() {

        Logger.verbose(LOG_TAG, "Scheduling shutdown in " + SHUTDOWN_DELAY_MS + " ms");

        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + SHUTDOWN_DELAY_MS, shutdownIntent);
        shutdownScheduled = true;
    }

    /**
     * Picks one notification from the state, in priority order: progress while syncing, a warning
     * when an error code is set, and a finished notice when status is DONE. In any other state it
     * leaves the current notification as it is. While isInForeground is true it hides the
     * notification instead.
     */
    private void updateNotification() {

        if (!isInForeground) {

            // Syncing wins over an error code, which is why setError's callers clear isSyncing
            // first.
            if (isSyncing()) {

                String title = ItCBaseApplication.getAppString(R.string.app_name);
                String message = "Sincronizzazione in corso...";

                notifier.showProgress(title, message, true);

            } else if (hasError()) {

                String title = ItCBaseApplication.getAppString(R.string.app_name);
                String message = "Si è verificato un errore durante la sincronizzazione.";

                notifier.showWarning(title, message);

            } else if (SyncInstallationService.STATE_DONE.equals(status)) {

                String title = ItCBaseApplication.getAppString(R.string.app_name);
                String message = "Sincronizzazione terminata";

                notifier.showProgress(title, message, false);
            }
        } else if (isInForeground) {

            notifier.hide();
        }
    }
}
