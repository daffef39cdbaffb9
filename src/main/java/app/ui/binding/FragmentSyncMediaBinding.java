/*
 * Binds the sync media fragment layout, whose root is a LinearLayout holding a RecyclerView and a
 * download toggle button. Either inflate overload inflates the layout detached, optionally adds it
 * to a parent, and then hands the root to bind. bind finds both children and throws with the name
 * of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.localizable.LocalizableButton;

public final class FragmentSyncMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LocalizableButton toggleDownloadButton;

  private FragmentSyncMediaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LocalizableButton toggleDownloadButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toggleDownloadButton = toggleDownloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters. Attaching is done separately below so that the returned root is the inflated
    // view, not the parent.
    View root = inflater.inflate(R.layout.fragment_sync_media, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sync_media_fragment_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sync_media_fragment_toggle_download_button;
      LocalizableButton toggleDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleDownloadButton == null) {
        break missingId;
      }

      return new FragmentSyncMediaBinding((LinearLayout) rootView, recyclerView,
          toggleDownloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
