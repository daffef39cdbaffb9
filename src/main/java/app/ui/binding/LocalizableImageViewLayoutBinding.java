/*
 * Binds the two image views, icLock and image, of the localizable_image_view_layout layout, whose
 * root is a ConstraintLayout. inflate passes the new tree to bind. bind looks up icLock, then
 * image, and throws a NullPointerException with the resource name of the first one absent. Both
 * fields are plain ImageView, so any ImageView subclass under those ids binds without error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;

public final class LocalizableImageViewLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icLock;

    @NonNull
    public final ImageView image;

    private LocalizableImageViewLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView icLock,
            @NonNull ImageView image) {
        this.root = root;
        this.icLock = icLock;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LocalizableImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalizableImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.localizable_image_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalizableImageViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so if both ids are missing the message names icLock.
            id = R.id.icLock;
            ImageView icLock = ViewBindings.findChildViewById(rootView, id);
            if (icLock == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // The root cast happens last, so a missing child is reported even when the root is not
            // a ConstraintLayout.
            return new LocalizableImageViewLayoutBinding((ConstraintLayout) rootView, icLock, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
