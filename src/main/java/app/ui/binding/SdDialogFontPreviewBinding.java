/*
 * Binds the font preview dialog layout: a ScrollView root holding a LinearLayout container.
 * inflate() builds the tree and bind() finds the container by id, wrapping both in the binding or
 * throwing a NullPointerException that names the id if the container is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrira.pharo.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SdDialogFontPreviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout fontPreviewContainer;

  private SdDialogFontPreviewBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout fontPreviewContainer) {
    this.rootView = rootView;
    this.fontPreviewContainer = fontPreviewContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SdDialogFontPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdDialogFontPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the view is added to it only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.sd_dialog_font_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdDialogFontPreviewBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.font_preview_container;
      LinearLayout fontPreviewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fontPreviewContainer == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast throws ClassCastException after the
      // container was found.
      return new SdDialogFontPreviewBinding((ScrollView) rootView, fontPreviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
