/*
 * Binds the title and description layout by inflating it into a supplied parent and then finding
 * its description, subtitle, supporting image and title among that parent's children. The parent
 * is kept as the binding's root, so getRoot returns the container the views were added to rather
 * than a view from the layout itself. bind checks the four views in order and throws with the name
 * of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.HtmlTextView;

public final class TitleDescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HtmlTextView description;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageButton supportingImage;

  @NonNull
  public final TextView title;

  private TitleDescriptionBinding(@NonNull View rootView, @NonNull HtmlTextView description,
      @NonNull TextView subtitle, @NonNull ImageButton supportingImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.subtitle = subtitle;
    this.supportingImage = supportingImage;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDescriptionBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
      // @NonNull is only an annotation and is not enforced at run time, so this explicit check
      // fails fast with the parameter name.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      
    // The two-argument inflate attaches to parent because parent is non-null, so the new views
    // become children of parent.
    inflater.inflate(R.layout.layout_title_description, parent);
    return bind(parent);
  }

  @NonNull
  public static TitleDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.titledescriptionlayout_description;
      // A missing description stops the lookup here, so the later views are not checked.
      HtmlTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.titledescriptionlayout_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.titledescriptionlayout_supporting_image;
      ImageButton supportingImage = ViewBindings.findChildViewById(rootView, id);
      if (supportingImage == null) {
        break missingId;
      }

      id = R.id.titledescriptionlayout_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TitleDescriptionBinding(rootView, description, subtitle, supportingImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
