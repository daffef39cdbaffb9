/*
 * Presents the installation languages on the sync screen, lets the user pick one, and drives that
 * language's sync through event bus messages and a bound sync service. When the presenters attach,
 * it binds the service and registers a non-exported receiver for the service's state-changed
 * broadcasts. On resume it posts a KeyValueEvent, and the PayloadListEvent that answers it either
 * fills the list or opens a retry dialog. A tap stores selectedLanguage, which blocks other picks
 * until cleared; the label status and needsSync then choose between posting a download
 * PrioritizedEvent, posting an InstallationSyncRequestEvent, or navigating on. Broadcasts whose
 * status is DONE or ERROR come back through the receiver into the completion or failure handling,
 * and a language mismatch posts a StringDataEvent, after which a PlainDataEvent either restarts
 * the activity or posts a ConnectionEvent, depending on awaitingDownload.
 */
package com.zalrira.pharo.android.app.sync.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.LanguagesAdapter;
import events.InstallationSyncRequestEvent;
import events.SyncInstallationEvent;
import navigation.Screen;
import app.sync.events.ConnectionEvent;
import app.sync.events.ConnectionFilterEvent;
import app.sync.events.KeyValueEvent;
import app.sync.events.PayloadListEvent;
import app.sync.events.PrioritizedEvent;
import app.sync.events.TokenEvent;

import com.zalrira.aidl.SyncInstallationService2;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.RemoteConfig;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.app.SplashActivity;
import com.zalrira.pharo.android.app.SyncActivity;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.events.data.DefaultDataEvent;
import com.zalrira.pharo.android.base.events.data.PlainDataEvent;
import com.zalrira.pharo.android.base.events.data.StringDataEvent;
import com.zalrira.pharo.android.base.events.ui.PlayerStateEvent;
import com.zalrira.pharo.android.base.fragment.BaseFragment;
import com.zalrira.pharo.android.base.model.network.Configuration2;
import com.zalrira.pharo.android.base.model.network.Contract;
import com.zalrira.pharo.android.dialog.SimpleDialog;
import com.zalrira.pharo.android.service.SyncInstallationService;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.AppConfig;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.FeatureChecker;
import com.zalrira.pharo.android.util.LocaleUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.ServiceBridge;
import com.zalrira.pharo.android.util.ViewBinder;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.widget.ItemClickSupport;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.pelvaren.core.navigation.NavigationManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Fragment that is both the click listener for its own list and the ServiceConnection for the sync
 * service binding; selectedLanguage, languagesLoaded, awaitingDownload and syncCompleted are
 * shared between click handling, the bus handlers and the broadcast receiver callbacks.
 */
public class SyncLanguagesFragment extends BaseFragment implements ItemClickSupport.OnItemClickListener, ServiceConnection {

    /**
     * Used by every Logger call here, including those from the static receiver class, which
     * reaches it through getLogTag.
     */
    private static final String TAG = Logger.tagOf(SyncLanguagesFragment.class);

    /**
     * Key used to retain the selected installation language across lifecycle
     */
    private static final String selectedLanguageKey = AppConfig.buildExtraKey(SyncLanguagesFragment.class, "InstallationSupportedLanguageSelected");

    /**
     * Duration for the loader animation.
     * Taken from the android:config_shortAnimTime Android resource.
     */
    private static final int animDuration = ItCBaseApplication.Companion.getAppResources().getInteger(android.R.integer.config_shortAnimTime);

    /**
     * Created on the first non-empty language list and reused afterwards, so later lists update
     * the existing adapter in place.
     */
    private LanguagesAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Null means nothing is selected; while it is non-null, taps on other items only show a wait
     * message. It is saved and restored under selectedLanguageKey and reset by clearSelection
     * after completion, failure or dialog dismissal.
     */
    private Configuration2.SupportedLanguage selectedLanguage;

    /**
     * Response carried by the languages PayloadListEvent and passed into every ConnectionEvent; it
     * stays null until a non-empty list has arrived.
     */
    private Contract contract;

