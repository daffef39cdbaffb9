/*
 * Binds the content detail screen, whose root is a CoordinatorLayout, exposing its app bar,
 * collapsing toolbar, slideshow, description, media area, share button, overlay and view stub as
 * typed fields. The bottom sheet is exposed as a nested BottomSheetBinding. Both inflate overloads
 * end in bind, which resolves every required view in a fixed order and throws a
 * NullPointerException naming the first absent id. The root is stored twice, as rootView and as
 * coordinatorLayout, and both fields point at the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.BeaconView;
import com.zalrira.pharo.android.widget.ContentImagesSlideshowView;
import com.zalrira.pharo.android.widget.HtmlTextView;
import com.zalrira.pharo.android.widget.MediaContentLayout;
import com.zalrira.pharo.android.widget.TitleDescriptionLayout;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BeaconView beaconView;

  /**
   * Nested binding produced by BottomSheetBinding.bind from the view found with the id
   * bottom_sheet.
   */
  @NonNull
  public final BottomSheetBinding bottomSheet;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ContentImagesSlideshowView imagesSlideshow;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final HtmlTextView description;

  @NonNull
  public final MediaContentLayout mediaContent;

  @NonNull
  public final RelativeLayout mediaContentContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout nestedScrollChild;

  /**
   * Same object as rootView; filled from a cast of the root rather than from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LocalizableImageButton shareButton;

  @NonNull
  public final TitleDescriptionLayout titleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ViewStub stub;

  private ContentDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BeaconView beaconView, @NonNull BottomSheetBinding bottomSheet,
      @NonNull ChipGroup chipGroup, @NonNull AppBarLayout appBar,
      @NonNull ContentImagesSlideshowView imagesSlideshow,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull HtmlTextView description,
      @NonNull MediaContentLayout mediaContent, @NonNull RelativeLayout mediaContentContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout nestedScrollChild,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LocalizableImageButton shareButton,
      @NonNull TitleDescriptionLayout titleLayout, @NonNull Toolbar toolbar,
      @NonNull View overlayView, @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.beaconView = beaconView;
    this.bottomSheet = bottomSheet;
    this.chipGroup = chipGroup;
    this.appBar = appBar;
    this.imagesSlideshow = imagesSlideshow;
    this.collapsingToolbar = collapsingToolbar;
    this.description = description;
    this.mediaContent = mediaContent;
    this.mediaContentContainer = mediaContentContainer;
    this.nestedScrollView = nestedScrollView;
    this.nestedScrollChild = nestedScrollChild;
    this.coordinatorLayout = coordinatorLayout;
    this.shareButton = shareButton;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.overlayView = overlayView;
    this.stub = stub;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the inflated root receives no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done explicitly below, which keeps the returned view the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_content_detail, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records the id before looking it up, so breaking out leaves id naming the view
    // that was not found. The lookups run in the order below, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.beaconView;
      BeaconView beaconView = ViewBindings.findChildViewById(rootView, id);
      if (beaconView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The bottom sheet is bound as its own sub-binding here, before chipGroup and the later ids
      // are checked, so any failure raised by BottomSheetBinding.bind surfaces ahead of those.
      BottomSheetBinding bindingBottomSheet = BottomSheetBinding.bind(bottomSheet);

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.content_activity_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_activity_appbar_image;
      ContentImagesSlideshowView imagesSlideshow = ViewBindings.findChildViewById(rootView, id);
      if (imagesSlideshow == null) {
        break missingId;
      }

      id = R.id.content_activity_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_activity_description;
      HtmlTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.content_activity_mediacontentlayout;
      MediaContentLayout mediaContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaContent == null) {
        break missingId;
      }

      id = R.id.content_activity_mediacontentlayout_container;
      RelativeLayout mediaContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContentContainer == null) {
        break missingId;
      }

      id = R.id.content_activity_nested_scrollview;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.content_activity_nested_scrollview_child;
      LinearLayout nestedScrollChild = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollChild == null) {
        break missingId;
      }

      // The root itself serves as coordinatorLayout. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout, and it runs only after all earlier lookups have
      // succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.content_activity_share_button;
      LocalizableImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.content_activity_title;
      TitleDescriptionLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.content_activity_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.stub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      // rootView is cast again here for the private constructor, so both root fields receive the
      // same CoordinatorLayout.
      return new ContentDetailBinding((CoordinatorLayout) rootView, beaconView, bindingBottomSheet,
          chipGroup, appBar, imagesSlideshow, collapsingToolbar, description, mediaContent,
          mediaContentContainer, nestedScrollView, nestedScrollChild, coordinatorLayout, shareButton,
          titleLayout, toolbar, overlayView, stub);
    }
    // getResourceName turns the recorded numeric id into its resource name for the message. The
    // failure is thrown as a NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
