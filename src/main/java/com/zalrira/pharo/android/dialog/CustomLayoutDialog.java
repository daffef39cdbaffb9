/*
 * Shows an alert dialog built around a caller-supplied view, with a title, a positive button and
 * an optional negative button, and forwards button and cancel events to one listener. Settings
 * live in a static params object shared by every instance. The builder's constructor replaces that
 * object with defaults and its setters fill it. onCreateDialog reads whatever params are current
 * when it creates the dialog. build shows the fragment only if the owning activity reports that it
 * is running.
 */
package com.zalrira.pharo.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.pelvaren.core.activity.BaseActivity;

/**
 * Dialog with a custom view based on {@link DialogFragment}
 *
 */
public class CustomLayoutDialog extends DialogFragment implements
        DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    /**
     * Static, so it outlives any single fragment and is read again whenever a fragment recreates
     * its dialog; it stays null until a builder is constructed or onCreateDialog supplies an empty
     * one.
     */
    protected static CustomLayoutDialogParams params;

    /**
     * {@inheritDoc}
     */

    @Override
    public void onCancel(DialogInterface dialog) {
        if (params.listener != null) {
            params.listener.onCancel(dialog);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses before notifying, so the listener runs with the dialog already closing; any
        // button id other than positive or negative is ignored.
        dismiss();
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE: {
                if (params.listener != null) {
                    params.listener.onPositiveButtonClick(dialog);
                }
                break;
            }
            case AlertDialog.BUTTON_NEGATIVE: {
                if (params.listener != null) {
                    params.listener.onNegativeButtonClick(dialog);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Reached when the fragment is restored and no builder has run in this process. An empty
        // params gives no title and no view. It gives an OK button, no negative button because the
        // boolean defaults to false, and no listener.
        if (params == null) {
            params = new CustomLayoutDialogParams();
        }
        if (!TextUtils.isEmpty(params.title)) {
            builder.setTitle(params.title);
        }
        // The same View object is used by every dialog built from these params.
        if (params.customView != null) {
            // A dialog rebuilt after a rotation gets the view that the old dialog still holds.
            if (params.customView.getParent() != null) {
                ((ViewGroup) params.customView.getParent()).removeView(params.customView);
            }
            builder.setView(params.customView);
        }
        if (TextUtils.isEmpty(params.positiveText)) {
            // The fallback is written back into params, so later dialogs read it directly; a null
            // or empty text set through the builder also ends up as OK.
            params.positiveText = ItCBaseApplication.instance.getAppContext().getString(android.R.string.ok);
        }
        builder.setPositiveButton(params.positiveText, this);

        // When disabled, negativeText is ignored and onNegativeButtonClick can never be called.
        if (params.hasNegativeButton) {
            if (TextUtils.isEmpty(params.negativeText)) {
                params.negativeText = ItCBaseApplication.instance.getAppContext().getString(android.R.string.cancel);
            }

            builder.setNegativeButton(params.negativeText, this);
        }
        return builder.create();
    }

    /**
     * Mutable holder that the builder writes field by field and that onCreateDialog and the click
     * and cancel handlers read.
     */
    private static class CustomLayoutDialogParams {

        protected String title;

        protected View customView;

        protected String positiveText;

        protected String negativeText;

        protected boolean hasNegativeButton;

        protected CustomLayoutDialogListener listener;
    }

    /**
     * Each method is called only when a listener is set; onCancel follows a cancel of the dialog,
     * such as the back button, not a button click.
     */
    public interface CustomLayoutDialogListener {

        void onCancel(DialogInterface dialog);

        void onNegativeButtonClick(DialogInterface dialog);

        void onPositiveButtonClick(DialogInterface dialog);
    }

    public static class CustomLayoutDialogBuilder {

        private static final String TAG = "CustomLayoutDialogBuilder";

        private BaseActivity activity;

        /**
         * Replaces the shared params with defaults from the owner: the system alert title, OK,
         * Cancel, negative button shown, no view and no listener.
         */
        public CustomLayoutDialogBuilder(BaseActivity owner) {
            super();
            this.activity = owner;

            params = new CustomLayoutDialogParams();
            params.title = activity.getString(android.R.string.dialog_alert_title);
            params.customView = null;
            params.positiveText = activity.getString(android.R.string.ok);
            params.negativeText = activity.getString(android.R.string.cancel);
            params.hasNegativeButton = true;
            params.listener = null;
        }

        /**
         * Builds a fresh new dialog instance and displays it if the activity is running.
         *
         * @return The newly built dialog instance.
         */
        public CustomLayoutDialog build() {
            // When the activity is not running, the dialog is returned without being shown, while
            // the shared params keep this builder's settings.
            CustomLayoutDialog dialog = new CustomLayoutDialog();

            if (activity.isRunning()) {
                dialog.show(activity.getSupportFragmentManager(), TAG);
            }
            return dialog;
        }

        public CustomLayoutDialogBuilder setCustomView(View layout) {
            params.customView = layout;
            return this;
        }

        public CustomLayoutDialogBuilder setListener(CustomLayoutDialogListener listener) {
            params.listener = listener;
            return this;
        }

        public CustomLayoutDialogBuilder setNegativeButtonRes(Resources resources, @StringRes int resId) {
            params.negativeText = resources.getString(resId);
            return this;
        }

        public CustomLayoutDialogBuilder setNegativeButtonText(String text) {
            params.negativeText = text;
            return this;
        }

        public CustomLayoutDialogBuilder setPositiveButtonRes(Resources resources, @StringRes int resId) {
            params.positiveText = resources.getString(resId);
            return this;
        }

        public CustomLayoutDialogBuilder setPositiveButtonText(String text) {
            params.positiveText = text;
            return this;
        }

        public CustomLayoutDialogBuilder setTitleRes(Resources resources, @StringRes int resId) {
            params.title = resources.getString(resId);
            return this;
        }

        /**
         * A null or empty title produces a dialog with no title, because onCreateDialog skips it.
         */
        public CustomLayoutDialogBuilder setTitleText(String title) {
            params.title = title;
            return this;
        }

        public CustomLayoutDialogBuilder setNegativeButtonEnabled(boolean value) {
            params.hasNegativeButton = value;
            return this;
        }
    }

    /**
     * Lets callers pass a listener that ignores every event.
     */
    public static class NoOpCustomLayoutListener implements CustomLayoutDialogListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            // does nothing
        }


        @Override
        public void onNegativeButtonClick(DialogInterface dialog) {
            // does nothing
        }

        @Override
        public void onPositiveButtonClick(DialogInterface dialog) {
            // does nothing
        }
    }
}
