/*
 * Binds the organization_item layout: a ConstraintLayout root holding a RecyclerView and a
 * MaterialTextView, exposed as final fields. inflate creates the tree detached, optionally adds it
 * to a parent, and passes it to bind. bind looks up the two children by id in order, and the first
 * one missing ends in a NullPointerException naming it. Callers inflating rows inside a list would
 * pass the list as parent with attachToParent false, so the row gets layout params without being
 * added.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalrira.pharo.android.R;

public final class OrganizationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null whenever a binding exists; bind only constructs one after both lookups succeed.
     */
    @NonNull
    public final RecyclerView installationRecycler;

    @NonNull
    public final MaterialTextView titleItem;

    private OrganizationItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView installationRecycler, @NonNull MaterialTextView titleItem) {
        this.rootView = rootView;
        this.installationRecycler = installationRecycler;
        this.titleItem = titleItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrganizationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is created without container layout params and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrganizationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout's root for bind, while parent
        // still supplies its layout params. A true attachToParent requires a non-null parent for
        // the addView.
        View root = inflater.inflate(R.layout.organization_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrganizationItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below, with id holding its resource id.
        int id;
        missingId: {
            id = R.id.installationRecycler;
            RecyclerView installationRecycler = ViewBindings.findChildViewById(rootView, id);
            if (installationRecycler == null) {
                break missingId;
            }

            id = R.id.titleItem;
            MaterialTextView titleItem = ViewBindings.findChildViewById(rootView, id);
            if (titleItem == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; a different root type throws ClassCastException
            // here.
            return new OrganizationItemBinding((ConstraintLayout) rootView, installationRecycler,
                    titleItem);
        }
        // If installationRecycler is absent, id still holds R.id.installationRecycler, so the
        // message names it and the title lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
