/*
 * Database entity that adds ordering, flag and rank fields to BaseEntity, lazily queries its
 * localizations and its locale-specific resource records by identifier, and holds a link to a
 * parent ContentType. Both lists are cached in fields and queried again only while null or empty,
 * and their setters can replace them. Parcel support writes the base class's parcel data first,
 * then this class's fields in a fixed order that the Parcel constructor reads back in the same
 * order, so the two must change together.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrira.pharo.android.util.LocaleUtils;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class ApplicationConfig extends BaseEntity {

	/**
	 * Returns a new array of ten column properties on each call, all taken from
	 * FieldDefinitionColumns.
	 */
	public static com.raizlabs.android.dbflow.sql.language.property.f_2[] allProperties() {

		return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{
				FieldDefinitionColumns.identifier.q0()
				, FieldDefinitionColumns.identifierName.q0()

				, FieldDefinitionColumns.isVisible.q0()
				, FieldDefinitionColumns.fieldType.q0()
				, FieldDefinitionColumns.hasAccessibilityLabel.q0()
				, FieldDefinitionColumns.hasLabel.q0()
				, FieldDefinitionColumns.hasLocalizedName.q0()
				, FieldDefinitionColumns.isMandatory.q0()
				, FieldDefinitionColumns.orderIndex.q0()
				, FieldDefinitionColumns.quantity.q0()

		};
	}

	List<Localization> relatedEntries;

	// Loaded lazily and reloaded while the cached list is empty.
	@Override
	public List<Localization> getItems(){
		if( relatedEntries == null || relatedEntries.isEmpty() ){

			// The query is narrowed by this entity's identifier; an empty list stored through
			// setItems is replaced by a fresh query on the next call, while a non-empty one is
			// returned as is.
			relatedEntries = com.raizlabs.android.dbflow.sql.language.v_2.i().c(Localization.class)
					.W(ContentProperties.contentFieldStructureProperty.p0(identifier))
					.w0();
		}
		return relatedEntries;
	}

	@Override
	public void setItems(List<Localization> values) {
		relatedEntries = values;
	}


	List<ResourceEntity> relatedRecords;

	// Records for this identifier in the current locale, loaded lazily.
	public List<ResourceEntity> getRelatedRecords() {

		if( relatedRecords == null || relatedRecords.isEmpty() ){

			// The saved language is read only when the cache is reloaded, so a non-empty list
			// keeps the records of whichever locale was saved when it was loaded.
			String localeString = LocaleUtils.getSavedLanguage();
			relatedRecords = com.raizlabs.android.dbflow.sql.language.v_2.i().c(ResourceEntity.class)
					.W(LocalizedStringProperties.fieldStructureIdentifier.p0(identifier))
					.s(LocalizedStringProperties.locale.p0(localeString))
					.w0();
		}


		return relatedRecords;
	}

	public void setRelatedRecords(List<ResourceEntity> relatedRecords){
		this.relatedRecords = relatedRecords;
	}

	com.raizlabs.android.dbflow.structure.container.b_2<ContentType> parentContainer ;

	int sortOrder;

	boolean active;

	boolean visible2;

	boolean pinned;

	boolean locked;

	short rank;

	short priority;

	public ApplicationConfig() {

	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setVisible2(boolean visible2) {
		this.visible2 = visible2;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setRank(short rank) {
		this.rank = rank;
	}

	public void setPriority(short priority) {
		this.priority = priority;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);

	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Stores the result of FlowManager.c(ContentType.class).Z for the given ContentType, not the
	 * object itself; getParentContainer turns it back through h() and returns null while nothing
	 * has been set.
	 */
	public void setParentContainer(ContentType contentType) {
			this.parentContainer = FlowManager.c(ContentType.class).Z(contentType);
	}

	public ContentType getParentContainer() {
		return parentContainer != null ? parentContainer.h() : null;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public short getRank() {
		return rank;
	}

	public short getPriority() {
		return priority;
	}

	public boolean getActive() {
		return active;
	}

	public boolean getVisible() {
		return visible2;
	}

	public boolean getPinned() {
		return pinned;
	}

	public boolean getLocked() {
		return locked;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Field order here must match the Parcel constructor: sortOrder, four flag bytes, rank,
		// priority, then the parent.
		dest.writeInt(this.sortOrder);
		dest.writeByte(this.active ? (byte) 1 : (byte) 0);
		dest.writeByte(this.visible2 ? (byte) 1 : (byte) 0);
		dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
		dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
		// rank and priority are shorts written as ints and cast back on reading, so a rank of -3
		// round-trips as -3.
		dest.writeInt(this.rank);
		dest.writeInt(this.priority);
		dest.writeParcelable(this.getParentContainer(), flags);
	}

	protected ApplicationConfig(Parcel in) {
		super(in);
		this.sortOrder = in.readInt();
		this.active = in.readByte() != 0;
		this.visible2 = in.readByte() != 0;
		this.pinned = in.readByte() != 0;
		this.locked = in.readByte() != 0;
		this.rank = (short) in.readInt();
		this.priority = (short) in.readInt();
		ContentType contentType = in.readParcelable(ContentType.class.getClassLoader());
		// A null parent read from the parcel leaves parentContainer null, which matches the null
		// that getParentContainer gave on the writing side.
		if(contentType != null){
			this.setParentContainer(contentType);
		}

	}

	public static final Parcelable.Creator<ApplicationConfig> CREATOR = new Parcelable.Creator<ApplicationConfig>() {
		@Override
		public ApplicationConfig createFromParcel(Parcel source) {
			return new ApplicationConfig(source);
		}

		@Override
		public ApplicationConfig[] newArray(int size) {
			return new ApplicationConfig[size];
		}
	};
}
