/*
 * Binds the home-screen variant of the content item layout, holding an image, a subtitle and a
 * title as typed fields. inflate puts the layout's views under the caller's parent and then calls
 * bind on that parent. bind finds each child by ID in a fixed order and either returns the binding
 * or fails on the first absent one.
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

public final class HomeContentDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ContentImageView contentImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private HomeContentDescriptionItemBinding(@NonNull View rootView,
      @NonNull ContentImageView contentImage, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind received; after inflate, that is the caller's parent, not a view
    // created here.
    return rootView;
  }

  @NonNull
  public static HomeContentDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // No separate root is created; the inflated content joins parent's children, so the lookups
    // below search parent.
    inflater.inflate(R.layout.layout_content_item_layout_rect_description_vertical_home, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeContentDescriptionItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup so that, after a break, it still names the view not found; if
    // image and subtitle exist but title does not, the message names item_content_title.
    missingId: {
      id = R.id.item_content_image;
      ContentImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.item_content_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.item_content_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomeContentDescriptionItemBinding(rootView, contentImage,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
