/*
 * Binds the message text view of the layout_dialog_favorites_nearby_explanation layout, whose root
 * is a LinearLayout. inflate builds the layout and passes it to bind. bind looks up the one
 * message id and either returns the binding or throws a NullPointerException carrying that id's
 * resource name. Callers use the message field to set or localize the dialog text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView;

public final class DialogFavoritesNearbyExplanationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LocalizableTextView message;

    /**
     * Root and message are distinct views here, unlike the like-button bindings, where the root is
     * the only view.
     */
    private DialogFavoritesNearbyExplanationBinding(@NonNull LinearLayout root,
            @NonNull LocalizableTextView message) {
        this.root = root;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogFavoritesNearbyExplanationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFavoritesNearbyExplanationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_favorites_nearby_explanation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFavoritesNearbyExplanationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dialog_favorites_nearby_explanation_message;
            LocalizableTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            // The root is cast only after the lookup succeeds, so a missing message is reported
            // before any type mismatch of the root is found.
            return new DialogFavoritesNearbyExplanationBinding((LinearLayout) rootView, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
