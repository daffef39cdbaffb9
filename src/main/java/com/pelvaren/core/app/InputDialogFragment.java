/*
 * Shows an AlertDialog containing a single text field, prefilled and hinted from settings, and
 * returns the typed text through a callback on confirm. The nested builder fills a static params
 * object that onCreateDialog reads, so the builder must run before show and its settings are
 * shared by every instance. onCreateDialog inflates the field layout and keeps the EditText and
 * TextInputLayout in instance fields, which onClick later reads to hand the text to the callback.
 * Negative clicks and cancels go to the callback's other two methods.
 */
package com.pelvaren.core.app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvaren.core.R;

/**
 * Dialog with input field
 */
public class InputDialogFragment extends DialogFragment implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    /**
     * Static and shared by every instance; each new builder replaces it with fresh defaults.
     */
    protected static InputParams params;

    /**
     * Set by onCreateDialog; while no dialog has been built for this instance it stays null, and
     * onConfirm then receives null input.
     */
    protected EditText editText;
    /**
     * Carries the hint, which is set on this wrapper rather than on the EditText itself.
     */
    protected TextInputLayout inputLayout;

    //region DialogInterface.OnCancelListener
    @Override
    public void onCancel (DialogInterface dialog){
        // A cancel reaches onCancel only; onConfirm is not called, so nothing typed is reported.
        if (params.callback != null) {
            params.callback.onCancel(dialog);
        }
    }
    //endregion

    //region DialogInterface.OnClickListener
    @Override
    public void onClick (DialogInterface dialog,int which){
        // Dismissal is requested first; editText still holds its content afterwards, which
        // onConfirm reads below.
        dismiss();
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (params.callback != null) {
                    // Passes the EditText's Editable itself, not a String copy, so a callback that
                    // keeps the value should take toString() of it.
                    params.callback.onConfirm(dialog, editText != null ? editText.getText() : null);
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
        // Null only if no builder has run; the empty params then yield no title, an empty field,
        // the layout's input type, an OK button and no negative button, since showNegative is
        // false.
        if (params == null) {
            params = new InputParams();
        }

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because the dialog supplies one through setView; the lint
        // warning about a null root is suppressed for that reason.
        @SuppressLint("InflateParams") View customView = layoutInflater.inflate(R.layout.dialog_input_customview, null);

        builder.setView(customView);

        // The layout must contain both ids, since the calls below use the results without a null
        // check.
        inputLayout = (TextInputLayout) customView.findViewById(R.id.dialog_input_textinputlayout);
        editText = (EditText) customView.findViewById(R.id.dialog_input_edittext);

        if (!TextUtils.isEmpty(params.title)) {
            builder.setTitle(params.title);
        }
        // An empty or null text leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(params.text)) {
            editText.setText(params.text);
        }
        // The hint goes on the TextInputLayout, which shows it as the field's floating label.
        if (!TextUtils.isEmpty(params.hint)) {
            inputLayout.setHint(params.hint);
        }
        // Integer so that null means keep the layout's input type; for example
        // setInputType(InputType.TYPE_CLASS_NUMBER) switches the field to a numeric keyboard.
        if (params.inputType != null) {
            editText.setInputType(params.inputType);
        }

        // An empty positive label falls back to the system OK string, saved into params so later
        // builds reuse it.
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

    //region Public Interface
    public interface InputCallback {
        void onConfirm(DialogInterface dialog, CharSequence input);

        void onNegativeButtonClick(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }

    /**
     * No-op base, so callers override only the outcomes they need.
     */
    public static class EmptyInputCallback implements InputCallback {

        @Override
        public void onConfirm(DialogInterface dialog, CharSequence input) {

        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog) {

        }

        @Override
        public void onCancel(DialogInterface dialog) {

        }
    }

    /**
     * Each setter writes into the static params and returns the builder for chaining.
     */
    public static class InputDialogBuilder {

        protected static final String TAG = "InputDialogFragment";
        protected FragmentActivity activity;

        /**
         * Resets params to the system alert title, OK and Cancel labels and a visible negative
         * button, with no prefilled text, hint, input type or callback.
         */
        public InputDialogBuilder(FragmentActivity activity) {
            this.activity = activity;
            params = new InputParams();
            params.title = activity.getString(android.R.string.dialog_alert_title);
            params.text = null;
            params.positiveText = activity.getString(android.R.string.ok);
            params.negativeText = activity.getString(android.R.string.cancel);
            params.showNegative = true;
            params.callback = null;
        }

        public InputDialogFragment show() {
            InputDialogFragment inputDialogFragment = new InputDialogFragment();
            // Attached under TAG through the activity's support fragment manager; the dialog
            // itself is built later, when the framework calls onCreateDialog.
            inputDialogFragment.show(activity.getSupportFragmentManager(), TAG);
            return inputDialogFragment;
        }

        /**
         * Resource overloads resolve the string at call time and store it as plain text.
         */
        public InputDialogBuilder setHint(Resources res, int resId) {
            params.hint = res.getString(resId);
            return this;
        }

        public InputDialogBuilder setHint(String text) {
            params.hint = text;
            return this;
        }

        /**
         * Text to prefill the field with; the user can edit it before confirming.
         */
        public InputDialogBuilder setText(Resources res, int resId) {
            params.text = res.getString(resId);
            return this;
        }

        public InputDialogBuilder setText(String text) {
            params.text = text;
            return this;
        }

        /**
         * Takes an android.text.InputType flag combination, boxed into params so that unset stays
         * null.
         */
        public InputDialogBuilder setInputType(int inputType) {
            params.inputType = inputType;
            return this;
        }

        public InputDialogBuilder setCallback(InputCallback listener) {
            params.callback = listener;
            return this;
        }

        public InputDialogBuilder setNegativeButton(Resources res, int resId) {
            params.negativeText = res.getString(resId);
            return this;
        }

        public InputDialogBuilder setNegativeButton(String text) {
            params.negativeText = text;
            return this;
        }

        public InputDialogBuilder setPositiveButton(Resources res, int resId) {
            params.positiveText = res.getString(resId);
            return this;
        }

        public InputDialogBuilder setPositiveButton(String text) {
            params.positiveText = text;
            return this;
        }

        public InputDialogBuilder setTitle(Resources res, int resId) {
            params.title = res.getString(resId);
            return this;
        }

        public InputDialogBuilder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * When false, no negative button is added, whatever negativeText holds.
         */
        public InputDialogBuilder setShowNegative(boolean showNegative) {
            params.showNegative = showNegative;
            return this;
        }
    }
    //endregion

    //region Private Classes
    protected static class InputParams {
        protected String title;
        protected String text;
        protected String hint;
        protected Integer inputType;
        protected String positiveText;
        protected boolean showNegative;
        protected String negativeText;
        /**
         * Null means confirm, negative and cancel outcomes are not reported.
         */
        protected InputCallback callback;
    }
    //endregion
}
