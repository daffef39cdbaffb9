/*
 * Binds organization_search_item. inflate builds the row and hands its root to bind, which finds
 * the image, subtitle and title by id and wraps them, or throws naming the first view not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zalrira.pharo.android.R;

/**
 * Binds the views of organization_search_item, one row of the installation search results.
 */
public final class OrganizationSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageInstallation;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  private OrganizationSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageInstallation, @NonNull MaterialTextView subtitle,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.imageInstallation = imageInstallation;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not apply the root's own layout width and height attributes,
   * and the view is not attached anywhere.
   */
  @NonNull
  public static OrganizationSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizationSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater. A null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.organization_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizationSearchItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the message after a break names the missing one.
    // Lookups run image, subtitle, title, and only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.imageInstallation;
      ShapeableImageView imageInstallation = ViewBindings.findChildViewById(rootView, id);
      if (imageInstallation == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OrganizationSearchItemBinding((ConstraintLayout) rootView, imageInstallation,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
