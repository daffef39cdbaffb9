/*
 * Extends BaseEntity with three boolean flags and three lists of child records tied to this
 * entity's inherited identifier. Each list getter fills its list from a database query while the
 * cached list is null or empty, and the setters can seed or replace that cache. Only the flags are
 * added to the inherited parcel data. Equality and hashing are left to the superclass, so neither
 * the flags nor the lists take part.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class TemplateEntity extends BaseEntity {

    List<ModelWithRelations> options;

    List<ContentType> contentTypes;

    List<ContentDetail> stages;

    boolean hidden;

    boolean locked;

    boolean archived;

    public TemplateEntity() {
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Inherited fields go first, then hidden, locked and archived in that order, which the Parcel
     * constructor reads back after super(in); the child lists are not parcelled and reload from
     * the database on demand.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.archived ? (byte) 1 : (byte) 0);
    }

    protected TemplateEntity(Parcel in) {
        super(in);
        this.hidden = in.readByte() != 0;
        this.locked = in.readByte() != 0;
        this.archived = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TemplateEntity> CREATOR = new Parcelable.Creator<TemplateEntity>() {
        @Override
        public TemplateEntity createFromParcel(Parcel source) {
            return new TemplateEntity(source);
        }

        @Override
        public TemplateEntity[] newArray(int size) {
            return new TemplateEntity[size];
        }
    };

    public boolean isHidden() {
        return hidden;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isArchived() {
        return archived;
    }

    // Loaded lazily from the database while the cached list is missing or empty
    public List<ModelWithRelations> getOptions() {
        // An empty result is not kept as a settled answer, so a template with no options runs the
        // query again on every call; the condition pairs
        // CategoryProperties.templateEntityIdentifier with the inherited identifier.
        if (options == null || options.isEmpty()) {
            options = SQLite.i().c(ModelWithRelations.class)
                    .W(CategoryProperties.templateEntityIdentifier.p0(identifier))
                    .w0();
        }
        return options;
    }

    public List<ContentType> getContentTypes() {
        // Follows the same caching rule, with the condition built from
        // TemplateProperties.templateEntityForeignKeyContainerIdentifier (the key
        // ContentTypeAdapter uses for the template column) and this identifier.
        if (contentTypes == null || contentTypes.isEmpty()) {
            contentTypes = SQLite.i().c(ContentType.class)
                    .W(TemplateProperties.templateEntityForeignKeyContainerIdentifier.p0(identifier))
                    .w0();
        }
        return contentTypes;
    }

    public List<ContentDetail> getStages() {
        if (stages == null || stages.isEmpty()) {
            stages = SQLite.i().c(ContentDetail.class)
                    .W(ApplicationProperties.templateEntityIdentifierProperty.p0(identifier))
                    .w0();
        }
        return stages;
    }

    /**
     * setItems discards its argument and getItems returns null, so callers going through the
     * BaseEntity accessors must handle null.
     */
    @Override
    public void setItems(List<Localization> items) {
    }

    @Override
    public List<Localization> getItems() {
        return null;
    }

    /**
     * Passing an empty list does not fix an empty result, since the getter queries again when it
     * finds the list empty.
     */
    public void setOptions(List<ModelWithRelations> options) {
        this.options = options;
    }

    public void setContentTypes(List<ContentType> contentTypes) {
        this.contentTypes = contentTypes;
    }

    public void setStages(List<ContentDetail> stages) {
        this.stages = stages;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }
}
