/*
 * Holds typed references to the switch, two images and two HTML text views of the compound-button
 * list row. inflate adds the row layout's views straight into the given parent and then calls bind
 * on that parent, so the parent itself becomes the binding's root. bind looks up each required
 * view by id in a fixed order. It either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.CircleImageView;
import com.zalrira.pharo.android.widget.HtmlTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompoundButtonItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when the binding is created through inflate, this is the caller's
   * parent, not a newly inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat compoundButton;

  @NonNull
  public final CircleImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final HtmlTextView titleText;

  @NonNull
  public final HtmlTextView valueText;

  private CompoundButtonItemBinding(@NonNull View rootView,
      @NonNull SwitchCompat compoundButton, @NonNull CircleImageView leftImage,
      @NonNull ImageView rightImage, @NonNull HtmlTextView titleText,
      @NonNull HtmlTextView valueText) {
    this.rootView = rootView;
    this.compoundButton = compoundButton;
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
  public static CompoundButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime despite the annotation, because bind is called on parent
    // next and would otherwise be handed null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // given parent rather than the returned view.
    inflater.inflate(R.layout.layout_recycler_item_compound_button, parent);
    return bind(parent);
  }

  @NonNull
  public static CompoundButtonItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the id that failed; for
      // example, a missing left image exits with id equal to R.id.recycler_item_left_imageView.
      id = R.id.recycler_item_compound_button;
      SwitchCompat compoundButton = ViewBindings.findChildViewById(rootView, id);
      if (compoundButton == null) {
        break missingId;
      }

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

      return new CompoundButtonItemBinding(rootView, compoundButton, leftImage, rightImage,
          titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
