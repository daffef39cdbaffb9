/*
 * Drives the startup screen as a small state machine. Each positive state value picks a Runnable
 * task, which proceedByState posts on the activity's handler, at once when presenters are
 * available and after 500 ms otherwise. The negative update states show dialogs instead. Tasks
 * post request events on the EventBus, and the @Produce handlers take result events and call
 * setState to move through check update, sync labels, configured and navigate, or open dialogs
 * whose buttons post further tasks. Nothing starts until the sync service connects in
 * onServiceConnected. The state survives recreation through the saved bundle, while the attempt
 * counters are static and last for the whole process.
 */
package com.zalrira.pharo.android.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zalrira.aidl.SyncInstallationService2;
import com.zalrira.pharo.android.ApplicationEventDispatcher;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.RemoteConfig;
import com.zalrira.pharo.android.app.organization.OrganizationActivity;
import com.zalrira.pharo.android.app.sync.fragment.SyncLanguagesFragment;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.base.dataprovider.OrganizationContentController;
import com.zalrira.pharo.android.base.events.data.MessageDataEvent;
import com.zalrira.pharo.android.base.events.data.PlainDataEvent;
import com.zalrira.pharo.android.base.events.data.StringDataEvent;
import com.zalrira.pharo.android.base.model.network.Configuration2;
import com.zalrira.pharo.android.base.model.network.Contract;
import com.zalrira.pharo.android.base.model.network.Language;
import com.zalrira.pharo.android.dialog.SimpleDialog;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.ImageLoader;
import com.zalrira.pharo.android.util.LocaleUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.ServiceBridge;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.pelvaren.session.utils.SessionUtils;

