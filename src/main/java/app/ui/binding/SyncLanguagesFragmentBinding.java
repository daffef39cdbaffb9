/*
 * Binds the sync languages fragment layout, a NestedScrollView root with a footer gradient image
 * and a RecyclerView. Both inflate overloads inflate the root detached, attach it to the parent
 * only if asked, and pass it to bind. bind looks up the two children and throws with the name of
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;

public final class SyncLanguagesFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView footerGradient;

  @NonNull
  public final RecyclerView recyclerView;

  private SyncLanguagesFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView footerGradient, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.footerGradient = footerGradient;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncLanguagesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncLanguagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters at this point.
    View root = inflater.inflate(R.layout.fragment_sync_languages, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncLanguagesFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sync_languages_fragment_footer_gradient;
      ImageView footerGradient = ViewBindings.findChildViewById(rootView, id);
      if (footerGradient == null) {
        break missingId;
      }

      id = R.id.sync_languages_fragment_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type throws a
      // ClassCastException here.
      return new SyncLanguagesFragmentBinding((NestedScrollView) rootView, footerGradient,
          recyclerView);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
