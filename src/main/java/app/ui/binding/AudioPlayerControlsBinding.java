/*
 * Binds the three player buttons of an included control layout to typed fields. inflateInto
 * inflates the layout straight into a caller's parent and then hands that parent to bind. bind
 * looks up next, play and previous in that order and builds the binding only when all three exist,
 * so the parent becomes the binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.player.PlayPauseButton;
import com.zalrira.pharo.android.widget.player.RepeatingImageButton;

/**
 * ViewBinding class for the include 'include_audio_player_controls'.
 */
public final class AudioPlayerControlsBinding implements ViewBinding {
  /**
   * Root of the binding; through inflateInto this is the caller's parent, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RepeatingImageButton nextButton;

  @NonNull
  public final PlayPauseButton playButton;

  @NonNull
  public final RepeatingImageButton previousButton;

  private AudioPlayerControlsBinding(@NonNull View rootView,
      @NonNull RepeatingImageButton nextButton, @NonNull PlayPauseButton playButton,
      @NonNull RepeatingImageButton previousButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.previousButton = previousButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerControlsBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull  ViewGroup parent) {
    // Runtime guard, since the annotation alone does not stop a null; fails with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated children to parent, so bind can find them
    // beneath it.
    inflater.inflate(R.layout.include_audio_player_controls, parent);
    return bind(parent);
  }

  @NonNull
  public static AudioPlayerControlsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view; if
    // next and play are found but previous is not, id is R.id.action_button_previous.
    missingId: {
      id = R.id.action_button_next;
      RepeatingImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.action_button_play;
      PlayPauseButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.action_button_previous;
      RepeatingImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      return new AudioPlayerControlsBinding(rootView, nextButton, playButton, previousButton);
    }
    // Turns the numeric id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
