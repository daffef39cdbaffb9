/*
 * Database model whose related Content, ApplicationConfig and Localization rows are fetched lazily
 * by DBFlow query chains keyed on this entity's identifier, then kept in fields until a setter
 * replaces them. Each lazy getter reruns its query whenever its cached list is null or empty, so
 * an empty result is never kept. Parceling carries only the base entity state, priority, version
 * and the installation TemplateEntity. No list is written, so the lists on an unparceled copy are
 * reloaded when first read.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class ContentType extends BaseEntity {

    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor,
     * which must read fields in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<ContentType> CREATOR = new Parcelable.Creator<ContentType>() {
        @Override
        public ContentType createFromParcel(Parcel source) {
            return new ContentType(source);
        }

        @Override
        public ContentType[] newArray(int size) {
            return new ContentType[size];
        }
    };

    List<Content> details;

    List<ApplicationConfig> attachments;

    transient List<Content> filteredDetails;

    transient List<Content> pendingDetails;

    List<Localization> items;

    /**
     * Held as a container rather than a TemplateEntity; setInstallation fills it and
     * getInstallation unwraps it, returning null while it is unset.
     */
    com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity> installation;

    short priority;

    int version;

    public ContentType() {
    }

    public static final com.raizlabs.android.dbflow.sql.language.property.f_2[] allProperties() {
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{TemplateProperties.identifier.q0(), TemplateProperties.identifierName.q0(), TemplateProperties.isVisible.q0(), TemplateProperties.orderIndex.q0(), TemplateProperties.type.q0()};
    }

    @Override
    public List<Localization> getItems() {
        // An empty list counts as not loaded, so a type with no localizations queries the database
        // again on every call.
        if (items == null || items.isEmpty()) {
            items = com.raizlabs.android.dbflow.sql.language.v_2.i().c(Localization.class).W(ContentProperties.contentTypeProperty.p0(identifier)).w0();
        }
        return items;
    }

    public List<ApplicationConfig> getAttachments() {
        if (attachments == null || attachments.isEmpty()) {
            attachments = com.raizlabs.android.dbflow.sql.language.v_2.i().c(ApplicationConfig.class).W(FieldDefinitionColumns.contentTypeForeignKeyContainerIdentifier.p0(identifier)).w0();
        }
        return attachments;
    }

    public List<Content> getDetails() {
        if (details == null || details.isEmpty()) {
            details = com.raizlabs.android.dbflow.sql.language.v_2.i().c(Content.class).W(ItemProperties.contentTypeIdentifier.p0(identifier)).w0();
        }
        return details;
    }

    /**
     * Once filled, the cache ignores the argument: after a non-empty load, a call with another
     * installation returns the first list. While the cache is empty, installation must be non-null
     * because its session token is read. The query pairs that token, this identifier and
     * Boolean.TRUE with the installation, content-type and visibility properties, and adds an
     * ordering on orderIndexForContentType.
     */
    public List<Content> getFilteredDetails(ContentDetail installation) {
        if (filteredDetails == null || filteredDetails.isEmpty()) {
            filteredDetails = com.raizlabs.android.dbflow.sql.language.v_2.i().c(Content.class)
                    .W(ItemProperties.installationIdentifier.p0(installation.getSessionToken()))
                    .s(ItemProperties.contentTypeIdentifier.p0(identifier))
                    .s(ItemProperties.isVisible.q0().p0(Boolean.TRUE))
                    .h(ItemProperties.orderIndexForContentType.q0(), true)
                    .w0();
        }
        return filteredDetails;
    }

    /**
     * Same three conditions as getFilteredDetails but without the ordering clause, cached
     * separately in pendingDetails under the same reload rule.
     */
    public List<Content> getPendingDetails(ContentDetail installation) {
        if (pendingDetails == null || pendingDetails.isEmpty()) {
            pendingDetails = com.raizlabs.android.dbflow.sql.language.v_2.i().c(Content.class)
                    .W(ItemProperties.installationIdentifier.p0(installation.getSessionToken()))
                    .s(ItemProperties.contentTypeIdentifier.p0(identifier))
                    .s(ItemProperties.isVisible.q0().p0(Boolean.TRUE))
                    .w0();
        }
        return pendingDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // priority is widened to int here and cast back to short when read, so its value comes
        // back unchanged.
        dest.writeInt(this.priority);
        dest.writeInt(version);
        dest.writeParcelable(getInstallation(), flags);
    }

    /**
     * Reads in the order writeToParcel writes: base fields, priority, version, installation.
     */
    protected ContentType(Parcel in) {
        super(in);
        this.priority = (short) in.readInt();
        this.version = (short) in.readInt();
        TemplateEntity tempInstallation = in.readParcelable(TemplateEntity.class.getClassLoader());
        // A null installation written by writeParcelable reads back as null and leaves the field
        // unset, so getInstallation on the copy returns null.
        if (tempInstallation != null) {
            setInstallation(tempInstallation);
        }
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public void setItems(List<Localization> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Delegates to BaseEntity, so the lists, priority, version and installation play no part in
     * equality or in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setInstallation(TemplateEntity installation) {
        this.installation = FlowManager.c(TemplateEntity.class).Z(installation);
    }

    public short getPriority() {
        return priority;
    }

    public TemplateEntity getInstallation() {
        return installation != null ? installation.h() : null;
    }

    public int getVersion() {
        return version;
    }

    public void setAttachments(List<ApplicationConfig> attachments) {
        this.attachments = attachments;
    }

    public void setDetails(List<Content> details) {
        this.details = details;
    }

    public void setPriority(short priority) {
        this.priority = priority;
    }

}
