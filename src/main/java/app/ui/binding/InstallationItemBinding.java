/*
 * Exposes the four views of an installation list item: a circular image on the left, an image on
 * the right, and title and value text views. inflate appends the item layout's views to a given
 * parent and binds that parent; bind can also be called directly on a view that already holds
 * these children. Construction happens only once all four lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.CircleImageView;
import com.zalrira.pharo.android.widget.HtmlTextView;

public final class InstallationItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final HtmlTextView titleText;

  @NonNull
  public final HtmlTextView valueText;

  private InstallationItemBinding(@NonNull View rootView, @NonNull CircleImageView leftImage,
      @NonNull ImageView rightImage, @NonNull HtmlTextView titleText,
      @NonNull HtmlTextView valueText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front because the views are attached to it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_recycler_item_installation, parent);
    return bind(parent);
  }

  @NonNull
  public static InstallationItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Lookups follow the order left image, right image, title, value; the ID held in id when a
    // lookup returns null is the one named in the thrown message.
    missingId: {
      id = R.id.recycler_item_left_imageView;
      CircleImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.recycler_item_right_imageView;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.recycler_item_title_textView;
      HtmlTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_item_value_textView;
      HtmlTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new InstallationItemBinding(rootView, leftImage, rightImage,
          titleText, valueText);
    }
    // getResourceName turns the numeric ID back into its full resource name, so the message is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
