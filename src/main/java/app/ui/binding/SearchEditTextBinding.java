/*
 * Binds the search edit text layout. Its root is a SearchEditTextLayout holding an options menu
 * button, a collapsed search box with its start-search text and container, a magnifying glass
 * image and a voice search button. inflate produces the root detached, optionally adds it to a
 * parent and then calls bind. bind fetches the six children one by one in a fixed order, stops at
 * the first one missing, and throws with that id's resource name. The root is also exposed as
 * searchEditTextLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.SearchEditTextLayout;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageButton;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageView;

public final class SearchEditTextBinding implements ViewBinding {
  @NonNull
  private final SearchEditTextLayout rootView;

  @NonNull
  public final LocalizableImageButton optionsMenuButton;

  @NonNull
  public final LinearLayout searchBoxCollapsed;

  @NonNull
  public final TextView searchBoxStartSearch;

  @NonNull
  public final LinearLayout searchBoxStartSearchContainer;

  @NonNull
  public final ImageView searchMagnifyingGlass;

  /**
   * Same object as rootView, obtained by casting the root rather than by a child lookup.
   */
  @NonNull
  public final SearchEditTextLayout searchEditTextLayout;

  @NonNull
  public final LocalizableImageView voiceSearchButton;

  private SearchEditTextBinding(@NonNull SearchEditTextLayout rootView,
      @NonNull LocalizableImageButton optionsMenuButton,
      @NonNull LinearLayout searchBoxCollapsed, @NonNull TextView searchBoxStartSearch,
      @NonNull LinearLayout searchBoxStartSearchContainer,
      @NonNull ImageView searchMagnifyingGlass,
      @NonNull SearchEditTextLayout searchEditTextLayout,
      @NonNull LocalizableImageView voiceSearchButton) {
    this.rootView = rootView;
    this.optionsMenuButton = optionsMenuButton;
    this.searchBoxCollapsed = searchBoxCollapsed;
    this.searchBoxStartSearch = searchBoxStartSearch;
    this.searchBoxStartSearchContainer = searchBoxStartSearchContainer;
    this.searchMagnifyingGlass = searchMagnifyingGlass;
    this.searchEditTextLayout = searchEditTextLayout;
    this.voiceSearchButton = voiceSearchButton;
  }

  @Override
  @NonNull
  public SearchEditTextLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which is what bind
    // needs. With attachToRoot true and a parent, it would return the parent instead.
    View root = inflater.inflate(R.layout.layout_search_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so that a break leaves id naming the view that was just sought.
      id = R.id.dialtacts_options_menu_button;
      LocalizableImageButton optionsMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsMenuButton == null) {
        break missingId;
      }

      id = R.id.search_box_collapsed;
      LinearLayout searchBoxCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxCollapsed == null) {
        break missingId;
      }

      id = R.id.search_box_start_search;
      TextView searchBoxStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxStartSearch == null) {
        break missingId;
      }

      id = R.id.search_box_start_search_container;
      LinearLayout searchBoxStartSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxStartSearchContainer == null) {
        break missingId;
      }

      id = R.id.search_magnifying_glass;
      ImageView searchMagnifyingGlass = ViewBindings.findChildViewById(rootView, id);
      if (searchMagnifyingGlass == null) {
        break missingId;
      }

      // This casts the root itself and involves no id, so the missing-id path cannot be reached
      // from here.
      SearchEditTextLayout searchEditTextLayout = (SearchEditTextLayout) rootView;

      id = R.id.voice_search_button;
      LocalizableImageView voiceSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchButton == null) {
        break missingId;
      }

      // rootView and searchEditTextLayout receive the same SearchEditTextLayout instance.
      return new SearchEditTextBinding((SearchEditTextLayout) rootView, optionsMenuButton,
          searchBoxCollapsed, searchBoxStartSearch, searchBoxStartSearchContainer,
          searchMagnifyingGlass, searchEditTextLayout, voiceSearchButton);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
