package com.zalrira.pharo.android.base.model.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrira.pharo.android.base.model.db.BaseEntity;
import com.zalrira.pharo.android.base.model.db.Localization;

import java.util.Comparator;
import java.util.List;

/**
 * Base class for the custom wrapper classes used to encapsulate model entities to
 * apply additional information without altering the original model objects. Wrapper class
 * maintains references to the wrapped models to avoid losing important information and
 * assuring consistency.
 */
public abstract class WrapperBase implements Parcelable {
    /**
     * The title used to display the object. By default it maps {@link BaseEntity#getId()}
     * but may be changed by direct value.
     */
    private String title;

    private String subtitle;

    /**
     * Reference to the wrapped model.
     */
    private BaseEntity source;

    /**
     * Shared placeholder source for wrappers built without an entity. getItems returns null and
     * setItems does nothing. Wrappers built with it take its getId as their title.
     */
    public static final BaseEntity EMPTY_CALLBACK = new BaseEntity() {
        @Override
        public void setItems(List<Localization> items) {

        }

        @Override
        public List<Localization> getItems() {
            return null;
        }
    };

    /**
     * A null title compares as an empty string, so it sorts first. The comparison is
     * case-sensitive.
     */
    public final static Comparator<WrapperBase> BY_TITLE = (o1, o2) -> compareByTitle(o1, o2);

    private static int compareByTitle(WrapperBase o1, WrapperBase o2) {
        String title1 = o1.getTitle();
        if (title1 == null) {
            title1 = "";
        }
        String title2 = o2.getTitle();
        if (title2 == null) {
            title2 = "";
        }
        return title1.compareTo(title2);
    }

    /**
     * source may be null; the title is then null too.
     */
    public WrapperBase(BaseEntity source) {
        this.source = source;
        this.title = source != null ? source.getId() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (title, subtitle, source) must match the reads in WrapperBase(Parcel).
        // Subclasses append their own fields after these.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeParcelable(this.source, flags);
    }

    protected WrapperBase(Parcel parcel) {
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.source = parcel.readParcelable(BaseEntity.class.getClassLoader());
    }

    /**
     * Returns the source's session token, or null when there is no source.
     */
    public String getSourceTitle() {
        return source != null ? source.getSessionToken() : null;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public BaseEntity getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSource(BaseEntity source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
