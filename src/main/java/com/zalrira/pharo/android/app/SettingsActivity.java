/*
 * Drives the settings screen. onCreate inflates the layout, sets up the toolbar and creates the
 * typed view binding, then fills the information rows, attaches click listeners and hides rows the
 * installation does not support. Row clicks open sync, the tutorial (request code 100), support
 * mail, the brand site, credits or the newsletter. Each presenter resume posts a PassiveDataEvent
 * and a BareDataEvent tagged with this class, and the handlers accept ResultDataEvent and
 * HolderEvent only when they are for this class. The alert switch, the permission dialog listener,
 * ToggleEvent, PermissionResultEvent and onResume all write the nearby-disabled preference, and
 * they coordinate through pendingAlertPermissionState.
 */
package com.zalrira.pharo.android.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.app.sync.widget.LanguageRecyclerItemView;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.base.dataprovider.NewsletterController;
import com.zalrira.pharo.android.base.events.data.BareDataEvent;
import com.zalrira.pharo.android.base.events.data.HolderEvent;
import com.zalrira.pharo.android.base.events.data.PassiveDataEvent;
import com.zalrira.pharo.android.base.events.data.ResultDataEvent;
import com.zalrira.pharo.android.base.events.ui.ToggleEvent;
import com.zalrira.pharo.android.base.model.db.Visit;
import com.zalrira.pharo.android.base.model.network.Configuration2;
import com.zalrira.pharo.android.base.model.network.Language;
import com.zalrira.pharo.android.dialog.CustomLayoutDialog;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.DeviceUtil;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.FeatureChecker;
import com.zalrira.pharo.android.util.IntentLauncher;
import com.zalrira.pharo.android.util.ViewBinder;
import com.zalrira.pharo.android.util.ViewUtils;
import com.zalrira.pharo.android.widget.AdvancedToolbar;
import com.zalrira.pharo.android.widget.CompoundButtonRecyclerItemLayout;
import com.zalrira.pharo.android.widget.RecyclerItemView;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import permission.PermissionResultEvent;

