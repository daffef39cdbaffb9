/*
 * Holds one schedule entry with a start and end date, a place and the id of a detailing content,
 * decoded by Gson and carried between components as a Parcelable. Dates cross the Parcel as epoch
 * milliseconds, and -1 stands for a null date. writeToParcel and Schedule(Parcel) must keep the
 * same order.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Schedule implements Parcelable{
    @Expose
    @SerializedName("detailingContentId")
    private String detailingContentId;

    @Expose
    @SerializedName("endDate")
    private Date endDate;

    @Expose
    @SerializedName("id")
    private String  id;

    @Expose
    @SerializedName("startDate")
    private Date startDate;

    @Expose
    @SerializedName("place")
    private String place;

    public Schedule() {

    }

    public String getDetailingContentId() {
        return detailingContentId;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getPlace() {
        return place;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is endDate, id, startDate, place, detailingContentId, which differs from the
     * declaration order; Schedule(Parcel) reads in this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is written as -1. For example, an end date of 5000 ms is written as 5000 and
        // rebuilt as new Date(5000), while null is written as -1 and read back as null; a date of
        // exactly -1 ms also reads back as null.
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeString(this.id);
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeString(this.place);
        dest.writeString(this.detailingContentId);
    }

    /**
     * Each date is read into a temporary long first so the -1 check can decide between null and a
     * new Date.
     */
    protected Schedule(Parcel in) {
        long tmpEndDate = in.readLong();
        this.endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        this.id = in.readString();
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        this.place = in.readString();
        this.detailingContentId = in.readString();
    }

    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel source) {
            return new Schedule(source);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };
}
