/*
 * Holds a typed column property for each of ten columns of the Place table, and maps a column name
 * back to its property so that a content-provider converter and other callers can resolve columns
 * by name. getAllProperties lists the same ten properties in declaration order.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ColumnProperties {
	public static final Property<String> name = new Property<>(Place.class, "name");

	public static final Property<String> userTypes = new Property<>(Place.class, "userTypes");

	public static final Property<String> categoryTypes = new Property<>(Place.class, "categoryTypes");

	public static final Property<Integer> orderIndex = new Property<>(Place.class, "orderIndex");

	public static final Property<String> imageUrl = new Property<>(Place.class, "imageUrl");

	public static final Property<String> pathPoints = new Property<>(Place.class, "pathPoints");

	public static final Property<Integer> duration = new Property<>(Place.class, "duration");

	public static final Property<Integer> distance = new Property<>(Place.class, "distance");

	/**
	 * The column is named installation_identifier even though the field is camel-cased, so lookups
	 * must use the underscored name.
	 */
	public static final Property<String> installationIdentifier = new Property<>(Place.class, "installation_identifier");

	public static final Property<String> id = new Property<>(Place.class, "id");

	/**
	 * Sends every lookup to getPropertyByName, so an unknown column makes this converter throw
	 * too.
	 */
	public static final BaseContentProvider.PropertyConverter propertyResolver = new BaseContentProvider.PropertyConverter() {
		@Override
		public IProperty a(String columnName) {
			return getPropertyByName(columnName);
		}
	};

	public static BaseProperty getPropertyByName(String columnName) {
		// The switch compares against backtick-quoted names, so a name matches only if its
		// converted form is quoted, as in `distance`.
		final String tmpColumnName = com.raizlabs.android.dbflow.sql.d_2.W(columnName);
		switch (tmpColumnName) {
			case "`installation_identifier`":
				return installationIdentifier;
			case "`name`":
				return ColumnProperties.name;
			case "`distance`":
				return distance;
			case "`id`":
				return ColumnProperties.id;
			case "`categoryTypes`":
				return categoryTypes;
			case "`orderIndex`":
				return orderIndex;
			case "`userTypes`":
				return userTypes;
			case "`duration`":
				return duration;
			case "`pathPoints`":
				return pathPoints;
			case "`imageUrl`":
				return imageUrl;
			// Any name that is not one of the ten columns ends here, including a column from
			// another table.
			default:
				throw new IllegalArgumentException(
						"Invalid column name passed. Ensure you are calling the correc" + "t table's colum" + "n");
		}
	}

	public static final IProperty[] getAllProperties() {
		// A new array is built on each call, so a caller can change it without affecting later
		// calls.
		return new IProperty[] {name, userTypes, categoryTypes,
				orderIndex, imageUrl, pathPoints, duration, distance, installationIdentifier, id};
	}

}
