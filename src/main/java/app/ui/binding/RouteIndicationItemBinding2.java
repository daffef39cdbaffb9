/*
 * Binds route_indication_item: a ConstraintLayout root holding an ExpandIconView, an ImageView
 * backgroundNumber, an HtmlTextView, a TextView number and a plain View separator. Either inflate
 * overload builds the tree and can add it to a parent. The tree then goes to bind, which resolves
 * the five children by ID in order. bind throws on the first missing one, so the binding always
 * carries all five views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.zagum.expandicon.ExpandIconView;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.HtmlTextView;

public final class RouteIndicationItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ExpandIconView arrow;

  @NonNull
  public final ImageView backgroundNumber;

  @NonNull
  public final HtmlTextView contentText;

  @NonNull
  public final TextView number;

  @NonNull
  public final View separator;

  private RouteIndicationItemBinding2(@NonNull ConstraintLayout root,
      @NonNull ExpandIconView arrow, @NonNull ImageView backgroundNumber,
      @NonNull HtmlTextView contentText, @NonNull TextView number, @NonNull View separator) {
    this.root = root;
    this.arrow = arrow;
    this.backgroundNumber = backgroundNumber;
    this.contentText = contentText;
    this.number = number;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RouteIndicationItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteIndicationItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built against it; attachToRoot is
    // false, so the inflater does not add the view.
    View root = inflater.inflate(R.layout.route_indication_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteIndicationItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break reports exactly the view that was not
    // found. The order runs arrow, backgroundNumber, contentText, number, separator.
    missingId: {
      id = R.id.arrow;
      ExpandIconView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.backgroundNumber;
      ImageView backgroundNumber = ViewBindings.findChildViewById(rootView, id);
      if (backgroundNumber == null) {
        break missingId;
      }

      id = R.id.contentText;
      // findChildViewById is generic, so its result is cast to the declared local type at
      // assignment. A view of another class under this ID throws ClassCastException here rather
      // than returning null.
      HtmlTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator is declared as View, so any view class under this ID satisfies the lookup.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RouteIndicationItemBinding2((ConstraintLayout) rootView, arrow, backgroundNumber,
          contentText, number, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
