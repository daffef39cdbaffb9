/*
 * Binds the audio player layout, whose children include two RelativeLayouts (compact and full), a
 * play/pause button, track and artist labels, time labels, a seek bar and a controls row. inflate
 * builds the tree, and bind finds ten children by id. The eleventh field, container, is the root
 * itself rather than a child that was looked up. After construction every field refers to a view
 * from the same tree, and none is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.player.PlayPauseButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id action_button_play_in_header rather than an audio_player_ id like the other
   * children.
   */
  @NonNull
  public final PlayPauseButton playPauseButton;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final RelativeLayout compact;

  @NonNull
  public final ImageView compactExpandIcon;

  /**
   * Same object as rootView and as what getRoot returns, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final RelativeLayout full;

  @NonNull
  public final AppCompatSeekBar progress;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView trackName;

  private LayoutAudioPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull PlayPauseButton playPauseButton, @NonNull TextView artistName,
      @NonNull RelativeLayout compact, @NonNull ImageView compactExpandIcon,
      @NonNull LinearLayout container, @NonNull LinearLayout controls, @NonNull TextView currentTime,
      @NonNull RelativeLayout full, @NonNull AppCompatSeekBar progress, @NonNull TextView totalTime,
      @NonNull TextView trackName) {
    this.rootView = rootView;
    this.playPauseButton = playPauseButton;
    this.artistName = artistName;
    this.compact = compact;
    this.compactExpandIcon = compactExpandIcon;
    this.container = container;
    this.controls = controls;
    this.currentTime = currentTime;
    this.full = full;
    this.progress = progress;
    this.totalTime = totalTime;
    this.trackName = trackName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and calls addView itself when attachToParent is true; that path
   * needs a non-null parent.
   */
  @NonNull
  public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, from the play button first to the track name last. If
   * audio_player_progress and audio_player_track_name are both missing, the message names
   * audio_player_progress.
   */
  @NonNull
  public static LayoutAudioPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.action_button_play_in_header;
      PlayPauseButton playPauseButton = (PlayPauseButton) ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.audio_player_artist_name;
      TextView artistName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.audio_player_compact;
      RelativeLayout compact = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (compact == null) {
        break missingId;
      }

      id = R.id.audio_player_compact_expand_icon;
      ImageView compactExpandIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (compactExpandIcon == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused directly. A root that is not a
      // LinearLayout throws ClassCastException here, before the controls lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      // The id audio_player_controlss supplies the controls field.
      id = R.id.audio_player_controlss;
      LinearLayout controls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.audio_player_current_time;
      TextView currentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.audio_player_full;
      RelativeLayout full = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (full == null) {
        break missingId;
      }

      id = R.id.audio_player_progress;
      // The view at this id must be an AppCompatSeekBar or a subclass of it, or this cast throws
      // ClassCastException.
      AppCompatSeekBar progress = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.audio_player_total_time;
      TextView totalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.audio_player_track_name;
      TextView trackName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time here; it is the same object already held in
      // container.
      return new LayoutAudioPlayerBinding((LinearLayout) rootView, playPauseButton, artistName,
          compact, compactExpandIcon, container, controls, currentTime, full, progress, totalTime,
          trackName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
