/*
 * Represents a tag entity that keeps links to four related entities as DBFlow containers and loads
 * its localizations and Content fields from the database on demand. Related objects are set
 * through the container adapters FlowManager returns for their classes and read back with h().
 * getSortedFields and getVisibleFields build on loadFields. isActive and hasVisibleFields store
 * their first answer in Boolean fields. Only the superclass state and the four related objects
 * travel through a Parcel, so the lists are queried again after unparcelling.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrira.pharo.android.util.CollectionUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.structure.container.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailedTag extends BaseEntity implements Selectable {

    /**
     * Each container wraps one related entity; a null container means nothing was set, and its
     * getter then returns null.
     */
    @SuppressWarnings("WeakerAccess")
    b_2<InstallationDetails> templateContainer;
    b_2<ModelWithRelations> pageContainer;
    b_2<Content> fieldContainer;
    b_2<ContentDetail> styleContainer;
    List<Localization> values;
    List<Content> fields;
    /**
     * Caches derived from fields; each is rebuilt whenever it is null or empty.
     */
    transient List<Content> sortedFields;
    transient List<Content> visibleFields;

    /**
     * Null until first asked. Once set, isActive and hasVisibleFields keep returning the stored
     * answer even if the trail or the fields change later.
     */
    Boolean hasFieldCache;
    Boolean hasVisibleFieldsCache;

    public DetailedTag() {
    }

    /**
     * Reads the four related entities in the order writeToParcel writes them: template, page,
     * trail, style. Changing one order without the other would hand each value to the wrong
     * setter. A null entry leaves its container unset.
     */
    protected DetailedTag(Parcel in) {
        super(in);

        Parcelable templateParcel = in.readParcelable(InstallationDetails.class.getClassLoader());
        if (templateParcel != null)
            setTemplate((InstallationDetails) templateParcel);
        Parcelable pageParcel = in.readParcelable(ModelWithRelations.class.getClassLoader());
        if (pageParcel != null)
            setPage((ModelWithRelations) pageParcel);
        Parcelable trailParcel = in.readParcelable(Content.class.getClassLoader());
        if (trailParcel != null)
            setTrail((Content) trailParcel);
        Parcelable styleParcel = in.readParcelable(ContentDetail.class.getClassLoader());
        if (styleParcel != null)
            setStyle((ContentDetail) styleParcel);
    }

    /**
     * Returns the seven tag column properties, each converted by q0, in a new array on every call.
     */
    public static f_2[] getProperties() {
        return new f_2[]{
                TagProperties.identifier.q0(),
                TagProperties.identifierName.q0(),
                TagProperties.isVisible.q0(),
                TagProperties.categoryCustomIdentifier.q0(),
                TagProperties.categoryDefaultIdentifier.q0(),
                TagProperties.detailingContentIdentifier.q0(),
                TagProperties.installationIdentifier.q0()
        };
    }

    /**
     * When no list is cached, queries Localization rows whose tag property equals this identifier.
     * An empty result is not remembered, so each call repeats the query until a row exists or
     * setItems supplies a list.
     */
    @Override
    public List<Localization> getItems() {
        if (values == null || values.isEmpty()) {
            values = com.raizlabs.android.dbflow.sql.language.v_2.i().c(Localization.class).W(ContentProperties.tagProperty.p0(this.identifier)).w0();
        }

        return values;
    }

    /**
     * True when a trail is linked; the check runs on the first call only.
     */
    @Override
    public boolean isActive() {
        if (hasFieldCache == null) {
            hasFieldCache = getTrail() != null;
        }

        return hasFieldCache;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(getTemplate(), flags);
        dest.writeParcelable(getPage(), flags);
        dest.writeParcelable(getTrail(), flags);
        dest.writeParcelable(getStyle(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sorts the list returned by loadFields in place with Content.ORDER_COMPARATOR, so the fields
     * list itself also becomes ordered. Returns null when loadFields yields nothing.
     */
    public List<Content> getSortedFields() {
        if (sortedFields == null || sortedFields.isEmpty()) {
            List<Content> fields = loadFields();
            if (CollectionUtils.isNotEmpty(fields)) {
                Collections.sort(fields, Content.ORDER_COMPARATOR);
                this.sortedFields = fields;
            }
        }

        return sortedFields;
    }

    /**
     * Keeps the sorted fields whose isVisible is true, preserving their order. For example, sorted
     * fields A (visible), B (hidden), C (visible) give [A, C].
     */
    public List<Content> getVisibleFields() {
        if (visibleFields == null || visibleFields.isEmpty()) {
            List<Content> sortedFields = getSortedFields();
            if (CollectionUtils.isNotEmpty(sortedFields)) {
                int size = sortedFields.size();
                visibleFields = new ArrayList<>(size);
                Content f;
                for (int i = 0; i < size; i++) {
                    f = sortedFields.get(i);
                    if (f.isVisible())
                        visibleFields.add(f);
                }
            }
        }

        return visibleFields;
    }

    public boolean hasVisibleFields() {
        if (hasVisibleFieldsCache == null) {
            List<Content> visibleFields = getVisibleFields();
            hasVisibleFieldsCache = visibleFields != null && visibleFields.size() > 0;
        }

        return hasVisibleFieldsCache;
    }

    /**
     * Looks up CompositeKey rows linking this tag identifier to content and collects each row's
     * detailing content in query order. The result stays null when no rows exist.
     */
    public List<Content> loadFields() {
        if (fields == null || fields.isEmpty()) {
            List<CompositeKey> associations = com.raizlabs.android.dbflow.sql.language.v_2.i().c(CompositeKey.class).W(ContentTagTable.TAG_IDENTIFIER.p0(this.identifier)).w0();
            if (CollectionUtils.isNotEmpty(associations)) {
                int size = associations.size();
                fields = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    fields.add(associations.get(i).getDetailingContent());
                }
            }
        }

        return fields;
    }

    public void setFields(List<Content> fields) {
        this.fields = fields;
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
    public void setItems(List<Localization> items) {
        this.values = items;
    }

    @Override
    public Content getTrail() {
        return fieldContainer != null ? fieldContainer.h() : null;
    }

    /**
     * Each setter converts the entity into a container through the adapter FlowManager returns for
     * its class.
     */
    @Override
    public void setTrail(Content field) {
        this.fieldContainer = FlowManager.c(Content.class).Z(field);
    }

    public void setTemplate(InstallationDetails templateEntity) {
        this.templateContainer = FlowManager.c(InstallationDetails.class).Z(templateEntity);
    }

    public void setPage(ModelWithRelations page) {
        this.pageContainer = FlowManager.c(ModelWithRelations.class).Z(page);
    }

    public void setStyle(ContentDetail style) {
        this.styleContainer = FlowManager.c(ContentDetail.class).Z(style);
    }

    public InstallationDetails getTemplate() {
        return templateContainer != null ? templateContainer.h() : null;
    }

    public ModelWithRelations getPage() {
        return pageContainer != null ? pageContainer.h() : null;
    }

    public ContentDetail getStyle() {
        return styleContainer != null ? styleContainer.h() : null;
    }

    /**
     * Prefers the page and falls back to the template, so a tag with both returns the page;
     * returns null when neither is set.
     */
    public NodeCategory getPrimary() {
        NodeCategory primary = getPage();
        if (primary == null) {
            primary = getTemplate();
        }

        return primary;
    }

    public static final Parcelable.Creator<DetailedTag> CREATOR = new Parcelable.Creator<DetailedTag>() {
        @Override
        public DetailedTag createFromParcel(Parcel in) {
            return new DetailedTag(in);
        }

        @Override
        public DetailedTag[] newArray(int size) {
            return new DetailedTag[size];
        }
    };
}
