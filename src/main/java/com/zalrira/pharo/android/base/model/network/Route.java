/*
 * Describes a route received from JSON: name, type strings, ordering, image, a path string,
 * duration and distance, its ordered steps and its localized texts. Gson fills the fields by key,
 * setters allow building or editing one in code, and the Parcelable methods copy it across Android
 * components. Every scalar goes through writeValue and readValue with a type tag, so nulls
 * survive. The two lists go through writeList and readList, which write each element as a value,
 * so each element needs a type the Parcel can write, as RouteStep does.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Route
        implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("userTypes")
    @Expose
    private String userTypes;
    @SerializedName("categoryTypes")
    @Expose
    private String categoryTypes;
    /**
     * A boxed Integer, unlike the primitive counters in AppVersion, so an absent key remains null
     * and is carried as null through the Parcel.
     */
    @SerializedName("orderIndex")
    @Expose
    private Integer orderIndex;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("pathPoints")
    @Expose
    private String pathPoints;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("distance")
    @Expose
    private Integer distance;
    /**
     * The null initializer matches the default; Gson replaces it only when the key is present, so
     * without one getSteps returns null.
     */
    @SerializedName("steps")
    @Expose
    private List<RouteStep> steps = null;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("translations")
    @Expose
    private List<LocalizedText> translations = null;

    public Route() {
    }

    public String getCategoryTypes() {
        return categoryTypes;
    }

    public Integer getDistance() {
        return distance;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public String getPathPoints() {
        return pathPoints;
    }

    public List<RouteStep> getSteps() {
        return steps;
    }

    public List<LocalizedText> getTranslations() {
        return translations;
    }

    public String getUserTypes() {
        return userTypes;
    }

    public void setCategoryTypes(String categoryTypes) {
        this.categoryTypes = categoryTypes;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPathPoints(String pathPoints) {
        this.pathPoints = pathPoints;
    }

    public void setSteps(List<RouteStep> steps) {
        this.steps = steps;
    }

    public void setTranslations(List<LocalizedText> translations) {
        this.translations = translations;
    }

    public void setUserTypes(String userTypes) {
        this.userTypes = userTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order and the Parcel constructor reads them back in
        // the same order; the two lists are interleaved with id, so steps must also be read before
        // id.
        dest.writeValue(this.name);
        dest.writeValue(this.userTypes);
        dest.writeValue(this.categoryTypes);
        dest.writeValue(this.orderIndex);
        dest.writeValue(this.imageUrl);
        dest.writeValue(this.pathPoints);
        dest.writeValue(this.duration);
        dest.writeValue(this.distance);
        // A null steps list is written as a length of -1, and readList then adds nothing, so after
        // a round trip a null list becomes an empty ArrayList rather than null.
        dest.writeList(this.steps);
        dest.writeValue(this.id);
        dest.writeList(this.translations);
    }

    protected Route(Parcel in) {
        // Each cast after readValue assumes the tag written for this slot matches; a String read
        // where writeValue stored an Integer throws ClassCastException, which is how a reordering
        // mismatch shows up.
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.userTypes = (String) in.readValue(String.class.getClassLoader());
        this.categoryTypes = (String) in.readValue(String.class.getClassLoader());
        this.orderIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imageUrl = (String) in.readValue(String.class.getClassLoader());
        this.pathPoints = (String) in.readValue(String.class.getClassLoader());
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.distance = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList fills the given list, so it must exist first
        this.steps = new ArrayList<>();
        in.readList(this.steps, RouteStep.class.getClassLoader());
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.translations = new ArrayList<>();
        in.readList(this.translations, LocalizedText.class.getClassLoader());
    }

    public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel source) {
            return new Route(source);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };
}
