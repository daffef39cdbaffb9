/*
 * Holds one content record that can be sent through a Parcel, with related rows loaded on demand.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, after the
 * superclass part. Each list getter queries the database once, filtered by this object's
 * identifier, and keeps the result in its field. A list that is null or empty is queried again on
 * the next call. The owner lives in a container built through FlowManager, and getOwner reads it
 * out. Media is fetched lazily through InstallationProvider.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrira.pharo.android.base.dataprovider.InstallationProvider;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Date;
import java.util.List;

public class ContentDetail extends BaseEntity {

    /**
     * The write order must match the read order in the Parcel constructor one field at a time.
     * Adding or moving a field on one side alone shifts every value read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // -1 marks a missing date
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeByte(published ? (byte) 1 : (byte) 0);
        dest.writeByte(premium ? (byte) 1 : (byte) 0);
        dest.writeByte(featured ? (byte) 1 : (byte) 0);
        dest.writeString(name2);
        dest.writeString(slug);
        dest.writeString(summary);
        // writeValue is used so that a null Double survives the round trip, which writeDouble
        // cannot do.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeString(language);
        dest.writeString(locale);
        // The short rank is widened to an int here and narrowed back with a cast when read.
        dest.writeInt(rank);
        dest.writeString(imageUrl);
        dest.writeString(thumbUrl);
        dest.writeString(videoUrl);
        dest.writeString(linkUrl);
        // The owner is written last and read last. Neither media nor any of the related lists is
        // written, so a rebuilt object fetches them through its getters.
        dest.writeParcelable(this.getOwner(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContentDetail> CREATOR = new Parcelable.Creator<ContentDetail>() {
        @Override
        public ContentDetail createFromParcel(Parcel source) {
            return new ContentDetail(source);
        }

        @Override
        public ContentDetail[] newArray(int size) {
            return new ContentDetail[size];
        }
    };

    public ContentDetail() {
    }

    protected ContentDetail(Parcel in) {
        super(in);
        long tmpDate = in.readLong();
        // -1 means no date was written. A date whose epoch time is exactly -1 ms also reads back
        // as null.
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.published = in.readByte() != 0;
        this.premium = in.readByte() != 0;
        this.featured = in.readByte() != 0;
        this.name2 = in.readString();
        this.slug = in.readString();
        this.summary = in.readString();
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.language = in.readString();
        this.locale = in.readString();
        this.rank = (short) in.readInt();
        this.imageUrl = in.readString();
        this.thumbUrl = in.readString();
        this.videoUrl = in.readString();
        this.linkUrl = in.readString();

        // setOwner is called only when an owner was parcelled, so without one ownerContainer stays
        // null and getOwner returns null.
        Parcelable p = in.readParcelable(TemplateEntity.class.getClassLoader());
        if (p != null) {
            this.setOwner((TemplateEntity)p);
        }
    }

    /**
     * The list fields are caches for their getters. Setting one makes the getter return it, unless
     * the list set is empty.
     */
    List<ContentItem> relatedItems;

    /**
     * Stores into childLinks, the field getItems reads and fills.
     */
    @Override
    public void setItems(List<Localization> items) {
        childLinks = items;
    }

    List<DetailedEvent> categories;

    List<SupportedLanguage> tags;
    List<DetailedTag> events;

    List<ContentItem> featuredItems;

    List<Localization> childLinks;
    List<InstallationDetails> children;
    List<Content> attachments;
    
    Date date;
    
    /**
     * Returns null when no owner container exists, for example on a new object or after
     * unparcelling without an owner.
     */
    public TemplateEntity getOwner() {
        return ownerContainer != null ? ownerContainer.h() : null;
    }

    com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity> ownerContainer;

    String name2;
    String slug;
    String summary;
    String imageUrl;
    String thumbUrl;
    String videoUrl;
    String linkUrl;
    String language;
    String locale;
    Double latitude;
    Double longitude;
    boolean published;
    boolean premium;
    boolean featured;
    StoredPlan media;
    short rank;

    /**
     * The query matches ContentItem rows on INSTALLATION_IDENTIFIER equal to this object's
     * identifier. Because an empty list also triggers the query, an object with no related rows
     * queries again on every call.
     */
    public List<ContentItem> getRelatedItems() {
        if ( relatedItems == null || relatedItems.isEmpty() ) {
            relatedItems = com.raizlabs.android.dbflow.sql.language.v_2.i().c(ContentItem.class)
                    .W(MapOverlayColumns.INSTALLATION_IDENTIFIER.p0(identifier))
                    .w0();
        }

        return relatedItems;
    }

    /**
     * Only a non-null result is kept. If the provider finds nothing, the lookup runs again on the
     * next call.
     */
    public @androidx.annotation.Nullable StoredPlan getMedia() {
        if (media == null)
            media = InstallationProvider.INSTANCE.findByInstallationId(identifier);

        return media;
    }

    public List<DetailedEvent> getCategories() {
        if ( categories == null || categories.isEmpty() ) {
            categories = com.raizlabs.android.dbflow.sql.language.v_2.i().c(DetailedEvent.class)
                    .W(AppointmentColumns.INSTALLATION_FOREIGN_KEY.p0(identifier))
                    .w0();
        }

        return categories;
    }

    public List<SupportedLanguage> getTags() {
        if ( tags == null || tags.isEmpty() ) {
            tags = com.raizlabs.android.dbflow.sql.language.v_2.i().c(SupportedLanguage.class)
                    .W(SystemVersionProperties.installationForeignKeyContainer_identifier.p0(identifier))
                    .w0();
        }

        return tags;
    }

    public List<DetailedTag> getEvents() {
        if ( events == null || events.isEmpty() ) {
            events = com.raizlabs.android.dbflow.sql.language.v_2.i().c(DetailedTag.class)
                    .W(TagProperties.installationIdentifier.p0(identifier))
                    .w0();
        }

        return events;
    }

    /**
     * This is the same ContentItem query as getRelatedItems with one more term, IS_VISIBLE equal
     * to true, and its result is cached in a separate field.
     */
    public List<ContentItem> getFeaturedItems() {
        if ( featuredItems == null || featuredItems.isEmpty() ) {
            featuredItems = com.raizlabs.android.dbflow.sql.language.v_2.i().c(ContentItem.class)
                    .W(MapOverlayColumns.INSTALLATION_IDENTIFIER.p0(identifier))
                    .s(MapOverlayColumns.IS_VISIBLE.p0(true))
                    .w0();
        }

        return featuredItems;
    }

    @Override
    public List<Localization> getItems() {
        if ( childLinks == null || childLinks.isEmpty() ) {
            childLinks = com.raizlabs.android.dbflow.sql.language.v_2.i().c(Localization.class)
                    .W(ContentProperties.installationProperty.p0(identifier))
                    .w0();
        }

        return childLinks;
    }

    /**
     * Filters InstallationDetails rows on their installation foreign-key column equal to this
     * identifier. Like the other list getters, it queries again while the cached list is empty.
     */
    public List<InstallationDetails> getChildren() {
        if ( children == null || children.isEmpty() )
            children = com.raizlabs.android.dbflow.sql.language.v_2.i().c(InstallationDetails.class)
                    .W(ContentProperties3.installationForeignKeyContainer_identifier.p0(identifier))
                    .w0();

        return children;
    }

    public List<Content> getAttachments() {
        if ( attachments == null || attachments.isEmpty() ) {
            attachments = com.raizlabs.android.dbflow.sql.language.v_2.i().c(Content.class)
                    .W(ItemProperties.installationIdentifier.p0(identifier))
                    .w0();
        }

        return attachments;
    }

    public Date getDate() {
        return date;
    }

    public String getName() {
        return name2;
    }

    public String getSlug() {
        return slug;
    }

    public String getSummary() {
        return summary;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocale() {
        return locale;
    }

    public short getRank() {
        return rank;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setChildren(List<InstallationDetails> children) {
        this.children = children;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setAttachments(List<Content> attachments) {
        this.attachments = attachments;
    }

    public void setName(String name) {
        this.name2 = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setRank(short rank) {
        this.rank = rank;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setRelatedItems(List<ContentItem> relatedItems) {
        this.relatedItems = relatedItems;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setCategories(List<DetailedEvent> categories) {
        this.categories = categories;
    }

    public void setTags(List<SupportedLanguage> tags) {
        this.tags = tags;
    }

    public void setEvents(List<DetailedTag> events) {
        this.events = events;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Replaces the owner container with one that FlowManager builds from the given owner, and
     * getOwner reads from that container.
     */
    public void setOwner(TemplateEntity owner) {
        ownerContainer = FlowManager.c(TemplateEntity.class).Z(owner);
    }

    /**
     * Equality and the hash come entirely from the superclass. No field declared in this class,
     * including the lists, affects them.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
