/*
 * Holds typed references to the required child views of the activity_detail_route layout, whose
 * root is a CoordinatorLayout. Both inflate overloads inflate that layout without attaching it,
 * add it to the parent only on request, and pass the root to bind. bind looks up each child by ID
 * and builds the object through the private constructor. The content_detail_route child is wrapped
 * in its own ContentDetailRouteBinding. A missing child stops construction with a
 * NullPointerException that names the resource ID, so a built object has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.BeaconView;

/**
 * The constructor is private, so instances come only from bind. The object keeps no state beyond
 * these final view references, and it never changes them.
 */
public final class ActivityDetailRouteBinding implements ViewBinding {

  /**
   * This is the layout root returned by getRoot. bind casts the given view to CoordinatorLayout
   * only after every child was found, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView categoryArt;

  @NonNull
  public final ImageView categoryNature;

  @NonNull
  public final ImageView categoryScience;

  /**
   * This field holds a nested binding rather than a view. bind finds the content_detail_route
   * child and passes it to ContentDetailRouteBinding.bind, so that layout's children are reached
   * through this object.
   */
  @NonNull
  public final ContentDetailRouteBinding contentDetailRoute;

  @NonNull
  public final BeaconView current;

  @NonNull
  public final ImageView currentBack;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Flow iconFlow;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final ConstraintLayout navigationImage;

  @NonNull
  public final BeaconView next;

  @NonNull
  public final ImageView nextBack;

  @NonNull
  public final BeaconView prev;

  @NonNull
  public final ImageView prevBack;

  @NonNull
  public final AppCompatTextView routeDistance;

  @NonNull
  public final AppCompatTextView routeTime;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userBlind;

  @NonNull
  public final ImageView userChildren;

  @NonNull
  public final ImageView userDeaf;

  @NonNull
  public final ImageView userLowVision;

  @NonNull
  public final ImageView userWhellchair;

