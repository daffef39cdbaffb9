/*
 * Shows an AlertDialog whose body is a caller-supplied view, with a title, a positive button, an
 * optional negative button and an optional transparent window. The nested builder writes every
 * setting into one static params object, and the fragment reads that object when the framework
 * calls onCreateDialog. Settings are therefore shared by all instances, and a new builder replaces
 * those of any earlier one. Button clicks and cancels are routed back through the callback stored
 * in params. A builder must be created before show, since the fragment has no other source of
 * settings.
 */
package com.pelvaren.core.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelvaren.core.activity.BaseActivity;

/**
 * Dialog with customized layout
 */
public class CustomLayoutDialogFragment extends DialogFragment implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    /**
     * Static, so it is shared by every instance of this fragment; each builder constructor
     * replaces it wholesale with fresh defaults.
     */
    protected static CustomLayoutParams params;

    //region DialogInterface.OnCancelListener
    @Override
    public void onCancel (DialogInterface dialog){
        // A cancel, as opposed to a button press, is reported here through the callback's
        // onCancel.
        if (params.listener != null) {
            params.listener.onCancel(dialog);
        }
    }
    //endregion

    //region DialogInterface.OnClickListener
    @Override
    public void onClick (DialogInterface dialog,int which){
        // Dismissal is requested before the callback runs, so the callback cannot keep this dialog
        // open.
        dismiss();
        // which carries the AlertDialog button constant; any other value, such as the neutral
        // button that is never added here, calls nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (params.listener != null) {
                    params.listener.onPositiveButtonClick(dialog);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (params.listener != null) {
                    params.listener.onNegativeButtonClick(dialog);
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
        // Null only when no builder has run; the empty params then give no title, no view, a
        // positive button with null text, no negative button and an opaque background.
        if (params == null) {
            params = new CustomLayoutParams();
        }

        if (!TextUtils.isEmpty(params.title)) {
            builder.setTitle(params.title);
        }
        if (params.view != null) {
            // A dialog rebuilt after a rotation gets the view that the old dialog still holds.
            if (params.view.getParent() != null) {
                ((ViewGroup) params.view.getParent()).removeView(params.view);
            }
            builder.setView(params.view);
        }

        // Added on every build with the text as stored, which the builder constructor sets to the
        // system OK string.
        builder.setPositiveButton(params.positiveText, this);
        if(params.showNegative) {
            if (TextUtils.isEmpty(params.negativeText)) {
                // An empty negative label falls back to the system Cancel string, and the fallback
                // is written back into params so later builds reuse it.
                params.negativeText = getString(android.R.string.cancel);
            }
            builder.setNegativeButton(params.negativeText, this);
        }

        Dialog dialog = builder.create();
        // The window exists only after create(), so the background is replaced here; a transparent
        // drawable leaves only the custom view's own drawing visible.
        if (params.transparentBackground) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
    //endregion

    //region Public Interface
    public interface CustomLayoutCallback {
        void onPositiveButtonClick(DialogInterface dialog);

        void onNegativeButtonClick(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }

    /**
     * No-op implementation, so callers can subclass it and override only the outcomes they need.
     */
    public static class EmptyCustomLayoutCallback implements CustomLayoutCallback {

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
     * Fluent builder: each setter writes straight into the static params and returns itself, and
     * show creates a fresh fragment that reads those params.
     */
    public static class CustomLayoutDialogBuilder {

        private static final String TAG = "CustomLayoutDialogBuilder";
        private BaseActivity activity;

        /**
         * Resets params to the system alert title, OK and Cancel labels, a visible negative
         * button, no view and no callback; transparentBackground keeps its field default of false.
         */
        public CustomLayoutDialogBuilder(BaseActivity activity) {
            this.activity = activity;
            params = new CustomLayoutParams();
            params.title = activity.getString(android.R.string.dialog_alert_title);
            params.view = null;
            params.positiveText = activity.getString(android.R.string.ok);
            params.negativeText = activity.getString(android.R.string.cancel);
            params.showNegative = true;
            params.listener = null;
        }

        public CustomLayoutDialogFragment show() {
            CustomLayoutDialogFragment dialogFragment = new CustomLayoutDialogFragment();
            // The fragment is attached only when the activity reports isRunning(); otherwise it is
            // still returned but never shown.
            if (activity.isRunning())
                dialogFragment.show(activity.getSupportFragmentManager(), TAG);
            return dialogFragment;
        }

        /**
         * The same View instance is handed to every dialog built from these params.
         */
        public CustomLayoutDialogBuilder setView(View view) {
            params.view = view;
            return this;
        }

        public CustomLayoutDialogBuilder setCallback(CustomLayoutCallback listener) {
            params.listener = listener;
            return this;
        }

        /**
         * Resource overloads resolve the string at call time and store it as a plain String.
         */
        public CustomLayoutDialogBuilder setNegativeButton(Resources res, int resId) {
            params.negativeText = res.getString(resId);
            return this;
        }

        public CustomLayoutDialogBuilder setNegativeButton(String text) {
            params.negativeText = text;
            return this;
        }

        public CustomLayoutDialogBuilder setPositiveButton(Resources res, int resId) {
            params.positiveText = res.getString(resId);
            return this;
        }

        public CustomLayoutDialogBuilder setPositiveButton(String text) {
            params.positiveText = text;
            return this;
        }

        public CustomLayoutDialogBuilder setTitle(Resources res, int resId) {
            params.title = res.getString(resId);
            return this;
        }

        public CustomLayoutDialogBuilder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * When false, onCreateDialog adds no negative button, whatever negativeText holds.
         */
        public CustomLayoutDialogBuilder setShowNegative(boolean showNegative) {
            params.showNegative = showNegative;
            return this;
        }

        public CustomLayoutDialogBuilder setTransparentBackground(boolean value) {
            params.transparentBackground = value;
            return this;
        }
    }
    //endregion

    //region Private classes
    private static class CustomLayoutParams {
        protected String title;
        protected View view;
        protected String positiveText;
        protected boolean showNegative;
        protected String negativeText;
        protected boolean transparentBackground;
        /**
         * Null means button clicks and cancels produce no callback after dismissal.
         */
        protected CustomLayoutCallback listener;
    }
    //endregion
}
