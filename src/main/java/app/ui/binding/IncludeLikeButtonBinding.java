/*
 * Wraps a layout whose root view is itself a LikeButton, so the binding exposes that one view both
 * as root and as button, with no id lookup. inflate builds include_like_button and passes the
 * result to bind, which only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrira.pharo.android.R;
import com.like.LikeButton;

public final class IncludeLikeButtonBinding implements ViewBinding {
    @NonNull
    private final LikeButton root;

    @NonNull
    public final LikeButton button;

    private IncludeLikeButtonBinding(@NonNull LikeButton root, @NonNull LikeButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    @NonNull
    public LikeButton getRoot() {
        return root;
    }

    @NonNull
    public static IncludeLikeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLikeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_like_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLikeButtonBinding bind(@NonNull View rootView) {
        // With no children to look up, the only failures are a null root, reported here, or a root
        // that is not a LikeButton, which throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            LikeButton button = (LikeButton) rootView;
            return new IncludeLikeButtonBinding((LikeButton) rootView, button);
        }
    }
}
