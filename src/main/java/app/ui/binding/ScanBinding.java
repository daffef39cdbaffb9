/*
 * Binds a screen whose PercentRelativeLayout root holds a frame container. inflate creates the
 * layout detached and optionally adds it to a parent. bind finds the container, then exposes the
 * root itself as contentView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;

public final class ScanBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Same object as the root; no lookup is made for it.
   */
  @NonNull
  public final PercentRelativeLayout contentView;

  private ScanBinding(@NonNull PercentRelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull PercentRelativeLayout contentView) {
    this.rootView = rootView;
    this.container = container;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies LayoutParams; attaching happens below when requested, so the inflated
    // root is what gets bound.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Only the container lookup can break out, so the failure message always names
    // scan_activity_frame_container.
    missingId: {
      id = R.id.scan_activity_frame_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Cast from the root after the container is found; a root of another type throws
      // ClassCastException, not the missing-view error.
      PercentRelativeLayout contentView = (PercentRelativeLayout) rootView;

      return new ScanBinding((PercentRelativeLayout) rootView, container, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