import java.io.IOException;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Set to true on the dialog's positive answer and cleared by any ToggleEvent; while it is true,
   * onResume leaves the nearby preference alone.
   */
  private boolean pendingAlertPermissionState = false;
  /**
   * If the user cancels or taps the negative button, enableAlertPermission runs and stores
   * nearby-disabled as true; the positive answer only marks the state as pending.
   */
  private final CustomLayoutDialog.NoOpCustomLayoutListener dialogListener = new CustomLayoutDialog.NoOpCustomLayoutListener () {
    @Override
    public void onCancel (DialogInterface dialog) {
      super.onCancel (dialog);

      enableAlertPermission ();
    }

    @Override
    public void onNegativeButtonClick (DialogInterface dialog) {
      super.onNegativeButtonClick (dialog);

      enableAlertPermission ();
    }

    @Override
    public void onPositiveButtonClick (DialogInterface dialog) {
      super.onPositiveButtonClick (dialog);

      pendingAlertPermissionState = true;
    }
  };

  /**
   * Returns null until initViewBinding has run in onCreate; every caller here dereferences the
   * result directly, so they must run after that point.
   */
  private SettingsActivityBinding getBinding () {
    return mViewBinding != null
            ? (SettingsActivityBinding) mViewBinding
            : null;
  }

  private boolean hasPromoPage () {
    AssetManager assets = getAssets ();
    try {
      // Used only as an existence test: a successful open means true, and a missing asset throws
      // IOException, which gives false.
      assets.open ("promo/index.html");
      return true;
    } catch (IOException e) {
      e.printStackTrace ();
    }
    return false;
  }

  private void setupToolbar () {
    // Unlike the scan toolbar, this one turns the options menu on; the rest is the same centred
    // title and tinted back arrow.
    AdvancedToolbar toolbar = (AdvancedToolbar) initToolbar (R.id.toolbar, null);
    toolbar.setDisplayShowCenterTitleEnabled (true);
    toolbar.setHasOptionsMenu (true);
    toolbar.setHasNavigationMenu (true);
    toolbar.setCenterTitleTextSize (getResources ().getDimensionPixelSize (R.dimen.font_larger));
    toolbar.setCenterTitleText (LocalizationHelper.getLocalizedString
            (R.string.settings_title));
    toolbar.setCenterTitleTextColor (ContextCompat.getColor (this, R.color.toolbar_title_text_color));

    toolbar.setNavigationContentDescription (LocalizationHelper.getLocalizedString (R.string.common_close));

    Drawable navigationIcon = ContextCompat.getDrawable (this, R.drawable.ic_arrow_back_24dp_dark);
    DrawableCompat.setTint (navigationIcon, ContextCompat.getColor (this,
            R.color.toolbar_icon_tint));
    toolbar.setNavigationIcon (navigationIcon);

    toolbar.refreshNavigationLayout ();
  }

  private void prepareLayout () {
  }

  private void populateInfo () {
    // The version row shows the app version; the rows below are shown or hidden from configuration
    // and asset checks.
    getBinding ().infoVersionView.setValueText (DeviceUtil.getAppVersion ());
    getBinding ().infoTutorialView.setVisibility (AppConfig.ANALYTICS_ENABLED ? View.VISIBLE : View.GONE);
    // The credits row appears only when the promo page asset exists.
    getBinding ().creditsView.setVisibility (hasPromoPage() ? View.VISIBLE : View.GONE);
    getBinding ().newsletterView.setVisibility (NewsletterController.INSTANCE.hasUrl () ? View.VISIBLE : View.GONE);
  }

  private void setEarpodsChecked (boolean earpodsEnabled) {
    // The switch is disabled whatever value is passed, so the user cannot toggle it from here.
    getBinding ().earpodsPreferenceView.setChecked (earpodsEnabled);
    getBinding ().earpodsPreferenceView.setEnabled (false);
  }

  private void setLanguagePreference (Language language) {
    // Wraps the plain Language in a new SupportedLanguage because the language row takes that
    // wrapper type.
    Configuration2.SupportedLanguage langObj = new Configuration2.SupportedLanguage ();
    langObj.setLanguage (language);

    getBinding ().languagePreferenceView.setLanguageAndRefresh (langObj, false);
    getBinding ().languagePreferenceView.setLocalizableValueText (getString (R.string
            .settings_language_message));
  }

  private void initListeners () {
    // Seven rows get this activity as click listener; changes to the alert switch arrive through
    // CheckedChangedEvent instead.
    SettingsActivityBinding settingsViews = getBinding ();
    settingsViews.languagePreferenceView.setOnClickListener (this);
    settingsViews.downloadMediaView.setOnClickListener (this);
    settingsViews.infoTutorialView.setOnClickListener (this);
    settingsViews.infoSupportView.setOnClickListener (this);
    settingsViews.infoPharoSuiteView.setOnClickListener (this);
    settingsViews.creditsView.setOnClickListener (this);
    settingsViews.newsletterView.setOnClickListener (this);
  }

  private void checkDatabase () {
    if (Preferences.isNearbyDisabled ())
      return;

    Visit currentVisit = ItCBaseApplication.currentContent;
    if (currentVisit == null)
      return;
  }

  public static void start (FragmentActivity activity) {
    // Delegates to launch with no view.
    launch (activity, null);
  }

  public static void launch (Activity activity, View view) {
    ActivityOptionsCompat options = ActivityOptionsCompat.makeBasic ();
    ContextCompat.startActivity (activity, new Intent (activity, SettingsActivity.class), options.toBundle ());
  }

  @Override
  public boolean dispatchPopulateAccessibilityEvent (AccessibilityEvent event) {
    // Fills the event itself and does not call super, so the localized screen message takes the
    // place of the default text.
    event.setClassName (this.getClass ().getName ());
    event.setPackageName (getPackageName ());
    ViewGroup.LayoutParams params = getWindow ().getAttributes ();
    // Full screen only when both sides are MATCH_PARENT; for example, a MATCH_PARENT width with a
    // WRAP_CONTENT height gives false.
    boolean isFullScreen = params.width == ViewGroup.LayoutParams.MATCH_PARENT &&
      params.height == ViewGroup.LayoutParams.MATCH_PARENT;
    event.setFullScreen (isFullScreen);

    String text = LocalizationHelper.getLocalizedString (R.string
            .system_screen_settings_accessibility_message);
    if (!TextUtils.isEmpty (text))
      event.getText ().add (text);
    // Returning true reports that the event has been fully populated.
    return true;
  }

  @Override
  protected void onActivityResult (int requestCode, int resultCode, Intent data) {
    super.onActivityResult (requestCode, resultCode, data);

    // 100 is the request code used to start the tutorial
    if (100 == requestCode && Activity.RESULT_OK == resultCode) {
      // A cancelled or failed tutorial logs nothing.
      AnalyticsTracker.logTutorialComplete (this);
    }
  }

  @Override
  public void onClick (View v) {
    // Dispatches by view id; ids with no matching branch are ignored.
    int id_ = v.getId ();
    if (id_ == R.id.settings_language_preference) {
      SyncActivity.startFromSettings (SettingsActivity.this, true);
    } else if (id_ == R.id.settings_download_media) {
      SyncActivity.startWithFlags (SettingsActivity.this, true, false, true);
    } else if (id_ == R.id.settings_information_tutorial) {
      // Request code 100 must match the check in onActivityResult for the completion to be logged.
      TutorialActivity.startForResult (SettingsActivity.this, 100);
    } else if (id_ == R.id.settings_information_support) {
      // Logs the outbound link before handing off to the mail composer.
      AnalyticsTracker.logOpenUrl (this, "examplecorp_support");
      IntentLauncher.composeEmail (this, "support@examplecorp.example");

    } else if (id_ == R.id.settings_information_pharo_suite) {
      AnalyticsTracker.logOpenUrl (this, "examplecorp_site");
      IntentLauncher.openUrl (this, "www.examplecorp.example");

    } else if (id_ == R.id.settings_credits) {
      startActivity(new Intent(this, CreditsActivity.class));

    } else if (id_ == R.id.settings_newsletter) {
      startActivity(new Intent(this, NewsletterActivity.class));

    }
  }

  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate (savedInstanceState);
    setContentView (R.layout.activity_settings);

    bindRootView (R.id.settings_activity_root);

    setupToolbar ();

    // Must come before prepareLayout, populateInfo and initListeners, because each of them goes
    // through getBinding.
    initViewBinding (R.id.settings_activity_root, SettingsActivityBinding.class);

    prepareLayout ();

    populateInfo ();
    initListeners ();

    FeatureChecker featureChecker = FeatureChecker.INSTANCE;
    // Feature checks run after populateInfo; they touch different rows, so neither step overrides
    // the other.
    if (!featureChecker.isZalriraBrandEnabled (getInstallation ())) {
      getBinding ().infoPharoSuiteView.setVisibility (View.GONE);
    }

    if (!featureChecker.isDownloadBatchEnabled (getInstallation ())) {
      getBinding ().downloadMediaView.setVisibility (View.GONE);
    }
  }

  @Override
  public void onPresenterRequesterAttached () {
    super.onPresenterRequesterAttached ();

    // Presenter id 0 is requested here and released with the same id on detach.
    mIsPresenterAvailable = requestPresenter (0);
  }

  @Override
  public void onPresenterRequesterDetached () {
    super.onPresenterRequesterDetached ();

    // The flag is cleared before the presenter is released.
    mIsPresenterAvailable = false;
    releasePresenter (0);
  }

  @Override
  public void onPresenterRequesterResumed () {
    super.onPresenterRequesterResumed ();

    // Both events carry this class as their target, which is what the isFor checks in the handlers
    // below compare against.
    EventBus.post (new PassiveDataEvent (SettingsActivity.class));
    EventBus.post (new BareDataEvent (SettingsActivity.class));

  }

  @Override
  protected void onResume () {
    super.onResume ();

    AnalyticsTracker.logScreen (this, "settings");

    // Skipped while the permission dialog's positive answer is pending or permission is held.
    if (!pendingAlertPermissionState && !DeviceUtils.hasFineLocationPermission (this)) {
      enableAlertPermission ();
    }

  }

  private void enableAlertPermission () {
    // Despite its name, it stores nearby-disabled as true. It is called on dialog cancel or
    // negative answer, on resume without permission, on an enabled ToggleEvent and on a denied
    // permission result.
    Preferences.setNearbyDisabled (true);
  }

  private void setBluetoothEnabled () {
    DeviceUtils.setBluetoothEnabled (true);
  }

  public void requestAlertPermission () {
    // If permission is already held, Bluetooth is turned on immediately; otherwise the dialog is
    // shown, and its answers reach dialogListener.
    if (DeviceUtils.hasFineLocationPermission (this)) {
      setBluetoothEnabled ();
    } else {
      DeviceUtils.showBluetoothPermissionDialog (this, false, dialogListener);
    }
  }

  /* EVENT BUS ******************************************************************************/
  @Produce
  public void onConsumeEvent (ResultDataEvent event) { // used to set language
    // The event's request is used as the Language to display in the language row.
    if (event.isFor (SettingsActivity.class)) {
      setLanguagePreference (event.getRequest ());
    }
  }

  @Produce
  public void onConsumeEvent (HolderEvent event) { // used to reset earpods
    if (event.isFor (SettingsActivity.class)) {
      setEarpodsChecked (false);
    }
  }

  @Produce
  public void onConsume (ToggleEvent event) { // resets the pending permission state
    // The pending state is cleared on every toggle, and only an enabled toggle also writes
    // nearby-disabled as true.
    pendingAlertPermissionState = false;
    if (event.getEnabled ()) {
      enableAlertPermission ();
    }

  }

  @Produce
  public void onConsume (PermissionResultEvent event) {
    // Only request code 2 is handled: granted turns Bluetooth on, denied stores nearby-disabled as
    // true, and other codes are ignored.
    if (event.getRequestCode () == 2) {
      if (event.isGranted ()) {
        setBluetoothEnabled ();
      } else {
        enableAlertPermission ();
      }
    }
  }

  @Produce
  public void onConsumeEvent (CompoundButtonRecyclerItemLayout.CheckedChangedEvent event) {
    int senderId = event.getItemId ();
    if (R.id.settings_permission_alert_window_preference == senderId) {
      // The preference stores the inverse of the switch: checking it stores false and requests
      // permission, while unchecking it stores true and logs the setting as 0.
      Preferences.setNearbyDisabled (!event.isChecked ());

      if (event.isChecked ()) {
        requestAlertPermission ();
      } else {
        // Tracks the disabled setting
        AnalyticsTracker.logNearbySetting (this, 0);
      }
    }
  }

  @Override
  public void onBackPressed () {
    super.onSuperBackPressed ();
  }

  /**
   * Holds typed view references that bind looks up from rootView; getBinding casts the base
   * activity's mViewBinding to this type.
   */
  public static final class SettingsActivityBinding extends ViewBinder.BaseViewBinding {

    LanguageRecyclerItemView languagePreferenceView;
    RecyclerItemView downloadMediaView;
    View alertWindowPreferenceContainer;
    CompoundButtonRecyclerItemLayout alertWindowPreferenceView;
    CompoundButtonRecyclerItemLayout earpodsPreferenceView;
    RecyclerItemView infoVersionView;
    RecyclerItemView infoTutorialView;
    RecyclerItemView infoSupportView;
    RecyclerItemView infoPharoSuiteView;
    RecyclerItemView creditsView;
    RecyclerItemView newsletterView;

    public SettingsActivityBinding (View rootView) {
      super (rootView);
    }

    @Override
    public void bind () {
      // Each field is looked up by id with its expected view type, so an id or type change in the
      // layout must be matched here.
      languagePreferenceView = ViewUtils.findViewOfType (rootView,
              R.id.settings_language_preference, LanguageRecyclerItemView.class);
      downloadMediaView = ViewUtils.findViewOfType (rootView,
              R.id.settings_download_media, RecyclerItemView.class);
      alertWindowPreferenceContainer = ViewUtils.findView (rootView,
              R.id.settings_permission_alert_window_preference_container);
      alertWindowPreferenceView = ViewUtils.findViewOfType (rootView,
              R.id.settings_permission_alert_window_preference, CompoundButtonRecyclerItemLayout.class);
      earpodsPreferenceView = ViewUtils.findViewOfType (rootView,
              R.id.settings_earpods_preference, CompoundButtonRecyclerItemLayout.class);
      infoVersionView = ViewUtils.findViewOfType (rootView,
              R.id.settings_information_version, RecyclerItemView.class);
      infoTutorialView = ViewUtils.findViewOfType (rootView,
              R.id.settings_information_tutorial, RecyclerItemView.class);
      infoSupportView = ViewUtils.findViewOfType (rootView,
              R.id.settings_information_support, RecyclerItemView.class);
      infoPharoSuiteView = ViewUtils.findViewOfType (rootView,
              R.id.settings_information_pharo_suite, RecyclerItemView.class);
      creditsView = ViewUtils.findViewOfType (rootView,
              R.id.settings_credits, RecyclerItemView.class);
      newsletterView = ViewUtils.findViewOfType (rootView,
              R.id.settings_newsletter, RecyclerItemView.class);
    }

  }
}
