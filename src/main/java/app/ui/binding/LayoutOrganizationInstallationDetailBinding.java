/*
 * Binds the organization installation detail screen, built under a CoordinatorLayout. Its children
 * are a collapsing toolbar, a toolbar, a header image, a title, an HTML description view and a
 * button. inflate builds the tree from layout_organization_installation_detail, and bind finds the
 * six children by id in turn and constructs the binding. getRoot hands the CoordinatorLayout to
 * whatever hosts the screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.HtmlTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOrganizationInstallationDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final HtmlTextView description;

  @NonNull
  public final ImageView headerImage;

  /**
   * Looked up by the short id open. Like title and toolbar, it is searched for only inside
   * rootView, so a view with the same id outside this tree is never picked up.
   */
  @NonNull
  public final MaterialButton openButton;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, once all six children are known to be non-null.
   */
  private LayoutOrganizationInstallationDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull HtmlTextView description,
      @NonNull ImageView headerImage, @NonNull MaterialButton openButton,
      @NonNull MaterialTextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.description = description;
    this.headerImage = headerImage;
    this.openButton = openButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrganizationInstallationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false for attaching, and addView is called by hand when attachToParent is
   * true; parent must then be non-null.
   */
  @NonNull
  public static LayoutOrganizationInstallationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_organization_installation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: collapsing toolbar, description, header image, button, title,
   * toolbar. For example, if headerImage and toolbar are both missing, the message names
   * headerImage, because the search stops at the first null.
   */
  @NonNull
  public static LayoutOrganizationInstallationDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.description;
      HtmlTextView description = (HtmlTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.open;
      MaterialButton openButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout. Any other root type fails this cast, but only after
      // all six lookups have passed.
      return new LayoutOrganizationInstallationDetailBinding((CoordinatorLayout) rootView,
          collapsingToolbar, description, headerImage, openButton, title, toolbar);
    }
    // id holds the lookup that failed; its resource name, not the raw integer, goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
