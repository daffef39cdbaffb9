/*
 * Shows the track list delivered by a ModelEvent and lets the user start or interrupt the media
 * download with one toggle button. The button's tag holds ACTION_START or ACTION_PAUSE, and
 * updateDownloadButton derives the tag, text and enabled state from two counters. checkedCount
 * follows the list items' checked-change events. pendingDownloads is set on start, zeroed on a
 * confirmed pause, and lowered by each QueueFinishedEvent. Start, pause and stop are announced by
 * posting the three parcelable UI events on the EventBus. Once the pending count falls below one,
 * the media is marked synced, skipping is re-enabled and, unless the sync screen was opened from
 * settings, the main screen opens.
 */
package com.zalrira.pharo.android.app.sync.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.app.SyncActivity;
import com.zalrira.pharo.android.base.events.data.LabelDataEvent;
import com.zalrira.pharo.android.base.events.data.ModelEvent;
import com.zalrira.pharo.android.base.fragment.BaseFragment;
import com.zalrira.pharo.android.base.model.TrackList;
import com.zalrira.pharo.android.dialog.SimpleDialog;
import com.zalrira.pharo.android.io.events.queue.QueueFinishedEvent;
import com.zalrira.pharo.android.util.AccessibilityUtils;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.ViewBinder;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.widget.CompoundButtonRecyclerItemLayout;
import com.zalrira.pharo.android.widget.localizable.LocalizableButton;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;

import adapter.DetailedArea;

/**
 * A fragment to show list of tracks and start media download
 */
