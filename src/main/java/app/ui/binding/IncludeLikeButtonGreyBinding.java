/*
 * Same shape as IncludeLikeButtonBinding, but inflating include_like_button_grey. The root
 * LikeButton is the whole layout and is exposed as both root and button, so no child lookup takes
 * place.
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

public final class IncludeLikeButtonGreyBinding implements ViewBinding {
    @NonNull
    private final LikeButton root;

    @NonNull
    public final LikeButton button;

    private IncludeLikeButtonGreyBinding(@NonNull LikeButton root,
            @NonNull LikeButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    @NonNull
    public LikeButton getRoot() {
        return root;
    }

    @NonNull
    public static IncludeLikeButtonGreyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLikeButtonGreyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_like_button_grey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLikeButtonGreyBinding bind(@NonNull View rootView) {
        // A null root is rejected by hand because the missing-id path is absent. A root of another
        // class fails afterwards with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {

            // root and button receive the same cast view, so changes made through button are
            // changes to the root.
            LikeButton button = (LikeButton) rootView;
            return new IncludeLikeButtonGreyBinding((LikeButton) rootView, button);
        }
    }
}
