/*
 * Binds the checkbox and message of the layout_dialog_permission_bluetooth layout, whose root is a
 * LinearLayout. The inflate overloads build that layout and pass it to bind. bind looks up the
 * checkbox first and then the message, and returns the binding only if both are found. Otherwise
 * it throws a NullPointerException naming the first missing id, so with both absent only the
 * checkbox id appears.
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
import com.zalrira.pharo.android.widget.localizable.LocalizableCheckBox;
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView;

public final class LayoutDialogPermissionBluetoothBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LocalizableCheckBox checkbox;

    @NonNull
    public final LocalizableTextView message;

    private LayoutDialogPermissionBluetoothBinding(@NonNull LinearLayout root,
            @NonNull LocalizableCheckBox checkbox,
            @NonNull LocalizableTextView message) {
        this.root = root;
        this.checkbox = checkbox;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutDialogPermissionBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogPermissionBluetoothBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_permission_bluetooth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogPermissionBluetoothBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a break leaves it pointing at the view that
        // was missing.
        int id;
        missingId: {
            id = R.id.dialog_permission_bluetooth_checkbox;
            // A view under this id that is not a LocalizableCheckBox fails here with
            // ClassCastException rather than being reported as missing.
            LocalizableCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }
            id = R.id.dialog_permission_bluetooth_message;
            LocalizableTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            // The root is cast only on success, after both children are found.
            return new LayoutDialogPermissionBluetoothBinding((LinearLayout) rootView, checkbox, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
