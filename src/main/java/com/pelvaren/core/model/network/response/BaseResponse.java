package com.pelvaren.core.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base network response
 */

public class BaseResponse implements Parcelable {

    /**
     * isOk compares against STATUS_OK ignoring case.
     */
    public final static String STATUS_OK = "ok";
    public final static String STATUS_ERROR = "error";

    /**
     * Codes are zero-padded strings, so "1" does not match CODE_001.
     */
    public final static String CODE_001 = "001";
    public final static String CODE_002 = "002";
    public final static String CODE_003 = "003";
    public final static String CODE_007 = "007";
    public final static String CODE_008 = "008";
    public final static String CODE_010 = "010";
    public final static String CODE_014 = "014";
    public final static String CODE_100 = "100";

    @StatusDef
    @Expose
    @SerializedName("status")
    protected String status;

    @CodeDef
    @Expose
    @SerializedName("code")
    protected String code;

    @Expose
    @SerializedName("userMessage")
    protected String userMessage;

    @Expose
    @SerializedName("technicalMessage")
    protected String technicalMessage;

    public BaseResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. All four fields may
        // be null.
        dest.writeString(this.status);
        dest.writeString(this.code);
        dest.writeString(this.userMessage);
        dest.writeString(this.technicalMessage);
    }

    protected BaseResponse(Parcel in) {
        this.status = in.readString();
        this.code = in.readString();
        this.userMessage = in.readString();
        this.technicalMessage = in.readString();
    }

    public boolean isOk() {
        // A null status, or any value other than "ok", is not ok. "OK" and "Ok" both count as ok.
        return STATUS_OK.equalsIgnoreCase(status);
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getTechnicalMessage() {
        return technicalMessage;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTechnicalMessage(String technicalMessage) {
        this.technicalMessage = technicalMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status='" + status + '\'' +
                ", code='" + code + '\'' +
                ", userMessage='" + userMessage + '\'' +
                ", technicalMessage='" + technicalMessage + '\'' +
                '}';
    }

    /**
     * SOURCE retention means these annotations serve lint only and are gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({STATUS_OK, STATUS_ERROR})
    public @interface StatusDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CODE_001, CODE_002, CODE_003, CODE_007, CODE_008, CODE_010, CODE_014, CODE_100})
    public @interface CodeDef {
    }

    public static final Parcelable.Creator<BaseResponse> CREATOR = new Parcelable.Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel source) {
            return new BaseResponse(source);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };
}
