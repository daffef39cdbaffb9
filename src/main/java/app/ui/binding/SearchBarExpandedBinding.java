/*
 * Binds the expanded search bar layout: a LinearLayout root containing a back button, a close
 * button and a text field. inflate creates the root without attaching it, adds it to the parent
 * when asked, and passes it to bind. bind fetches the three children in order, also exposes the
 * root as layout, and throws with the name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageButton;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageView;

public final class SearchBarExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocalizableImageButton searchBackButton;

  /**
   * The root LinearLayout itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LocalizableImageView searchCloseButton;

  @NonNull
  public final EditText searchView;

  private SearchBarExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull LocalizableImageButton searchBackButton, @NonNull LinearLayout layout,
      @NonNull LocalizableImageView searchCloseButton, @NonNull EditText searchView) {
    this.rootView = rootView;
    this.searchBackButton = searchBackButton;
    this.layout = layout;
    this.searchCloseButton = searchCloseButton;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the layout's own root. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_search_bar_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarExpandedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.search_back_button;
      LocalizableImageButton searchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (searchBackButton == null) {
        break missingId;
      }

      // This step sits between the lookups but uses no id, so it leaves id unchanged. A failure
      // here is a ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.search_close_button;
      LocalizableImageView searchCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCloseButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Each found view is cast to its declared type on assignment, so a view of another class
      // under this id throws a ClassCastException rather than the missing-view exception.
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new SearchBarExpandedBinding((LinearLayout) rootView, searchBackButton, layout, searchCloseButton, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
