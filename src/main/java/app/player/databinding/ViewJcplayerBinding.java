/*
 * Gives typed access to the player layout view_jcplayer, which has a ConstraintLayout root. Its
 * children are play, pause, skip, random and repeat buttons, two progress bars, a seek bar, three
 * text views and a stub view. The inflate overloads create the view and pass it to bind, and
 * callers may also call bind on a view inflated elsewhere. bind checks eighteen child ids in a
 * fixed order and aborts at the first one it cannot find. The layout field is not looked up: it is
 * the root itself, so an instance holds that root under two names.
 */
package app.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jean.jcplayer.R;

public final class ViewJcplayerBinding implements ViewBinding {
  /**
   * The same object as the public layout field, since bind passes the one cast root to both
   * constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPause;

  @NonNull
  public final ImageButton btnPause2;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnPlay2;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final ImageButton btnRandom;

  @NonNull
  public final ImageButton btnRandomIndicator;

  @NonNull
  public final ImageButton btnRepeat;

  @NonNull
  public final ImageButton btnRepeatIndicator;

  @NonNull
  public final ImageButton btnRepeatOne;

  @NonNull
  public final ProgressBar progressBarPlayer;

  @NonNull
  public final ProgressBar progressBarPlayer2;

  /**
   * Refers to the root view, not a separate child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView txtCurrentDuration;

  @NonNull
  public final TextView txtCurrentMusic;

  @NonNull
  public final TextView txtDuration;

  /**
   * Declared as a plain View, so any view class with the view_stub id passes the lookup without a
   * type check beyond View.
   */
  @NonNull
  public final View viewStub;

  private ViewJcplayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnPause, @NonNull ImageButton btnPause2, @NonNull ImageButton btnPlay,
      @NonNull ImageButton btnPlay2, @NonNull ImageButton btnPrev, @NonNull ImageButton btnRandom,
      @NonNull ImageButton btnRandomIndicator, @NonNull ImageButton btnRepeat,
      @NonNull ImageButton btnRepeatIndicator, @NonNull ImageButton btnRepeatOne,
      @NonNull ProgressBar progressBarPlayer, @NonNull ProgressBar progressBarPlayer2,
      @NonNull ConstraintLayout layout, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView txtCurrentDuration, @NonNull TextView txtCurrentMusic,
      @NonNull TextView txtDuration, @NonNull View viewStub) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPause = btnPause;
    this.btnPause2 = btnPause2;
    this.btnPlay = btnPlay;
    this.btnPlay2 = btnPlay2;
    this.btnPrev = btnPrev;
    this.btnRandom = btnRandom;
    this.btnRandomIndicator = btnRandomIndicator;
    this.btnRepeat = btnRepeat;
    this.btnRepeatIndicator = btnRepeatIndicator;
    this.btnRepeatOne = btnRepeatOne;
    this.progressBarPlayer = progressBarPlayer;
    this.progressBarPlayer2 = progressBarPlayer2;
    this.layout = layout;
    this.seekBar = seekBar;
    this.txtCurrentDuration = txtCurrentDuration;
    this.txtCurrentMusic = txtCurrentMusic;
    this.txtDuration = txtDuration;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJcplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so container layout parameters are not applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJcplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that attaching stays under the control of attachToParent. When that
    // flag is true, parent.addView is called, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_jcplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJcplayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup. When a lookup fails and the block is left, id holds the
      // failing id for the error message.
      id = R.id.btnNext;
      // The lookup result is cast to the declared type. A view of the wrong class under this id
      // throws ClassCastException here, not the missing-view exception.
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPause;
      ImageButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPause2;
      ImageButton btnPause2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPause2 == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPlay2;
      ImageButton btnPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay2 == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      ImageButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnRandom;
      ImageButton btnRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnRandom == null) {
        break missingId;
      }

      id = R.id.btnRandomIndicator;
      ImageButton btnRandomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (btnRandomIndicator == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      ImageButton btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btnRepeatIndicator;
      ImageButton btnRepeatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatIndicator == null) {
        break missingId;
      }

      id = R.id.btnRepeatOne;
      ImageButton btnRepeatOne = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatOne == null) {
        break missingId;
      }

      id = R.id.progressBarPlayer;
      ProgressBar progressBarPlayer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPlayer == null) {
        break missingId;
      }

      id = R.id.progressBarPlayer2;
      ProgressBar progressBarPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPlayer2 == null) {
        break missingId;
      }

      // The root is cast here, between the progress-bar and seek-bar lookups. A root that is not a
      // ConstraintLayout throws ClassCastException after thirteen successful lookups, before the
      // seek bar is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // From here on, a missing child is reported only for roots that passed the ConstraintLayout
      // cast above.
      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txtCurrentDuration;
      TextView txtCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentDuration == null) {
        break missingId;
      }

      id = R.id.txtCurrentMusic;
      TextView txtCurrentMusic = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentMusic == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.view_stub;
      // The last of the eighteen lookups; when it succeeds, every required child has been found.
      View viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // Casts rootView a second time and passes the same object as both the private root and
      // layout.
      return new ViewJcplayerBinding((ConstraintLayout) rootView, btnNext, btnPause, btnPause2,
          btnPlay, btnPlay2, btnPrev, btnRandom, btnRandomIndicator, btnRepeat, btnRepeatIndicator,
          btnRepeatOne, progressBarPlayer, progressBarPlayer2, layout, seekBar, txtCurrentDuration,
          txtCurrentMusic, txtDuration, viewStub);
    }
    // getResourceName yields a package-qualified name. For example, if btnRepeatOne is absent, ten
    // lookups succeed, the eleventh fails, and the message ends in id/btnRepeatOne.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
