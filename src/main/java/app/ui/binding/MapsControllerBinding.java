/*
 * Collects the controls of layout_maps_controller: five LocalizableImageButtons, an
 * InkPageIndicator and a TextView title. inflate differs from the single-root bindings in this
 * package. It adds the layout's views straight into the given parent and binds that parent, so
 * getRoot returns the caller's ViewGroup rather than a view of its own. bind checks the seven IDs
 * in a fixed order and throws on the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.InkPageIndicator;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageButton;

public final class MapsControllerBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, which after inflate is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final LocalizableImageButton centerPoiButton;

  @NonNull
  public final LocalizableImageButton nextButton;

  @NonNull
  public final InkPageIndicator pageIndicator;

  @NonNull
  public final LocalizableImageButton prevButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LocalizableImageButton myPositionButton;

  @NonNull
  public final LocalizableImageButton showRoutesButton;


  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MapsControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked at runtime despite the annotation, because the two-argument inflate below
    // attaches into it. A null parent fails here with the message "parent" instead of inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is unused
    // because bind searches parent directly.
    inflater.inflate(R.layout.layout_maps_controller, parent);
    return bind(parent);
  }

  @NonNull
  public static MapsControllerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run centerPoiButton first and showRoutesButton last. If several are missing, the
    // reported ID is the earliest in this order.
    missingId: {
      id = R.id.center_poi;
      LocalizableImageButton centerPoiButton = ViewBindings.findChildViewById(rootView, id);
      if (centerPoiButton == null) {
        break missingId;
      }

      id = R.id.mapscontrollerlayout_next_button;
      LocalizableImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.mapscontrollerlayout_pageindicator;
      InkPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.mapscontrollerlayout_prev_button;
      LocalizableImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.mapscontrollerlayout_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.my_position;
      LocalizableImageButton myPositionButton = ViewBindings.findChildViewById(rootView, id);
      if (myPositionButton == null) {
        break missingId;
      }

      id = R.id.show_routes;
      LocalizableImageButton showRoutesButton = ViewBindings.findChildViewById(rootView, id);
      if (showRoutesButton == null) {
        break missingId;
      }

      // rootView is kept uncast as a View, so bind accepts any view whose descendants carry all
      // seven IDs.
      return new MapsControllerBinding(rootView, centerPoiButton, nextButton, pageIndicator,
          prevButton, title, myPositionButton, showRoutesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private MapsControllerBinding(@NonNull View root,
                               @NonNull LocalizableImageButton centerPoiButton,
                               @NonNull LocalizableImageButton nextButton,
                               @NonNull InkPageIndicator pageIndicator,
                               @NonNull LocalizableImageButton prevButton,
                               @NonNull TextView title,
                               @NonNull LocalizableImageButton myPositionButton,
                               @NonNull LocalizableImageButton showRoutesButton) {
    this.root = root;
    this.centerPoiButton = centerPoiButton;
    this.nextButton = nextButton;
    this.pageIndicator = pageIndicator;
    this.prevButton = prevButton;
    this.title = title;
    this.myPositionButton = myPositionButton;
    this.showRoutesButton = showRoutesButton;

  }
}
