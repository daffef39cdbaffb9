/*
 * Shows an alert dialog with an optional title and message, a positive button and an optional
 * negative button, and forwards button and cancel events to one listener. Settings are held in a
 * static params object. The builder's constructor resets that object to defaults and its setters
 * fill it. onCreateDialog reads it when the dialog is created, so a dialog shows whatever params
 * are current at that moment. build shows the fragment only when the owning activity reports that
 * it is running.
 */
package com.zalrira.pharo.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.pelvaren.core.activity.BaseActivity;

/**
 * Simple dialog implementation based on {@link DialogFragment}
 *
 */
public class SimpleDialog extends DialogFragment implements
        DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    /**
     * Static and shared by every instance; it is replaced by each new builder and read again
     * whenever a fragment recreates its dialog.
     */
    protected static SimpleDialogParams params;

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
        // Dismisses before notifying the listener; button ids other than positive and negative are
        // ignored.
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
        // Reached when the fragment is restored and no builder has run in this process. The dialog
        // then has no title or message, an OK button, no negative button because the boolean
        // defaults to false, and no listener.
        if (params == null) {
            params = new SimpleDialogParams();
        }
        if (!TextUtils.isEmpty(params.title)) {
            builder.setTitle(params.title);
        }
        // A null or empty message leaves the dialog with only its title and buttons.
        if (!TextUtils.isEmpty(params.message)) {
            builder.setMessage(params.message);
        }
        if (TextUtils.isEmpty(params.positiveText)) {
            // The OK fallback is written back into params, so later dialogs read it directly; null
            // or empty builder text also ends up as OK.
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
     * Mutable holder that the builder writes field by field and that onCreateDialog and the
     * handlers read.
     */
    private static class SimpleDialogParams {

        protected String title;

        protected String message;

        protected String positiveText;

        protected String negativeText;

        protected boolean hasNegativeButton;

        protected SimpleDialogListener listener;
    }

    public interface SimpleDialogListener {

        void onCancel(DialogInterface dialog);

        void onNegativeButtonClick(DialogInterface dialog);

        void onPositiveButtonClick(DialogInterface dialog);
    }

    public static class SimpleDialogBuilder {

        private static final String TAG = "SimpleDialogBuilder";

        private BaseActivity activity;

        /**
         * Replaces the shared params with defaults from the owner: the system alert title, no
         * message, OK, Cancel, negative button shown and no listener.
         */
        public SimpleDialogBuilder(BaseActivity owner) {
            super();
            this.activity = owner;

            params = new SimpleDialogParams();
            params.title = activity.getString(android.R.string.dialog_alert_title);
            params.message = null;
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
        public SimpleDialog build() {
            // When the activity is not running, the dialog is returned unshown, while the shared
            // params keep this builder's settings for any later dialog.
            SimpleDialog dialog = new SimpleDialog();

            if (activity.isRunning()) {
                dialog.show(activity.getSupportFragmentManager(), TAG);
            }
            return dialog;
        }

        public SimpleDialogBuilder setListener(SimpleDialogListener listener) {
            params.listener = listener;
            return this;
        }

        public SimpleDialogBuilder setMessageRes(Resources resources, @StringRes int resId) {
            params.message = resources.getString(resId);
            return this;
        }

        /**
         * A null or empty value produces no message, because onCreateDialog skips it.
         */
        public SimpleDialogBuilder setMessage(String value) {
            params.message = value;
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonRes(Resources resources, @StringRes int resId) {
            params.negativeText = resources.getString(resId);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(String text) {
            params.negativeText = text;
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonRes(Resources resources, @StringRes int resId) {
            params.positiveText = resources.getString(resId);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(String text) {
            params.positiveText = text;
            return this;
        }

        public SimpleDialogBuilder setTitleRes(Resources resources, @StringRes int resId) {
            params.title = resources.getString(resId);
            return this;
        }

        public SimpleDialogBuilder setTitleText(String title) {
            params.title = title;
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonEnabled(boolean value) {
            params.hasNegativeButton = value;
            return this;
        }
    }

    /**
     * Lets callers pass a listener that ignores every event.
     */
    public static class NoOpSimpleDialogListener implements SimpleDialogListener {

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
