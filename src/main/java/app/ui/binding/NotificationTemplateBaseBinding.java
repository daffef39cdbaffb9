/*
 * Gives typed access to the collapsed notification layout: a collapse button, an image, two text
 * lines and previous, play and next buttons. The inflate overloads inflate it detached, optionally
 * add it to a parent, and hand the root to bind. bind first casts the root into content, then
 * looks up the seven children by id in a fixed order and stops at the first missing one with a
 * NullPointerException naming that id. A successful bind returns a holder whose fields never
 * change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrira.pharo.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationTemplateBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: it is the root cast to LinearLayout, the same object that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout content;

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

  private NotificationTemplateBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageButton collapseButton,
      @NonNull ImageView image, @NonNull TextView lineOne, @NonNull TextView lineTwo,
      @NonNull ImageButton nextButton, @NonNull ImageButton playButton,
      @NonNull ImageButton previousButton) {
    this.rootView = rootView;
    this.content = content;
    this.collapseButton = collapseButton;
    this.image = image;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.previousButton = previousButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTemplateBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attach is false, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTemplateBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_template_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTemplateBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Runs before any id is set, so a root that is not a LinearLayout fails here with a
      // ClassCastException before any child is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.notification_base_collapse;
      ImageButton collapseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.notification_base_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.notification_base_line_one;
      TextView lineOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.notification_base_line_two;
      TextView lineTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      // Each lookup overwrites id before the search, so after any break id names exactly the view
      // that failed; keep that order of assignment when adding views.
      id = R.id.notification_base_next;
      ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.notification_base_play;
      ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.notification_base_previous;
      ImageButton previousButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      return new NotificationTemplateBaseBinding((LinearLayout) rootView, content, collapseButton,
          image, lineOne, lineTwo, nextButton, playButton, previousButton);
    }
    // For example, with all views present except the play button, id is
    // R.id.notification_base_play and the message ends in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
