/*
 * Wraps a layout made of a single ProgressBar root with no children. Inflation follows the
 * detached-then-optional-addView path, and bind casts the root, so progressBar and getRoot() refer
 * to the same widget.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrira.pharo.android.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeProgressBarCircleBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * Alias of rootView under a descriptive name; both are set from the same cast of the root.
   */
  @NonNull
  public final ProgressBar progressBar;

  private IncludeProgressBarCircleBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgressBarCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgressBarCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null or addView throws; inflate(inflater)
    // avoids this by passing false.
    View root = inflater.inflate(R.layout.include_progress_bar_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProgressBarCircleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar progressBar = (ProgressBar) rootView;

    return new IncludeProgressBarCircleBinding((ProgressBar) rootView, progressBar);
  }
}
