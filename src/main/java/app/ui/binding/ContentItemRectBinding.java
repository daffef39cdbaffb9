/*
 * Binds the rectangular content item layout, inflated straight into a caller's parent so that
 * parent becomes the binding's root. bind looks up the image and then the title under that root;
 * the first one missing ends the lookup with a NullPointerException naming its id, and otherwise
 * the private constructor stores all three references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.ContentImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentItemRectBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final View rootView;

  @androidx.annotation.NonNull
  public final ContentImageView contentImage;

  @androidx.annotation.NonNull
  public final TextView title;

  private ContentItemRectBinding(@androidx.annotation.NonNull View rootView,
      @androidx.annotation.NonNull ContentImageView contentImage,
      @androidx.annotation.NonNull TextView title) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ContentItemRectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at runtime, so the explicit check fails fast
    // with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the views to parent, so bind searches parent
    // for them.
    inflater.inflate(R.layout.layout_content_item_layout_rect, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ContentItemRectBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Checked in order: a missing image stops the lookup before title is tried, so only the first
    // absent id is reported.
    missingId: {
      id = R.id.item_content_image;
      ContentImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.item_content_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentItemRectBinding(rootView, contentImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
