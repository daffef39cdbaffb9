/*
 * Binds the sponsor content item layout by inflating it directly into a given parent and then
 * finding its image and title views among that parent's children. Because the inflated views are
 * attached to the parent, the parent itself is the binding's root, and bind must be called with
 * that same parent. Both child views are required, and bind throws if either is absent.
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

public final class ContentItemSponsorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ContentImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  private ContentItemSponsorBinding(@NonNull View rootView, @NonNull ContentImageView itemImage,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemSponsorBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
      // The @NonNull annotation is not checked at run time, so a null parent is rejected here
      // before inflation can run with no container to attach the views to.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      
    // Inflating with a non-null parent attaches the layout's views to it, so bind below finds them
    // as children of parent.
    inflater.inflate(R.layout.layout_content_item_layout_sponsor, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentItemSponsorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_content_image;
      ContentImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_content_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new ContentItemSponsorBinding(rootView, itemImage, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
