/*
 * Binds the home screen's bottom sheet: a ConstraintLayout root with a contents container, a
 * gallery, an inner container, a map and a presentation block. inflate creates the layout detached
 * and optionally adds it to a parent. bind then looks up the five children in a fixed order and
 * constructs the binding only when all five are found. The first missing id stops the search and
 * is reported by resource name, so a layout lacking both the map and the presentation view reports
 * the map.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.ContentsGalleryLayout;
import com.zalrira.pharo.android.widget.MapLayout;
import com.zalrira.pharo.android.widget.TitleDescriptionLayout;

public final class HomeBottomSheetBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ContentsGalleryLayout galleryLayout;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final MapLayout mapLayout;

  @NonNull
  public final TitleDescriptionLayout presentationLayout;

  private HomeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ContentsGalleryLayout galleryLayout,
      @NonNull LinearLayout innerContainer, @NonNull MapLayout mapLayout,
      @NonNull TitleDescriptionLayout presentationLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.galleryLayout = galleryLayout;
    this.innerContainer = innerContainer;
    this.mapLayout = mapLayout;
    this.presentationLayout = presentationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.include_home_bottom_sheet, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id pointing at the view that
    // failed.
    missingId: {
      id = R.id.home_bottomsheet_contents_container;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.home_bottomsheet_contents_gallery_layout;
      ContentsGalleryLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.home_bottomsheet_inner_container;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.home_bottomsheet_map_layout;
      MapLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.home_bottomsheet_presentation_layout;
      TitleDescriptionLayout presentationLayout = ViewBindings.findChildViewById(rootView, id);
      if (presentationLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new HomeBottomSheetBinding((ConstraintLayout) rootView, containerLayout, galleryLayout,
          innerContainer, mapLayout, presentationLayout);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
