/*
 * Binds layout_organization_type_1, one grid cell. inflate creates the cell, and bind finds its
 * image, info button, subtitle and title by id. It returns a binding holding all four, or throws
 * NullPointerException carrying the resource name of the first one missing. Nothing is set on the
 * views here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zalrira.pharo.android.R;

/**
 * Binds the views of layout_organization_type_1, one cell of a two-row grid section.
 */
public final class OrganizationType1Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is always a ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageInstallation;

  /**
   * The cell's only button; this binding attaches no listener to it.
   */
  @NonNull
  public final ImageButton infoIcon;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private: instances come only from bind, after every lookup succeeded, which is why every field
   * can be marked NonNull.
   */
  private OrganizationType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageInstallation, @NonNull ImageButton infoIcon,
      @NonNull MaterialTextView subtitle, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.imageInstallation = imageInstallation;
    this.infoIcon = infoIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). Without a parent, the root's own layout width and
   * height attributes are not applied, and nothing is attached.
   */
  @NonNull
  public static OrganizationType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizationType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_organization_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizationType1Binding bind(@NonNull View rootView) {
    // id always holds the last looked-up view so a missing one can be reported.
    int id;
    // Each missing view breaks out of this labeled block before the return and falls through to
    // the throw. At that point id still names the view that was not found.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one, beginning
      // with the image, is named.
      id = R.id.imageInstallation;
      ShapeableImageView imageInstallation = ViewBindings.findChildViewById(rootView, id);
      if (imageInstallation == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageButton infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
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

      // The root of the layout must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new OrganizationType1Binding((ConstraintLayout) rootView, imageInstallation, infoIcon,
          subtitle, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
