/*
 * Gives typed access to the views of the beacon detail layout: its ConstraintLayout root and the
 * ContentsGalleryLayout found under it. Both inflate overloads funnel into bind, which does the
 * single id lookup and then calls the private constructor, so each instance holds non-null
 * references that never change. A layout lacking the gallery id fails with a NullPointerException
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.ContentsGalleryLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BeaconDetailBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ContentsGalleryLayout beaconDetailContentsGalleryLayout;

  /**
   * The same object as rootView: bind passes the root, cast to ConstraintLayout, for both
   * constructor arguments.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout container;

  private BeaconDetailBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ContentsGalleryLayout beaconDetailContentsGalleryLayout,
      @androidx.annotation.NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.beaconDetailContentsGalleryLayout = beaconDetailContentsGalleryLayout;
    this.container = container;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BeaconDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is handed to the inflater only so the root's layout parameters are built for it;
   * attachment is done by addView only when asked, so attachToParent true needs a non-null parent.
   */
  @androidx.annotation.NonNull
  public static BeaconDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_beacon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BeaconDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.beacon_detail_contents_gallery_layout;
      ContentsGalleryLayout beaconDetailContentsGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (beaconDetailContentsGalleryLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout, after the
      // gallery lookup has already passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new BeaconDetailBinding((ConstraintLayout) rootView, beaconDetailContentsGalleryLayout, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
