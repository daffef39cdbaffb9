/*
 * Binds the third organization item layout: a ConstraintLayout root with an image, an info button,
 * a subtitle and a title. inflate builds the root with optional attachment and passes it to bind,
 * which looks the four views up in that order under the root and casts the root last. On success
 * the private constructor fixes all five references; on the first missing id a
 * NullPointerException names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zalrira.pharo.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrganizationType3Binding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ShapeableImageView imageInstallation;

  @androidx.annotation.NonNull
  public final ImageButton infoIcon;

  @androidx.annotation.NonNull
  public final MaterialTextView subtitle;

  @androidx.annotation.NonNull
  public final MaterialTextView title;

  private OrganizationType3Binding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ShapeableImageView imageInstallation,
      @androidx.annotation.NonNull ImageButton infoIcon,
      @androidx.annotation.NonNull MaterialTextView subtitle,
      @androidx.annotation.NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.imageInstallation = imageInstallation;
    this.infoIcon = infoIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static OrganizationType3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static OrganizationType3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies the root's layout parameters; the inflater is told not to
    // attach.
    View root = inflater.inflate(R.layout.layout_organization_type_3, parent, false);
    // Attachment is done by hand, so attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static OrganizationType3Binding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Because id is updated before each lookup, a break leaves the failing id behind; e.g. a
    // layout missing infoIcon reports infoIcon, and subtitle and title are never searched.
    missingId: {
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

      // Generic ids such as subtitle and title are matched only below rootView, so a view with the
      // same id elsewhere in the window is not picked up.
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

      // The root is cast only after all four lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new OrganizationType3Binding((ConstraintLayout) rootView, imageInstallation, infoIcon,
          subtitle, title);
    }
    // Reached only through a break, never after the return, so id always names a view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
