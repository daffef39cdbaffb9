/*
 * Binds the home fragment layout, whose CoordinatorLayout root holds a NestedScrollView, a
 * background slideshow and two localizable image buttons for the installation list and settings.
 * inflate creates the root without attaching, adds it to the parent only on request, and calls
 * bind. bind resolves the ids in a fixed order and throws a NullPointerException naming the first
 * that is absent. The root is exposed both through getRoot and as coordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.ContentImagesSlideshowView;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up with the id bottom_sheet, the same id that ContentDetailBinding wraps in a
   * BottomSheetBinding; here it is held as a plain NestedScrollView.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ContentImagesSlideshowView backgroundImage;

  @NonNull
  public final LocalizableImageButton installationListButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LocalizableImageButton settingsButton;

  private HomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ContentImagesSlideshowView backgroundImage,
      @NonNull LocalizableImageButton installationListButton,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LocalizableImageButton settingsButton) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.backgroundImage = backgroundImage;
    this.installationListButton = installationListButton;
    this.coordinatorLayout = coordinatorLayout;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. Attachment happens explicitly
    // below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.home_fragment_background_imageview;
      ContentImagesSlideshowView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.home_fragment_installation_list_button;
      LocalizableImageButton installationListButton = ViewBindings.findChildViewById(rootView, id);
      if (installationListButton == null) {
        break missingId;
      }

      // The cast sits between the installation button lookup and the settings lookup, so a root of
      // the wrong type throws ClassCastException before the settings button is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.home_fragment_settings_button;
      LocalizableImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new HomeFragmentBinding((CoordinatorLayout) rootView, nestedScrollView, backgroundImage,
          installationListButton, coordinatorLayout, settingsButton);
    }
    // id still holds the last id assigned, for example R.id.home_fragment_settings_button when
    // only the settings button is missing, and getResourceName turns it into the readable name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
