/*
 * Holds an identifier, a locale, an online date and an online version, and can be passed through
 * an Android Parcel. Equality and hash code use only identifier and locale, so records that differ
 * only in date or version are equal. writeToParcel and the Parcel constructor have to handle the
 * four fields in the same order.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Within this package the simple name System refers to this class, not to java.lang.System.
 */
public class System extends com.raizlabs.android.dbflow.structure.b_2 implements Parcelable {

    String identifier;

    String locale;
    Date onlineDate;
    long onlineVersion;

    public System() {}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		System system = (System) o;

		// A null identifier or locale matches only a null on the other side.
		return !(identifier != null ? !identifier.equals(system.identifier) : system.identifier != null) && (locale != null ? locale.equals(system.locale) : system.locale == null);

	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal records hash alike; with both fields null
		// the result is 0.
		int result = identifier != null ? identifier.hashCode() : 0;
		result = 31 * result + (locale != null ? locale.hashCode() : 0);
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.identifier);
		dest.writeString(this.locale);
		// -1 marks an absent date, so a Date whose time is exactly -1 ms also reads back as null.
		dest.writeLong(this.onlineDate != null ? this.onlineDate.getTime() : -1);
		dest.writeLong(this.onlineVersion);
	}

	/**
	 * Reads in the order writeToParcel writes: identifier, locale, date millis, version.
	 */
	protected System(Parcel in) {
		this.identifier = in.readString();
		this.locale = in.readString();
		long tmpOnlineDate = in.readLong();
		this.onlineDate = tmpOnlineDate == -1 ? null : new Date(tmpOnlineDate);
		this.onlineVersion = in.readLong();
	}

	public static final Creator<System> CREATOR = new Creator<System>() {
		@Override
		public System createFromParcel(Parcel source) {
			return new System(source);
		}

		@Override
		public System[] newArray(int size) {
			return new System[size];
		}
	};

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public Date getOnlineDate() {
		return onlineDate;
	}

	public void setOnlineDate(Date onlineDate) {
		this.onlineDate = onlineDate;
	}

	public long getOnlineVersion() {
		return onlineVersion;
	}

	public void setOnlineVersion(long onlineVersion) {
		this.onlineVersion = onlineVersion;
	}

	@Override
	public String toString() {
		return "System{" + "identifier='" + identifier + '\'' + ", locale='" + locale + '\'' + ", onlineDate=" + onlineDate + ", onlineVersion=" + onlineVersion + '}';
	}
}
