/*
 * Declares the fifteen typed column properties of the table mapped to ContentItem and turns a
 * column name back into its property. getProperty quotes the name with QueryBuilder.quoteIfNeeded
 * before matching it against backtick-quoted labels. PROPERTY_CONVERTER hands that lookup to
 * BaseContentProvider, and getAllColumnProperties returns every property in declaration order.
 * Besides the identifier, name and visibility columns, the set holds two latitude/longitude corner
 * pairs, size, ratio, image URL, orientation and order columns, and two foreign identifiers.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MapOverlayColumns {

  /**
   * An unknown column name reaches the content provider caller as the IllegalArgumentException
   * thrown by getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return MapOverlayColumns.getProperty(columnName);
    }
  };

  public static final Property<String> IDENTIFIER = new Property<>(ContentItem.class, "identifier");

  public static final Property<String> IDENTIFIER_NAME = new Property<>(ContentItem.class, "identifierName");

  public static final Property<Boolean> IS_VISIBLE = new Property<>(ContentItem.class, "isVisible");

  /**
   * The coordinates, sizes and ratio are Double properties, while orientation and order index use
   * IntProperty, so conditions on those two take int values.
   */
  public static final Property<Double> BOTTOM_LEFT_LATITUDE = new Property<>(ContentItem.class, "bottomLeftLatitude");

  public static final Property<Double> BOTTOM_LEFT_LONGITUDE = new Property<>(ContentItem.class, "bottomLeftLongitude");

  public static final IntProperty COMPASS_ORIENTATION = new IntProperty(ContentItem.class, "compassOrientation");

  public static final Property<Double> HEIGHT = new Property<>(ContentItem.class, "height");

  public static final Property<Double> IMAGE_RATIO = new Property<>(ContentItem.class, "imageRatio");

  public static final Property<String> IMAGE_URL = new Property<>(ContentItem.class, "imageUrl");

  public static final IntProperty ORDER_INDEX = new IntProperty(ContentItem.class, "orderIndex");

  public static final Property<Double> TOP_RIGHT_LATITUDE = new Property<>(ContentItem.class, "topRightLatitude");

  public static final Property<Double> TOP_RIGHT_LONGITUDE = new Property<>(ContentItem.class, "topRightLongitude");

  public static final Property<Double> WIDTH = new Property<>(ContentItem.class, "width");

  /**
   * Both foreign-key columns hold only the referenced row's identifier, under the
   * container-prefixed name.
   */
  public static final Property<String> DETAILING_CONTENT_IDENTIFIER = new Property<>(ContentItem.class, "detailingContentForeignKeyContainer_identifier");

  public static final Property<String> INSTALLATION_IDENTIFIER = new Property<>(ContentItem.class, "installationForeignKeyContainer_identifier");

  public static BaseProperty getProperty(String columnName) {
    // Quoting normalizes the input, so "width" and "`width`" both match the quoted labels below.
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
      case "`bottomLeftLatitude`": {
        return BOTTOM_LEFT_LATITUDE;
      }
      case "`bottomLeftLongitude`": {
        return BOTTOM_LEFT_LONGITUDE;
      }
      case "`compassOrientation`": {
        return COMPASS_ORIENTATION;
      }
      case "`height`": {
        return HEIGHT;
      }
      case "`imageRatio`": {
        return IMAGE_RATIO;
      }
      case "`imageUrl`": {
        return IMAGE_URL;
      }
      case "`orderIndex`": {
        return ORDER_INDEX;
      }
      case "`topRightLatitude`": {
        return TOP_RIGHT_LATITUDE;
      }
      case "`topRightLongitude`": {
        return TOP_RIGHT_LONGITUDE;
      }
      case "`width`": {
        return WIDTH;
      }
      case "`detailingContentForeignKeyContainer_identifier`": {
        return DETAILING_CONTENT_IDENTIFIER;
      }
      case "`installationForeignKeyContainer_identifier`": {
        return INSTALLATION_IDENTIFIER;
      }
      // A misspelled name, or a column from another table, ends here instead of yielding null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Returns a new array on each call, in field order. A column added to this class needs an entry
   * both here and in the switch above, or the two lookups disagree.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{IDENTIFIER,IDENTIFIER_NAME,IS_VISIBLE,BOTTOM_LEFT_LATITUDE,BOTTOM_LEFT_LONGITUDE,COMPASS_ORIENTATION,HEIGHT,IMAGE_RATIO,IMAGE_URL,ORDER_INDEX,TOP_RIGHT_LATITUDE,TOP_RIGHT_LONGITUDE,WIDTH,DETAILING_CONTENT_IDENTIFIER,INSTALLATION_IDENTIFIER};
  }
}