    /**
     * Handle returned by ServiceBridge.bind; on detach it is released and nulled only when
     * ServiceBridge.service is non-null.
     */
    private ServiceBridge.ServiceBinding serviceHelper;

    /**
     * Created and registered in onPresenterRequesterAttached; onDestroy clears its fragment
     * reference, so later broadcasts no longer reach this fragment.
     */
    private SyncInstallationStatusReceiver statusReceiver;

    /**
     * Set by any PayloadListEvent, successful or not; it stops onPresenterRequesterResumed from
     * requesting the list again and lets onServiceConnected call requestSync.
     */
    private boolean languagesLoaded = false;
    /**
     * True only when a completed download needs an app language change; the next PlainDataEvent
     * for this class then restarts the activity instead of posting a ConnectionEvent, and resets
     * the flag.
     */
    private boolean awaitingDownload = false;
    /**
     * Set after a download completes; in proceedAfterSync it allows the media sync screen even on
     * launches other than the first.
     */
    private boolean syncCompleted = false;

    /**
     * Dialog listener in which cancel and negative drop the current selection so another language
     * can be picked, while positive keeps it.
     */
    private final SimpleDialog.SimpleDialogListener clearSelectionListener = new SimpleDialog.NoOpSimpleDialogListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            clearSelection();
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog) {
            super.onNegativeButtonClick(dialog);
            clearSelection();
        }

        @Override
        public void onPositiveButtonClick(DialogInterface dialog) {
            super.onPositiveButtonClick(dialog);
            // nothing to do: the current selection is kept
        }
    };

    /**
     * Listener for the language-loading error dialog. Positive reloads the list; cancel and
     * negative both call ActivityCompat.finishAfterTransition on the host activity, but only while the fragment is attached.
     */
    private final SimpleDialog.SimpleDialogListener retryListener = new SimpleDialog.NoOpSimpleDialogListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);

            // getActivity can be null once the fragment is detached, so the host is finished only
            // while attached.
            if (isFragmentAttached()) {
                ActivityCompat.finishAfterTransition(getActivity());
            }
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog) {
            super.onNegativeButtonClick(dialog);
            if (isFragmentAttached()) {
                ActivityCompat.finishAfterTransition(getActivity());
            }
        }

        @Override
        public void onPositiveButtonClick(DialogInterface dialog) {
            super.onPositiveButtonClick(dialog);
            // Retry shows the progress again and reposts the languages request through
            // requestSyncStart.
            triggerSyncStart(SyncLanguagesFragment.this);
        }
    };

    public static BaseFragment newInstance() {
        return new SyncLanguagesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int resource = R.layout.fragment_sync_languages;
        // Inflated without attaching to the container, because the fragment manager adds the view;
        // initViewBinding stores the binding that getBinding later casts to
        // SyncLanguagesFragmentBinding.
        final View view = LayoutInflater.from(getContext()).inflate(resource, container, false);
        initViewBinding(view, SyncLanguagesFragmentBinding.class);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null if onPresenterRequesterAttached never ran; clearing its weak
        // reference makes any later broadcast log a warning instead of calling into this fragment.
        if (statusReceiver != null) {
            statusReceiver.onFragmentDestroy();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPresenterRequesterAttached() {
         // request all the presenters required by this view
        mIsPresenterAvailable = requestPresenter(0) && requestPresenter(1) && requestPresenter(3);
        Logger.debug(TAG, "Bind SyncLanguagesFragment to SyncInstallationService");
        // The service interface itself arrives later, in onServiceConnected, which stores it in
        // ServiceBridge.service.
        serviceHelper = ServiceBridge.bind(getActivity(),this);
        try {
            statusReceiver = new SyncInstallationStatusReceiver(this);
            final IntentFilter filter = new IntentFilter();
            filter.addAction(SyncInstallationService.ACTION_STATE_CHANGED);
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; a failure while
            // registering is only logged, so the attach continues and the foreground update still
            // runs.
            ContextCompat.registerReceiver(getContext(), statusReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Throwable e){
            Log.e("SYNC", "error", e);
        }
        // Turned on here and turned off again in onStop.
        ServiceBridge.updateForeground(ItCBaseApplication.getAppContext(), true);
    }

    @Override
    public void onPresenterRequesterDetached() {
        mIsPresenterAvailable = false;

        // release all the required presenters
        releasePresenter(0);
        releasePresenter(1);
        releasePresenter(3);

        // Unbinding is tied to a live service interface; when the service has already
        // disconnected, serviceHelper is left as it is.
        if (ServiceBridge.service != null) {
            Logger.debug(TAG, "Unbind SyncLanguagesFragment from SyncInstallationService");
            ServiceBridge.unbind(serviceHelper);
            serviceHelper = null;
        }
        try {
            // Registration used getContext while removal goes through the activity; any exception
            // thrown here is swallowed.
            getActivity().unregisterReceiver(statusReceiver);
        } catch (Throwable e){
            // the receiver may not be registered
        }
    }

    @Override
    public void onPresenterRequesterResumed() {
        // if everything available trigger the languages loading
        if (mIsPresenterAvailable) {
            // Once any answer has arrived, coming back to the fragment does not request the list
            // again; after an error only the dialog's retry requests it.
            if (!languagesLoaded) {
                requestSyncStart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), "languages");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // When nothing is selected, a null is stored under the key, so on restore containsKey is
        // true and selectedLanguage is set back to null.
        outState.putParcelable(selectedLanguageKey, selectedLanguage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // requestSync runs only if the languages have already loaded; if the list arrives after
        // the connection, this call is not repeated by the list handler.
        ServiceBridge.service = SyncInstallationService2.Stub.asInterface(service);
        if(ServiceBridge.service!=null && languagesLoaded) {
            ServiceBridge.requestSync();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ServiceBridge.updateForeground(ItCBaseApplication.getAppContext(), false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is configured here because the binding only exists after onCreateView.
        setupRecyclerView();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(selectedLanguageKey)) {
            selectedLanguage = savedInstanceState.getParcelable(selectedLanguageKey);
        }
    }

    /**
     * Forces syncing for the selected {@link Configuration2.SupportedLanguage language} item.
     *
     * @param language whose sync is required
     * @param status   the labels sync status of the language
     */
    private void requestDownload(Configuration2.SupportedLanguage language, final int status) {
        // A language without its inner language object is only logged, and no events are posted.
        if (language.getLanguage() == null) {
            Logger.warn(TAG, "Cannot sync this language! Missing mandatory parameters [locale, labelsVersion]");
            return;
        }

        // dispatch a player state showing the syncing state
        final PlayerStateEvent playerEvent = new PlayerStateEvent();
        // The PlayerStateEvent fields carry sync state here: playing true, title "SYNCING", artist
        // the language id and album the locale, which is the same field mapping the receiver uses
        // for service broadcasts.
        playerEvent.setPlaying(true);
        playerEvent.setShuffle(false);
        playerEvent.setTitle("SYNCING");
        playerEvent.setDuration(0);
        playerEvent.setArtist(language.getLanguage() != null ? language.getLanguage().getLanguageId() : null);
        playerEvent.setAlbum(language.getLanguage() != null ? language.getLanguage().getLocale() : null);
        EventBus.post(playerEvent);

        // set the priority event
        final PrioritizedEvent priorityEvent = new PrioritizedEvent(SyncLanguagesFragment.class);
        // The priority is the label status, for example 1 for labels present but outdated and 2
        // for labels missing, and the event is posted with enabled set to false.
        priorityEvent.setLabel(RemoteConfig.Defaults.PROJECT_NAME);
        priorityEvent.setKind(language.getLanguage());
        priorityEvent.setPriority(status);
        priorityEvent.setEnabled(false);
        EventBus.post(priorityEvent);
    }

    /**
     * Forces syncing Installation Update for the selected {@link Configuration2.SupportedLanguage language} item.
     *
     * @param language whose sync is required
     */
    private void requestInstallation(Configuration2.SupportedLanguage language) {
        // Without a connected service nothing is posted and the selection stays set, so further
        // taps on other items only show the wait message until the selection is cleared.
        if (ServiceBridge.service == null) {
            return;
        }

        final InstallationSyncRequestEvent requestEvent = new InstallationSyncRequestEvent(SyncLanguagesFragment.class);
        requestEvent.setLanguage(language);
        EventBus.post(requestEvent);
    }

    private void showLanguages(final List<Configuration2.SupportedLanguage> languages) {
        // The first list creates and attaches the adapter and later lists update it; hideProgress
        // undoes the showProgress from requestSyncStart.
        if (isFragmentAttached()) {
            if (adapter == null) {
                adapter = new LanguagesAdapter(languages);
                getBinding().recyclerView.setAdapter(adapter);
            } else {
                adapter.updateLanguages(languages);
            }
            hideProgress();
        }
    }

    private void applyRecyclerPadding() {
        // The bottom padding is set to the footer height; it is applied only together with showing
        // the skip button.
        final View v = getBinding().recyclerView;
        final Resources res = getResources();
        final int dimension = res.getDimensionPixelSize(R.dimen.sync_languages_footer_height);

        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), dimension);
    }

    private SyncActivity getSyncActivity() {
        // Returns null when the host is not a SyncActivity; the callers in this class use the
        // result without a null check, so they require a SyncActivity host.
        if (getBaseActivity() != null && getBaseActivity() instanceof SyncActivity) {
            return (SyncActivity) getBaseActivity();
        }
        return null;
    }

    private SyncLanguagesFragmentBinding getBinding() {
        // mViewBinding is set by initViewBinding in onCreateView and is null before that.
        if (mViewBinding != null) {
            return (SyncLanguagesFragmentBinding) mViewBinding;
        }
        return null;
    }

    private void proceedAfterSync() {
        // The current installation is marked as synced before any navigation.
        final String installationId = Preferences.getInstallationId();
        Preferences.setInstallationSynced(installationId, true);

        // Settings entry relaunches MainActivity with the recreate action. Otherwise SYNC_MEDIA is
        // opened only when media is not yet synced, sync completed or this is the first launch,
        // and batch download is enabled. Example: with launch count 3 and no download in this
        // session, both syncCompleted and fromWizard are false, so MainActivity is launched and
        // this activity finishes.
        if (getSyncActivity().isFromSettings()) {
            MainActivity.Companion.launchWithAction(getSyncActivity(), "MainActivity.Action.RecreateActivity");
        } else {
            final boolean fromWizard = Preferences.getLaunchesCount() == 1;
            if (!Preferences.isInstallationMediaSynced(installationId)
                    && (syncCompleted || fromWizard)
                    && FeatureChecker.INSTANCE.isDownloadBatchEnabled(DbQueries.findInstallation(Preferences.getInstallationId()))) {
                NavigationManager.getInstance().navigateTo(getSyncActivity(), Screen.SYNC_MEDIA);
            } else {
                MainActivity.Companion.launch(getActivity());
                ActivityCompat.finishAfterTransition(getActivity());
            }
        }
    }

    private void setupRecyclerView() {
        if (isFragmentAttached()) {
            final RecyclerView recyclerView = getBinding().recyclerView;
            // The fixed-size flag lets the RecyclerView skip re-measuring itself when the adapter
            // contents change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getActivity()));
            // ItemClickSupport routes row taps to onItemClick.
            ItemClickSupport.attachTo(recyclerView).setOnItemClickListener(this);
        }
    }

    private void showProgress() {
        // The progress bar scales up to full size while the list is hidden, and hideProgress
        // reverses both steps with the same duration.
        getBinding().progressBar.animate().scaleX(1.0F).scaleY(1.0F).setDuration(animDuration).start();
        getBinding().recyclerView.setVisibility(View.GONE);
    }

    private void hideProgress() {
        getBinding().progressBar.animate().scaleX(0.0F).scaleY(0.0F).setDuration(animDuration).start();
        getBinding().recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Show an error when sync installation has failed
     */
    private void showSyncFailedDialog() {
        // The selection is cleared first, so the user can pick a language again after the dialog.
        clearSelection();
        showDialog(LocalizationHelper.getLocalizedString(R.string.common_warning),
                LocalizationHelper.getLocalizedString(R.string.sync_installation_fail_sync_message),
                LocalizationHelper.getLocalizedString(R.string.common_ok), null);
    }

    private void onSyncDownloadCompleted() {
        // Read later by proceedAfterSync to allow the media sync screen beyond the first launch.
        syncCompleted = true;
        // dispatch a default data event
        EventBus.post(DefaultDataEvent.newInstance(SyncLanguagesFragment.class));
        // Requires a non-null selectedLanguage; it is reached from the receiver whenever an
        // attached fragment gets a "DONE" status.
        final String languageCode = selectedLanguage.getLanguage().getLocale();
        AnalyticsTracker.logLanguageSync(getActivity(), languageCode);

        // announce sync done and proceed navigation
        final String accessibility1 = selectedLanguage.getLanguage().getDescription();
        final String accessibility2 = LocalizationHelper.getLocalizedString(R.string.sync_installation_download_completed_accessibility_label);
        // The spoken announcement is the language description joined with the localized completion
        // label.
        final String syncMessage = AccessibilityUtils.concatText(accessibility1, accessibility2);
        AccessibilityUtils.announce(getActivity(), syncMessage);

        final String activityLanguageCode = getSyncActivity().getActivityLanguageCode();
        Logger.debug(TAG, "The language code at SyncActivity creation time was: " + activityLanguageCode + ". Installation sync language: " + languageCode);
        // The codes are compared ignoring case, so "en" and "EN" count as a match. On a mismatch
        // awaitingDownload is set and the new code is posted, so the next PlainDataEvent restarts
        // the activity; on a match a ConnectionEvent is posted at once.
        if(!activityLanguageCode.equalsIgnoreCase(languageCode)) {
            // the activity was created with another language: the app language has to be changed
            awaitingDownload = true;
            final StringDataEvent event = new StringDataEvent(SyncLanguagesFragment.class);
            event.setValue(languageCode);
            EventBus.post(event);
        } else {
            // the app language already matches the synced one: go on
            EventBus.post(new ConnectionEvent(SplashActivity.class, LocaleUtils.getSavedLanguage(), true, selectedLanguage, contract, Preferences.getInstallationId()));
        }
        // Cleared at the end, so later taps are handled as a new selection.
        clearSelection();
    }

    /**
     * Shows the progress and requests the supported languages.
     */
    private void requestSyncStart() {
        // The progress shows until a non-empty list reaches showLanguages.
        showProgress();
        // trigger the sync
        EventBus.post(new KeyValueEvent(SyncLanguagesFragment.class, LocaleUtils.getSavedLanguage(), Preferences.getInstallationId()));
    }

    /**
     * Inspects the {@link #selectedLanguage} and executes the proper business process to complete the task.
     */
    private void proceedWithSelection() {
        if (isFragmentAttached() && selectedLanguage != null) {
            // The label status is checked before needsSync. For example, labels missing (status 2)
            // together with a missing installation posts the download event and not the
            // installation request.
            final int status = getLanguageStatus(selectedLanguage);
            if (status != 0) {
                requestDownload(selectedLanguage, status);
            } else if (needsSync(selectedLanguage)) {
                requestInstallation(selectedLanguage);
            } else {
                proceedAfterSync();
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        // While a selection exists, a tap on the same locale is only logged and a tap on any other
        // locale shows the wait snackbar.
        if (selectedLanguage != null) {
            final Configuration2.SupportedLanguage reSelection = adapter.getItem(position);
            if (selectedLanguage.getLanguage().getLocale().equals(reSelection.getLanguage().getLocale())) {
                // handle single_click on already selected item
                Logger.verbose(TAG, "Reselect SupportedLanguage with locale: " + selectedLanguage.getLanguage().getLocale());
            } else {
                // another language is being synced: ask the user to wait
                showSnackBar(LocalizationHelper.getLocalizedString(R.string.sync_installation_wait_sync_message));
            }
        } else {
            // A tap with no selection stores the item at once, so further taps are gated from here
            // on.
            selectedLanguage = adapter.getItem(position);
            final boolean syncStatus = needsSync(selectedLanguage);
            final int languageStatus = getLanguageStatus(selectedLanguage);
            // When nothing needs syncing (needsSync false and status 0), only the language check
            // runs; otherwise proceedWithSelection repeats both checks and posts the download or
            // installation request.
            if(!syncStatus && languageStatus == 0){

                final String activityLanguageCode = getSyncActivity().getActivityLanguageCode();
                final String languageCode = selectedLanguage.getLanguage().getLocale();
                Logger.debug(TAG, "The language code at SyncActivity creation time was: " + activityLanguageCode + ". Installation sync language: " + languageCode);
                if(!activityLanguageCode.equalsIgnoreCase(languageCode)) {
                    // the activity was created with another language: the app language has to be changed
                    awaitingDownload = false;
                    final StringDataEvent event = new StringDataEvent(SyncLanguagesFragment.class);
                    event.setValue(languageCode);
                    EventBus.post(event);
                } else {
                    // the app language already matches the selected one: go on
                    EventBus.post(new ConnectionEvent(SplashActivity.class, LocaleUtils.getSavedLanguage(), true, selectedLanguage, contract, Preferences.getInstallationId()));
                }

            } else {
                proceedWithSelection();
            }
        }
    }

    /**
     * Clears the current selection, allowing the user to proceed with selecting another installation language.
     */
    public void clearSelection() {
        // Public, so that the dialog listeners and the event handlers can reset the selection.
        selectedLanguage = null;
    }

    @Override
    public CharSequence getAccessibilityText() {
        return LocalizationHelper.getLocalizedString(R.string.system_screen_sync_installation_accessibility_message);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // With the service null, requestInstallation returns without posting anything.
        ServiceBridge.service = null;
    }

    /**
     * Looks up the progress bar and list by id in bind; getBinding reads the package-private
     * fields.
     */
    public static final class SyncLanguagesFragmentBinding extends ViewBinder.BaseViewBinding {

        ProgressBar progressBar;
        RecyclerView recyclerView;

        public SyncLanguagesFragmentBinding(View rootView) {
            super(rootView);
        }

        @Override
        public void bind() {
            this.progressBar = ViewUtils.findViewOfType(rootView, R.id.progressbar, ProgressBar.class);
            this.recyclerView = ViewUtils.findViewOfType(rootView, R.id.sync_languages_fragment_recycler_view, RecyclerView.class);
        }
    }

    // the argument is not inspected: the current selection is
    public boolean needsSync(Configuration2.SupportedLanguage language){
        // Returns true when the installation is missing, when no installation update is available,
        // or when a supported-language update is available; false only when the installation and
        // an installation update are both available and no supported-language update is. Example:
        // available true, update available false gives true.
        if(!selectedLanguage.isInstallationAvailable()){
            return true;
        }else if (!selectedLanguage.isInstallationUpdateAvailable()){
            return true;
        }else if(selectedLanguage.isInstallationSupportedLanguageUpdateAvailable()){
            return true;
        }
        return false;
    }

    // 2: labels not synced, 1: labels outdated, 0: labels up to date
    public int getLanguageStatus(Configuration2.SupportedLanguage language){
        // Example: labels available and an update flagged gives 1; labels not available gives 2
        // whatever the update flag says.
        if(!language.isLabelsLocalizationAvailable()){
            return 2;
        }else if (language.isLabelsLocalizationUpdateAvailable()){
            return 1;
        }
        return 0;
    }

    @Produce
    public void onConsumeEvent(PayloadListEvent event) {
        // Set before the target and emptiness checks, so a failed answer also counts as loaded.
        languagesLoaded = true;
        if (event.isFor(SyncLanguagesFragment.class) && !event.getPayloads().isEmpty()) {
            showLanguages(event.getPayloads());
            contract = event.getResponse();
            // The footer padding and the skip button appear only when the screen was opened from
            // settings or from an installation update request.
            if (getSyncActivity().isFromSettings() || getSyncActivity().isFromInstallationUpdateRequest()) {
                applyRecyclerPadding();
                getSyncActivity().showSkipButton();
            }
        } else {
            String errorMessage;
            // Any event that is empty or not addressed to this class takes this branch, which
            // picks the online or offline text from the network state; retry and cancel are
            // handled by retryListener.
            if (DeviceUtils.isNetworkConnected(ItCBaseApplication.getAppContext())) {
                errorMessage = LocalizationHelper.getLocalizedString(R.string.sync_installation_language_error_online);
            } else {
                errorMessage = LocalizationHelper.getLocalizedString(R.string.sync_installation_language_error_offline);
            }

            showDialog(LocalizationHelper.getLocalizedString(R.string.common_warning),
                    errorMessage,
                    LocalizationHelper.getLocalizedString(R.string.common_retry),
                    LocalizationHelper.getLocalizedString(R.string.common_cancel),
                    retryListener
            );
        }
    }

    @Produce
    public void onConsumeEvent(ConnectionFilterEvent event) {
        // Handles every ConnectionFilterEvent without checking its target.
        proceedAfterSync();
    }

    @Produce
    public void onConsumeEvent(TokenEvent event) {
        // For this class with a selection, it requests the installation when needsSync says so and
        // otherwise proceeds. Any other case posts an "ERROR" player state carrying the
        // installation id and the token, clears the selection and shows the failure dialog.
        if (event.isFor(SyncLanguagesFragment.class) && selectedLanguage!=null) {
            if(needsSync(selectedLanguage)){
                requestInstallation(selectedLanguage);
            } else {
                proceedAfterSync();
            }
        }else {
            final PlayerStateEvent playerEvent = new PlayerStateEvent();
            playerEvent.setPlaying(false);
            playerEvent.setShuffle(true);
            playerEvent.setTitle("ERROR");
            playerEvent.setPosition(0);
            playerEvent.setDuration(4);
            playerEvent.setArtist(Preferences.getInstallationId());
            playerEvent.setAlbum(event.getToken());
            EventBus.post(playerEvent);
            clearSelection();
            showDialog(LocalizationHelper.getLocalizedString(R.string.common_warning),
                    LocalizationHelper.getLocalizedString(R.string.sync_installation_fail_sync_message),
                    LocalizationHelper.getLocalizedString(R.string.common_ok), null);
        }
    }

    @Produce
    public void onConsumeEvent(PlainDataEvent event) {
        // Restarts the activity when a language change is pending after a download; otherwise it
        // posts the ConnectionEvent with the current selection and contract.
        if (event.isFor(SyncLanguagesFragment.class) && isFragmentAttached()) {
            if (awaitingDownload) {
                awaitingDownload = false;
                // we have to restart the activity to ensure the proper locales are used
                DeviceUtils.restartActivity(getActivity());
            } else {
                EventBus.post(new ConnectionEvent(SplashActivity.class, LocaleUtils.getSavedLanguage(), true, selectedLanguage, contract, Preferences.getInstallationId()));
            }
        }
    }

    @Produce
    public void onConsumeEvent(SyncInstallationEvent event) {
        // Only failed results addressed to this class are handled here; success is ignored.
        if (event.isFor(SyncLanguagesFragment.class) && !event.isSuccess()) {
            getSyncActivity().showErrorDialog(null, null);
            clearSelection();
        }
    }

    /**
     * Implementation of the {@link BroadcastReceiver android broadcast receiver} allowing the {@link SyncLanguagesFragment}
     * to be notified whenever sync processes are completed.
     * <p>
     * <p>This {@link BroadcastReceiver implementation} is using a weak reference to avoid strong references leaks.
     */
    private static final class SyncInstallationStatusReceiver extends BroadcastReceiver {
        /**
         * A weak reference, so the registered receiver does not keep the fragment reachable;
         * onFragmentDestroy clears it and sets it to null.
         */
        private WeakReference<SyncLanguagesFragment> mFragmentWeakReference;

        public SyncInstallationStatusReceiver(SyncLanguagesFragment container) {
            mFragmentWeakReference = new WeakReference<>(container);
        }

        public void onFragmentDestroy() {
            if (mFragmentWeakReference != null) {
                mFragmentWeakReference.clear();
                mFragmentWeakReference = null;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the state-changed action is processed; other actions are ignored.
            if (intent.getAction().equals(SyncInstallationService.ACTION_STATE_CHANGED)) {
                Logger.debug(getLogTag(), "isSyncing: " + intent.getBooleanExtra(SyncInstallationService.EXTRA_IS_SYNCING, false) +
                        " status: " + intent.getStringExtra(SyncInstallationService.EXTRA_STATUS) +
                        " progress: " + String.valueOf(intent.getIntExtra(SyncInstallationService.EXTRA_PROGRESS, 0)) +
                        " isErrorOccurs: " + intent.getBooleanExtra(SyncInstallationService.EXTRA_IS_ERROR_OCCURS, false) +
                        " errorCode: " + intent.getIntExtra(SyncInstallationService.EXTRA_ERROR_CODE, 0) +
                        " installationId: " + intent.getStringExtra(SyncInstallationService.EXTRA_INSTALLATION_ID) +
                        " installationLocale: " + intent.getStringExtra(SyncInstallationService.EXTRA_INSTALLATION_LOCALE));

                // The extras are mapped onto the event: playing is isSyncing, shuffle is the error
                // flag, title is the status, position is the progress, duration is the error code,
                // artist is the installation id and album is the locale. It is posted whatever the
                // fragment's state.
                final PlayerStateEvent event = new PlayerStateEvent();
                event.setPlaying(intent.getBooleanExtra(SyncInstallationService.EXTRA_IS_SYNCING, false));
                event.setShuffle(intent.getBooleanExtra(SyncInstallationService.EXTRA_IS_ERROR_OCCURS, false));
                event.setTitle(intent.getStringExtra(SyncInstallationService.EXTRA_STATUS));
                event.setPosition(intent.getIntExtra(SyncInstallationService.EXTRA_PROGRESS, 0));
                event.setDuration(intent.getIntExtra(SyncInstallationService.EXTRA_ERROR_CODE, 0));
                event.setArtist(intent.getStringExtra(SyncInstallationService.EXTRA_INSTALLATION_ID));
                event.setAlbum(intent.getStringExtra(SyncInstallationService.EXTRA_INSTALLATION_LOCALE));
                EventBus.post(event);

                // Only an attached fragment reacts: title "DONE" runs completion, "ERROR" shows
                // the failure dialog, and any other status is only posted.
                if (mFragmentWeakReference != null && mFragmentWeakReference.get() != null) {
                    final SyncLanguagesFragment fragment = mFragmentWeakReference.get();
                    if (fragment.isFragmentAttached()) {
                        if ("DONE".equals(event.getTitle())) {
                            handleSyncDone(fragment);
                        } else if ("ERROR".equals(event.getTitle())) {
                            handleSyncError(fragment);
                        }
                    }
                } else {
                    // When the reference is gone or cleared, it is nulled; later broadcasts still
                    // post their event and then end up in this branch again.
                    Logger.warn(getLogTag(), "Fragment leak for SyncLanguageFragment! Proceed with manual fix...");
                    onFragmentDestroy();
                }
            }
        }
    }

    /**
     * Triggers the synchronization start when the retry option in the dialog is selected by the user.
     */
    static void triggerSyncStart(SyncLanguagesFragment container) {
        // Static entry point used by retryListener; it calls requestSyncStart on the given
        // fragment.
        container.requestSyncStart();
    }

    /**
     * Executes the business process for handling sync completion.
     *
     * @param container the {@link SyncLanguagesFragment} instance
     */
    static void handleSyncDone(SyncLanguagesFragment container) {
        // Called by the receiver for a "DONE" status on an attached fragment.
        container.onSyncDownloadCompleted();
    }

    /**
     * Executes the business process for handling sync failure.
     *
     * @param container the {@link SyncLanguagesFragment} instance
     */
    static void handleSyncError(SyncLanguagesFragment container) {
        // Called by the receiver for an "ERROR" status on an attached fragment.
        container.showSyncFailedDialog();
    }

    /**
     * Returns the TAG defined for this class.
     *
     * @return a TAG
     */
    static String getLogTag() {
        // Gives the static receiver class access to the fragment's log tag.
        return TAG;
    }
}