import events.InstallationSyncRequestEvent;
import events.SyncInstallationEvent;
import permission.PermissionResultEvent;
import app.sync.events.ConnectionEvent;
import app.sync.events.ConnectionFilterEvent;
import app.sync.events.LabelledValueEvent;
import app.sync.events.MessageEvent;
import app.sync.events.PrioritizedEvent;
import app.sync.events.ResponseEvent;
import app.sync.events.ResponseFilterEvent;
import app.sync.events.TokenEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity implements ServiceConnection {
    private static final String logTag = Logger.tagOf(SplashActivity.class);
    /**
     * Bundle key under which onSaveInstanceState stores state and onCreate restores it.
     */
    private static final String stateKey = com.zalrira.pharo.android.util.AppConfig.buildExtraKey(SplashActivity.class, "ConfigProcessCurrentState");

    /**
     * Delay used to retry a task while the presenters are not yet available, and the maximum
     * number of attempts for the check update and the sync labels requests.
     */
    private static final int RETRY_DELAY_MS = 500;
    /**
     * Compared with >= against the static task counters, so each request gets at most three tries
     * before the blocking error dialog appears.
     */
    private static final int MAX_UPDATE_ATTEMPTS = 3;
    private static final int MAX_SYNC_ATTEMPTS = 3;

    /**
     * The state if used by the SplashActivity in order to know what operations
     * are going to happen when the #java.lang.Runnable is run.
     */
    public static final int STATE_CHECK_UPDATE = 1;
    public static final int STATE_SYNC_LABELS = 2;
    public static final int STATE_CONFIGURED = 3;
    public static final int STATE_NAVIGATE = 4;

    /**
     * Negative states do not post a task; proceedByState shows the update dialog for them straight
     * away.
     */
    public static final int STATE_UPDATE_MANDATORY = -1;
    public static final int STATE_UPDATE_OPTIONAL = -2;

    private SimpleDialog dialog;
    private DialogCallback dialogCallback;
    /**
     * Stays at the check-update step unless onCreate restores a saved value.
     */
    private int state = STATE_CHECK_UPDATE;
    private final Handler handler = new Handler();

    /**
     * Cleared in onServiceConnected when pendingRequestCount is 1, otherwise set by the settings
     * fetch callback; ConfigTask and NavigateTask both read it to choose their path.
     */
    boolean launchPending = true;


    /**
     * Clearing the task makes the splash screen the only activity on the back stack.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextCompat.startActivity(context, intent, null);
    }

    /**
     * Unlike the other tasks it holds no activity reference, so onDestroy only drops it.
     */
    private CheckUpdateTask checkUpdateTask = new CheckUpdateTask();

    private ConfigTask configTask = new ConfigTask(this);

    private SyncLabelsTask syncLabelsTask = new SyncLabelsTask(this);

    private NavigateTask navigateTask = new NavigateTask(this);

    private OpenStoreTask openStoreTask = new OpenStoreTask(this);

    private FinishTask finishTask = new FinishTask(this);

    @Produce
    public void onConsumeEvent(PermissionResultEvent ev) {
        // Only request code 1 is handled; results for other codes are ignored.
        if (ev.getRequestCode() == 1) {
            if (!ev.isGranted())
                showSnackBar("Access denied");
        }
    }

    @Produce
    public void onConsumeEvent(ResponseEvent event) {
        final Language language = event.getKind();

        AnalyticsTracker.setUserProperty2(this, "language", language.getLocale());

        // The language and reason are stored before branching, so a later sync-labels step has
        // them, whether it comes straight from this handler or from the optional-update dialog's
        // cancel.
        syncLabelsTask.setLanguage(language);
        syncLabelsTask.setSyncReason(event.getRetries());

        // Code 2 forces an update, and retryOnFailure brings the mandatory dialog back if no store
        // can open the URL. Code 1 offers an optional update unless the result is cached, in which
        // case labels sync right away. Codes 3 and 4 block the app. Any other code goes on to sync
        // labels.
        if (event.getCode() == 2) {
            openStoreTask.setUrl(event.getBody());
            openStoreTask.setRetryOnFailure(true);
            setState(STATE_UPDATE_MANDATORY);

        } else if (event.getCode() == 1) {
            if (!event.isCached()) {
                openStoreTask.setUrl(event.getBody());
                openStoreTask.setRetryOnFailure(false);
                setState(STATE_UPDATE_OPTIONAL);

            } else {
                setState(STATE_SYNC_LABELS);
            }

        } else if (event.getCode() == 3) {
            showErrorDialog3();

        } else if (event.getCode() == 4) {
            showErrorDialog3();

        } else {
            setState(STATE_SYNC_LABELS);
        }
    }

    /**
     * On success, a secure token whose language differs from the UI language (compared
     * case-insensitively) restarts the activity so the new language applies; otherwise setup moves
     * to configured. On failure it retries while the sync limit allows; once the limit is reached,
     * canRetrySyncLabels shows the error dialog and the state is left as it is.
     */
    @Produce
    public void onConsumeEvent(TokenEvent event) {
        if (event.isSuccessFor(SplashActivity.class)) {
            String uiLotLang = getActivityLanguageCode();
            Logger.debug(logTag, "The language code at SplashActivity creation time was: " + uiLotLang +
                    ". SyncLabels API returns: " + event.getToken());

            if (event.isSecure() && !uiLotLang.equalsIgnoreCase(event.getToken())) {
                DeviceUtils.restartActivity(this);

            } else {
                setState(STATE_CONFIGURED);
            }
        } else {
            if (canRetrySyncLabels())
                setState(STATE_SYNC_LABELS);
        }
    }

    @Produce
    public void onConsumeEvent(ConnectionFilterEvent event) {
        // A successful event with a payload starts the installation sync for that language and
        // contract; with a null payload it goes straight to finishLanguageSetup. Any failure skips
        // ahead to navigation.
        if (event.isSuccessFor(SplashActivity.class)) {
            if (event.getPayload() != null)
                startInstallationSync(event.getPayload(), event.getResponse());
            else
                finishLanguageSetup();

        } else {
            setState(STATE_NAVIGATE);
        }
    }

    @Produce
    public void onConsumeEvent(ResponseFilterEvent event) {
        // Forwards the flag, payload and response unchanged, adding the saved language and the
        // installation id.
        EventBus.post(new ConnectionEvent(SplashActivity.class,
                LocaleUtils.getSavedLanguage(), event.isEnabled(), event.getPayload(),
                event.getResponse(), Preferences.getInstallationId()));
    }

    @Produce
    public void onConsumeEvent(PlainDataEvent event) {
        // Success restarts the activity; anything else continues with the configured step.
        if (event.isSuccessFor(SplashActivity.class))
            DeviceUtils.restartActivity(this);
        else
            setState(STATE_CONFIGURED);
    }

    @Produce
    public void onConsumeEvent(SyncInstallationEvent event) {
        // Only a non-failed event addressed to this class completes the language setup; every
        // other case falls back to navigation.
        if (event.isFor(SplashActivity.class) && !event.hasFailed())
            finishLanguageSetup();
        else
            setState(STATE_NAVIGATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate does not start the state machine; that waits for the service connection.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ImageView backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        ImageView splashLogo = (ImageView) findViewById(R.id.splash_activity_logo);
        ImageLoader.getPicasso(this, true).load(R.drawable.splash_background)
                .fit().centerCrop().into(backgroundImage);
        ImageLoader.getPicasso(this, true).load(R.drawable.splash)
                .into(splashLogo);

        // Drop the cached session data before proceeding
        if (SessionUtils.hasData()) {
            SessionUtils.deleteData("Cache.SessionData");
        }

        // Restores the step reached before recreation, so the flow resumes there instead of
        // repeating the update check.
        if (savedInstanceState != null && savedInstanceState.containsKey(stateKey)) {
            state = savedInstanceState.getInt(stateKey);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        checkUpdateTask = null;

        // Clearing the weak references means tasks still queued on the handler, or held by a
        // dialog callback, see no activity and skip their activity work.
        if (configTask != null)
            configTask.clearActivity();
        if (syncLabelsTask != null)
            syncLabelsTask.clearActivity();
        if (openStoreTask != null)
            openStoreTask.clearActivity();
        if (finishTask != null)
            finishTask.clearActivity();
        if (navigateTask != null)
            navigateTask.clearActivity();

        dialogCallback = null;
    }

    @Override
    public void onPresenterRequesterAttached() {
        // Presenters count as available only when both requests succeed; proceedByState uses this
        // flag to choose between an immediate and a delayed post.
        mIsPresenterAvailable =
                requestPresenter(0) &&
                        requestPresenter(1);

        /**
         * Bind the service
         */
        ServiceBridge.bind(this, this);
    }

    @Override
    public void onPresenterRequesterDetached() {
        mIsPresenterAvailable = false;
        releasePresenter(0);
        releasePresenter(1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsTracker.logScreen(this, "splash");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(stateKey, state);
        super.onSaveInstanceState(outState);
    }

    /**
     * The method is useful for Accessibility purpose: the activity description is added along
     * with the <code>android.view.accessibility.AccessibilityEvent</code> that is dispatched
     * to the <code>android.view.accessibility.AccessibilityManager</code>.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // The window counts as full screen only when both its width and height are MATCH_PARENT.
        // The localized description is appended only when it is non-empty, and returning true
        // marks the event as populated.
        event.setClassName(getClass().getName());
        event.setPackageName(getPackageName());
        ViewGroup.LayoutParams params = getWindow().getAttributes();
        boolean isFullScreen =
                (params.width == ViewGroup.LayoutParams.MATCH_PARENT) &&
                        (params.height == ViewGroup.LayoutParams.MATCH_PARENT);
        event.setFullScreen(isFullScreen);
        String description = LocalizationHelper.getLocalizedString(R.string.system_screen_splash_accessibility_message);
        if (!TextUtils.isEmpty(description))
            event.getText().add(description);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onSuperBackPressed();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Publishes the service interface through ServiceBridge so other code can reach it.
        ServiceBridge.service = SyncInstallationService2.Stub.asInterface(service);

        // With exactly one pending request the launch is not pending, defaults are switched off
        // and the flow starts at once. Otherwise settings are fetched first, and the callback sets
        // launchPending from its result before starting the flow.
        if (AppConfig.pendingRequestCount == 1) {
            launchPending = false;

            OrganizationContentController.INSTANCE.setUsingDefaults(false);

            proceedByState();

        } else {
            OrganizationContentController.fetchSettings(((ItCBaseApplication) getApplication()).remoteConfig, this,
                    this::setPendingAndProceed);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ServiceBridge.service = null;
    }

    /**
     * Base for tasks that need the activity. The weak reference lets the activity be collected
     * while a task is still queued. getActivity returns null after clearActivity or after
     * collection, and clearActivity can be called more than once.
     */
    private abstract static class ActivityTask implements Runnable {
        private WeakReference<SplashActivity> activityRef;

        public ActivityTask(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void clearActivity() {
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
        }

        protected SplashActivity getActivity() {
            return activityRef != null ? activityRef.get() : null;
        }
    }

    private static class ConfigTask extends ActivityTask {

        @Override
        public void run() {
            // Goes straight to navigation when exactly one request is pending, the activity is
            // gone, the launch is pending, or the installation is not synced. With no activity,
            // nothing happens at all.
            if (AppConfig.pendingRequestCount == 1 || getActivity() == null || getActivity().launchPending ||
                    !Preferences.isInstallationSynced(Preferences.getInstallationId())) {
                if (getActivity() != null)
                    getActivity().setState(STATE_NAVIGATE);

            } else {
                // Otherwise asks for the next configuration step using the saved language and the
                // installation id.
                EventBus.post(new LabelledValueEvent(SplashActivity.class,
                        LocaleUtils.getSavedLanguage(), Preferences.getInstallationId()));
            }
        }

        public ConfigTask(SplashActivity activity) {
            super(activity);
        }
    }

    private static class CheckUpdateTask implements Runnable {
        /**
         * Static, so the count survives activity recreation within the process;
         * canRetryCheckUpdate compares it with MAX_UPDATE_ATTEMPTS.
         */
        private static int attemptCount = 0;

        @Override
        public void run() {
            CheckUpdateTask.attemptCount++;
            Logger.info(logTag, "CheckUpdateTask::run [attempt n. " + attemptCount + "]");
            EventBus.post(new MessageEvent(SplashActivity.class, LocaleUtils.getSavedLanguage()));
        }

        static int getAttempts() {
            return attemptCount;
        }
    }

    /**
     * Maps cancel and the negative button to negativeTask and the positive button to positiveTask.
     * It posts them on the handler instead of running them, so they run after the dialog callback
     * has returned.
     */
    private static class DialogCallback extends SimpleDialog.NoOpSimpleDialogListener {
        private Runnable positiveTask;
        private Runnable negativeTask;
        private Handler handler;

        public DialogCallback(Handler handler, Runnable positive, Runnable negative) {
            this.handler = handler;
            this.positiveTask = positive;
            this.negativeTask = negative;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (handler != null && negativeTask != null) {
                handler.post(negativeTask);
            }
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog) {
            if (handler != null && negativeTask != null) {
                handler.post(negativeTask);
            }
        }

        @Override
        public void onPositiveButtonClick(DialogInterface dialog) {
            if (handler != null && positiveTask != null) {
                handler.post(positiveTask);
            }
        }
    }

    private static class NavigateTask extends ActivityTask {
        private boolean skipSync = false;

        public NavigateTask(SplashActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            if (getActivity() != null) {
                // The offline event is sent only on the very first launch, when the launch count
                // is exactly 1.
                boolean firstLaunch = Preferences.getLaunchesCount() == 1;
                if (firstLaunch && AppConfig.OFFLINE_MODE) {
                    EventBus.post(MessageDataEvent.newInstance(SplashActivity.class,
                            "blindbeacon"));
                }

                // With no pending requests the destination is the organization screen if the
                // launch is pending. Otherwise it is app-ready when the installation is synced and
                // sync is not skipped, and the sync screen in all other cases. One pending request
                // goes straight to app-ready. Any other count, negative or above one, shows a
                // generic error whose every button finishes.
                switch (AppConfig.pendingRequestCount) {
                    case 0:
                        if (getActivity().launchPending) {
                            OrganizationActivity.Launcher.start(getActivity());

                        } else if (Preferences.isInstallationSynced(
                                Preferences.getInstallationId()) && !skipSync) {
                            ApplicationEventDispatcher.onAppReady(getActivity());

                        } else {
                            SyncActivity.startWithUpdateRequest(getActivity(), false, skipSync);
                        }

                        // The splash finishes after each of the three launches, so it never stays
                        // under them.
                        androidx.core.app.ActivityCompat.finishAfterTransition(getActivity());
                        break;

                    case 1:
                        ApplicationEventDispatcher.onAppReady(getActivity());
                        androidx.core.app.ActivityCompat.finishAfterTransition(getActivity());
                        break;

                    default:
                        getActivity().showDialog(
                                LocalizationHelper.getLocalizedString(R.string.common_warning),
                                LocalizationHelper.getLocalizedString(R.string.common_generic_error_occured),
                                LocalizationHelper.getLocalizedString(R.string.common_ok),
                                new SimpleDialog.NoOpSimpleDialogListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        super.onCancel(dialog);
                                        androidx.core.app.ActivityCompat.finishAfterTransition(NavigateTask.this.getActivity());
                                    }

                                    @Override
                                    public void onNegativeButtonClick(DialogInterface dialog) {
                                        super.onNegativeButtonClick(dialog);
                                        androidx.core.app.ActivityCompat.finishAfterTransition(NavigateTask.this.getActivity());
                                    }

                                    @Override
                                    public void onPositiveButtonClick(DialogInterface dialog) {
                                        super.onPositiveButtonClick(dialog);
                                        androidx.core.app.ActivityCompat.finishAfterTransition(NavigateTask.this.getActivity());
                                    }
                                });
                        break;
                }
            }
        }

        /**
         * Set to true only by finishLanguageSetup, which sends a non-pending launch to
         * SyncActivity even if the installation is marked synced.
         */
        public void setSkipSync(boolean skipSync) {
            this.skipSync = skipSync;
        }
    }

    /**
     * Opens the update URL received from the update check in whatever app handles ACTION_VIEW.
     */
    private static class OpenStoreTask extends ActivityTask {
        private String url;
        private boolean retryOnFailure;

        public OpenStoreTask(SplashActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            if (getActivity() == null)
                return;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            // When the intent is handled, the state is left unchanged and the splash stays beneath
            // the store.
            if (DeviceUtils.canHandleIntent(ItCBaseApplication.getAppContext(), intent)) {
                getActivity().startActivity(intent);

            } else {
                getActivity().showToast(R.string.check_update_app_store_not_available);
                // A mandatory update shows its dialog again; an optional one gives up and
                // continues with the labels sync.
                if (retryOnFailure)
                    getActivity().setState(STATE_UPDATE_MANDATORY);
                else
                    getActivity().setState(STATE_SYNC_LABELS);
            }
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRetryOnFailure(boolean retry) {
            this.retryOnFailure = retry;
        }
    }

    private static class SyncLabelsTask extends ActivityTask {
        private static int attemptCount = 0;
        private Language language;
        private int syncReason;

        public SyncLabelsTask(SplashActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            // syncReason comes from the update check's retries value. Case 1 only logs and falls
            // through into case 2, so either one posts a single sync request.
            switch (syncReason) {
                case 1:
                    Logger.info(logTag, "New language update available [locale: " +
                            language.getLocale() + ", new version: " +
                            language.getLabelsVersion() + "]");
                    // falls through

                case 2:
                    Logger.info(logTag, "Language need to be changed to [locale: " +
                            language.getLocale() + ", version: " +
                            language.getLabelsVersion() + "]");
                    postSyncLabelsEvent();
                    break;

                // The language is missing locally, so the flow goes back to the update check while
                // attempts remain. When none remain, canRetryCheckUpdate shows the error dialog.
                case 3:
                    Logger.info(logTag, "Language not available in local DB. Need a " +
                            "connection to check locale availability and download it/new one [" +
                            "locale searched: " + language.getLocale() + "]");
                    SplashActivity activity = getActivity();
                    if (activity != null && activity.canRetryCheckUpdate())
                        activity.setState(SplashActivity.STATE_CHECK_UPDATE);
                    break;

                default:
                    if (getActivity() == null)
                        break;
                    // No sync is needed, but the returned locale may still differ from the UI
                    // language, compared case-insensitively. A mismatch posts a language-change
                    // event; a match moves on to configured.
                    String uiLotLang = getActivity().getActivityLanguageCode();

                    /**
                     * If the activity language is not the same as the language returned by the
                     * CheckUpdate call back, a language change is requested for the new locale.
                     */
                    if (!uiLotLang.equalsIgnoreCase(language.getLocale())) {
                        Logger.debug(logTag,
                                "The language code at SplashActivity creation time was: " +
                                        uiLotLang + ". No labels sync required but CheckUpdate" +
                                        " API returns: " + language.getLocale());

                        StringDataEvent event =
                                new StringDataEvent(SplashActivity.class);
                        event.setValue(language.getLocale());

                        EventBus.post(event);

                    } else {
                        Logger.info(logTag, "Language is updated [locale: " +
                                language.getLocale() + ", version: " +
                                language.getLabelsVersion() + "]");

                        getActivity().setState(STATE_CONFIGURED);
                    }
                    break;
            }
        }

        static int getSyncAttempts() {
            return attemptCount;
        }

        private void postSyncLabelsEvent() {
            // Only reasons 1 and 2 reach this counter. For example, if three requests all fail,
            // the third failure sees 3 >= MAX_SYNC_ATTEMPTS and shows the error dialog instead of
            // retrying.
            attemptCount++;

            Logger.info(logTag, "SyncLabelsTask::run [attempt n. " + attemptCount + "]");
            PrioritizedEvent request = new PrioritizedEvent(SplashActivity.class);
            request.setLabel(RemoteConfig.Defaults.PROJECT_NAME);
            request.setKind(language);
            // The priority carries the sync reason, which is always 1 or 2 here.
            request.setPriority(syncReason);
            request.setEnabled(true);
            EventBus.post(request);
        }

        public void setLanguage(Language language) {
            this.language = language;
        }

        public void setSyncReason(int reason) {
            this.syncReason = reason;
        }
    }

    private static class FinishTask extends ActivityTask {

        public FinishTask(SplashActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            // The isFinishing check keeps a second button or cancel from finishing the activity
            // twice.
            if (this.getActivity() != null)
                if (!this.getActivity().isFinishing())
                    androidx.core.app.ActivityCompat.finishAfterTransition(this.getActivity());
        }
    }

    /**
     * Source retention means the annotation is discarded when compiling and has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventSubscriber { }

    private void proceedByState() {
        // The delayed branch does not check availability again; the task simply runs 500 ms later
        // either way. The update states show their dialog synchronously, and an unknown value only
        // logs a warning.
        switch (state) {
            case STATE_CHECK_UPDATE:
                if (mIsPresenterAvailable)
                    handler.post(checkUpdateTask);

                else
                    handler.postDelayed(checkUpdateTask, RETRY_DELAY_MS);
                break;

            case STATE_SYNC_LABELS:
                if (mIsPresenterAvailable) {
                    handler.post(syncLabelsTask);
                } else {
                    handler.postDelayed(syncLabelsTask, RETRY_DELAY_MS);
                }
                break;

            case STATE_CONFIGURED:
                if (mIsPresenterAvailable)
                    handler.post(configTask);

                else
                    handler.postDelayed(configTask, RETRY_DELAY_MS);
                break;

            case STATE_NAVIGATE:
                if (mIsPresenterAvailable)
                    handler.post(navigateTask);

                else
                    handler.postDelayed(navigateTask, RETRY_DELAY_MS);
                break;

            case STATE_UPDATE_MANDATORY:
                showUpdateDialog(true);
                break;

            case STATE_UPDATE_OPTIONAL:
                showUpdateDialog(false);
                break;

            default:
                Logger.warn(logTag, "Configuration process state UNKNOWN...");
                break;
        }
    }

    /**
     * Once three update checks have run this also shows the blocking error dialog, so callers only
     * need to act on a true result.
     */
    public boolean canRetryCheckUpdate() {
        boolean retry = true;
        if (CheckUpdateTask.getAttempts() >= MAX_UPDATE_ATTEMPTS) {
            showErrorDialog3();
            retry = false;
        }
        return retry;
    }

    public boolean canRetrySyncLabels() {
        boolean retry = true;
        if (SyncLabelsTask.getSyncAttempts() >= MAX_SYNC_ATTEMPTS) {
            showErrorDialog3();
            retry = false;
        }
        return retry;
    }

    private void startInstallationSync(Configuration2.SupportedLanguage sl, Contract contract) {
        Log.e(logTag, "startInstallationSync");
        // The request is addressed to SyncLanguagesFragment, not to this activity.
        InstallationSyncRequestEvent ev = new InstallationSyncRequestEvent(SyncLanguagesFragment.class);
        ev.setLanguage(sl);
        ev.setContract(contract);
        EventBus.post(ev);
    }

    /**
     * Used as the settings-fetch callback, so the flow starts only after launchPending has its
     * fetched value.
     */
    private void setPendingAndProceed(boolean pending) {
        this.launchPending = pending;
        proceedByState();
    }

    /**
     * Skips the sync on navigation, marks the installation media as not synced and shows
     * the installation update dialog.
     */
    private void finishLanguageSetup() {
        navigateTask.setSkipSync(true);
        Preferences.setInstallationMediaSynced(Preferences.getInstallationId(), false);
        showUpdateCheckDialog();
    }

    private void showUpdateCheckDialog() {
        // The same navigateTask is used for both actions, so OK or cancel both lead to navigation.
        dialogCallback = new DialogCallback(handler, navigateTask, navigateTask);
        this.dialog = showDialog(null,
                LocalizationHelper.getLocalizedString(R.string.check_installation_update_availability_title),
                LocalizationHelper.getLocalizedString(R.string.common_ok),
                this.dialogCallback);
    }

    private void showUpdateDialog(boolean mandatory) {
        // The mandatory dialog has only OK, which opens the store, while cancelling finishes the
        // app. The optional dialog's Cancel or dismissal runs syncLabelsTask directly, without
        // setState, so state stays UPDATE_OPTIONAL.
        if (mandatory) {
            dialogCallback = new DialogCallback(handler, openStoreTask, finishTask);
            this.dialog = showDialog(LocalizationHelper.getLocalizedString(R.string.common_warning),
                    LocalizationHelper.getLocalizedString(R.string.check_update_new_update_mandatory),
                    LocalizationHelper.getLocalizedString(R.string.common_ok),
                    dialogCallback);
        } else {
            dialogCallback = new DialogCallback(handler, openStoreTask, syncLabelsTask);
            this.dialog = showDialog(LocalizationHelper.getLocalizedString(R.string.common_warning),
                    LocalizationHelper.getLocalizedString(R.string.check_update_new_update),
                    LocalizationHelper.getLocalizedString(R.string.common_ok),
                    LocalizationHelper.getLocalizedString(R.string.common_cancel),
                    dialogCallback);
        }
    }

    private void showErrorDialog3() {
        // Every choice finishes the app; only the message changes, depending on whether a network
        // is connected.
        dialogCallback = new DialogCallback(handler, finishTask, finishTask);
        if (DeviceUtils.isNetworkConnected(this))
            this.dialog = showDialog(LocalizationHelper.getLocalizedString(R.string.common_warning),
                    LocalizationHelper.getLocalizedString(R.string.check_update_app_blocked),
                    LocalizationHelper.getLocalizedString(R.string.common_ok),
                    dialogCallback);

        else
            this.dialog = showDialog(LocalizationHelper.getLocalizedString(R.string.common_warning),
                    LocalizationHelper.getLocalizedString(R.string.sync_label_error_no_local_language),
                    LocalizationHelper.getLocalizedString(R.string.common_later),
                    dialogCallback);
    }

    /**
     * Each call posts at most one task or shows one dialog for the new state.
     */
    public void setState(int state) {
        this.state = state;
        proceedByState();
    }

    static String getLogTag() {
        return logTag;
    }
}
