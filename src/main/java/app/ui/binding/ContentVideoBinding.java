/*
 * Binds the video content layout, which is inflated straight into a caller-supplied parent. That
 * parent then acts as the root and holds the play image, preview image and title views.
 * inflateInto inflates and immediately calls bind on the parent, which looks up each required
 * child in turn and stops at the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;

public final class ContentVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView title;

  private ContentVideoBinding(@NonNull View rootView, @NonNull ImageView playImage,
      @NonNull ImageView previewImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.playImage = playImage;
    this.previewImage = previewImage;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVideoBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
      // Annotations do not stop a null at run time, so this check fails fast with the parameter
      // name instead of failing later inside inflation.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      
    inflater.inflate(R.layout.layout_content_video, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the exception reports only
      // the earliest absent one in this order.
      id = R.id.item_content_video_play_image;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.item_content_video_preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.item_content_video_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentVideoBinding(rootView, playImage, previewImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
