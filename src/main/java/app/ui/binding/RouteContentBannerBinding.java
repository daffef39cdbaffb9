/*
 * Binds a banner layout showing a route icon and route text inside a ConstraintLayout root.
 * inflate creates the banner, attaches it only on request, and passes the new root to bind. bind
 * requires both child views and also exposes the root as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;

public final class RouteContentBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView routeIcon;

  @NonNull
  public final TextView routeText;

  private RouteContentBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView routeIcon,
      @NonNull TextView routeText) {
    this.rootView = rootView;
    this.container = container;
    this.routeIcon = routeIcon;
    this.routeText = routeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteContentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the banner is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteContentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, and it must be false
    // when parent is null.
    View root = inflater.inflate(R.layout.layout_route_content_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteContentBannerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iconActiveRoute;
      AppCompatImageView routeIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeIcon == null) {
        break missingId;
      }

      // container is the root view, cast rather than looked up, so it can never be reported
      // missing. A root of another type throws ClassCastException here, after the icon has been
      // found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.routeText;
      TextView routeText = ViewBindings.findChildViewById(rootView, id);
      if (routeText == null) {
        break missingId;
      }

      // container and rootView hold the same object.
      return new RouteContentBannerBinding((ConstraintLayout) rootView, container, routeIcon,
          routeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
