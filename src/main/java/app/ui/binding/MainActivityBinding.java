/*
 * Binds the main activity layout: a ConstraintLayout root holding a beacon view, a bottom bar, a
 * content frame and an included route banner. inflate produces the detached root, optionally adds
 * it to a parent, and passes it to bind. bind looks up each required child in a fixed order, wraps
 * the included banner in its own RouteContentBannerBinding, and throws with the name of the first
 * id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.BeaconView;
import com.roughike.bottombar.BottomBar;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BeaconView beaconView;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final FrameLayout mainActivityContentFrame;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Binding for the included banner layout, created from the view found under the include's id.
   */
  @NonNull
  public final RouteContentBannerBinding routeActiveBottomView;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeaconView beaconView, @NonNull BottomBar bottomBar,
      @NonNull FrameLayout mainActivityContentFrame, @NonNull ConstraintLayout layout,
      @NonNull RouteContentBannerBinding routeActiveBottomView) {
    this.rootView = rootView;
    this.beaconView = beaconView;
    this.bottomBar = bottomBar;
    this.mainActivityContentFrame = mainActivityContentFrame;
    this.layout = layout;
    this.routeActiveBottomView = routeActiveBottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.beaconView;
      BeaconView beaconView = ViewBindings.findChildViewById(rootView, id);
      if (beaconView == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.main_activity_content_frame;
      FrameLayout mainActivityContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityContentFrame == null) {
        break missingId;
      }

      // The root itself is the layout view, so no id is set here. A root of another type fails
      // with a ClassCastException, not with the missing-id exception.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.routeActiveBottomView;
      View routeActiveBottomView = ViewBindings.findChildViewById(rootView, id);
      if (routeActiveBottomView == null) {
        break missingId;
      }
      // Only the presence of the included view is checked here; its inner views are bound by
      // RouteContentBannerBinding.bind.
      RouteContentBannerBinding binding_routeActiveBottomView = RouteContentBannerBinding.bind(routeActiveBottomView);

      return new MainActivityBinding((ConstraintLayout) rootView, beaconView, bottomBar, mainActivityContentFrame, layout, binding_routeActiveBottomView);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
