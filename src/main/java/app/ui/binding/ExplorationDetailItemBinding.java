/*
 * Binds the views of the exploration_detail_item layout. inflate builds the layout and passes its
 * root to bind, which looks up each child by id. bind then either returns a binding holding all of
 * them or throws naming the first one missing. The binding only keeps references and sets no
 * content on the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.ContentsGalleryLayout;

/**
 * One row of the exploration detail list (layout exploration_detail_item): a title, a cover with
 * its title, and the row's contents.
 */
public final class ExplorationDetailItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout containerCover;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final TextView titleCover;

  @NonNull
  public final ContentsGalleryLayout contentList;

  /**
   * Private, so bind is the only way to build one, and only after all five views were found.
   */
  private ExplorationDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull FrameLayout containerCover, @NonNull ImageView coverImg,
      @NonNull TextView titleCover, @NonNull ContentsGalleryLayout contentList) {
    this.rootView = rootView;
    this.title = title;
    this.containerCover = containerCover;
    this.coverImg = coverImg;
    this.titleCover = titleCover;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplorationDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only lends its layout params; the view is
    // added to it afterwards by hand. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.exploration_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplorationDetailItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the missing one.
    int id;
    // A break leaves the block early and skips the return, landing on the throw below. Views are
    // checked in this order, so when several are missing only the first is reported.
    missingId: {
      id = R.id.explorationdetailitem_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.explorationdetailitem_cover_container;
      FrameLayout containerCover = ViewBindings.findChildViewById(rootView, id);
      if (containerCover == null) {
        break missingId;
      }

      id = R.id.explorationdetailitem_cover_image;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.explorationdetailitem_cover_title;
      TextView titleCover = ViewBindings.findChildViewById(rootView, id);
      if (titleCover == null) {
        break missingId;
      }

      id = R.id.explorationdetailitem_content_list;
      ContentsGalleryLayout contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ExplorationDetailItemBinding((LinearLayout) rootView, title, containerCover,
          coverImg, titleCover, contentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
