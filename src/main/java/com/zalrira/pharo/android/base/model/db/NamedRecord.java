/*
 * Database model for a record with an id, name, subtitle and notes, linked to a parent Place, that
 * can be passed through an Android Parcel. The parcel carries the four plain fields but not the
 * parent, so parent is null after unparcelling.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

public class NamedRecord extends BaseModel implements Parcelable

{
	private long id;

	private String name;

	private String subtitle;

	private String notes;

	public final static Creator<NamedRecord> CREATOR = new Creator<NamedRecord>() {

		@Override
		public NamedRecord createFromParcel(Parcel in) {
			return new NamedRecord(in);
		}

		@Override
		public NamedRecord[] newArray(int size) {
			return new NamedRecord[size];
		}

	};

	protected NamedRecord(Parcel in) {
		// Reads values in the order writeToParcel writes them: id, name, subtitle, notes. The id
		// is unboxed from the stored Long.
		id = (long) in.readValue(long.class.getClassLoader());
		name = (String) in.readValue(String.class.getClassLoader());
		subtitle = (String) in.readValue(String.class.getClassLoader());
		notes = (String) in.readValue(String.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeValue(name);
		dest.writeValue(subtitle);
		dest.writeValue(notes);
	}

	public NamedRecord() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getName() {
		return name;
	}

	/**
	 * Set only through setParent from a whole Place; nothing here reads it back.
	 */
	ForeignKeyContainer<Place> parent;

	public void setParent(Place p) {
		parent = FlowManager.c(Place.class).Z(p);
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getNotes() {
		return notes;
	}

	public long getId() {
		return id;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(long id) {
		this.id = id;
	}
}