  /**
   * Only bind calls this, and only after every lookup succeeded. It stores each argument in its
   * field and does no checks of its own.
   */
  private ActivityDetailRouteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView backgroundImage,
      @NonNull ImageView categoryArt, @NonNull ImageView categoryNature,
      @NonNull ImageView categoryScience, @NonNull ContentDetailRouteBinding contentDetailRoute,
      @NonNull BeaconView current, @NonNull ImageView currentBack,
      @NonNull FloatingActionButton fab, @NonNull Flow iconFlow, @NonNull FrameLayout loadingView,
      @NonNull ConstraintLayout navigationImage, @NonNull BeaconView next,
      @NonNull ImageView nextBack, @NonNull BeaconView prev, @NonNull ImageView prevBack,
      @NonNull AppCompatTextView routeDistance, @NonNull AppCompatTextView routeTime,
      @NonNull Toolbar toolbar, @NonNull ImageView userBlind, @NonNull ImageView userChildren,
      @NonNull ImageView userDeaf, @NonNull ImageView userLowVision,
      @NonNull ImageView userWhellchair) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backgroundImage = backgroundImage;
    this.categoryArt = categoryArt;
    this.categoryNature = categoryNature;
    this.categoryScience = categoryScience;
    this.contentDetailRoute = contentDetailRoute;
    this.current = current;
    this.currentBack = currentBack;
    this.fab = fab;
    this.iconFlow = iconFlow;
    this.loadingView = loadingView;
    this.navigationImage = navigationImage;
    this.next = next;
    this.nextBack = nextBack;
    this.prev = prev;
    this.prevBack = prevBack;
    this.routeDistance = routeDistance;
    this.routeTime = routeTime;
    this.toolbar = toolbar;
    this.userBlind = userBlind;
    this.userChildren = userChildren;
    this.userDeaf = userDeaf;
    this.userLowVision = userLowVision;
    this.userWhellchair = userWhellchair;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root comes back detached and the
    // inflater has no parent from which to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The return value is then the layout root itself
    // rather than the parent, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_detail_route, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because the root is added
    // with parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view that is already inflated, not only on one from inflate. The order of
   * the checks below decides which ID the exception reports when several children are absent.
   */
  @NonNull
  public static ActivityDetailRouteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the exception below.
    int id;
    // For example, if app_bar is found but backgroundImage is not, the break leaves with id equal
    // to R.id.backgroundImage, and no later lookup runs.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.categoryArt;
      ImageView categoryArt = ViewBindings.findChildViewById(rootView, id);
      if (categoryArt == null) {
        break missingId;
      }

      id = R.id.categoryNature;
      ImageView categoryNature = ViewBindings.findChildViewById(rootView, id);
      if (categoryNature == null) {
        break missingId;
      }

      id = R.id.categoryScience;
      ImageView categoryScience = ViewBindings.findChildViewById(rootView, id);
      if (categoryScience == null) {
        break missingId;
      }

      id = R.id.content_detail_route;
      View contentDetailRoute = ViewBindings.findChildViewById(rootView, id);
      if (contentDetailRoute == null) {
        break missingId;
      }
      // The included layout is first found as a plain View and then bound on its own. A failure
      // inside ContentDetailRouteBinding.bind propagates from this line and does not go through
      // the missing-ID path below.
      ContentDetailRouteBinding binding_contentDetailRoute = ContentDetailRouteBinding.bind(contentDetailRoute);

      id = R.id.current;
      BeaconView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.currentBack;
      ImageView currentBack = ViewBindings.findChildViewById(rootView, id);
      if (currentBack == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iconFlow;
      Flow iconFlow = ViewBindings.findChildViewById(rootView, id);
      if (iconFlow == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.navigationImage;
      ConstraintLayout navigationImage = ViewBindings.findChildViewById(rootView, id);
      if (navigationImage == null) {
        break missingId;
      }

      id = R.id.next;
      BeaconView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextBack;
      ImageView nextBack = ViewBindings.findChildViewById(rootView, id);
      if (nextBack == null) {
        break missingId;
      }

      id = R.id.prev;
      BeaconView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.prevBack;
      ImageView prevBack = ViewBindings.findChildViewById(rootView, id);
      if (prevBack == null) {
        break missingId;
      }

      id = R.id.routeDistance;
      AppCompatTextView routeDistance = ViewBindings.findChildViewById(rootView, id);
      if (routeDistance == null) {
        break missingId;
      }

      id = R.id.routeTime;
      AppCompatTextView routeTime = ViewBindings.findChildViewById(rootView, id);
      if (routeTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userBlind;
      ImageView userBlind = ViewBindings.findChildViewById(rootView, id);
      if (userBlind == null) {
        break missingId;
      }

      id = R.id.userChildren;
      ImageView userChildren = ViewBindings.findChildViewById(rootView, id);
      if (userChildren == null) {
        break missingId;
      }

      id = R.id.userDeaf;
      ImageView userDeaf = ViewBindings.findChildViewById(rootView, id);
      if (userDeaf == null) {
        break missingId;
      }

      id = R.id.userLowVision;
      ImageView userLowVision = ViewBindings.findChildViewById(rootView, id);
      if (userLowVision == null) {
        break missingId;
      }

      id = R.id.userWhellchair;
      ImageView userWhellchair = ViewBindings.findChildViewById(rootView, id);
      if (userWhellchair == null) {
        break missingId;
      }

      // This line is reached only when every lookup returned non-null. The cast is the one place
      // that needs the root to be a CoordinatorLayout.
      return new ActivityDetailRouteBinding((CoordinatorLayout) rootView, appBar, backgroundImage,
          categoryArt, categoryNature, categoryScience, binding_contentDetailRoute, current,
          currentBack, fab, iconFlow, loadingView, navigationImage, next, nextBack, prev, prevBack,
          routeDistance, routeTime, toolbar, userBlind, userChildren, userDeaf, userLowVision,
          userWhellchair);
    }
    // getResourceName turns the numeric ID into its full resource name in the package:type/entry
    // form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view, because the lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
