/*
 * Shows a single-choice dialog whose title, choices, preselected index and listener are read from
 * one static SortOptionsData that every instance shares. SortOptionsBuilder replaces that static
 * object when it is constructed, and its setters fill it in. Its show() creates a new dialog,
 * which reads the static data in onCreateDialog. A click dismisses the dialog and passes the index
 * and the chosen option to the listener. Because the data is static, a dialog shows the
 * configuration of the most recently constructed builder, including when it is recreated later.
 */
package com.zalrira.pharo.android.app.map.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SortOptionsDialog extends DialogFragment implements DialogInterface.OnClickListener {

    protected static final String TAG = "SortOptionsDialogFragment";
    /**
     * Shared by every dialog instance; constructing a new builder replaces it, discarding any
     * earlier configuration.
     */
    protected static SortOptionsData options;

    public SortOptionsDialog() {}

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // With no builder ever used, this falls back to an empty list and a null title, so the
        // dialog has no title, no items, and a selected index of 0.
        if (options == null) {
            options = new SortOptionsData();
            options.choices = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(options.title))
            builder.setTitle(options.title);
        // Names are copied in list order, so the position i that the dialog reports matches
        // choices.get(i) in onClick.
        int s = options.choices.size();
        CharSequence[] choicesNames = new CharSequence[s];
        for (int i = 0; i < s; i++) {
            choicesNames[i] = options.choices.get(i).getName();
        }
        // The selected index preselects that row; per AlertDialog, -1 preselects nothing.
        builder.setSingleChoiceItems(choicesNames, options.selectedIndex, this);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed before the listener runs; with no listener, picking an option
        // just closes the dialog.
        dismiss();
        if (options.listener != null)
            options.listener.onOptionSelected(dialogInterface, i, options.choices.get(i));
    }



    private static class SortOptionsData {
        protected String title;
        protected List<SortOption> choices;
        protected int selectedIndex;
        protected OnOptionSelectedListener listener;
    }

    public static class SortOptionsBuilder {
        private AppCompatActivity host;

        public SortOptionsBuilder(AppCompatActivity host) {
            this.host = host;
            // Starts each configuration afresh, with a default title, an empty choice list, no
            // listener and index 0.
            options = new SortOptionsData();
            options.title = "Dialog Title";
            options.choices = new ArrayList<>();
            options.listener = null;
        }

        /**
         * Shows a new dialog through the host's support fragment manager under TAG; it reads the
         * options built so far.
         */
        public SortOptionsDialog show() {
            SortOptionsDialog dialog = new SortOptionsDialog();
            dialog.show(host.getSupportFragmentManager(), TAG);
            return dialog;
        }

        public SortOptionsBuilder choices(List<SortOption> choices) {
            // Appends instead of replacing, so calling this with 2 options and then with 3 gives 5
            // entries.
            if(options.choices == null) options.choices = new ArrayList<>();
            options.choices.addAll(choices);
            return this;
        }

        public SortOptionsBuilder selectedIndex(int selectedIndex) {
            options.selectedIndex = selectedIndex; return this;
        }

        public SortOptionsBuilder titleFromResource(Resources r, int resId) {
            options.title = r.getString(resId); return this;
        }

        public SortOptionsBuilder title(String title) {
            options.title = title; return this;
        }

        public SortOptionsBuilder listener(OnOptionSelectedListener listener) {
            options.listener = listener; return this;
        }
    }

    public interface SortOption {
        public String getName();
    }

    public interface OnOptionSelectedListener {
        public void onOptionSelected(DialogInterface dialogInterface, int selectedIndex, SortOption selectedOption);
    }
}
