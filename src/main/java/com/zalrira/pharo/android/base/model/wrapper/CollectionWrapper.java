/*
 * Wraps a collection entity and an ordered list of ItemWrapper entries. The entity constructor
 * sets the subtitle from the URL of the first secondary section of the entity's trail, when it has
 * one. Entries are added one at a time through addItem, which also sets the display name and flag,
 * or in bulk through addItems, which sets neither. Parcelling writes the base fields and then the
 * entries, and the Parcel constructor reads them back in that same order.
 */
package com.zalrira.pharo.android.base.model.wrapper;

import android.os.Parcel;

import com.zalrira.pharo.android.base.model.db.BaseEntity;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.base.model.db.InstallationDetails;
import com.zalrira.pharo.android.base.model.db.ModelWithRelations;
import com.zalrira.pharo.android.base.model.db.ContentItem;
import com.zalrira.pharo.android.base.model.db.DetailedTag;
import com.zalrira.pharo.android.base.model.db.ParcelableItem;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a collection entity together with its {@link ItemWrapper} entries.
 *
 * @see WrapperBase
 */
public class CollectionWrapper extends WrapperBase {

    private List<ItemWrapper> entries;

    public CollectionWrapper(BaseEntity source) {
        super(source);
        entries = new ArrayList<>();
        // With a null source the entries list is still created empty, and the base constructor
        // leaves the title null.
        if (source != null) {
            Content trail = null;
            // The instanceof checks run in this order, so an entity that matches more than one
            // type takes its trail from the first match.
            if (source instanceof ParcelableItem) {
                trail = ((ParcelableItem) source).getTrail();
            } else if (source instanceof ContentItem) {
                trail = ((ContentItem) source).getTrail();
            } else if (source instanceof InstallationDetails) {
                trail = ((InstallationDetails) source).getTrail();
            } else if (source instanceof ModelWithRelations) {
                trail = ((ModelWithRelations) source).getTrail();
            } else if (source instanceof DetailedTag) {
                trail = ((DetailedTag) source).getTrail();
            }
            // Without a trail the subtitle stays unset; with a trail but no first secondary
            // section it is set to null.
            if (trail != null) {
                ResourceEntity icon = trail.getFirstSecondarySection();
                setSubtitle(icon != null ? icon.getUrlString() : null);
            }
        }
    }

    /**
     * EMPTY_CALLBACK is non-null, so the base constructor takes the title from its getId() rather
     * than leaving it null.
     */
    public CollectionWrapper() {
        this(WrapperBase.EMPTY_CALLBACK);
    }

    public List<ItemWrapper> getEntries() {
        return entries;
    }

    /**
     * Returns true when entries is null as well as empty; a list written as null to a parcel can
     * be read back as null.
     */
    public boolean isEmpty() {
        return CollectionUtils.isNullOrEmpty(entries);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order here must match the Parcel constructor: base fields first, then entries.
        dest.writeTypedList(this.entries);
    }

    protected CollectionWrapper(Parcel in) {
        super(in);
        this.entries = in.createTypedArrayList(ItemWrapper.CREATOR);
    }

    public static final Creator<CollectionWrapper> CREATOR = new Creator<CollectionWrapper>() {
        @Override
        public CollectionWrapper createFromParcel(Parcel source) {
            return new CollectionWrapper(source);
        }

        @Override
        public CollectionWrapper[] newArray(int size) {
            return new CollectionWrapper[size];
        }
    };

    /**
     * Adds the item to the {@link CollectionWrapper#entries} of the wrapper, setting the
     * given title as display name of the item.
     * @param item The item to add.
     * @param override The value of {@link ItemWrapper#flagged} for the new entry.
     * @param title The display name to set on the item.
     */
    public void addItem(Content item, boolean override, String title) {
        if (item == null) {
            return;
        }
        // The display name must be set before wrapping, because the ItemWrapper constructor copies
        // it into the wrapper's title; this changes the Content object itself.
        item.setDisplayName(title);
        ItemWrapper wrapper = new ItemWrapper(item);
        wrapper.setFlagged(override);
        entries.add(wrapper);
    }

    public void addItems(List<Content> items) {
        // Unlike addItem, each entry keeps the item's current display name and flagged stays
        // false.
        if (CollectionUtils.isNullOrEmpty(items)) {
            return;
        }
        for (int i = 0, size = items.size(); i < size; i++) {
            Content item = items.get(i);
            entries.add(new ItemWrapper(item));
        }
    }
}
