/*
 * Describes one map level as Gson deserializes it: corner latitude and longitude bounds, size,
 * image, compass orientation, ordering and visibility, plus nested lists of translations, areas
 * and content beacons. There are no setters, so fields are filled either by Gson through
 * reflection or by the Parcel constructor. writeToParcel and the Parcel constructor share one
 * field sequence, sorted by name, which acts as the wire format between them. The nested lists are
 * rebuilt through the CREATOR fields of BeaconRegion, Beacon and Translation.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapFloor
        implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("identifierName")
    @Expose
    private String identifierName;
    @SerializedName("detailingContentId")
    @Expose
    private String detailingContentId;
    /**
     * The four corner values are boxed Doubles, so each may be null when the JSON omits it;
     * unboxing a null one throws NullPointerException.
     */
    @SerializedName("bottomLeftLatitude")
    @Expose
    private Double bottomLeftLatitude;
    @SerializedName("bottomLeftLongitude")
    @Expose
    private Double bottomLeftLongitude;
    @SerializedName("topRightLatitude")
    @Expose
    private Double topRightLatitude;
    @SerializedName("topRightLongitude")
    @Expose
    private Double topRightLongitude;
    @SerializedName("height")
    @Expose
    private Double height;
    @SerializedName("width")
    @Expose
    private Double width;
    /**
     * Parcelled as an int and cast back to short on read, which returns the same value because
     * every short fits in an int.
     */
    @SerializedName("compassOrientation")
    @Expose
    private short compassOrientation;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("orderIndex")
    @Expose
    private short orderIndex;
    @SerializedName("isVisible")
    @Expose
    private boolean visible;
    @SerializedName("translations")
    @Expose
    private List<Translation> translations;
    @SerializedName("areas")
    @Expose
    private List<BeaconRegion> areas;
    @SerializedName("contentBeacons")
    @Expose
    private List<Beacon> contentBeacons;

    public MapFloor() {
    }

    public List<BeaconRegion> getAreas() {
        return areas;
    }

    public Double getBottomLeftLatitude() {
        return bottomLeftLatitude;
    }

    public Double getBottomLeftLongitude() {
        return bottomLeftLongitude;
    }

    public short getCompassOrientation() {
        return compassOrientation;
    }

    public List<Beacon> getContentBeacons() {
        return contentBeacons;
    }

    public String getDetailingContentId() {
        return detailingContentId;
    }

    public Double getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIdentifierName() {
        return identifierName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public short getOrderIndex() {
        return orderIndex;
    }

    public Double getTopRightLatitude() {
        return topRightLatitude;
    }

    public Double getTopRightLongitude() {
        return topRightLongitude;
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    public Double getWidth() {
        return width;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here is matched by a read at the same position in the Parcel constructor;
        // adding, removing or reordering a field must change both, or every later field reads the
        // wrong bytes.
        dest.writeTypedList(this.areas);
        dest.writeValue(this.bottomLeftLatitude);
        dest.writeValue(this.bottomLeftLongitude);
        dest.writeInt(this.compassOrientation);
        dest.writeTypedList(this.contentBeacons);
        dest.writeString(this.detailingContentId);
        dest.writeValue(this.height);
        dest.writeString(this.id);
        dest.writeString(this.identifierName);
        dest.writeString(this.imageUrl);
        // visible is encoded as a single byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orderIndex);
        dest.writeValue(this.topRightLatitude);
        dest.writeValue(this.topRightLongitude);
        dest.writeTypedList(this.translations);
        dest.writeValue(this.width);
    }

    protected MapFloor(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given null, so a missing list
        // stays null after the round trip rather than becoming empty.
        this.areas = in.createTypedArrayList(BeaconRegion.CREATOR);
        this.bottomLeftLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.bottomLeftLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.compassOrientation = (short) in.readInt();
        this.contentBeacons = in.createTypedArrayList(Beacon.CREATOR);
        this.detailingContentId = in.readString();
        this.height = (Double) in.readValue(Double.class.getClassLoader());
        this.id = in.readString();
        this.identifierName = in.readString();
        this.imageUrl = in.readString();
        this.visible = in.readByte() != 0;
        this.orderIndex = (short) in.readInt();
        this.topRightLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.topRightLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.translations = in.createTypedArrayList(Translation.CREATOR);
        this.width = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android locates this public static field by name when unparcelling a MapFloor; newArray only
     * allocates an array of nulls for the framework to fill.
     */
    public static final Parcelable.Creator<MapFloor> CREATOR = new Parcelable.Creator<MapFloor>() {
        @Override
        public MapFloor createFromParcel(Parcel source) {
            return new MapFloor(source);
        }

        @Override
        public MapFloor[] newArray(int size) {
            return new MapFloor[size];
        }
    };
}
