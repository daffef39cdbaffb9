/*
 * Wraps an address list so that it can travel as a Parcelable extra; GeocoderRequester's receivers
 * read it from the reply Intent. writeToParcel writes a marker byte of 0x01 followed by the list,
 * or a lone 0x00 for a null list. The Parcel constructor reads that marker and restores either a
 * new ArrayList or null, so both sides must keep the same order of writes and reads.
 */
package com.zalrira.pharo.android.util.location.geocoder;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult implements Parcelable {


    List<Address> addresses;

    public GeocodeResult() {
    }

    public GeocodeResult(List<Address> addresses) {
        this.addresses = addresses;
    }

    protected GeocodeResult(Parcel parcel) {
        byte tmpAddresses = parcel.readByte();
        if (tmpAddresses == 0x01) {
            this.addresses = new ArrayList<>();
            // Address's class loader lets readList rebuild the Address elements from the parcel.
            parcel.readList(addresses, Address.class.getClassLoader());
        } else {
            addresses = null;
        }
    }

    public static final Parcelable.Creator<GeocodeResult> CREATOR = new Parcelable.Creator<GeocodeResult>() {
        @Override
        public GeocodeResult createFromParcel(Parcel in) {
            return new GeocodeResult(in);
        }

        @Override
        public GeocodeResult[] newArray(int size) {
            return new GeocodeResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (addresses == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(addresses);
        }
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }
}
