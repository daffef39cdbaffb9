/*
 * Wraps the beacon_view_layout layout in a typed handle. inflate builds the view tree detached,
 * can attach it to a parent, and always passes the tree to bind. bind can also be called on its
 * own for a tree inflated elsewhere. It looks up four required children by id in a fixed order. A
 * ConstraintLayout root is stored next to them in final fields. The first child not found stops
 * construction with a NullPointerException that names that resource.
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

import com.zalrira.pharo.android.R;

public final class BeaconViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is non-null once a binding exists, because bind returns only after all
     * four lookups succeed.
     */
    @NonNull
    public final ImageView badge;

    @NonNull
    public final ImageView imageBeacon;

    @NonNull
    public final View imageIndication;

    @NonNull
    public final TextView indicationNumber;

    private BeaconViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badge,
            @NonNull ImageView imageBeacon, @NonNull View imageIndication,
            @NonNull TextView indicationNumber) {
        this.rootView = rootView;
        this.badge = badge;
        this.imageBeacon = imageBeacon;
        this.imageIndication = imageIndication;
        this.indicationNumber = indicationNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached; the
     * caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static BeaconViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BeaconViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, not parent, which
        // bind needs. parent still supplies layout params for the root, and the add to parent is
        // done by hand. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.beacon_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BeaconViewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below, with id holding its resource id.
        int id;
        missingId: {
            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.imageBeacon;
            ImageView imageBeacon = ViewBindings.findChildViewById(rootView, id);
            if (imageBeacon == null) {
                break missingId;
            }

            id = R.id.imageIndication;
            View imageIndication = ViewBindings.findChildViewById(rootView, id);
            if (imageIndication == null) {
                break missingId;
            }

            id = R.id.indicationNumber;
            TextView indicationNumber = ViewBindings.findChildViewById(rootView, id);
            if (indicationNumber == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all four children were found.
            return new BeaconViewBinding((ConstraintLayout) rootView, badge, imageBeacon,
                    imageIndication, indicationNumber);
        }
        // Example: if badge and imageBeacon are found but imageIndication is not, id still holds
        // R.id.imageIndication, so the message names that entry in getResourceName's
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
