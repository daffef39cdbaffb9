/*
 * Hosts the scan flow: onCreate inflates the layout, binds the root view, configures the toolbar
 * and then navigates to the main scan screen. Activity results are passed on to whichever fragment
 * the navigation manager reports as current, and back presses go to the base class's
 * onSuperBackPressed.
 */
package com.zalrira.pharo.android.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.activity.BaseActivity;
import com.zalrira.pharo.android.widget.AdvancedToolbar;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;
import com.pelvaren.core.navigation.NavigationManager;
import navigation.Screen;

public class ScanActivity extends BaseActivity {
  private void setupToolbar () {
    // Shows a centred title and a tinted back arrow with a localized close description, and no
    // options menu.
    AdvancedToolbar toolbar = (AdvancedToolbar) initToolbar (R.id.toolbar, null);
    toolbar.setDisplayShowCenterTitleEnabled (true);
    toolbar.setHasOptionsMenu (false);
    toolbar.setHasNavigationMenu (true);
    toolbar.setCenterTitleTextSize (getResources ().getDimensionPixelSize (R.dimen.font_larger));
    toolbar.setCenterTitleText (LocalizationHelper.getLocalizedString (R.string.image_recognition_tab_title));
    toolbar.setCenterTitleTextColor (ContextCompat.getColor (this, R.color.toolbar_title_text_color));

    toolbar.setNavigationContentDescription (LocalizationHelper.getLocalizedString (R.string.common_close));

    Drawable navigationIcon = ContextCompat.getDrawable (this, R.drawable.ic_arrow_back_24dp_dark);
    DrawableCompat.setTint (navigationIcon, ContextCompat.getColor (this,
            R.color.toolbar_icon_tint));
    toolbar.setNavigationIcon (navigationIcon);

    // Called after the icon and description are set, so the refreshed navigation layout uses them.
    toolbar.refreshNavigationLayout ();
  }

  public static void start (FragmentActivity activity) {
    // makeBasic supplies an options bundle without any custom transition.
    ActivityOptionsCompat options = ActivityOptionsCompat.makeBasic ();
    ContextCompat.startActivity (activity, new Intent (activity, ScanActivity.class), options.toBundle ());
  }
  
  @Override
  protected void onActivityResult (int requestCode, int resultCode, Intent data) {
    super.onActivityResult (requestCode, resultCode, data);
    
    // Forwards the result to the current fragment
    Fragment currentScreen = NavigationManager.getInstance ().getCurrentFragment (ScanActivity.this);
    if (currentScreen != null) {
      currentScreen.onActivityResult (requestCode, resultCode, data);
    }
  }
  
  
  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate (savedInstanceState);
    setContentView (R.layout.activity_scan);
    
    bindRootView (R.id.scan_activity_root);
    
    setupToolbar ();
  
    // The first screen is pushed last, after the layout, root view and toolbar are set up.
    mNavigationManager.navigateTo (this, Screen.SCAN_MAIN);
  }
  
  @Override
  public int getContentViewId () {
    // Returns the id of the frame container rather than a layout resource.
    return R.id.scan_activity_frame_container;
  }
  
  @Override
  public void onBackPressed () {
    super.onSuperBackPressed ();
  }
}
