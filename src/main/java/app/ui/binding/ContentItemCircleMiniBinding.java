/*
 * Binds the circle-image item layout, whose views are inflated directly into a caller's parent
 * rather than under a root of their own. The binding's root is that parent, and bind requires the
 * image, subtitle and title views beneath it, looked up in that order. Any missing view stops the
 * lookup and raises a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.CircleContentImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentItemCircleMiniBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final View rootView;

  @androidx.annotation.NonNull
  public final CircleContentImageView contentImage;

  @androidx.annotation.NonNull
  public final TextView subtitle;

  @androidx.annotation.NonNull
  public final TextView title;

  private ContentItemCircleMiniBinding(@androidx.annotation.NonNull View rootView,
      @androidx.annotation.NonNull CircleContentImageView contentImage,
      @androidx.annotation.NonNull TextView subtitle, @androidx.annotation.NonNull TextView title) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ContentItemCircleMiniBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at runtime, so a null parent is rejected here before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind is then
    // run on parent itself.
    inflater.inflate(R.layout.layout_content_item_layout_circle_description_vertical_mini, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ContentItemCircleMiniBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Because id is set before each lookup, a break leaves it at the failing view; e.g. a found
    // image but missing subtitle reports item_content_subtitle, and title is never searched.
    missingId: {
      id = R.id.item_content_image;
      CircleContentImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.item_content_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.item_content_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is stored uncast, so any View, including a plain parent ViewGroup, is accepted as
      // root.
      return new ContentItemCircleMiniBinding(rootView, contentImage, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
