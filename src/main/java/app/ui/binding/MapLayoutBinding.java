/*
 * Binds the layout_map layout, inflated directly into a required parent that then serves as the
 * binding's root. bind looks up four children by id and stores them in final fields: a map frame,
 * a subtitle, a supporting image button and a title. A missing child stops construction with a
 * NullPointerException naming it. Because the root is the parent, the same container must hold all
 * four ids whenever bind is called on its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.LocationTextView;
import com.zalrira.pharo.android.widget.localizable.LocalizableImageButton;
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView;

public final class MapLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * All four fields are non-null, since bind returns a binding only after every lookup succeeds.
     */
    @NonNull
    public final FrameLayout maplayoutMapFrame;

    @NonNull
    public final LocationTextView maplayoutSubtitle;

    @NonNull
    public final LocalizableImageButton maplayoutSupportingImage;

    @NonNull
    public final LocalizableTextView maplayoutTitle;

    private MapLayoutBinding(@NonNull View rootView, @NonNull FrameLayout maplayoutMapFrame,
            @NonNull LocationTextView maplayoutSubtitle,
            @NonNull LocalizableImageButton maplayoutSupportingImage,
            @NonNull LocalizableTextView maplayoutTitle) {
        this.rootView = rootView;
        this.maplayoutMapFrame = maplayoutMapFrame;
        this.maplayoutSubtitle = maplayoutSubtitle;
        this.maplayoutSupportingImage = maplayoutSupportingImage;
        this.maplayoutTitle = maplayoutTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent cannot be null because the layout's views are added to it and it is returned as
        // the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated content to parent and returns parent, so bind searches parent for
        // the children rather than a separate layout root.
        inflater.inflate(R.layout.layout_map, parent);
        return bind(parent);
    }

    @NonNull
    public static MapLayoutBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below, with id holding its resource id.
        int id;
        missingId: {
            id = R.id.maplayout_map_frame;
            FrameLayout maplayoutMapFrame = ViewBindings.findChildViewById(rootView, id);
            if (maplayoutMapFrame == null) {
                break missingId;
            }

            id = R.id.maplayout_subtitle;
            LocationTextView maplayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (maplayoutSubtitle == null) {
                break missingId;
            }

            id = R.id.maplayout_supporting_image;
            // findChildViewById is generic, so the view's class is checked at this assignment; a
            // non-LocalizableImageButton under this id throws ClassCastException.
            LocalizableImageButton maplayoutSupportingImage = ViewBindings.findChildViewById(rootView, id);
            if (maplayoutSupportingImage == null) {
                break missingId;
            }

            id = R.id.maplayout_title;
            LocalizableTextView maplayoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (maplayoutTitle == null) {
                break missingId;
            }

            // No cast of the root is needed since it is held as a plain View.
            return new MapLayoutBinding(rootView, maplayoutMapFrame, maplayoutSubtitle,
                    maplayoutSupportingImage, maplayoutTitle);
        }
        // Example: if the frame and subtitle are found but the supporting image is not, id is
        // R.id.maplayout_supporting_image, and that full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
