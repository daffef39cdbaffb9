/*
 * Binds the recycler item layout, whose views are inflated into a caller's parent so that the
 * parent becomes the binding's root. bind finds, in order, a CircleImageView on the left, an
 * ImageView on the right and two HtmlTextViews for title and value, all beneath that root. The
 * private constructor runs only when all four are found; the first missing one ends binding with a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.CircleImageView;
import com.zalrira.pharo.android.widget.HtmlTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final View rootView;

  @androidx.annotation.NonNull
  public final CircleImageView recyclerItemLeftImageView;

  @androidx.annotation.NonNull
  public final ImageView recyclerItemRightImageView;

  @androidx.annotation.NonNull
  public final HtmlTextView recyclerItemTitleTextView;

  @androidx.annotation.NonNull
  public final HtmlTextView recyclerItemValueTextView;

  private RecyclerItemBinding(@androidx.annotation.NonNull View rootView,
      @androidx.annotation.NonNull CircleImageView recyclerItemLeftImageView,
      @androidx.annotation.NonNull ImageView recyclerItemRightImageView,
      @androidx.annotation.NonNull HtmlTextView recyclerItemTitleTextView,
      @androidx.annotation.NonNull HtmlTextView recyclerItemValueTextView) {
    this.rootView = rootView;
    this.recyclerItemLeftImageView = recyclerItemLeftImageView;
    this.recyclerItemRightImageView = recyclerItemRightImageView;
    this.recyclerItemTitleTextView = recyclerItemTitleTextView;
    this.recyclerItemValueTextView = recyclerItemValueTextView;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RecyclerItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // A null parent is refused explicitly because the annotation is not enforced at runtime and
    // inflating needs a parent here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the views to it, so the parent, not a
    // new root, is what bind searches.
    inflater.inflate(R.layout.layout_recycler_item, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static RecyclerItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // E.g. if both images are found but the title text view is absent, id stays at
    // recycler_item_title_textView, the value view is not searched, and that name goes into the
    // message.
    missingId: {
      id = R.id.recycler_item_left_imageView;
      CircleImageView recyclerItemLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemLeftImageView == null) {
        break missingId;
      }

      id = R.id.recycler_item_right_imageView;
      ImageView recyclerItemRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemRightImageView == null) {
        break missingId;
      }

      id = R.id.recycler_item_title_textView;
      // Assignment casts the lookup result, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-view path.
      HtmlTextView recyclerItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.recycler_item_value_textView;
      HtmlTextView recyclerItemValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemValueTextView == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast can fail here.
      return new RecyclerItemBinding(rootView, recyclerItemLeftImageView, recyclerItemRightImageView,
          recyclerItemTitleTextView, recyclerItemValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
