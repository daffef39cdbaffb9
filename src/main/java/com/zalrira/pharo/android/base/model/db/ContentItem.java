/*
 * Holds one persisted content record with placement values (coordinates, zoom, offsets, radius,
 * width, height), a raw resource address and a sort index, plus links to a Content trail and a
 * ContentDetail owner kept in foreign-key containers. Related lists are loaded on demand using
 * this record's identifier as the key, and are cached in fields until a setter replaces them. A
 * local file is found through a chain: isPathValid calls getPathString2, which calls
 * getUrlString2, which may call buildUrl and through it getOwner. Each step caches its result once
 * that result is non-null. writeToParcel and the Parcel constructor must keep the same field order
 * so an instance survives a parcel round trip.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalrira.pharo.android.RemoteConfig;
import com.zalrira.pharo.android.app.map.fragment.SortOptionsDialog;
import com.zalrira.pharo.android.io.DownloadTask;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.util.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.net.URI;
import java.util.List;

public class ContentItem extends BaseEntity implements Selectable, SortOptionsDialog.SortOption {

    private static final java.lang.String logTag = Logger.tagOf(ContentItem.class);

    /**
     * Android uses this factory to rebuild instances, and createFromParcel hands off to the
     * protected Parcel constructor, so it depends on the read order kept there.
     */
    public static final Parcelable.Creator<com.zalrira.pharo.android.base.model.db.ContentItem> CREATOR = new Parcelable.Creator<com.zalrira.pharo.android.base.model.db.ContentItem>() {
        @Override
        public com.zalrira.pharo.android.base.model.db.ContentItem createFromParcel(Parcel in) {
            return new com.zalrira.pharo.android.base.model.db.ContentItem(in);
        }

        @Override
        public com.zalrira.pharo.android.base.model.db.ContentItem[] newArray(int size) {
            return new com.zalrira.pharo.android.base.model.db.ContentItem[size];
        }
    };

    /**
     * Holds the cached answer for isActive; null means it has not been computed yet.
     */
    Boolean hasPlaceCache;
    List<ParcelableItem> parcelableItems;
    List<Visit> visits;

    ForeignKeyContainer<Content> placeContainer;
    ForeignKeyContainer<ContentDetail> ownerContainer;

    List<Localization> contentRecords;
    List<ParcelableBundle> parcelableBundles;

    Double xCoordinate;

    Double yCoordinate;

    short zoomLevel;

    Double offsetX;

    Double offsetY;

    /**
     * Cached local path and resolved URL. Null means not yet resolved, so a failed or empty
     * resolution is tried again on the next call.
     */
    String pathString;
    String urlString;

    /**
     * Address as stored, either absolute or relative to the remote storage base; of these three
     * strings it is the only one that is parcelled.
     */
    String rawUrl;

    short sortIndex;

    Double radiusMeters;

    Double width;

    Double height;

    // Builds the remote storage URL of a relative resource path for the owner installation
    private String buildUrl(java.lang.String resourcePath){
        // Fills [bucket] in the base URL with the project name, then appends the resource pattern
        // with [installation_id] set to the owner's session token and [resource_path] set to the
        // given path. With no owner, getOwner returns null and this line throws, which
        // getUrlString2 catches and logs.
        return String.valueOf(RemoteConfig.Defaults.STORAGE_BASE_URL.replace("[bucket]", RemoteConfig.Defaults.PROJECT_NAME) +
            RemoteConfig.Defaults.RESOURCE_PATH_PATTERN.replace("[installation_id]", getOwner().getSessionToken()).replace("[resource_path]", resourcePath));
    }

    /**
     * A null or empty cache is rebuilt using this item's identifier as the key, so an empty list
     * stored with setParcelableBundles is replaced on the next call.
     */
    public List<ParcelableBundle> getParcelableBundles() {
        if(parcelableBundles == null || parcelableBundles.isEmpty()){
            parcelableBundles = SQLite.i().c(ParcelableBundle.class)
                .W(BeaconProperties.mapForeignKeyIdentifierProperty.p0(identifier)).w0();
        }
        return parcelableBundles;
    }

    /**
     * Resolves once and caches the result. A raw value whose lower-cased form starts with http is
     * kept as it is, so both HTTP and https addresses pass; anything else, such as images/a.png,
     * goes through buildUrl. A null raw value or a thrown exception leaves the cache null, so the
     * next call tries again and may log again.
     */
    public java.lang.String getUrlString2() {
        if(urlString == null){
            try{
                java.lang.String path = getRawUrl();
                if(path != null){
                    if(path.toLowerCase().startsWith("http")){
                        urlString = path;
                    }
                    else {
                        urlString = buildUrl(path);
                    }
                }
            }catch (Exception e){
                Logger.errorWithCause(logTag,"Error during getUrlString() method execution.", e);
            }
        }
        return urlString;
    }

    /**
     * True only when a path resolves to a non-empty string and FileManager reports that file as
     * existing; calling it may trigger URL and path resolution as a side effect.
     */
    public boolean isPathValid() {
        java.lang.String path = getPathString2();
        return !TextUtils.isEmpty(path) && FileManager.getInstance().fileExists(path);
    }

    /**
     * Exact, case-sensitive comparison on the inherited identifierName, which must be non-null
     * here.
     */
    public boolean isGeographicMap(){
        return this.identifierName.equals("geographicMap");
    }

    /**
     * Localization rows whose map column holds this item's identifier, cached like the other
     * lists; an empty result is fetched again on every call.
     */
    @Override
    public List<Localization> getItems() {
        if(contentRecords == null || contentRecords.isEmpty()){
            contentRecords = SQLite.i().c(Localization.class)
                .W(ContentProperties.mapProperty.p0(identifier)).w0();
        }
        return contentRecords;
    }

    @Override
    public void setItems(List<Localization> items) {
        contentRecords = items;
    }

    @Override
    public String getName(){
        return getTitle();
    }

    /**
     * Computed on the first call from whether a trail is set, then kept, so a later setTrail does
     * not change the answer for this instance.
     */
    @Override
    public boolean isActive() {
        if(hasPlaceCache == null){
            hasPlaceCache = getTrail() != null;
        }
        return hasPlaceCache;
    }

    public List<ParcelableItem> getParcelableItems() {
        if(parcelableItems == null || parcelableItems.isEmpty()){
            parcelableItems = SQLite.i().c(ParcelableItem.class)
                .W(MapElementTable.MAP_FOREIGN_KEY_CONTAINER_IDENTIFIER.p0(identifier)).w0();
        }
        return parcelableItems;
    }

    /**
     * Visits keyed on this item's identifier, cached under the same null-or-empty reload rule as
     * the other lists.
     */
    public List<Visit> getVisits() {
        if(visits == null || visits.isEmpty()){
            visits = SQLite.i().c(Visit.class)
                .W(BeaconColumns2.mapIdentifier.p0(identifier)).h(BeaconColumns2.identifierName.q0(),true).w0();
        }
        return visits;
    }

    /**
     * The order here must mirror the Parcel constructor. Doubles go through writeValue so that
     * null survives, and the two shorts are widened to int. The cached URL, path and lists are not
     * written, so they are rebuilt after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(xCoordinate);
        dest.writeValue(yCoordinate);
        dest.writeInt(zoomLevel);
        dest.writeValue(offsetX);
        dest.writeValue(offsetY);
        dest.writeString(rawUrl);
        dest.writeInt(sortIndex);
        dest.writeValue(radiusMeters);
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeParcelable(getTrail(), flags);
        dest.writeParcelable(getOwner(), flags);
    }

    /**
     * Turns the resolved URL into a DownloadTask and caches its path. An empty URL or a null task
     * stores null. URI.create rejects a malformed URL with an exception, which is logged while the
     * cache stays null for a retry.
     */
    public java.lang.String getPathString2() {
        java.lang.String path = null;
        if(pathString == null){
            try {
                java.lang.String url = getUrlString2();
                if (!TextUtils.isEmpty(url)) {
                    DownloadTask task = DownloadTask.DownloadTaskFactory.create(URI.create(url));
                    if (task != null)
                        path = task.getPath();
                }
                pathString = path;
            }catch (Exception e){
                Logger.errorWithCause(logTag, "Error during getPathString() method execution.", e);
            }
        }
        return pathString;
    }

    public ContentItem() {
        super();
    }

    /**
     * Reads in exactly the order writeToParcel writes, narrowing the int values back to short.
     * Trail and owner are set only when present, which leaves their containers null so getTrail
     * and getOwner return null.
     */
    protected ContentItem(Parcel in) {
        super(in);
        this.xCoordinate = (Double) in.readValue(Double.class.getClassLoader());
        this.yCoordinate = (Double) in.readValue(Double.class.getClassLoader());
        this.zoomLevel = (short) in.readInt();
        this.offsetX = (Double) in.readValue(Double.class.getClassLoader());
        this.offsetY = (Double) in.readValue(Double.class.getClassLoader());
        this.rawUrl = in.readString();
        this.sortIndex = (short) in.readInt();
        this.radiusMeters = (Double)in.readValue(Double.class.getClassLoader());
        this.width = (Double)in.readValue(Double.class.getClassLoader());
        this.height = (Double)in.readValue(Double.class.getClassLoader());
        final Content publication = in.readParcelable(Content.class.getClassLoader());
        if(publication != null){
            setTrail(publication);
        }
        final ContentDetail owner = in.readParcelable(ContentDetail.class.getClassLoader());
        if(owner != null){
            setOwner(owner);
        }
    }

    public void setXCoordinate(Double xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public void setYCoordinate(Double yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    public void setZoomLevel(short zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setParcelableItems(List<ParcelableItem> parcelableItems) {
        this.parcelableItems = parcelableItems;
    }

    public void setVisits(List<com.zalrira.pharo.android.base.model.db.Visit> visits) {
        this.visits = visits;
    }

    public void setOffsetX(Double offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(Double offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public Content getTrail() {
        // Returns null when no trail container has been set; getOwner follows the same rule for
        // the owner.
        return placeContainer != null ? placeContainer.h() : null;
    }

    @Override
    public void setTrail(Content trail) {
        this.placeContainer = FlowManager.c(Content.class).Z(trail);
    }

    public void setOwner(ContentDetail owner) {
        this.ownerContainer = FlowManager.c(ContentDetail.class).Z(owner);
    }

    public void setRawUrl(java.lang.String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public void setSortIndex(short sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setRadiusMeters(Double radiusMeters) {
        this.radiusMeters = radiusMeters;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public void setParcelableBundles(List<ParcelableBundle> parcelableBundles) {
        this.parcelableBundles = parcelableBundles;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getXCoordinate() {
        return xCoordinate;
    }

    public Double getYCoordinate() {
        return yCoordinate;
    }

    public short getZoomLevel() {
        return zoomLevel;
    }

    public Double getOffsetX() {
        return offsetX;
    }

    public Double getOffsetY() {
        return offsetY;
    }

    public java.lang.String getRawUrl() {
        return rawUrl;
    }

    public ContentDetail getOwner() {
        return ownerContainer != null ? ownerContainer.h() : null;
    }

    public short getSortIndex() {
        return sortIndex;
    }

    public Double getRadiusMeters() {
        return radiusMeters;
    }

    public Double getWidth() {
        return width;
    }

    public Double getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
