/*
 * Wraps the include_progress_bar_small layout, whose root view is itself a SpinKitView, so
 * rootView and progressView refer to the same object. inflate creates the view and passes it to
 * bind. bind only checks for null and casts, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zalrira.pharo.android.R;

public final class SmallProgressBarBinding implements ViewBinding {
    @NonNull
    private final SpinKitView rootView;

    @NonNull
    public final SpinKitView progressView;

    private SmallProgressBarBinding(@NonNull SpinKitView rootView,
            @NonNull SpinKitView progressView) {
        this.rootView = rootView;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public SpinKitView getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the SpinKitView itself rather than parent; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.include_progress_bar_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallProgressBarBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null argument would give a
        // binding with a null root and field.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a SpinKitView.
        SpinKitView progressView = (SpinKitView) rootView;

        return new SmallProgressBarBinding((SpinKitView) rootView, progressView);
    }
}
