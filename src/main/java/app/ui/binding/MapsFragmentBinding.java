/*
 * Gives typed access to the maps fragment layout: the map view and its container, a map image,
 * controls for free mode and the user's location, a route list inside a scroll view, an
 * empty-state text and a spacer. inflate builds the tree, optionally attaches it, then calls bind.
 * bind looks up each child by ID and stops at the first missing one. The root ConstraintLayout is
 * exposed twice, as getRoot() and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.MapImageView;
import com.zalrira.pharo.android.widget.MapsControllerLayout;
import com.zalrira.pharo.android.widget.localizable.LocalizableFloatingActionButton;
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView;

public final class MapsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button freeModeButton;

  @NonNull
  public final ImageButton freeModeInfo;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * Typed as MapView and found under R.id.mapFragment.
   */
  @NonNull
  public final MapView mapFragment;

  @NonNull
  public final LocalizableTextView emptyView;

  @NonNull
  public final MapsControllerLayout mapsController;

  /**
   * A MapImageView found under maps_fragment_mapview; it is a separate view from mapFragment.
   */
  @NonNull
  public final MapImageView mapView;

  @NonNull
  public final LocalizableFloatingActionButton myLocationButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView scrollView;

  private MapsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull ConstraintLayout container, @NonNull Button freeModeButton,
      @NonNull ImageButton freeModeInfo, @NonNull FrameLayout mapContainer,
      @NonNull MapView mapFragment, @NonNull LocalizableTextView emptyView,
      @NonNull MapsControllerLayout mapsController, @NonNull MapImageView mapView,
      @NonNull LocalizableFloatingActionButton myLocationButton,
      @NonNull RecyclerView recycler, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.container = container;
    this.freeModeButton = freeModeButton;
    this.freeModeInfo = freeModeInfo;
    this.mapContainer = mapContainer;
    this.mapFragment = mapFragment;
    this.emptyView = emptyView;
    this.mapsController = mapsController;
    this.mapView = mapView;
    this.myLocationButton = myLocationButton;
    this.recycler = recycler;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, with parent only supplying layout params. Attaching
    // is done by addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsFragmentBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Checks run in this order, so when several views are absent only the first in this sequence
    // is reported; for example, a layout missing both freeModeButton and mapContainer yields an
    // error naming freeModeButton.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.freeModeButton;
      Button freeModeButton = ViewBindings.findChildViewById(rootView, id);
      if (freeModeButton == null) {
        break missingId;
      }

      id = R.id.freeModeInfo;
      ImageButton freeModeInfo = ViewBindings.findChildViewById(rootView, id);
      if (freeModeInfo == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      MapView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.maps_fragment_emptyview;
      LocalizableTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.maps_fragment_mapscontroller;
      MapsControllerLayout mapsController = ViewBindings.findChildViewById(rootView, id);
      if (mapsController == null) {
        break missingId;
      }

      id = R.id.maps_fragment_mapview;
      MapImageView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.maps_fragment_my_location_fab;
      LocalizableFloatingActionButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout. Because the cast sits after the
      // location button check, a missing view above is reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recyclerRoute;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scrollRoute;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // rootView is cast again here, so getRoot() and container return the same ConstraintLayout.
      return new MapsFragmentBinding((ConstraintLayout) rootView, bottomSpace, container,
          freeModeButton, freeModeInfo, mapContainer, mapFragment, emptyView, mapsController,
          mapView, myLocationButton, recycler, scrollView);
    }
    // The failing ID is turned into its resource name only on this path, reached when the block is
    // left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
