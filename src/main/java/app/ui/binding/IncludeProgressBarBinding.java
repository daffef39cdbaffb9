/*
 * Wraps a layout whose root is itself a SpinKitView spinner and that has no children to look up.
 * bind only checks the root for null and casts it, so progressBar and getRoot() are one object,
 * and a root of any other type fails with a ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zalrira.pharo.android.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeProgressBarBinding implements ViewBinding {
  @NonNull
  private final SpinKitView rootView;

  @NonNull
  public final SpinKitView progressBar;

  private IncludeProgressBarBinding(@NonNull SpinKitView rootView,
      @NonNull SpinKitView progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public SpinKitView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProgressBarBinding bind(@NonNull View rootView) {
    // There are no child lookups here that would otherwise fail on a null root, so this check is
    // the only guard; the exception message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SpinKitView progressBar = (SpinKitView) rootView;

    return new IncludeProgressBarBinding((SpinKitView) rootView, progressBar);
  }
}
