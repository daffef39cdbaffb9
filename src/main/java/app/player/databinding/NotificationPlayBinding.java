/*
 * Binds the notification_play layout, whose root is a LinearLayout and whose six children include
 * a play button rather than a pause button. Both inflate overloads produce a view and hand it to
 * bind, which callers may also call directly on an existing view. bind resolves the children one
 * id at a time and throws on the first absent one. Construction is private, so a returned instance
 * has every child field filled.
 */
package app.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jean.jcplayer.R;

public final class NotificationPlayBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; no other member exposes the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNextNotification;

  @NonNull
  public final ImageButton btnPlayNotification;

  @NonNull
  public final ImageButton btnPrevNotification;

  @NonNull
  public final ImageView iconPlayer;

  @NonNull
  public final TextView txtCurrentMusicNotification;

  @NonNull
  public final TextView txtDurationNotification;

  private NotificationPlayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNextNotification, @NonNull ImageButton btnPlayNotification,
      @NonNull ImageButton btnPrevNotification, @NonNull ImageView iconPlayer,
      @NonNull TextView txtCurrentMusicNotification, @NonNull TextView txtDurationNotification) {
    this.rootView = rootView;
    this.btnNextNotification = btnNextNotification;
    this.btnPlayNotification = btnPlayNotification;
    this.btnPrevNotification = btnPrevNotification;
    this.iconPlayer = iconPlayer;
    this.txtCurrentMusicNotification = txtCurrentMusicNotification;
    this.txtDurationNotification = txtDurationNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root view is left without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here. When attachToParent is true the code adds the
    // view with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.notification_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPlayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, which is what lets the code after the block name the
      // exact view that was missing.
      id = R.id.btn_next_notification;
      // A view found under this id but of another class fails the cast to ImageButton with
      // ClassCastException instead of taking the missing-view path.
      ImageButton btnNextNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNextNotification == null) {
        break missingId;
      }

      id = R.id.btn_play_notification;
      ImageButton btnPlayNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayNotification == null) {
        break missingId;
      }

      id = R.id.btn_prev_notification;
      ImageButton btnPrevNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevNotification == null) {
        break missingId;
      }

      id = R.id.icon_player;
      ImageView iconPlayer = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayer == null) {
        break missingId;
      }

      id = R.id.txt_current_music_notification;
      TextView txtCurrentMusicNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentMusicNotification == null) {
        break missingId;
      }

      id = R.id.txt_duration_notification;
      TextView txtDurationNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationNotification == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws after all six lookups have
      // passed.
      return new NotificationPlayBinding((LinearLayout) rootView, btnNextNotification,
          btnPlayNotification, btnPrevNotification, iconPlayer, txtCurrentMusicNotification,
          txtDurationNotification);
    }
    // The message carries the full resource name. If only the duration text is absent, all five
    // earlier lookups succeed, and id still holds txt_duration_notification when the block is
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
