/*
 * Shows an alert dialog holding one text field, inflated from a layout, and reports to one
 * listener: the entered text on the positive button, plus negative-button and cancel events.
 * Settings sit in a static params object that the builder resets and fills and that onCreateDialog
 * reads when it creates the dialog. onCreateDialog also keeps the inflated input views on the
 * instance so that onClick can read the text. build always shows the fragment through the owner's
 * support fragment manager.
 */
package com.zalrira.pharo.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.zalrira.pharo.android.R;

/**
 * A simple dialog fragment containing a text input field.
 *
 */
public class InputDialog extends DialogFragment implements
        DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    /**
     * Static and shared by every instance; it is replaced by each new builder and read whenever a
     * dialog is created.
     */
    protected static InputDialogParams params;

    /**
     * Assigned in onCreateDialog; the positive-button branch of onClick reads the entered text
     * from it.
     */
    protected EditText inputEditText;

    protected TextInputLayout inputLayout;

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
        // Dismisses before notifying; button ids other than positive and negative are ignored.
        dismiss();
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE: {
                if (params.listener != null) {
                    // The listener receives the EditText's own Editable rather than a String copy,
                    // or null when the field was never assigned.
                    CharSequence text = (inputEditText != null) ? inputEditText.getText() : null;
                    params.listener.onInput(dialog, text);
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
        // then has no title, initial text or hint, and keeps the layout's own input type. It shows
        // OK only, with no negative button, and it has no listener.
        if (params == null) {
            params = new InputDialogParams();
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent, so each created dialog gets a new view tree and the entered
        // text is not carried over from an earlier dialog.
        View customView = inflater.inflate(R.layout.dialog_input_customview, null);
        builder.setView(customView);

        // Both views are looked up by id in the inflated layout and used without null checks, so
        // the layout must contain both ids.
        inputLayout = customView.findViewById(R.id.pdflib_dialog_input_textinputlayout);

        inputEditText = customView.findViewById(R.id.pdflib_dialog_input_edittext);

        if (!TextUtils.isEmpty(params.title)) {
            builder.setTitle(params.title);
        }

        // A null or empty initial text leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(params.text)) {
            inputEditText.setText(params.text);
        }

        if (!TextUtils.isEmpty(params.hint)) {
            inputLayout.setHint(params.hint);
        }

        // inputType is a boxed Integer, so null means no call and the layout's type stays; any int
        // set through the builder, including 0, is applied.
        if (params.inputType != null) {
            inputEditText.setInputType(params.inputType);
        }

        if (TextUtils.isEmpty(params.positiveText)) {
            // Uses the fragment's own getString; the fallback is written back into params so later
            // dialogs reuse it.
            params.positiveText = getString(android.R.string.ok);
        }
        builder.setPositiveButton(params.positiveText, this);

        // When disabled, negativeText is ignored and onNegativeButtonClick can never be called.
        if (params.hasNegativeButton) {
            if (TextUtils.isEmpty(params.negativeText)) {
                params.negativeText = getString(android.R.string.cancel);
            }
            builder.setNegativeButton(params.negativeText, this);
        }

        return builder.create();
    }

    /**
     * Holder that the builder writes field by field and that onCreateDialog and the handlers read;
     * hint, text and inputType stay null unless set.
     */
    protected static class InputDialogParams {

        protected String text;

        protected String hint;

        protected String title;

        protected Integer inputType;

        protected String positiveText;

        protected String negativeText;

        protected boolean hasNegativeButton;

        protected InputDialogListener listener;
    }

    /**
     * A simple listener for {@link InputDialog} events.
     */
    public interface InputDialogListener {

        /**
         * Called on the positive button only, after dismiss(); text is null when the input field
         * was never assigned.
         */
        void onInput(DialogInterface dialog, CharSequence text);

        void onCancel(DialogInterface dialog);

        void onNegativeButtonClick(DialogInterface dialog);
    }

    /**
     * A builder for {@link InputDialog} instances.
     */
    public static class InputDialogBuilder {

        protected static final String TAG = "InputDialogFragment";

        protected FragmentActivity fragment;

        /**
         * Constructs a new builder instance.
         *
         * @param owner parent {@link FragmentActivity}
         */
        public InputDialogBuilder(FragmentActivity owner) {
            // Keeps the owner for getString and for its support fragment manager in build.
            super();
            this.fragment = owner;

            // initializes dialog params
            params = new InputDialogParams();
            // Defaults come from the owner: the system alert title, OK, Cancel, negative button
            // shown; hint and inputType stay null on the new params object.
            params.title = fragment.getString(android.R.string.dialog_alert_title);
            params.text = null;
            params.positiveText = fragment.getString(android.R.string.ok);
            params.negativeText = fragment.getString(android.R.string.cancel);
            params.hasNegativeButton = true;
            params.listener = null;
        }

        /**
         * Builds a fresh new dialog instance and displays it with the activity's fragment manager.
         *
         * @return The newly built dialog instance.
         */
        public InputDialog build() {
            // Shown at once with the tag InputDialogFragment; this builder makes no running check
            // before calling show.
            InputDialog dialog = new InputDialog();
            dialog.show(fragment.getSupportFragmentManager(), TAG);
            return dialog;
        }

        /**
         * Sets the input hint.
         *
         * @param resId text
         * @return this
         */
        @SuppressWarnings("SameParameterValue")
        public InputDialogBuilder setHintRes(Resources resources, @StringRes int resId) {
            params.hint = resources.getString(resId);
            return this;
        }

        /**
         * Sets the input hint.
         *
         * @param value text
         * @return this
         */
        @SuppressWarnings("SameParameterValue")
        public InputDialogBuilder setHint(String value) {
            params.hint = value;
            return this;
        }

        /**
         * Sets the initial text.
         *
         * @param resId text
         * @return this
         */
        @SuppressWarnings("unused")
        public InputDialogBuilder setTextRes(Resources resources, @StringRes int resId) {
            params.text = resources.getString(resId);
            return this;
        }

        /**
         * Sets the initial text.
         *
         * @param value text
         * @return this
         */
        @SuppressWarnings("unused")
        public InputDialogBuilder setText(String value) {
            params.text = value;
            return this;
        }

        /**
         * Sets the input type.
         *
         * @param value input type
         * @return this
         */
        public InputDialogBuilder setInputType(int value) {
            // Stored boxed, so from now on onCreateDialog applies the type, even a value of 0.
            params.inputType = value;
            return this;
        }

        /**
         * Sets dialog display behaviour listener.
         *
         * @param listener listener
         * @return this
         */
        public InputDialogBuilder setListener(InputDialogListener listener) {
            // A null listener makes every click and cancel a no-op.
            params.listener = listener;
            return this;
        }

        public InputDialogBuilder setNegativeButtonRes(Resources resources,  @StringRes int resId) {
            params.negativeText = resources.getString(resId);
            return this;
        }

        public InputDialogBuilder setNegativeButtonText(String text) {
            params.negativeText = text;
            return this;
        }

        public InputDialogBuilder setPositiveButtonRes(Resources resources, @StringRes int resId) {
            params.positiveText = resources.getString(resId);
            return this;
        }

        public InputDialogBuilder setPositiveButtonText(String text) {
            params.positiveText = text;
            return this;
        }

        public InputDialogBuilder setTitleRes(Resources resources, @StringRes int resId) {
            params.title = resources.getString(resId);
            return this;
        }

        public InputDialogBuilder setTitleText(String title) {
            params.title = title;
            return this;
        }

        public InputDialogBuilder setNegativeButtonEnabled(boolean value) {
            params.hasNegativeButton = value;
            return this;
        }
    }

    /**
     * Lets callers pass a listener that ignores every event, including the entered text.
     */
    public static class NoOpInputDialogListener implements InputDialogListener {

        @Override
        public void onInput(DialogInterface dialog, CharSequence text) {
            // does nothing
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // does nothing
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog) {
            // does nothing
        }
    }
}
