/*
 * Binds a video gallery made of a RecyclerView and a title block. inflateInto inflates the layout
 * directly into the caller's parent and then binds that parent. The parent becomes the binding's
 * root, and both children are looked up beneath it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.TitleDescriptionLayout;

public final class VideosGalleryBinding implements ViewBinding {
  /**
   * A plain View because it is the caller's parent, whatever type that is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TitleDescriptionLayout title;

  private VideosGalleryBinding(@NonNull View rootView, @NonNull RecyclerView recycler,
      @NonNull TitleDescriptionLayout title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosGalleryBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull  ViewGroup parent) {
    // Runtime guard despite the annotation; fails with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the new children to parent, which bind then searches.
    inflater.inflate(R.layout.layout_videos_gallery, parent);
    return bind(parent);
  }

  @NonNull
  public static VideosGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A break leaves id set to the lookup that failed, checking recycler before title.
    missingId: {
      id = R.id.videogallerylayout_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.videogallerylayout_title;
      TitleDescriptionLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VideosGalleryBinding(rootView, recycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
