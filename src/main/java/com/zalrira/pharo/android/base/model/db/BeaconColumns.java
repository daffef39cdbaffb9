/*
 * Declares the typed column properties of the table mapped to RangeAnnotation and turns a column
 * name back into its property. Each property pairs the model class with one column name.
 * getProperty normalizes its input with QueryBuilder.quoteIfNeeded and matches the backtick-quoted
 * form. PROPERTY_CONVERTER hands that same lookup to the content provider layer, and
 * getAllColumnProperties lists the eight properties in declaration order.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class BeaconColumns {

  /**
   * Used by BaseContentProvider to turn a column name from a content query into a property; an
   * unknown name reaches the caller as the IllegalArgumentException thrown by getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return BeaconColumns.getProperty(columnName);
    }
  };

  public static final Property<String> IDENTIFIER = new Property<>(RangeAnnotation.class, "identifier");

  public static final Property<String> IDENTIFIER_NAME = new Property<>(RangeAnnotation.class, "identifierName");

  public static final Property<Boolean> IS_VISIBLE = new Property<>(RangeAnnotation.class, "isVisible");

  public static final IntProperty COMPASS_ORIENTATION = new IntProperty(RangeAnnotation.class, "compassOrientation");

  public static final IntProperty DISTANCE = new IntProperty(RangeAnnotation.class, "distance");

  public static final Property<String> MESSAGE = new Property<>(RangeAnnotation.class, "message");

  /**
   * The two foreign-key columns store only the referenced row's identifier, under the
   * container-prefixed column name shown.
   */
  public static final Property<String> NEXT_BEACON_IDENTIFIER = new Property<>(RangeAnnotation.class, "nextBeaconForeignKeyContainer_identifier");

  public static final Property<String> PREV_BEACON_IDENTIFIER = new Property<>(RangeAnnotation.class, "prevBeaconForeignKeyContainer_identifier");

  public static BaseProperty getProperty(String columnName) {
    // Quoting first means "distance" and "`distance`" both reach the same case, because every case
    // label is in its quoted form.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`identifier`": {
        return IDENTIFIER;
      }
      case "`identifierName`": {
        return IDENTIFIER_NAME;
      }
      case "`isVisible`": {
        return IS_VISIBLE;
      }
      case "`compassOrientation`": {
        return COMPASS_ORIENTATION;
      }
      case "`distance`": {
        return DISTANCE;
      }
      case "`message`": {
        return MESSAGE;
      }
      case "`nextBeaconForeignKeyContainer_identifier`": {
        return NEXT_BEACON_IDENTIFIER;
      }
      case "`prevBeaconForeignKeyContainer_identifier`": {
        return PREV_BEACON_IDENTIFIER;
      }
      // Any name outside these eight columns, such as a column of another table, fails here
      // instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * A new array is built on each call, so a caller that reorders or overwrites entries does not
   * affect later callers; the order matches the field order above.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{IDENTIFIER,IDENTIFIER_NAME,IS_VISIBLE,COMPASS_ORIENTATION,DISTANCE,MESSAGE,NEXT_BEACON_IDENTIFIER,PREV_BEACON_IDENTIFIER};
  }
}
