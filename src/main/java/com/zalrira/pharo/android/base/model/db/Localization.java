/*
 * Holds a locale string, a name, an active flag and eleven related records as a DBFlow BaseModel,
 * with each relation kept in a ForeignKeyContainer rather than as the object itself. Getters
 * unwrap a container and give null when it is unset, and setters build a fresh container for the
 * given object through FlowManager. Those getters drive equals, hashCode and parceling, and the
 * Parcel constructor feeds the objects it reads back through the setters. Parcel writes and reads
 * must keep the same order for a round trip to work.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

public class Localization extends BaseModel implements Parcelable {

    String locale;

    String name;

    boolean active;

    /**
     * A null container means the relation is unset; the matching getter then returns null without
     * touching it.
     */
    ForeignKeyContainer<ParcelableItem> parent;

    ForeignKeyContainer<Content> category;

    ForeignKeyContainer<Visit> owner;

    ForeignKeyContainer<ApplicationConfig> group;

    ForeignKeyContainer<ContentType> variant;

    ForeignKeyContainer<ContentDetail> stage;

    ForeignKeyContainer<ContentItem> region;

    ForeignKeyContainer<ParcelableBundle> schedule;

    ForeignKeyContainer<ModelWithRelations> options;

    ForeignKeyContainer<InstallationDetails> fallback;

    ForeignKeyContainer<DetailedTag> template;


    /**
     * Leaves every field at its default, so all relations start unset and active starts false.
     */
    public Localization() {
    }

    /**
     * Compares locale and the eleven related objects, resolving each container through its getter.
     * name and active are ignored, so two objects differing only there are equal. A side whose
     * container is null matches only a null container on the other side.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Localization that = (Localization) o;
        if (locale != null ? !locale.equals(that.locale) : that.locale != null) return false;
        if (group != null ? !getGroup().equals(that.getGroup()) : that.group != null) return false;
        if (category != null ? !getCategory().equals(that.getCategory()) : that.category != null)
            return false;
        if (variant != null ? !getVariant().equals(that.getVariant()) : that.variant != null)
            return false;
        if (stage != null ? !getStage().equals(that.getStage()) : that.stage != null) return false;
        if (region != null ? !getRegion().equals(that.getRegion()) : that.region != null)
            return false;
        if (parent != null ? !getParent().equals(that.getParent()) : that.parent != null)
            return false;
        if (owner != null ? !getOwner().equals(that.getOwner()) : that.owner != null) return false;
        if (schedule != null ? !getSchedule().equals(that.getSchedule()) : that.schedule != null)
            return false;
        if (options != null ? !getOptions().equals(that.getOptions()) : that.options != null)
            return false;
        if (fallback != null ? !getFallback().equals(that.getFallback()) : that.fallback != null)
            return false;
        return template != null ? getTemplate().equals(that.getTemplate()) : that.template == null;
    }

    /**
     * Combines the same twelve values as equals with the 31 multiplier, so equal objects get equal
     * hashes; name and active are left out here as they are in equals.
     */
    @Override
    public int hashCode() {
        int result = locale != null ? locale.hashCode() : 0;
        result = 31 * result + (group != null ? getGroup().hashCode() : 0);
        result = 31 * result + (category != null ? getCategory().hashCode() : 0);
        result = 31 * result + (variant != null ? getVariant().hashCode() : 0);
        result = 31 * result + (stage != null ? getStage().hashCode() : 0);
        result = 31 * result + (region != null ? getRegion().hashCode() : 0);
        result = 31 * result + (parent != null ? getParent().hashCode() : 0);
        result = 31 * result + (owner != null ? getOwner().hashCode() : 0);
        result = 31 * result + (schedule != null ? getSchedule().hashCode() : 0);
        result = 31 * result + (options != null ? getOptions().hashCode() : 0);
        result = 31 * result + (fallback != null ? getFallback().hashCode() : 0);
        result = 31 * result + (template != null ? getTemplate().hashCode() : 0);
        return result;
    }

    /**
     * Nothing written holds file descriptors, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes active, locale and name, then the related objects in the order group, category,
     * variant, stage, region, parent, owner, schedule, options, fallback, template. This differs
     * from the field order, and the Parcel constructor must read in exactly this sequence. Each
     * object goes in resolved through its getter, so an unset relation is written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(active ? (byte) 1 : (byte) 0);
        dest.writeString(this.locale);
        dest.writeString(this.name);
        dest.writeParcelable(getGroup(), flags);
        dest.writeParcelable(getCategory(), flags);
        dest.writeParcelable(getVariant(), flags);
        dest.writeParcelable(getStage(), flags);
        dest.writeParcelable(getRegion(), flags);
        dest.writeParcelable(getParent(), flags);
        dest.writeParcelable(getOwner(), flags);
        dest.writeParcelable(getSchedule(), flags);
        dest.writeParcelable(getOptions(), flags);
        dest.writeParcelable(getFallback(), flags);
        dest.writeParcelable(getTemplate(), flags);
    }

    /**
     * Reads back in writeToParcel's order, loading each related object with its own class's class
     * loader. A null read skips the setter and leaves the container null, so an unset relation
     * stays unset after the round trip.
     */
    protected Localization(Parcel in) {
        // Any nonzero byte counts as true, though writeToParcel writes only 1 or 0.
        this.active = in.readByte() != 0;
        this.locale = in.readString();
        this.name = in.readString();

        Parcelable tmpGroup = in.readParcelable(ApplicationConfig.class.getClassLoader());
        if (tmpGroup != null) setGroup((ApplicationConfig) tmpGroup);

        Parcelable tmpCategory = in.readParcelable(Content.class.getClassLoader());
        if (tmpCategory != null) setCategory((Content) tmpCategory);

        Parcelable tmpVariant = in.readParcelable(ContentType.class.getClassLoader());
        if (tmpVariant != null) setVariant((ContentType) tmpVariant);

        Parcelable tmpStage = in.readParcelable(ContentDetail.class.getClassLoader());
        if (tmpStage != null) setStage((ContentDetail) tmpStage);

        Parcelable tmpRegion = in.readParcelable(ContentItem.class.getClassLoader());
        if (tmpRegion != null) setRegion((ContentItem) tmpRegion);

        Parcelable tmpParent = in.readParcelable(ParcelableItem.class.getClassLoader());
        if (tmpParent != null) setParent((ParcelableItem) tmpParent);

        Parcelable tmpOwner = in.readParcelable(Visit.class.getClassLoader());
        if (tmpOwner != null) setOwner((Visit) tmpOwner);

        Parcelable tmpSchedule = in.readParcelable(ParcelableBundle.class.getClassLoader());
        if (tmpSchedule != null) setSchedule((ParcelableBundle) tmpSchedule);

        Parcelable tmpOptions = in.readParcelable(ModelWithRelations.class.getClassLoader());
        if (tmpOptions != null) setOptions((ModelWithRelations) tmpOptions);

        Parcelable tmpFallback = in.readParcelable(InstallationDetails.class.getClassLoader());
        if (tmpFallback != null) setFallback((InstallationDetails) tmpFallback);

        Parcelable tmpTemplate = in.readParcelable(DetailedTag.class.getClassLoader());
        if (tmpTemplate != null) setTemplate((DetailedTag) tmpTemplate);
    }

    /**
     * Required by the Parcelable contract; createFromParcel hands the Parcel to the protected
     * constructor above.
     */
    public static final Parcelable.Creator<Localization> CREATOR = new Parcelable.Creator<Localization>() {
        @Override
        public Localization createFromParcel(Parcel source) {
            return new Localization(source);
        }

        @Override
        public Localization[] newArray(int size) {
            return new Localization[size];
        }
    };

    public String getLocale() {
        return locale;
    }

    /**
     * Each relation getter returns null for an unset container and otherwise the result of the
     * container's h().
     */
    public ParcelableItem getParent() {
        return parent != null ? parent.h() : null;
    }

    public Content getCategory() {
        return category != null ? category.h() : null;
    }

    public Visit getOwner() {
        return owner != null ? owner.h() : null;
    }

    public ApplicationConfig getGroup() {
        return group != null ? group.h() : null;
    }

    public ContentType getVariant() {
        return variant != null ? variant.h() : null;
    }

    public ContentDetail getStage() {
        return stage != null ? stage.h() : null;
    }

    public ContentItem getRegion() {
        return region != null ? region.h() : null;
    }

    public String getName() {
        return name;
    }

    public ParcelableBundle getSchedule() {
        return schedule != null ? schedule.h() : null;
    }

    public ModelWithRelations getOptions() {
        return options != null ? options.h() : null;
    }

    public InstallationDetails getFallback() {
        return fallback != null ? fallback.h() : null;
    }

    public DetailedTag getTemplate() {
        return template != null ? template.h() : null;
    }

    public boolean isActive() {
        return active;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Each relation setter replaces the container with the one FlowManager produces for that class
     * and object, discarding any earlier container.
     */
    public void setParent(ParcelableItem parent) {
        this.parent = FlowManager.c(ParcelableItem.class).Z(parent);
    }

    public void setCategory(Content category) {
        this.category = FlowManager.c(Content.class).Z(category);
    }

    public void setOwner(Visit owner) {
        this.owner = FlowManager.c(Visit.class).Z(owner);
    }

    public void setGroup(ApplicationConfig group) {
        this.group = FlowManager.c(ApplicationConfig.class).Z(group);
    }

    public void setVariant(ContentType variant) {
        this.variant = FlowManager.c(ContentType.class).Z(variant);
    }

    public void setStage(ContentDetail stage) {
        this.stage = FlowManager.c(ContentDetail.class).Z(stage);
    }

    public void setRegion(ContentItem region) {
        this.region = FlowManager.c(ContentItem.class).Z(region);
    }

    public void setFallback(InstallationDetails fallback) {
        this.fallback = FlowManager.c(InstallationDetails.class).Z(fallback);
    }

    public void setOptions(ModelWithRelations options) {
        this.options = FlowManager.c(ModelWithRelations.class).Z(options);
    }

    public void setTemplate(DetailedTag template) {
        this.template = FlowManager.c(DetailedTag.class).Z(template);
    }

    public void setSchedule(ParcelableBundle schedule) {
        this.schedule = FlowManager.c(ParcelableBundle.class).Z(schedule);
    }

    /**
     * Shows only locale and name; active and the related objects are left out.
     */
    @Override
    public String toString() {
        return "Localization{" +
                "locale='" + locale + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
