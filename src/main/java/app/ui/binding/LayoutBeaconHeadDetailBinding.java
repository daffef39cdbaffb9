/*
 * Binds the beacon header detail layout: a FrameLayout root that holds a contents gallery and a
 * map button. The root is also exposed as the public container field. bind looks up the two
 * children by id, reuses the root for container, and throws an exception naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.ContentsGalleryLayout;
import com.zalrira.pharo.android.widget.localizable.LocalizableButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBeaconHeadDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentsGalleryLayout contentsGallery;

  @NonNull
  public final LocalizableButton openMapButton;

  /**
   * Refers to the root FrameLayout, the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  private LayoutBeaconHeadDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ContentsGalleryLayout contentsGallery, @NonNull LocalizableButton openMapButton,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.contentsGallery = contentsGallery;
    this.openMapButton = openMapButton;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeaconHeadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is not asked to attach; addView is called by hand when attachToParent is true, so
   * parent must then be non-null.
   */
  @NonNull
  public static LayoutBeaconHeadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_beacon_head_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeaconHeadDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.beacon_head_detail_contents_gallery_layout;
      ContentsGalleryLayout contentsGallery = (ContentsGalleryLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentsGallery == null) {
        break missingId;
      }

      id = R.id.beacon_head_detail_open_map_button;
      LocalizableButton openMapButton = (LocalizableButton) ViewBindings.findChildViewById(rootView, id);
      if (openMapButton == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, so it can never be the missing view. The cast runs
      // only after both children were found.
      FrameLayout container = (FrameLayout) rootView;

      return new LayoutBeaconHeadDetailBinding((FrameLayout) rootView, contentsGallery, openMapButton, container);
    }
    // Only the gallery id or the map button id can reach this message, since container is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
