/*
 * Binds a list item layout whose root view is itself a ContentImageView, so no child lookup is
 * needed. inflate() builds the view and bind() wraps it; rootView and contentImage refer to the
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.ContentImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemContentImageListBinding implements ViewBinding {
  @NonNull
  private final ContentImageView rootView;

  @NonNull
  public final ContentImageView contentImage;

  private ItemContentImageListBinding(@NonNull ContentImageView rootView,
      @NonNull ContentImageView contentImage) {
    this.rootView = rootView;
    this.contentImage = contentImage;
  }

  @Override
  @NonNull
  public ContentImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentImageListBinding bind(@NonNull View rootView) {
    // A null rootView would pass the casts below unnoticed, so it is rejected here with a
    // NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ContentImageView, for example if the layout's
    // root type is changed.
    ContentImageView contentImage = (ContentImageView) rootView;

    return new ItemContentImageListBinding((ContentImageView) rootView, contentImage);
  }
}