public class SyncMediaFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Carries no data: writeToParcel writes nothing and the Parcel constructor reads nothing.
     * Posted when the button is tapped while its tag is ACTION_START.
     */
    @Event(type = Event.Type.UI)
    public static class UIStartSyncMediaEvent implements Parcelable {

        public UIStartSyncMediaEvent() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        protected UIStartSyncMediaEvent(Parcel in) {
        }

        /**
         * Parcelable creator that rebuilds an event through the Parcel constructor, which reads
         * nothing.
         */
        public static final Creator<UIStartSyncMediaEvent> CREATOR = new Creator<UIStartSyncMediaEvent>() {
            @Override
            public UIStartSyncMediaEvent createFromParcel(Parcel in) {
                return new UIStartSyncMediaEvent(in);
            }

            @Override
            public UIStartSyncMediaEvent[] newArray(int size) {
                return new UIStartSyncMediaEvent[size];
            }
        };
    }

    /**
     * Data-less event posted from the QueueFinishedEvent handler once the pending count drops
     * below one.
     */
    @Event(type = Event.Type.UI)
    public static class UIStopSyncMediaEvent implements Parcelable {

        public UIStopSyncMediaEvent() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        protected UIStopSyncMediaEvent(Parcel in) {
        }

        public static final Creator<UIStopSyncMediaEvent> CREATOR = new Creator<UIStopSyncMediaEvent>() {
            @Override
            public UIStopSyncMediaEvent createFromParcel(Parcel in) {
                return new UIStopSyncMediaEvent(in);
            }

            @Override
            public UIStopSyncMediaEvent[] newArray(int size) {
                return new UIStopSyncMediaEvent[size];
            }
        };
    }

    /**
     * Data-less event posted only when the user confirms the interrupt dialog, not on the tap
     * itself.
     */
    @Event(type = Event.Type.UI)
    public static class UIPauseSyncMediaEvent implements Parcelable {

        public UIPauseSyncMediaEvent() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        protected UIPauseSyncMediaEvent(Parcel in) {
        }

        public static final Creator<UIPauseSyncMediaEvent> CREATOR = new Creator<UIPauseSyncMediaEvent>() {
            @Override
            public UIPauseSyncMediaEvent createFromParcel(Parcel in) {
                return new UIPauseSyncMediaEvent(in);
            }

            @Override
            public UIPauseSyncMediaEvent[] newArray(int size) {
                return new UIPauseSyncMediaEvent[size];
            }
        };
    }

    /**
     * Stored as the toggle button's tag, so onClick can read back which action a tap means.
     */
    private static final int ACTION_START = 0;
    private static final int ACTION_PAUSE = 1;

    private LinearLayoutManager layoutManager;
    private DetailedArea adapter;

    /**
     * Kept so the QueueFinishedEvent handler can dismiss an interrupt dialog that is still open
     * when the downloads finish.
     */
    private SimpleDialog dialog;
    /**
     * Set when the dialog is shown and cleared by every listener callback and by the finish
     * handler, so dismiss is called at most once.
     */
    private boolean dialogShowing = false;
    private SimpleDialog.NoOpSimpleDialogListener dialogListener = new SimpleDialog.NoOpSimpleDialogListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            dialogShowing = false;
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog) {
            super.onNegativeButtonClick(dialog);
            dialogShowing = false;
        }

        @Override
        public void onPositiveButtonClick(DialogInterface dialog) {
            super.onPositiveButtonClick(dialog);
            dialogShowing = false;

            // Zeroing the count makes updateDownloadButton switch the button back to the start
            // action right away.
            pendingDownloads = 0;
            EventBus.post(new UIPauseSyncMediaEvent());
            updateDownloadButton();

            // restore skip button
            getSyncActivity().setSkipButtonEnabled(true);
        }
    };

    /**
     * Number of checked list items, adjusted by one per checked-change event. The button is
     * enabled only while it is above zero.
     */
    private int checkedCount = 0;
    /**
     * Set to checkedCount on start and lowered by one per finished queue. While above zero the
     * button offers the interrupt action.
     */
    private int pendingDownloads = 0;

    /**
     * Casts the base activity, so the host must be a SyncActivity. Returns null when no activity
     * is attached.
     */
    private SyncActivity getSyncActivity() {
        if(getBaseActivity() != null)
            return (SyncActivity) getBaseActivity();
        return null;
    }

    /**
     * mViewBinding is filled by initViewBinding in onCreateView, so this returns null before the
     * view exists.
     */
    private SyncMediaFragmentBinding getBinding() {
        if(mViewBinding != null)
            return (SyncMediaFragmentBinding) mViewBinding;
        return null;
    }

    /**
     * Runs only while attached. Each call builds a new layout manager and a new DetailedArea
     * adapter over the track list, replacing any previous adapter.
     */
    private void bindMediaList(TrackList trackList) {
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        if(isFragmentAttached()) {
            getBinding().recyclerView.setHasFixedSize(true);

            // use a linear layout manager
            layoutManager = new LinearLayoutManager(getActivity());
            getBinding().recyclerView.setLayoutManager(layoutManager);

            adapter = new DetailedArea(trackList.getTracks());
            getBinding().recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Example: with checkedCount 3 and pendingDownloads 2, the button is enabled, tagged
     * ACTION_PAUSE and shows the interrupt text. With both at 0, it is disabled and shows the
     * download text. The content description mirrors the text for screen readers.
     */
    private void updateDownloadButton() {
        getBinding().startPauseDownloadButton.setEnabled(checkedCount > 0);
        if(pendingDownloads > 0) {
            getBinding().startPauseDownloadButton.setTag(ACTION_PAUSE);
            final String buttonText
                    = LocalizationHelper.getLocalizedString(
                            R.string.sync_installation_download_resources_interrupt
            );
            getBinding().startPauseDownloadButton.setText(buttonText);
            getBinding().startPauseDownloadButton.setContentDescription(buttonText);
        } else {
            getBinding().startPauseDownloadButton.setTag(ACTION_START);
            final String buttonText
                    = LocalizationHelper.getLocalizedString(
                            R.string.sync_installation_download_resources_button
            );
            getBinding().startPauseDownloadButton.setText(buttonText);
            getBinding().startPauseDownloadButton.setContentDescription(buttonText);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if(R.id.sync_media_fragment_toggle_download_button == id)
        {
            // The tag is an Integer set in onViewCreated and updateDownloadButton; the cast
            // unboxes it.
            final int action = (int) v.getTag();

            if(action == ACTION_START) {
                // The pending count starts at the number of checked items. With 3 checked, the
                // button stays in pause mode until three QueueFinishedEvents have arrived.
                pendingDownloads = checkedCount;
                EventBus.post(new UIStartSyncMediaEvent());
            } else if(action == ACTION_PAUSE) {
                // A pause tap only asks for confirmation. The listener's positive button does the
                // actual pause.
                dialog = showDialog(
                        LocalizationHelper.getLocalizedString(R.string.common_warning),
                        LocalizationHelper.getLocalizedString(R.string.sync_installation_download_resources_interrupt_alert),
                        LocalizationHelper.getLocalizedString(R.string.common_ok),
                        LocalizationHelper.getLocalizedString(R.string.common_cancel),
                        dialogListener);
                dialogShowing = true;
            }
            // On the pause branch the counters are unchanged, so the button keeps its state until
            // the dialog is answered.
            updateDownloadButton();
        }
    }

    @Produce
    public void onConsumeEvent(ModelEvent event) {

        // Only events addressed to this class are handled, and the model is taken as a TrackList.
        if(event.isFor(SyncMediaFragment.class)) {
            TrackList tracks = event.getModel();
            // When no track has a duration, the media is marked synced at once, but the list is
            // still shown.
            if(!tracks.anyHasDuration()) {
                // mark installation media as synced
                Preferences.setInstallationMediaSynced(Preferences.getInstallationId(), true);
            }

            bindMediaList(tracks);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater
                .from(
                        getContext()
                )
                .inflate(
                        R.layout.fragment_sync_media,
                        container,
                        false
                );
        // The binding must exist before setupClickListeners, which reads the button through
        // getBinding.
        initViewBinding(view, SyncMediaFragmentBinding.class);
        setupClickListeners();

        return view;
    }

    @Override
    public void onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached();
        // Presenter id 1 is requested here and released with the same id on detach.
        mIsPresenterAvailable = requestPresenter(1);
    }

    @Override
    public void onPresenterRequesterCreated() {
        super.onPresenterRequesterCreated();

        // Posts a data request for the current installation id. It is tagged with this class, the
        // same class the ModelEvent handler filters on.
        EventBus.post(
                LabelDataEvent.newInstance(
                        SyncMediaFragment.class,
                        Preferences.getInstallationId()
                )
        );
    }

    @Override
    public void onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached();
        mIsPresenterAvailable = false;
        releasePresenter(1);
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.logScreen(getActivity(), "media");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in the start state, disabled until some item is checked.
        getBinding().startPauseDownloadButton.setTag(ACTION_START);
        getBinding().startPauseDownloadButton.setEnabled(false);
        getSyncActivity().showSkipButton();
    }

    @Produce
    public void onConsumeEvent(CompoundButtonRecyclerItemLayout.CheckedChangedEvent checkedChangedEvent) {
        // Each event moves the count by exactly one, with no clamping.
        if(checkedChangedEvent.isChecked())
            checkedCount++;
        else
            checkedCount--;

        updateDownloadButton();

    }

    @Produce
    public void onConsumeEvent(QueueFinishedEvent event) {
        // The check below uses < 1, so the completion block also runs if the count goes negative.
        // For example, a finish event after a confirmed pause takes it from 0 to -1.
        pendingDownloads -= 1;

        updateDownloadButton();

        if(pendingDownloads < 1) {
            // Closes a still-open interrupt dialog, since there is nothing left to interrupt.
            if(null != dialog && dialogShowing) {
                dialogShowing = false;
                dialog.dismiss();
            }

            // allow skip button
            getSyncActivity().setSkipButtonEnabled(true);

            // mark installation media as synced
            Preferences.setInstallationMediaSynced(Preferences.getInstallationId(), true);

            // accessibility announcement
            AccessibilityUtils.announce(
                    getActivity(),
                    LocalizationHelper.getLocalizedString(R.string.sync_installation_download_completed_accessibility_label)
            );

            // notify that media sync has stopped
            EventBus.post(new UIStopSyncMediaEvent());

            // When opened from settings, the user stays on the sync screen. Otherwise the main
            // screen starts and this activity finishes after its transition.
            if(!getSyncActivity().isFromSettings()) {
                MainActivity.Companion.start(getActivity());
                androidx.core.app.ActivityCompat.finishAfterTransition(getActivity());
            }
        }
    }

    private void setupClickListeners() {
        getBinding().startPauseDownloadButton.setOnClickListener(this);
    }

    public static BaseFragment newInstance() {
        return new SyncMediaFragment();
    }

    /**
     * Text announced for this screen by accessibility services.
     */
    @Override
    public CharSequence getAccessibilityText() {
        return LocalizationHelper.getLocalizedString(R.string.system_screen_sync_installation_media_accessibility_message);
    }

    /**
     * Wrapper class for managed views
     */
    public static final class SyncMediaFragmentBinding extends ViewBinder.BaseViewBinding {

        RecyclerView     recyclerView;

        LocalizableButton startPauseDownloadButton;

        /**
         * Looks up both views in rootView by id and expected type.
         */
        @Override
        public void bind() {
            recyclerView             = ViewUtils.findViewOfType(rootView, R.id.sync_media_fragment_recycler_view, RecyclerView.class);
            startPauseDownloadButton = ViewUtils.findViewOfType(rootView, R.id.sync_media_fragment_toggle_download_button, LocalizableButton.class);
        }

        public SyncMediaFragmentBinding(View rootView) { super(rootView); }
    }
}
