/*
 * Holds the outcome of an operation (error and status codes, message, detail, retry count and
 * timestamp) and lets Android pass it between components as a Parcelable. Serialization runs
 * through writeToParcel, and the protected Parcel constructor rebuilds the object, so both must
 * handle the fields in the same order.
 */
package com.zalrira.pharo.android.base.dataprovider.holder;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultHolder extends BaseHolder implements Parcelable {
    public static final int RESULT_CANCELLED = -2;
    public static final int RESULT_FAILED = -1;
    public static final int RESULT_OK = 1;

    private int errorCode;
    private int statusCode;
    private String message;
    private String detail;
    private int retryCount;
    private long timestamp;

    public ResultHolder() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeInt(this.statusCode);
        dest.writeString(this.message);
        dest.writeString(this.detail);
        dest.writeInt(this.retryCount);
        dest.writeLong(this.timestamp);
        // The status kept by BaseHolder is written last, and the constructor reads it last; any
        // new field must go at the same position in both methods.
        dest.writeInt(getStatus());
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    protected ResultHolder(Parcel in) {
        this.errorCode = in.readInt();
        this.statusCode = in.readInt();
        this.message = in.readString();
        this.detail = in.readString();
        this.retryCount = in.readInt();
        this.timestamp = in.readLong();
        setStatus(in.readInt());
    }

    /**
     * Android finds this factory by the field name CREATOR when unparceling; newArray only
     * allocates an empty array.
     */
    public static final Parcelable.Creator<ResultHolder> CREATOR = new Parcelable.Creator<ResultHolder>() {
        @Override
        public ResultHolder createFromParcel(Parcel source) {
            return new ResultHolder(source);
        }

        @Override
        public ResultHolder[] newArray(int size) {
            return new ResultHolder[size];
        }
    };

    public long getTimestamp() {
        return timestamp;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written contents hold no file descriptors.
        return 0;
    }

    public String getDetail() {
        return detail;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    public void setErrorCode(int value) {
        this.errorCode = value;
    }

    public void setDetail(String value) {
        this.detail = value;
    }

    public void setRetryCount(int value) {
        this.retryCount = value;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public void setStatusCode(int value) {
        this.statusCode = value;
    }
}
