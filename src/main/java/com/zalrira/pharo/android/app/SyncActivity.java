/*
 * Hosts the synchronization flow, showing either the media sync screen or the languages list
 * screen depending on boolean intent extras. Every static start helper funnels into
 * startWithExtras, which packs the launch flags and an optional title into the intent; onCreate,
 * setupToolbar, onBackPressed and the skip handler read those flags back through getIntent. Hosted
 * screens drive the footer skip button through showSkipButton, hideSkipButton and
 * setSkipButtonEnabled. A skip click branches on the navigation manager's current screen name
 * before the activity finishes. Finishing plays the push-down exit animation.
 */
package com.zalrira.pharo.android.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.ApplicationEventDispatcher;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.app.organization.OrganizationActivity;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.dataprovider.OrganizationContentController;
import com.zalrira.pharo.android.base.model.db.BaseEntity;
import com.zalrira.pharo.android.dialog.SimpleDialog;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.ViewAnimations;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.widget.AdvancedToolbar;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.navigation.NavigationManager;
import com.pelvaren.core.navigation.NavigationRequest;

import app.sync.events.PlainEvent;
import navigation.Screen;

public class SyncActivity extends BaseActivity {

    /**
     * Intent extra keys; each boolean reads as false when absent, and a missing or empty title
     * falls back as described in setupToolbar.
     */
    private static final String EXTRA_SYNC_MEDIA = "SyncActivity.Extra.SyncMedia";
    private static final String EXTRA_FROM_SETTINGS = "SyncActivity.Extra.FromSettings";
    private static final String EXTRA_FROM_INSTALLATION_UPDATE_REQUEST = "SyncActivity.Extra.FromInstallationUpdateRequest";
    private static final String EXTRA_TITLE = "SyncActivity.Extra.Title";
    private static final String TAG = Logger.tagOf(SyncActivity.class);

    private static void hideView(View v) {
        v.setVisibility(View.GONE);
    }

