package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;

/**
 * Holds two optional corner coordinates. A set is usable only in the combinations accepted by
 * hasValidCoordinates.
 */
public abstract class LocatedModel extends BaseEntity {

    Double startX;
    Double startY;
    Double endX;
    Double endY;

    public LocatedModel()
    {
        super();
    }

    public Double getStartX() {
        return startX;
    }


    /**
     * getStartY and getEndX return -1.0 when unset, while getStartX and getEndY return null.
     * Callers must handle both forms.
     */
    public Double getStartY() {
        if(startY==null)
            return -1.0;
        return startY;
    }


    public Double getEndX() {
        if(endX==null)
        return -1.0;
        return endX;
    }


    public Double getEndY() {
        return endY;
    }


    public void setStartX(Double startX) {
        this.startX = startX;
    }


    public void setStartY(Double startY) {
        this.startY = startY;
    }


    public void setEndX(Double endX) {
        this.endX = endX;
    }


    public void setEndY(Double endY) {
        this.endY = endY;
    }


    /**
     * Valid when only start Y and end X are set and non-negative,
     * or when start X and end Y are both set and non-negative.
     */
    public boolean hasValidCoordinates() {
        // Reads the fields, not the getters. A negative value, such as the -1.0 the getters
        // substitute for null, fails both branches.
        return (startY != null && startY >= 0.0 && endX != null && endX >= 0 && startX == null && endY == null)
                ||
                (startX != null && endY != null && startX >= 0 && endY >= 0.0);
    }




    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Write order must match the reads in LocatedModel(Parcel), after the superclass's fields.
        // writeValue keeps null, so unset coordinates survive the round trip.
        dest.writeValue(this.startX);
        dest.writeValue(this.startY);
        dest.writeValue(this.endX);
        dest.writeValue(this.endY);
    }

    protected LocatedModel(Parcel in) {
        super(in);
        this.startX = (Double) in.readValue(Double.class.getClassLoader());
        this.startY = (Double) in.readValue(Double.class.getClassLoader());
        this.endX = (Double) in.readValue(Double.class.getClassLoader());
        this.endY = (Double) in.readValue(Double.class.getClassLoader());
    }

}
