/*
 * Describes one step of a route: a Coordinate position, a numeric type, order and instruction
 * indices, ids for content and map, and localized texts. Gson fills it by JSON key, and Route
 * nests a list of these. The Parcel methods write and read the same eight values in one order,
 * with the nested Coordinate parcelled through its own CREATOR.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RouteStep
        implements Parcelable {

    /**
     * A nested object; Gson builds it from the JSON object under position, using Coordinate's x
     * and y keys.
     */
    @SerializedName("position")
    @Expose
    private Coordinate position;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("orderIndex")
    @Expose
    private Integer orderIndex;
    @SerializedName("contentId")
    @Expose
    private String contentId;
    @SerializedName("mapId")
    @Expose
    private String mapId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("translations")
    @Expose
    private List<LocalizedText> translations = null;
    @SerializedName("instructionIndex")
    @Expose
    private Integer instructionIndex;

    public RouteStep() {
    }

    public String getContentId() {
        return contentId;
    }

    public String getId() {
        return id;
    }

    public Integer getInstructionIndex() {
        return instructionIndex;
    }

    public String getMapId() {
        return mapId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public Coordinate getPosition() {
        return position;
    }

    public List<LocalizedText> getTranslations() {
        return translations;
    }

    public Integer getType() {
        return type;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstructionIndex(Integer instructionIndex) {
        this.instructionIndex = instructionIndex;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPosition(Coordinate position) {
        this.position = position;
    }

    public void setTranslations(List<LocalizedText> translations) {
        this.translations = translations;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores Coordinate as a Parcelable together with its class name, which
        // readValue then uses with Coordinate's class loader to find Coordinate.CREATOR; a null
        // position is written and read back as null.
        dest.writeValue(this.position);
        dest.writeValue(this.type);
        dest.writeValue(this.orderIndex);
        dest.writeValue(this.contentId);
        dest.writeValue(this.mapId);
        dest.writeValue(this.id);
        // The list sits between id and instructionIndex, so the reader must fill it at exactly
        // this point; as in Route, a null list is read back as an empty one.
        dest.writeList(this.translations);
        dest.writeValue(this.instructionIndex);
    }

    protected RouteStep(Parcel in) {
        this.position = (Coordinate) in.readValue(Coordinate.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.contentId = (String) in.readValue(String.class.getClassLoader());
        this.mapId = (String) in.readValue(String.class.getClassLoader());
        this.id = (String) in.readValue(String.class.getClassLoader());
        // readList fills the given list, so it must exist first
        this.translations = new ArrayList<>();
        in.readList(this.translations, LocalizedText.class.getClassLoader());
        this.instructionIndex = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Needed both for direct unparcelling and for Route, whose readList rebuilds each step by
     * looking up this field through RouteStep's class loader.
     */
    public static final Parcelable.Creator<RouteStep> CREATOR = new Parcelable.Creator<RouteStep>() {
        @Override
        public RouteStep createFromParcel(Parcel source) {
            return new RouteStep(source);
        }

        @Override
        public RouteStep[] newArray(int size) {
            return new RouteStep[size];
        }
    };
}
