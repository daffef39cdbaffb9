/*
 * Shows a single-choice list of sort options and reports the tapped option to a listener. The
 * nested builder fills a static params object with the title, the items, the pre-checked index and
 * the listener. onCreateDialog turns the items into their names in list order, and onClick maps
 * the tapped position back to the same item. Settings are shared by every instance and replaced by
 * each new builder.
 */
package com.pelvaren.core.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SortOptionsDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Tag under which show attaches the fragment to the fragment manager.
     */
    protected static final String TAG = "SortOptionsDialogFragment";

    /**
     * Static and shared by every instance; each builder constructor replaces it.
     */
    protected static SortParams params;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any tap closes the dialog at once, so the list works as a one-tap picker.
        dismiss();
        if(params.listener != null) {
            // which is the tapped row's position and matches the item index because the names were
            // built in list order; for items [Name, Date], tapping the first row passes 0 and the
            // Name item.
            params.listener.onOptionSelected(dialog, which, params.items.get(which));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Null only if no builder ran; the empty item list then yields a list with no rows.
        if (params == null) {
            params = new SortParams();
            params.items = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(params.title)) {
            builder.setTitle(params.title);
        }
        int size = params.items.size();
        CharSequence[] items = new CharSequence[size];
        for (int i = 0; i < size; i++) {
            items[i] = params.items.get(i).getName();
        }
        // checkedItem marks the row shown as selected; it stays 0 unless set, and -1 marks no row.
        builder.setSingleChoiceItems(items, params.checkedItem, this);
        return builder.create();
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(DialogInterface dialog, int which, SortItem item);
    }

    /**
     * Only the name is displayed; the listener receives the item object itself.
     */
    public interface SortItem {
        String getName();
    }

    public static class SortOptionsDialogBuilder {

        private AppCompatActivity activity;

        /**
         * Resets params with a fixed literal title, an empty list and no listener; checkedItem
         * keeps its field default of 0.
         */
        public SortOptionsDialogBuilder(AppCompatActivity activity) {
            this.activity = activity;
            params = new SortParams();
            params.title = "Dialog Title";
            params.items = new ArrayList<>();
            params.listener = null;
        }

        public SortOptionsDialogFragment show() {
            SortOptionsDialogFragment sortOptionsDialogFragment = new SortOptionsDialogFragment();
            sortOptionsDialogFragment.show(activity.getSupportFragmentManager(), TAG);
            return sortOptionsDialogFragment;
        }

        /**
         * Appends to the current list instead of replacing it, so two calls show both lists in
         * order; a null argument throws from addAll.
         */
        public SortOptionsDialogBuilder setItems(List<SortItem> items) {
            if (params.items == null)
                params.items = new ArrayList<>();
            params.items.addAll(items);
            return this;
        }

        public SortOptionsDialogBuilder setCheckedItem(int checkedItem) {
            params.checkedItem = checkedItem;
            return this;
        }

        public SortOptionsDialogBuilder setTitle(Resources res, int resId) {
            params.title = res.getString(resId);
            return this;
        }

        public SortOptionsDialogBuilder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * A null listener means a tap only dismisses the dialog.
         */
        public SortOptionsDialogBuilder setListener(OnOptionSelectedListener listener) {
            params.listener = listener;
            return this;
        }
    }

    private static class SortParams {
        protected String title;
        protected int checkedItem;
        protected List<SortItem> items;
        protected OnOptionSelectedListener listener;
    }
}
