/*
 * Binds a horizontal content item made of a ContentImageView and a MaterialTextView title. inflate
 * adds the layout's views into the given parent and binds that parent, so getRoot returns the
 * caller's container. bind requires both ids, checking the image before the title, and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.ContentImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ContentImageView contentImage;

  @NonNull
  public final MaterialTextView contentTitle;

  private ContentItemHorizontalBinding(@NonNull View rootView,
      @NonNull ContentImageView contentImage, @NonNull MaterialTextView contentTitle) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.contentTitle = contentTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent directly, which is why bind receives parent rather
    // than a separately inflated root.
    inflater.inflate(R.layout.layout_content_item_layout_rect_description_horizontal, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentItemHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id tracks the current lookup, so the message after the block names the view that was
      // absent.
      id = R.id.item_content_image;
      ContentImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.item_content_title;
      MaterialTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      return new ContentItemHorizontalBinding(rootView, contentImage, contentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
