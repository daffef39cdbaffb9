/*
 * Binds a toast layout whose RelativeLayout root contains an HTML-capable text view. inflate
 * creates the layout detached and optionally adds it to a parent, then bind finds the text view.
 * toast_text is the only lookup that can fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.HtmlTextView;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; bind casts rootView instead of searching, so container and getRoot()
   * return one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final HtmlTextView text;

  private CustomToastBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull HtmlTextView text) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes LayoutParams here; attaching happens separately, so bind always receives
    // the freshly inflated root.
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Taken from the root itself before any lookup; a root that is not a RelativeLayout throws
      // ClassCastException rather than reaching the missing-id path.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.toast_text;
      HtmlTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CustomToastBinding((RelativeLayout) rootView, container, text);
    }
    // Reached only when toast_text is absent, as it is the single id assigned in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
