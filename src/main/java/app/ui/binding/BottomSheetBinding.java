/*
 * Holds typed references to the two required children of the bottom_sheet layout, an
 * ExpandIconView and a JcPlayerView, under a LinearLayout root. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each child by ID and throws if one is absent, so a
 * binding only exists with every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jean.jcplayer.view.JcPlayerView;
import com.github.zagum.expandicon.ExpandIconView;
import com.zalrira.pharo.android.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ExpandIconView arrow;

  @NonNull
  public final JcPlayerView jcPlayer;

  private BottomSheetBinding(@NonNull LinearLayout root, @NonNull ExpandIconView arrow,
      @NonNull JcPlayerView jcPlayer) {
    this.root = root;
    this.arrow = arrow;
    this.jcPlayer = jcPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params against it without adding it. Adding happens only in the next step, when asked.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the ID that failed. arrow is
    // checked first, so if both views are missing the message names arrow.
    missingId: {
      id = R.id.arrow;
      ExpandIconView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.jcplayer;
      JcPlayerView jcPlayer = ViewBindings.findChildViewById(rootView, id);
      if (jcPlayer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetBinding((LinearLayout) rootView, arrow, jcPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
