/*
 * Gives typed access to the sync screen's content frame, skip button and root container. The
 * inflate overloads inflate the layout without attaching, optionally add it to a parent, and defer
 * to bind, which looks up the frame and then the button by id and fails on the first one absent.
 * The casts assume the layout's view types, so changing a view's class in the layout means
 * changing the field type here too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.localizable.LocalizableButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySyncBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LocalizableButton skipButton;

  /**
   * Same object as the root: bind casts rootView into both fields.
   */
  @NonNull
  public final PercentRelativeLayout container;

  private ActivitySyncBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull LocalizableButton skipButton,
      @NonNull PercentRelativeLayout container) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.skipButton = skipButton;
    this.container = container;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens only through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.sync_activity_content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.sync_activity_footer_skip_button;
      LocalizableButton skipButton = (LocalizableButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      PercentRelativeLayout container = (PercentRelativeLayout) rootView;

      return new ActivitySyncBinding((PercentRelativeLayout) rootView, contentFrame, skipButton,
          container);
    }
    // If the frame exists but the skip button does not, id is
    // R.id.sync_activity_footer_skip_button and getResourceName turns it into the readable name
    // put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
