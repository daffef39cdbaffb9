/*
 * Looks up child views by id under a root view, returning null rather than throwing for a null
 * root, a null type, a negative id, a missing view or a view of the wrong type.
 */
package com.zalrira.pharo.android.util;

import android.view.View;

import androidx.annotation.IdRes;

public class ViewUtils {

    private static final String TAG = Logger.tagOf(ViewUtils.class);

    public static View findView(@com.raizlabs.android.dbflow.annotation.v_2 View rootView, @IdRes int viewId) {
        View targetView = null;
        if (rootView != null && viewId >= 0) {
            try {
                // Errors are logged as warnings with the id; the method never throws
                // ClassCastException to the caller.
                targetView = rootView.findViewById(viewId);
            } catch (ClassCastException e) {
                Logger.warn(TAG, "Error during bind view with identifier " + viewId);
            }
        }
        return targetView;
    }

    /**
     * A null result means either no view with that id or a view that is not a T; the two cases are
     * told apart only by the warning log.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewOfType(@com.raizlabs.android.dbflow.annotation.v_2 View rootView, @IdRes int viewId,
            @com.raizlabs.android.dbflow.annotation.v_2 Class<T> type) {
        T targetView = null;
        if (rootView != null && type != null && viewId >= 0) {
            try {
                View result = rootView.findViewById(viewId);
                if (result != null)
                    targetView = type.cast(result);
            } catch (ClassCastException e) {
                Logger.warn(TAG, "Error during bind view with identifier " + viewId + " to class " + type.getSimpleName());
            }
        }

        return targetView;
    }

    private ViewUtils() {
    }

}
