/*
 * Wraps one Content item for display, with a title and subtitle taken from it and a boolean flag.
 * The title replaces the id-based default with the item's display name, and the subtitle is the
 * URL of the item's first secondary section. Parcelling appends the flag as one byte after the
 * base fields.
 */
package com.zalrira.pharo.android.base.model.wrapper;

import android.os.Parcel;

import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;

/**
 * Wraps a {@link Content} item together with the attribute {@link ItemWrapper#flagged},
 * which is set when the item is added to a {@link CollectionWrapper} through
 * {@link CollectionWrapper#addItem(Content, boolean, String)}.
 *
 * @see CollectionWrapper
 */
public class ItemWrapper extends WrapperBase {

    private boolean flagged;

    public ItemWrapper(Content content) {
        super(content);
        // For null content the title stays null, as set by the base constructor, and the subtitle
        // stays unset.
        if (content != null) {
            setTitle(content.getDisplayName());
            ResourceEntity icon = content.getFirstSecondarySection();
            setSubtitle(icon != null ? icon.getUrlString() : null);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag goes out as 1 or 0 and is read back in that position, where any nonzero byte
        // reads as true.
        dest.writeByte(this.flagged ? (byte) 1 : (byte) 0);
    }

    protected ItemWrapper(Parcel in) {
        super(in);
        this.flagged = in.readByte() != 0;
    }

    public static final Creator<ItemWrapper> CREATOR = new Creator<ItemWrapper>() {
        @Override
        public ItemWrapper createFromParcel(Parcel source) {
            return new ItemWrapper(source);
        }

        @Override
        public ItemWrapper[] newArray(int size) {
            return new ItemWrapper[size];
        }
    };

    public Content getItem() {
        // The cast relies on the source being a Content, as it is when it was set by the public
        // constructor.
        return getSource() != null ? (Content) getSource() : null;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
