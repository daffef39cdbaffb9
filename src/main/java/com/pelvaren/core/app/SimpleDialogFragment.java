/*
 * Shows an AlertDialog with a title, a message and one or two buttons, and reports which button
 * was pressed or that the dialog was cancelled. The nested builder fills a static params object
 * that onCreateDialog reads, so the builder must run before show, and every instance shares the
 * latest settings. Button clicks request dismissal and then call the matching callback method;
 * cancels go straight to onCancel.
 */
package com.pelvaren.core.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelvaren.core.activity.BaseActivity;

/**
 * Simple Dialog which contains a title and a message
 */
public class SimpleDialogFragment extends DialogFragment implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    /**
     * Static and shared by every instance; each builder constructor replaces it with fresh
     * defaults.
     */
    protected static SimpleDialogParams params;

    //region DialogInterface.OnCancelListener
    @Override
    public void onCancel (DialogInterface dialog){
        // A cancel, not a button press, arrives here.
        if (params.callback != null) {
            params.callback.onCancel(dialog);
        }
    }
    //endregion

    //region DialogInterface.OnClickListener
    @Override
    public void onClick (DialogInterface dialog,int which){
        // Dismissal is requested before the callback, so the callback runs with the dialog already
        // closing.
        dismiss();
        // Any other which value, such as the neutral button that is never added, calls nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (params.callback != null) {
                    params.callback.onPositiveButtonClick(dialog);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (params.callback != null) {
                    params.callback.onNegativeButtonClick(dialog);
                }
                break;
        }
    }
    //endregion

    //region DialogFragment
    @NonNull
    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Null only when no builder has run; the empty params then give no title, no message, an
        // OK button and no negative button.
        if (params == null) {
            params = new SimpleDialogParams();
        }

        // An empty or null title or message is not passed to the builder at all.
        if (!TextUtils.isEmpty(params.title)) {
            builder.setTitle(params.title);
        }
        if (!TextUtils.isEmpty(params.message)) {
            builder.setMessage(params.message);
        }
        // An empty positive label falls back to the system OK string, saved into params for later
        // builds.
        if (TextUtils.isEmpty(params.positiveText)) {
            params.positiveText = getString(android.R.string.ok);
        }
        builder.setPositiveButton(params.positiveText, this);
        if(params.showNegative) {
            // An empty negative label likewise falls back to the system Cancel string and is saved
            // into params.
            if (TextUtils.isEmpty(params.negativeText)) {
                params.negativeText = getString(android.R.string.cancel);
            }
            builder.setNegativeButton(params.negativeText, this);
        }

        return builder.create();
    }
    //endregion

    //region Public Interfaces
    public interface SimpleDialogCallback {
        void onPositiveButtonClick(DialogInterface dialog);

        void onNegativeButtonClick(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }

    /**
     * No-op base for callers that need only some of the outcomes.
     */
    public static class EmptyDialogCallback implements SimpleDialogCallback {

        @Override
        public void onPositiveButtonClick(DialogInterface dialog) {

        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog) {

        }

        @Override
        public void onCancel(DialogInterface dialog) {

        }
    }

    /**
     * Fluent builder writing into the static params; show creates a fresh fragment that reads
     * them.
     */
    public static class SimpleDialogBuilder {

        private static final String TAG = "SimpleDialogBuilder";
        private BaseActivity activity;

        /**
         * Resets params to the system alert title, no message, OK and Cancel labels, a visible
         * negative button and no callback.
         */
        public SimpleDialogBuilder(BaseActivity activity) {
            this.activity = activity;
            params = new SimpleDialogParams();
            params.title = activity.getString(android.R.string.dialog_alert_title);
            params.message = null;
            params.positiveText = activity.getString(android.R.string.ok);
            params.negativeText = activity.getString(android.R.string.cancel);
            params.showNegative = true;
            params.callback = null;
        }

        public SimpleDialogFragment show() {
            SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
            // Attached only while activity.isRunning() is true; otherwise the fragment is returned
            // unshown.
            if (activity.isRunning())
                dialogFragment.show(activity.getSupportFragmentManager(), TAG);
            return dialogFragment;
        }

        public SimpleDialogBuilder setCallback(SimpleDialogCallback listener) {
            params.callback = listener;
            return this;
        }

        /**
         * Resource overloads resolve the text at call time and store a plain String.
         */
        public SimpleDialogBuilder setMessage(Resources res, int resId) {
            params.message = res.getString(resId);
            return this;
        }

        public SimpleDialogBuilder setMessage(String message) {
            params.message = message;
            return this;
        }

        public SimpleDialogBuilder setNegativeButton(Resources res, int resId) {
            params.negativeText = res.getString(resId);
            return this;
        }

        public SimpleDialogBuilder setNegativeButton(String text) {
            params.negativeText = text;
            return this;
        }

        public SimpleDialogBuilder setPositiveButton(Resources res, int resId) {
            params.positiveText = res.getString(resId);
            return this;
        }

        public SimpleDialogBuilder setPositiveButton(String text) {
            params.positiveText = text;
            return this;
        }

        public SimpleDialogBuilder setTitle(Resources res, int resId) {
            params.title = res.getString(resId);
            return this;
        }

        public SimpleDialogBuilder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * When false, onCreateDialog adds no negative button, whatever negativeText holds.
         */
        public SimpleDialogBuilder setShowNegative(boolean showNegative) {
            params.showNegative = showNegative;
            return this;
        }
    }
    //endregion

    //region Private classes
    private static class SimpleDialogParams {
        protected String title;
        protected String message;
        protected String positiveText;
        protected boolean showNegative;
        protected String negativeText;
        /**
         * Null means button and cancel outcomes are not reported.
         */
        protected SimpleDialogCallback callback;
    }
    //endregion
}
