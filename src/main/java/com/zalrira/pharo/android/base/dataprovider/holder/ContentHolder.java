/*
 * Mutable container for one ContentDetail, two lists of CategoryWrapper and two single
 * CategoryWrapper values, on top of the status from BaseHolder. Setters store the references they
 * are given, so a caller that later edits a list it passed in is editing the holder's list. Every
 * field stays null until it is set.
 */
package com.zalrira.pharo.android.base.dataprovider.holder;

import com.zalrira.pharo.android.base.model.db.ContentDetail;
import com.zalrira.pharo.android.base.model.wrapper.CategoryWrapper;

import java.util.List;

public class ContentHolder extends BaseHolder {
    /**
     * Equals 1, so it differs from the inherited default STATUS_NONE of 0.
     */
    public static final int FLAG_LOADED = 1;

    private ContentDetail entity;
    /**
     * items and extras are separate lists, and neither getter copies its list or guards against
     * null.
     */
    private List<CategoryWrapper> items;
    private List<CategoryWrapper> extras;
    private CategoryWrapper primary;
    private CategoryWrapper secondary;

    public List<CategoryWrapper> getExtras() {
        return extras;
    }

    public CategoryWrapper getPrimary() {
        return primary;
    }

    public ContentDetail getEntity() {
        return entity;
    }

    public List<CategoryWrapper> getItems() {
        return items;
    }

    public CategoryWrapper getSecondary() {
        return secondary;
    }

    public void setExtras(List<CategoryWrapper> value) {
        this.extras = value;
    }

    public void setPrimary(CategoryWrapper value) {
        this.primary = value;
    }

    public void setEntity(ContentDetail value) {
        this.entity = value;
    }

    public void setItems(List<CategoryWrapper> value) {
        this.items = value;
    }

    public void setSecondary(CategoryWrapper value) {
        this.secondary = value;
    }
}
