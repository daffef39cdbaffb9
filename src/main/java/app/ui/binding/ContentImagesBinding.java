/*
 * Binds the photo gallery screen, whose root is a FrameLayout holding a gallery container, a
 * RecyclerView and a NonSwipeableViewPager. The inflate overloads inflate the layout without
 * attaching, optionally add it to the parent, and pass the new root to bind. bind checks the three
 * ids in order and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.NonSwipeableViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout galleryContainer;

  @NonNull
  public final RecyclerView galleryRecyclerView;

  @NonNull
  public final NonSwipeableViewPager pager;

  /**
   * Same object as rootView, taken from a cast of the root instead of an id lookup.
   */
  @NonNull
  public final FrameLayout galleryRoot;

  private ContentImagesBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout galleryContainer, @NonNull RecyclerView galleryRecyclerView,
      @NonNull NonSwipeableViewPager pager, @NonNull FrameLayout galleryRoot) {
    this.rootView = rootView;
    this.galleryContainer = galleryContainer;
    this.galleryRecyclerView = galleryRecyclerView;
    this.pager = pager;
    this.galleryRoot = galleryRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while the inflated root
    // stays the returned value, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_content_images, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.photo_gallery_activity_gallery_container;
      RelativeLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      id = R.id.photo_gallery_activity_gallery_recyclerview;
      RecyclerView galleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecyclerView == null) {
        break missingId;
      }

      id = R.id.photo_gallery_activity_pager;
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only once all three lookups have succeeded; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      FrameLayout galleryRoot = (FrameLayout) rootView;

      return new ContentImagesBinding((FrameLayout) rootView, galleryContainer, galleryRecyclerView,
          pager, galleryRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
