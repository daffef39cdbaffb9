/*
 * Binds the media download layout: a switch, a circular left image, a right image and two HTML
 * text views for title and value. As in the other attach-to-parent bindings, inflate() adds the
 * views into parent and binds parent, so the parent serves as root. bind() resolves the five views
 * by their recycler_item ids and throws a NullPointerException naming the first absent one.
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

public final class LayoutMediaDownloadBinding implements ViewBinding {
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

  private LayoutMediaDownloadBinding(@NonNull View rootView,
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
  public static LayoutMediaDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the views are attached to it and it
    // becomes the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_media_download, parent);
    // Lookups run on parent, so they also see any views parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutMediaDownloadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.recycler_item_compound_button;
      // Each cast must match the widget class in the layout; the switch, for example, must be a
      // SwitchCompat or the cast throws ClassCastException before the remaining ids are checked.
      SwitchCompat compoundButton = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (compoundButton == null) {
        break missingId;
      }

      id = R.id.recycler_item_left_imageView;
      CircleImageView leftImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.recycler_item_right_imageView;
      ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.recycler_item_title_textView;
      HtmlTextView titleText = (HtmlTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_item_value_textView;
      HtmlTextView valueText = (HtmlTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order, so a new view needs a field, a
      // constructor parameter and a lookup step kept in the same sequence.
      return new LayoutMediaDownloadBinding(rootView, compoundButton, leftImage, rightImage, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
