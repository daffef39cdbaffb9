/*
 * Gives typed access to the expanded notification layout: collapse, previous, play and next
 * buttons, an image, two text lines and a LinearLayout. Both inflate overloads inflate the layout
 * detached and pass the root to bind. bind finds all eight children by id in a fixed order, casts
 * each to its type, and only then casts the root to RelativeLayout. The first missing child aborts
 * with a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrira.pharo.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationTemplateExpandedBaseBinding implements ViewBinding {
  /**
   * Unlike the collapsed template, the root here is a RelativeLayout and is not exposed as a
   * content field; only getRoot() returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton collapseButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView lineOne;

  @NonNull
  public final TextView lineTwo;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton previousButton;

  /**
   * The LinearLayout with id notification_expanded_buttons; it is the last lookup in bind.
   */
  @NonNull
  public final LinearLayout buttons;

  private NotificationTemplateExpandedBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton collapseButton, @NonNull ImageView image, @NonNull TextView lineOne,
      @NonNull TextView lineTwo, @NonNull ImageButton nextButton,
      @NonNull ImageButton playButton, @NonNull ImageButton previousButton,
      @NonNull LinearLayout buttons) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.image = image;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.previousButton = previousButton;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTemplateExpandedBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTemplateExpandedBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so only layout params come from the parent; with attachToParent true a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.notification_template_expanded_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTemplateExpandedBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.notification_expanded_base_collapse;
      // Returns null when no view with this id is found below rootView; a view of another type
      // throws ClassCastException on the cast.
      ImageButton collapseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.notification_expanded_base_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.notification_expanded_base_line_one;
      TextView lineOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.notification_expanded_base_line_two;
      TextView lineTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.notification_expanded_base_next;
      ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.notification_expanded_base_play;
      ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.notification_expanded_base_previous;
      ImageButton previousButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      // Looked up last, so when other views are also missing the error names an earlier one
      // instead of this.
      id = R.id.notification_expanded_buttons;
      LinearLayout buttons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // The root cast comes only now, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all eight lookups pass.
      return new NotificationTemplateExpandedBaseBinding((RelativeLayout) rootView, collapseButton,
          image, lineOne, lineTwo, nextButton, playButton, previousButton, buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
