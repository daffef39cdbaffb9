/*
 * Base class for view holders that keep a root view and bind child views on construction. bind
 * runs from this constructor, only for a non-null view, and so before any subclass field
 * initializers run.
 */
package com.zalrira.pharo.android.util;

import android.view.View;

public abstract class ViewBinder {

    public View rootView;

    public ViewBinder(View view) {
        rootView = view;
        if (view != null)
            bind();
    }

    public abstract void bind();

    public abstract void unbind();

    public abstract static class BaseViewBinding extends ViewBinder {

        public BaseViewBinding(View view) {
            super(view);
        }

        @Override
        public void unbind() {
        }
    }
}
