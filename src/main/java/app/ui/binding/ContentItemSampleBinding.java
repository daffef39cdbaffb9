/*
 * Wraps one inflated item layout that repeats the same group of views three times. Each group has
 * an image, a title, a subtitle, a two-line container and a like button: one group has no suffix,
 * and the other two end in 1 and 2. The inflate methods build the view tree from
 * content_item_sample and hand it to bind. bind finds all fifteen children by id and passes them
 * to the private constructor, so every public field is set once and is non-null afterwards.
 * Callers reach the top of the tree through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.CircleContentImageView;
import com.like.LikeButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentItemSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields without a suffix match ids without one, and fields ending in 1 or 2 match ids ending in
   * _1 or _2 in bind; the same pattern holds for every group of fields below.
   */
  @NonNull
  public final CircleContentImageView contentImage;

  @NonNull
  public final CircleContentImageView contentImage1;

  @NonNull
  public final CircleContentImageView contentImage2;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout twoLines;

  @NonNull
  public final LinearLayout twoLines1;

  @NonNull
  public final LinearLayout twoLines2;

  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final LikeButton likeButton1;

  @NonNull
  public final LikeButton likeButton2;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is
   * checked again here.
   */
  private ContentItemSampleBinding(@NonNull LinearLayout rootView,
      @NonNull CircleContentImageView contentImage, @NonNull CircleContentImageView contentImage1,
      @NonNull CircleContentImageView contentImage2, @NonNull TextView subtitle,
      @NonNull TextView subtitle1, @NonNull TextView subtitle2, @NonNull TextView title,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull LinearLayout twoLines,
      @NonNull LinearLayout twoLines1, @NonNull LinearLayout twoLines2, @NonNull LikeButton likeButton,
      @NonNull LikeButton likeButton1, @NonNull LikeButton likeButton2) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.contentImage1 = contentImage1;
    this.contentImage2 = contentImage2;
    this.subtitle = subtitle;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.twoLines = twoLines;
    this.twoLines1 = twoLines1;
    this.twoLines2 = twoLines2;
    this.likeButton = likeButton;
    this.likeButton1 = likeButton1;
    this.likeButton2 = likeButton2;
  }

  /**
   * Returns the same view that was passed to bind and cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a parent, and it stays
   * detached for the caller to add.
   */
  @NonNull
  public static ContentItemSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, even when attachToParent is true. The parent is
   * still passed so it can supply layout params, and the view is then added by hand with addView.
   * If attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ContentItemSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_item_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws only after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Each child is found by searching the views inside rootView and is then cast to its expected
   * widget type; a view of the wrong type throws ClassCastException at the cast instead of the
   * custom message. Lookups run through images, subtitles, titles, two-line containers and then
   * like buttons. So if item_content_subtitle_1 and item_content_title are both absent, the error
   * names item_content_subtitle_1.
   */
  @NonNull
  public static ContentItemSampleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.item_content_image;
      CircleContentImageView contentImage = (CircleContentImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.item_content_image_1;
      CircleContentImageView contentImage1 = (CircleContentImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage1 == null) {
        break missingId;
      }

      id = R.id.item_content_image_2;
      CircleContentImageView contentImage2 = (CircleContentImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage2 == null) {
        break missingId;
      }

      id = R.id.item_content_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.item_content_subtitle_1;
      TextView subtitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.item_content_subtitle_2;
      TextView subtitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.item_content_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_content_title_1;
      TextView title1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.item_content_title_2;
      TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.item_content_two_lines;
      LinearLayout twoLines = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (twoLines == null) {
        break missingId;
      }

      id = R.id.item_content_two_lines_1;
      LinearLayout twoLines1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (twoLines1 == null) {
        break missingId;
      }

      id = R.id.item_content_two_lines_2;
      LinearLayout twoLines2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (twoLines2 == null) {
        break missingId;
      }

      id = R.id.like_button;
      LikeButton likeButton = (LikeButton) ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.like_button_1;
      LikeButton likeButton1 = (LikeButton) ViewBindings.findChildViewById(rootView, id);
      if (likeButton1 == null) {
        break missingId;
      }

      id = R.id.like_button_2;
      LikeButton likeButton2 = (LikeButton) ViewBindings.findChildViewById(rootView, id);
      if (likeButton2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. rootView itself must be a
      // LinearLayout, or this cast throws.
      return new ContentItemSampleBinding((LinearLayout) rootView, contentImage, contentImage1,
          contentImage2, subtitle, subtitle1, subtitle2, title, title1, title2, twoLines,
          twoLines1, twoLines2, likeButton, likeButton1, likeButton2);
    }
    // id still holds the failed lookup's value, because each step assigns id before searching.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
