/*
 * Extends NodeCategory with lazily fetched child lists and three single related objects held in
 * b_2 containers. Each load method fetches its list only when the inherited field is null or
 * empty, keys it by the inherited identifier, and stores it for later calls. setTrail, setPhoto
 * and setDetail wrap the related objects in containers, and the matching getters return null when
 * no container exists. Parcel support appends those three objects after the NodeCategory data, so
 * the write order and the read order must stay the same.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.v_2;
import com.raizlabs.android.dbflow.structure.container.b_2;

import java.util.List;

public class ModelWithRelations extends NodeCategory implements Selectable {

    public ModelWithRelations() {}

    /**
     * Unlike the instance lists, this returns only four category columns, each passed through q0
     * and placed in a new array.
     */
    public static f_2[] allProperties() {
        return new f_2[]{
                CategoryProperties.identifier.q0(), CategoryProperties.identifierName.q0(),
                CategoryProperties.isVisible.q0(), CategoryProperties.major.q0()
        };
    }

    @Override
    public List<Localization> getItems() {
        // All three loaders work the same way: an empty stored list counts as not loaded, so a
        // category with no rows repeats the fetch on every call.
        if (localizations == null || localizations.isEmpty()) {
            localizations = v_2.i().c(Localization.class)
                    .W(ContentProperties.nodeCategoryDefaultProperty.p0(identifier))
                    .w0();
        }
        return localizations;
    }

    /**
     * @return a list containing the options of this NodeCategory
     */
    public List<Visit> loadOptions() {
        if (beacons == null || beacons.isEmpty()) {
            beacons = v_2.i().c(Visit.class)
                    .W(BeaconColumns2.categoryDefaultIdentifier.p0(identifier))
                    .w0();
        }
        return beacons;
    }

    public List<DetailedTag> loadTags() {
        if (detailedTags == null || detailedTags.isEmpty()) {
            detailedTags = v_2.i().c(DetailedTag.class)
                    .W(TagProperties.categoryDefaultIdentifier.p0(identifier))
                    .w0();
        }
        return detailedTags;
    }

    /**
     * Null means not yet computed, which is why a Boolean is used here instead of a boolean.
     */
    Boolean hasPhotoCache;

    @Override
    public boolean isActive() {
        // Computed once from getTrail and then kept, so a later setTrail does not change what
        // isActive returns on this instance.
        if (hasPhotoCache == null) {
            hasPhotoCache = getTrail() != null;
        }
        return hasPhotoCache;
    }

    // Handle relations

    b_2<Content> attachmentContainer;

    @Override
    public Content getTrail() {
        return attachmentContainer != null ? attachmentContainer.h() : null;
    }

    b_2<MonitoredRegion> photoContainer;

    public MonitoredRegion getPhoto() {
        return photoContainer != null ? photoContainer.h() : null;
    }

    b_2<TemplateEntity> detailContainer;

    public TemplateEntity getDetail() {
        return detailContainer != null ? detailContainer.h() : null;
    }

    // BEGIN PARCELABLE SERIALIZATION

    protected ModelWithRelations(Parcel in) {
        // The NodeCategory data must be read first, because writeToParcel writes it first.
        super(in);
        Parcelable trail = in.readParcelable(Content.class.getClassLoader());
        // A null trail skips the setter and leaves attachmentContainer null, so getTrail keeps
        // returning null; photo and detail follow the same rule.
        if( null != trail) { setTrail((Content) trail); }
        Parcelable photo = in.readParcelable(MonitoredRegion.class.getClassLoader() );
        if( null != photo) { setPhoto((MonitoredRegion) photo); }
        Parcelable detail = in.readParcelable(TemplateEntity.class.getClassLoader() );
        if( null != detail) { setDetail((TemplateEntity) detail); }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // getTrail, getPhoto and getDetail may each be null here, and the Parcel constructor
        // checks each one for null when reading it back.
        dest.writeParcelable(getTrail(), flags);
        dest.writeParcelable(getPhoto(), flags);
        dest.writeParcelable(getDetail(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ModelWithRelations> CREATOR = new Parcelable.Creator<ModelWithRelations>() {
        @Override
        public ModelWithRelations createFromParcel(Parcel in) {
            return new ModelWithRelations(in);
        }

        @Override
        public ModelWithRelations[] newArray(int size) {
            return new ModelWithRelations[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Delegates to NodeCategory, so the three relations play no part in equality; hashCode
        // does the same to stay consistent with it.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    // Setters for the serialization
    @Override
    public void setTrail(Content trail) {
        // Replaces any earlier container, so the last trail set, whether from the parcel or from a
        // caller, is the one getTrail reads.
        this.attachmentContainer =
                FlowManager.c(Content.class).Z(trail);
    }

    public void setPhoto(MonitoredRegion photo) {
        this.photoContainer =
                FlowManager.c(MonitoredRegion.class).Z(photo);
    }

    public void setDetail(TemplateEntity detail) {
        this.detailContainer =
                FlowManager.c(TemplateEntity.class).Z(detail);
    }

    // END PARCELABLE SERIALIZATION

}
