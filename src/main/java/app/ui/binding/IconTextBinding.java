/*
 * Binds the layout_icon_text layout, which is inflated straight into a parent the caller must
 * supply. The binding's root is therefore that parent, not a view from the layout. bind finds an
 * ImageView and an HtmlTextView by id under whatever view it is given, and throws if either is
 * absent. There is no detached inflate here, so this layout is always attached on creation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.HtmlTextView;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icontextlayoutIcon;

    @NonNull
    public final HtmlTextView icontextlayoutText;

    private IconTextBinding(@NonNull View rootView, @NonNull ImageView icontextlayoutIcon,
            @NonNull HtmlTextView icontextlayoutText) {
        this.rootView = rootView;
        this.icontextlayoutIcon = icontextlayoutIcon;
        this.icontextlayoutText = icontextlayoutText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required because the layout is attached to it and it becomes the binding's
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent and returns parent, which
        // is why bind is then called on parent itself.
        inflater.inflate(R.layout.layout_icon_text, parent);
        return bind(parent);
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below, with id holding its resource id.
        int id;
        missingId: {
            id = R.id.icontextlayout_icon;
            // A view under this id that is not an ImageView throws ClassCastException at this
            // assignment instead of taking the missing-id path.
            ImageView icontextlayoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (icontextlayoutIcon == null) {
                break missingId;
            }

            id = R.id.icontextlayout_text;
            HtmlTextView icontextlayoutText = ViewBindings.findChildViewById(rootView, id);
            if (icontextlayoutText == null) {
                break missingId;
            }

            // rootView stays a plain View with no cast, so any container holding both ids can be
            // bound.
            return new IconTextBinding(rootView, icontextlayoutIcon, icontextlayoutText);
        }
        // If the icon is found but the text is not, id is R.id.icontextlayout_text and the message
        // names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
