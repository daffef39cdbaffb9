/*
 * Binds the simple card widget layout, whose root is a CardView holding left and right buttons, a
 * header, a media image, title and subtitle texts, a circular supporting image and supporting
 * text. inflate() builds the tree and bind() resolves eight child views by id, then returns a
 * binding in which the card root is exposed both through getRoot() and the public cardView field.
 * A NullPointerException naming the first missing id is thrown if any lookup fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetCardviewSimpleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView media;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final CircleImageView supportingImage;

  @NonNull
  public final TextView supportingText;

  @NonNull
  public final TextView title;

  private WidgetCardviewSimpleBinding(@NonNull CardView rootView, @NonNull Button leftButton,
      @NonNull Button rightButton, @NonNull CardView cardView, @NonNull RelativeLayout header,
      @NonNull ImageView media, @NonNull TextView subtitle, @NonNull CircleImageView supportingImage,
      @NonNull TextView supportingText, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.cardView = cardView;
    this.header = header;
    this.media = media;
    this.subtitle = subtitle;
    this.supportingImage = supportingImage;
    this.supportingText = supportingText;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCardviewSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCardviewSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the card is added to parent when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_cardview_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind() accepts any view, but it must be a CardView that holds all eight child ids.
   */
  @NonNull
  public static WidgetCardviewSimpleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in this order: left button, right button, header, media, subtitle, supporting
      // image, supporting text, title; the first one missing is the id reported.
      id = R.id.home_cardview_button_left;
      Button leftButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.home_cardview_button_right;
      Button rightButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The root is cast to CardView only after both buttons were found, so a root of another type
      // passes those lookups and then throws ClassCastException here.
      CardView cardView2 = (CardView) rootView;

      id = R.id.home_cardview_header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.home_cardview_media;
      ImageView media = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.home_cardview_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.home_cardview_supporting_image;
      CircleImageView supportingImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (supportingImage == null) {
        break missingId;
      }

      id = R.id.home_cardview_supporting_text;
      TextView supportingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supportingText == null) {
        break missingId;
      }

      id = R.id.home_cardview_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // cardView2 fills both the root and the cardView field, so binding.cardView and getRoot()
      // return the same CardView instance.
      return new WidgetCardviewSimpleBinding(cardView2, leftButton, rightButton, cardView2, header, media, subtitle, supportingImage, supportingText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
