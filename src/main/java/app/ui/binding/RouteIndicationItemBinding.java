/*
 * Binds the route_content_indication_item layout: a ConstraintLayout root with a CardView, two
 * ImageViews, a plain View and a TextView, each kept in a final field. inflate creates the tree
 * detached, adds it to a parent only on request, and always ends in bind. bind checks the five ids
 * one after another and stops at the first that returns null, throwing a NullPointerException with
 * that id's resource name. A binding therefore exists only when all five children are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;

public final class RouteIndicationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardImage;

    @NonNull
    public final ImageView routeImage;

    /**
     * Typed as View, so any view class under this id satisfies the lookup; the other fields need
     * their exact types.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView visited;

    private RouteIndicationItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardImage, @NonNull ImageView routeImage, @NonNull View separator,
            @NonNull TextView title, @NonNull ImageView visited) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.routeImage = routeImage;
        this.separator = separator;
        this.title = title;
        this.visited = visited;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteIndicationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so no layout params come from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteIndicationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root that bind
        // casts, and parent still provides layout params. With attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.route_content_indication_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteIndicationItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below, with id holding its resource id.
        int id;
        missingId: {
            // The checks run in this order, which decides which id is reported when several are
            // missing: with both routeImage and visited absent, the message names routeImage.
            id = R.id.cardImage;
            CardView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.routeImage;
            ImageView routeImage = ViewBindings.findChildViewById(rootView, id);
            if (routeImage == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.visited;
            ImageView visited = ViewBindings.findChildViewById(rootView, id);
            if (visited == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and runs only after all five children were
            // found.
            return new RouteIndicationItemBinding((ConstraintLayout) rootView, cardImage,
                    routeImage, separator, title, visited);
        }
        // Example: if cardImage, routeImage and separator are found but title is not, id is
        // R.id.title and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
