/*
 * Shows supported languages as LanguageRecyclerItemView rows, and lets the list's click handling
 * read the language at a position through getItem. The list can be swapped at any time with
 * updateLanguages, which redraws every row. A null list shows no rows.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.app.sync.widget.LanguageRecyclerItemView;
import com.zalrira.pharo.android.base.model.network.Configuration2;

import java.util.List;

/**
 * Adapter showing the installation's supported languages as {@link LanguageRecyclerItemView} rows.
 * Clicks are handled by the list's ItemClickSupport, which reads the row through getItem.
 */
public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.LanguageViewHolder> {

    /**
     * The caller's list itself, not a copy, so changes made to it show only after the next notify.
     */
    private List<Configuration2.SupportedLanguage> languages;

    public LanguagesAdapter(List<Configuration2.SupportedLanguage> languages) {
        this.languages = languages;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void updateLanguages(List<Configuration2.SupportedLanguage> languages) {
        this.languages = languages;
        // notifyDataSetChanged gives no per-item animations, and every visible row is bound again.
        notifyDataSetChanged();
    }

    public Configuration2.SupportedLanguage getItem(int position) {
        // Returns null only when there is no list. A position outside a non-null list throws
        // IndexOutOfBoundsException.
        return languages != null ? languages.get(position) : null;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LanguageRecyclerItemView itemView = new LanguageRecyclerItemView(parent.getContext());
        // Rows fill the parent's width and wrap their height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LanguageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        ((LanguageRecyclerItemView) holder.itemView).setLanguage(getItem(position));
    }

    @Override
    public int getItemCount() {
        return languages != null ? languages.size() : 0;
    }

    static class LanguageViewHolder extends RecyclerView.ViewHolder {

        LanguageViewHolder(LanguageRecyclerItemView itemView) {
            super(itemView);
        }
    }
}