    private static void showView(View v) {
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentViewId() {
        return R.id.sync_activity_content_frame;
    }

    /**
     * Slides the footer down by its own height over the short animation time, then sets it GONE
     * once the animation ends, and does nothing if the footer is not found. It leaves translationY
     * at the footer height, which showSkipButton animates back to 0.
     */
    public void hideSkipButton() {
        View footer = ViewUtils.findView(getRootView(), R.id.sync_activity_footer_skip_button);
        if (footer != null) {
            int duration = ViewAnimations.getShortAnimTime();
            footer.animate()
                    .translationY(footer.getHeight())
                    .setDuration(duration)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(() -> hideView(footer))
                    .start();
        }
    }

    /**
     * True only when an intent exists and carries this flag set to true; startWithExtras writes
     * the flag from its fromAppStart argument.
     */
    public boolean isFromInstallationUpdateRequest() {
        return getIntent() != null && getIntent().getBooleanExtra(EXTRA_FROM_INSTALLATION_UPDATE_REQUEST, false);
    }

    public boolean isFromSettings() {
        return getIntent() != null && getIntent().getBooleanExtra(EXTRA_FROM_SETTINGS, false);
    }

    /**
     * With default organization content, starts OrganizationActivity and keeps this activity open;
     * otherwise dispatches a logout and finishes after any pending transition.
     */
    private void onNavigationIconClicked(View v) {
        if (OrganizationContentController.INSTANCE.isUsingDefaults()) {
            OrganizationActivity.Launcher.start(this);
        } else {
            ApplicationEventDispatcher.onLogout(this);
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * Branches on the screen the navigation manager currently shows. On SYNC_MEDIA it posts a
     * PlainEvent carrying this class and, unless launched from settings, logs the skip and opens
     * MainActivity; on SYNC_LANGUAGES_LIST it opens MainActivity only for an installation update
     * request. Example: a media sync opened from settings posts the event and just finishes,
     * returning to the caller.
     */
    private void onFooterSkipClicked(View v) {
        NavigationRequest currentRequest = NavigationManager.getInstance().getCurrentRequest();
        if (currentRequest != null) {
            if (Screen.SYNC_MEDIA.getName().equals(currentRequest.getName())) {
                EventBus.post(new PlainEvent(SyncActivity.class));
                if (!isFromSettings()) {
                    AnalyticsTracker.logMediaDownloadSkip(this);
                    MainActivity.Companion.start(this);
                }
            } else if (Screen.SYNC_LANGUAGES_LIST.getName().equals(currentRequest.getName())) {
                if (isFromInstallationUpdateRequest()) {
                    AnalyticsTracker.logLanguageUpdateSkip(this);
                    MainActivity.Companion.start(this);
                }
            }
        }
        // Reached in every case, including a null current request or any other screen name, so a
        // skip click always closes this activity.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onBackPressed() {
        // Launches from settings route back through BaseActivity's onSuperBackPressed instead of
        // its regular back handling.
        if (isFromSettings()) {
            super.onSuperBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        // Binding the root view must follow setContentView, because the root id exists only once
        // the layout is inflated; the skip button helpers later look up the footer under this
        // root.
        bindRootView(R.id.sync_activity_root);
        setupToolbar();

        // A null intent or missing extra selects the languages list, so the default launch through
        // start shows languages sync.
        boolean syncMedia = getIntent() != null
                && getIntent().getBooleanExtra(EXTRA_SYNC_MEDIA, false);

        if (syncMedia) {
            showMediaSync();
        } else {
            showLanguagesSync();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must come right after finish to take effect: 0 gives the
        // revealed activity no enter animation while this one leaves with push_down_out.
        overridePendingTransition(0, R.anim.push_down_out);
    }

    /**
     * Changes only the enabled state; visibility and position are left to showSkipButton and
     * hideSkipButton.
     */
    public void setSkipButtonEnabled(boolean enabled) {
        View footer = ViewUtils.findView(getRootView(), R.id.sync_activity_footer_skip_button);
        if (footer != null) {
            footer.setEnabled(enabled);
        }
    }

    private void setupToolbar() {
        AdvancedToolbar toolbar = (AdvancedToolbar) initToolbar(R.id.toolbar, null);
        toolbar.setDisplayShowCenterTitleEnabled(true);
        toolbar.setHasOptionsMenu(false);
        toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.font_larger));
        // Title precedence is a non-empty title extra, then the stored installation's identifier
        // name, then the localized welcome string. Example: startWithTitle with an empty string
        // still falls through to the installation lookup, since TextUtils.isEmpty treats null and
        // empty alike.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (TextUtils.isEmpty(title)) {
            BaseEntity installation = DbQueries.findInstallation(Preferences.getInstallationId());
            if (installation != null) {
                title = installation.getIdentifierName();
            } else {
                title = LocalizationHelper.getLocalizedString(R.string.common_welcome);
            }
        }
        toolbar.setCenterTitleText(title);
        toolbar.setCenterTitleTextColor(ContextCompat.getColor(this,
                R.color.toolbar_title_text_color));
        //no navigation menu when started from Settings
        if (AppConfig.pendingRequestCount == 1 || OrganizationContentController.INSTANCE.isUsingDefaults()) {
            // Reached only when exactly one request is pending or default content is in use, and
            // even then the icon is shown only for launches outside settings. Example:
            // pendingRequestCount 2 with non-default content goes to the outer else and removes
            // the icon for a normal launch too.
            if (isFromSettings()) {
                toolbar.setHasNavigationMenu(false);
                toolbar.setNavigationIcon(null);
            } else {
                toolbar.setHasNavigationMenu(true);
                toolbar.setNavigationContentDescription(LocalizationHelper.getLocalizedString(R.string.previewer_installation_list_title));
                Drawable icon = ContextCompat.getDrawable(this, R.drawable.selector_ic_menu_24dp_dark);
                // The drawable is tinted with toolbar_icon_tint before being set, and its clicks
                // go to onNavigationIconClicked.
                DrawableCompat.setTint(icon, ContextCompat.getColor(this, R.color.toolbar_icon_tint));
                toolbar.setNavigationIcon(icon);
                toolbar.setNavigationOnClickListener(this::onNavigationIconClicked);
            }
        } else {
            toolbar.setHasNavigationMenu(false);
            toolbar.setNavigationIcon(null);
        }
        // Called after every branch, once all navigation settings above are applied.
        toolbar.refreshNavigationLayout();
    }

    public void showLanguagesSync() {
        // The screen navigated to here is the one onFooterSkipClicked later matches against the
        // current request name.
        mNavigationManager.navigateTo(this, Screen.SYNC_LANGUAGES_LIST);
    }

    public void showMediaSync() {
        mNavigationManager.navigateTo(this, Screen.SYNC_MEDIA);
    }

    /**
     * Sets the click listener again on each call, makes the footer visible when the animation
     * starts, and slides it back to translationY 0, undoing the offset left by hideSkipButton.
     */
    public void showSkipButton() {
        View footer = ViewUtils.findView(getRootView(), R.id.sync_activity_footer_skip_button);
        if (footer != null) {
            footer.setOnClickListener(v -> onFooterSkipClicked(v));
            int duration = ViewAnimations.getShortAnimTime();
            footer.animate()
                    .translationY(0)
                    .setDuration(duration)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .withStartAction(() -> showView(footer))
                    .start();
        }
    }

    /**
     * Creates parameter bundle and starts {@link SyncActivity} with the specified Bundle.
     *  @see #startWithFlags(FragmentActivity, boolean, boolean, boolean)
     *  @see #startWithTitle(FragmentActivity, String)
     *  @see #startFromSettings(FragmentActivity, boolean)
     *  @see #startWithUpdateRequest(FragmentActivity, boolean, boolean)
     *
     * @param activity      the activity initiating this request
     * @param fromSettings  true if the request comes from settings
     * @param fromAppStart  true if the request comes from an installation update request
     * @param syncMedia     true if media sync should be performed, false if Languages sync should be performed
     * @param title         if not empty, is set as toolbar title
     */
    public static void startWithExtras(FragmentActivity activity, boolean fromSettings, boolean fromAppStart, boolean syncMedia, String title) {
        // Capacity 4 matches the four extras written below; a null title is stored as is and
        // triggers the fallback in setupToolbar.
        Bundle bundle = new Bundle(4);
        bundle.putBoolean(EXTRA_FROM_SETTINGS, fromSettings);
        bundle.putBoolean(EXTRA_FROM_INSTALLATION_UPDATE_REQUEST, fromAppStart);
        bundle.putBoolean(EXTRA_SYNC_MEDIA, syncMedia);
        bundle.putString(EXTRA_TITLE, title);
        // This activity slides up while the caller fades out; finish plays the matching push-down
        // exit.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_up_in, R.anim.fade_out);
        Intent intent = new Intent(activity, SyncActivity.class);
        intent.putExtras(bundle);
        ContextCompat.startActivity(activity, intent, options.toBundle());
    }

    /**
     * Useful for starting this activity only with title parameter, elsewhere other parameters will take default values
     * @param activity the activity requesting
     * @param title if not empty, is set as toolbar title
     */
    public static void startWithTitle(FragmentActivity activity, String title) {
        startWithExtras(activity, false, false, false, title);
    }

    /**
     * Useful for starting this activity only with fromSettings parameter, elsewhere other parameters will take default values
     */
    public static void startFromSettings(FragmentActivity activity, boolean fromSettings) {
        startWithUpdateRequest(activity, fromSettings, false);
    }

    /**
     * Useful for starting this activity only with fromSettings and fromAppStart parameter, elsewhere other parameters will take default values
     */
    public static void startWithUpdateRequest(FragmentActivity activity, boolean fromSettings, boolean fromAppStart) {
        startWithFlags(activity, fromSettings, fromAppStart, false);
    }

    /**
     * Useful for starting this activity only with fromSettings, fromAppStart and syncMedia parameter, elsewhere other parameters will take default values
     */
    public static void startWithFlags(FragmentActivity activity,
                                      boolean fromSettings,
                                      boolean fromAppStart,
                                      boolean syncMedia) {

        startWithExtras(activity, fromSettings, fromAppStart, syncMedia, null);
    }

    public static void start(FragmentActivity activity) {
        // Chains through startFromSettings(false), startWithUpdateRequest(false, false) and
        // startWithFlags(false, false, false) into startWithExtras with a null title, so every
        // flag is false and languages sync opens with the fallback title.
        startFromSettings(activity, false);
    }

    /**
     * Shows the sync error dialog with an OK button; a null message shows the sync failure text.
     */
    public SimpleDialog showErrorDialog(String message, SimpleDialog.SimpleDialogListener listener) {
        return showDialog(LocalizationHelper.getLocalizedString(R.string.common_warning),
                message != null ? message : LocalizationHelper.getLocalizedString(R.string.sync_installation_fail_sync_message),
                LocalizationHelper.getLocalizedString(R.string.common_ok), listener);
    }
}
