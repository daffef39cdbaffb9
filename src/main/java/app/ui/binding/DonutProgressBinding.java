/*
 * Wraps the include_progress_bar_donut layout, whose root view is itself a DonutProgressView, so
 * rootView and progressView hold the same object. inflate creates the view and passes it to bind,
 * which does no child lookups, only a null check and a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.widget.DonutProgressView;

public final class DonutProgressBinding implements ViewBinding {
    @NonNull
    private final DonutProgressView rootView;

    @NonNull
    public final DonutProgressView progressView;

    private DonutProgressBinding(@NonNull DonutProgressView rootView,
            @NonNull DonutProgressView progressView) {
        this.rootView = rootView;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public DonutProgressView getRoot() {
        return rootView;
    }

    @NonNull
    public static DonutProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DonutProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the DonutProgressView as the returned root; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.include_progress_bar_donut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DonutProgressBinding bind(@NonNull View rootView) {
        // Casting null would succeed in Java, so without this check a null argument would yield a
        // binding whose root and field are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed to bind is not a DonutProgressView.
        DonutProgressView progressView = (DonutProgressView) rootView;

        return new DonutProgressBinding((DonutProgressView) rootView, progressView);
    }
}
