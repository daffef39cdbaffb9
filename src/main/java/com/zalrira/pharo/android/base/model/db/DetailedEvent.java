/*
 * Database model for an event with an identifier, a label, start and end dates, and three
 * foreign-key relations: two to Content and one to ContentDetail. It can also be passed through an
 * Android Parcel. The relation fields hold containers that the setters build from whole objects,
 * and each getter returns null until its setter has run. Equality and hash code use only the
 * identifier. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.Date;
import java.util.Objects;

public class DetailedEvent extends BaseModel implements Parcelable {

	public final static Creator<DetailedEvent> CREATOR = new Creator<DetailedEvent>() {
		@Override
		public DetailedEvent createFromParcel(final Parcel source) {
			return new DetailedEvent(source);
		}

		@Override
		public DetailedEvent[] newArray(final int size) {
			return new DetailedEvent[size];
		}
	};

	ForeignKeyContainer<Content> firstRelation;

	ForeignKeyContainer<Content> secondRelation;

	ForeignKeyContainer<ContentDetail> thirdRelation;

	String identifier;

	Date startDate;

	String label;

	Date endDate;

	public DetailedEvent() {

	}

	/**
	 * Builds a new array of seven AppointmentColumns properties on each call, always in this
	 * order.
	 */
	public static com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllProperties() {
		return new com.raizlabs.android.dbflow.sql.language.property.IProperty[] {AppointmentColumns.IDENTIFIER.q0(),
				AppointmentColumns.END_DATE.q0(), AppointmentColumns.PLACE.q0(),
				AppointmentColumns.START_DATE.q0(), AppointmentColumns.CONTENT_FOREIGN_KEY.q0(),
				AppointmentColumns.DETAILING_CONTENT_FOREIGN_KEY.q0(), AppointmentColumns.INSTALLATION_FOREIGN_KEY.q0()};
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DetailedEvent that = (DetailedEvent) o;
		// Two events with the same identifier are equal whatever their dates, label or relations;
		// two events whose identifiers are both null are also equal.
		return Objects.equals(identifier, that.identifier);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(identifier);
		// A null date is written as -1 and read back as null, so a date whose time is exactly -1
		// ms also comes back as null.
		dest.writeLong(startDate != null ? startDate.getTime() : -1);
		dest.writeString(label);
		dest.writeLong(endDate != null ? endDate.getTime() : -1);
		// The getters' resolved Content and ContentDetail objects are written here, not the
		// containers, in the order first, second, third, which the Parcel constructor reads back.
		dest.writeParcelable(getFirstRelation(), flags);
		dest.writeParcelable(getSecondRelation(), flags);
		dest.writeParcelable(getThirdRelation(), flags);
	}

	/**
	 * Reads fields in the order writeToParcel wrote them: identifier, start date, label, end date,
	 * then the three relations.
	 */
	protected DetailedEvent(final Parcel in) {

		identifier = in.readString();
		final long tmpstart = in.readLong();
		startDate = tmpstart == -1 ? null : new Date(tmpstart);
		label = in.readString();
		final long tmpend = in.readLong();
		endDate = tmpend == -1 ? null : new Date(tmpend);
		final Content tmplocation = in.readParcelable(Content.class.getClassLoader());

		// A null relation leaves its container field null, so the matching getter returns null.
		if (tmplocation != null) setFirstRelation(tmplocation);

		final Content tmpcontent = in.readParcelable(Content.class.getClassLoader());

		if (tmpcontent != null) setSecondRelation(tmpcontent);

		final ContentDetail tmpinstallation = in.readParcelable(ContentDetail.class.getClassLoader());
		if (tmpinstallation != null) setThirdRelation(tmpinstallation);
	}

	public Content getSecondRelation() {
		if (secondRelation != null) {
			return secondRelation.h();
		}
		return null;
	}

	public String getIdentifier() {
		return identifier;
	}

	@Override
	public int hashCode() {
		// Uses only the identifier, to stay consistent with equals.
		return Objects.hash(identifier);
	}

	public void setFirstRelation(Content relation) {
		firstRelation = FlowManager.c(Content.class).Z(relation);
	}

	public void setThirdRelation(ContentDetail relation) {
		thirdRelation = FlowManager.c(ContentDetail.class).Z(relation);
	}

	public void setSecondRelation(Content relation) {
		secondRelation = FlowManager.c(Content.class).Z(relation);
	}

	public Content getFirstRelation() {
		if (firstRelation != null) {
			return firstRelation.h();
		}
		return null;
	}

	public Date getStartDate() {
		return startDate;
	}

	public ContentDetail getThirdRelation() {
		if (thirdRelation != null) {
			return thirdRelation.h();
		}
		return null;
	}

	public String getLabel() {
		return label;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setIdentifier(final String identifier) {
		this.identifier = identifier;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
