/*
 * Binds the three children of a compact content item layout: an image, a subtitle and a title.
 * Unlike a full-layout binding, inflate requires a parent, inflates the layout straight into it,
 * and then binds against the parent, so the parent itself becomes the root.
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
import com.zalrira.pharo.android.widget.ContentImageView;

public final class ContentItemBinding implements ViewBinding {

  /**
   * This field holds whatever view bind received. After inflate it is the parent ViewGroup, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ContentImageView itemContentImage;

  @NonNull
  public final TextView itemContentSubtitle;

  @NonNull
  public final TextView itemContentTitle;

  private ContentItemBinding(@NonNull View rootView, @NonNull ContentImageView itemContentImage,
      @NonNull TextView itemContentSubtitle, @NonNull TextView itemContentTitle) {
    this.rootView = rootView;
    this.itemContentImage = itemContentImage;
    this.itemContentSubtitle = itemContentSubtitle;
    this.itemContentTitle = itemContentTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at runtime, so this check fails early with a
    // clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because bind works from parent.
    inflater.inflate(R.layout.layout_content_item_layout_rect_description_vertical_mini, parent);
    // The lookups therefore search all of parent's children, including any that were there before
    // this inflate.
    return bind(parent);
  }

  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the exception below.
    int id;
    missingId: {
      id = R.id.item_content_image;
      ContentImageView itemContentImage = ViewBindings.findChildViewById(rootView, id);
      if (itemContentImage == null) {
        break missingId;
      }

      id = R.id.item_content_subtitle;
      TextView itemContentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemContentSubtitle == null) {
        break missingId;
      }

      id = R.id.item_content_title;
      TextView itemContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTitle == null) {
        break missingId;
      }

      // The root is stored as given, with no cast, so any View type is accepted.
      return new ContentItemBinding(rootView, itemContentImage, itemContentSubtitle,
          itemContentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
