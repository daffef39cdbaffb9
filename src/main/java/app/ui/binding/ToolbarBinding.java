/*
 * Binds include_toolbar, whose root view is itself the AdvancedToolbar, so no child lookup is done
 * and root and toolbar refer to the same object. inflate builds the view, adds it to the parent
 * when asked and passes it to bind, which only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.AdvancedToolbar;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final AdvancedToolbar root;

  @NonNull
  public final AdvancedToolbar toolbar;

  private ToolbarBinding(@NonNull AdvancedToolbar root, @NonNull AdvancedToolbar toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AdvancedToolbar getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // An explicit check makes a null rootView fail with the message "rootView" instead of at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This cast is the only validation: a rootView that is not an AdvancedToolbar throws
    // ClassCastException, since no IDs are checked.
    AdvancedToolbar toolbar = (AdvancedToolbar) rootView;

    return new ToolbarBinding((AdvancedToolbar) rootView, toolbar);
  }
}
