/*
 * Binds a gallery section whose layout has no root of its own, so it must be inflated straight
 * into a parent and the parent becomes the binding's root. inflate attaches the layout's views to
 * the parent and then calls bind on that parent. bind finds the recycler, title and view-all
 * button among the parent's children in that order. The first absent one triggers a
 * NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zalrira.pharo.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutExplorationContentsGalleryBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton viewAllButton;

  private LayoutExplorationContentsGalleryBinding(@NonNull View rootView,
      @NonNull RecyclerView recycler, @NonNull TextView title,
      @NonNull MaterialButton viewAllButton) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExplorationContentsGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the views become the parent's
    // children and bind must search the parent, not the returned view.
    inflater.inflate(R.layout.layout_exploration_contents_gallery, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutExplorationContentsGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.explorationcontentsgallery_recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.explorationcontentsgallery_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.explorationcontentsgallery_viewall_button;
      MaterialButton viewAllButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      return new LayoutExplorationContentsGalleryBinding(rootView, recycler, title, viewAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
