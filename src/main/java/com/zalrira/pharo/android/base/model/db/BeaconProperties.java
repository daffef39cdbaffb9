/*
 * Defines one static column property per column of a table tied to ParcelableBundle.class, and
 * maps column names back to those properties. A column name is resolved through
 * getPropertyForColumnName, either directly or through propertyResolver, which only forwards to
 * it. getAllProperties hands out all fourteen properties as one array. The field declarations, the
 * switch labels and the array must name the same columns, so adding a column means changing all
 * three.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.property.h_2;
import com.raizlabs.android.dbflow.sql.language.property.j_2;

public final class BeaconProperties {
  public static final a_2.b_2 propertyResolver = new a_2.b_2() {
    @Override
    public f_2 a(String columnName) {
      return getPropertyForColumnName(columnName);
    }
  };

  /**
   * Each property pairs ParcelableBundle.class with the bare column name, and the same name
   * appears backquoted as a case label below, for example "height" here and "`height`" there.
   */
  public static final j_2<String> identifierProperty = new j_2<>(ParcelableBundle.class, "identifier");

  public static final j_2<String> identifierNameProperty = new j_2<>(ParcelableBundle.class, "identifierName");

  public static final j_2<Boolean> isVisibleProperty = new j_2<>(ParcelableBundle.class, "isVisible");

  public static final j_2<Double> heightProperty = new j_2<>(ParcelableBundle.class, "height");

  public static final j_2<Double> originXProperty = new j_2<>(ParcelableBundle.class, "originX");

  public static final j_2<Double> originYProperty = new j_2<>(ParcelableBundle.class, "originY");

  public static final j_2<Double> widthProperty = new j_2<>(ParcelableBundle.class, "width");

  public static final h_2 majorProperty = new h_2(ParcelableBundle.class, "major");

  public static final h_2 minorProperty = new h_2(ParcelableBundle.class, "minor");

  public static final j_2<String> udidProperty = new j_2<>(ParcelableBundle.class, "udid");

  public static final j_2<String> uniqueIdentifierProperty = new j_2<>(ParcelableBundle.class, "uniqueIdentifier");

  /**
   * The three related-row columns are looked up by their column strings, such as
   * mapForeignKeyContainer_identifier, and those strings differ from these field names.
   */
  public static final j_2<String> mapForeignKeyIdentifierProperty = new j_2<>(ParcelableBundle.class, "mapForeignKeyContainer_identifier");

  public static final j_2<String> nextBeaconsInfoIdentifierProperty = new j_2<>(ParcelableBundle.class, "nextBeaconsInfo_identifier");

  public static final j_2<String> prevBeaconsInfoIdentifierProperty = new j_2<>(ParcelableBundle.class, "prevBeaconsInfo_identifier");

  public static com.raizlabs.android.dbflow.sql.language.property.a_2 getPropertyForColumnName(String columnName) {
    // The switch runs on the result of d_2.W, so a name matches only if that result equals one of
    // the backquoted labels; any other result, such as a column from another table, throws
    // IllegalArgumentException rather than returning null.
    switch (d_2.W(columnName)) {
      case "`identifier`":
        return BeaconProperties.identifierProperty;
      case "`identifierName`":
        return BeaconProperties.identifierNameProperty;
      case "`isVisible`":
        return BeaconProperties.isVisibleProperty;
      case "`height`":
        return BeaconProperties.heightProperty;
      case "`originX`":
        return BeaconProperties.originXProperty;
      case "`originY`":
        return BeaconProperties.originYProperty;
      case "`width`":
        return BeaconProperties.widthProperty;
      case "`major`":
        return BeaconProperties.majorProperty;
      case "`minor`":
        return BeaconProperties.minorProperty;
      case "`udid`":
        return BeaconProperties.udidProperty;
      case "`uniqueIdentifier`":
        return BeaconProperties.uniqueIdentifierProperty;
      case "`mapForeignKeyContainer_identifier`":
        return BeaconProperties.mapForeignKeyIdentifierProperty;
      case "`nextBeaconsInfo_identifier`":
        return BeaconProperties.nextBeaconsInfoIdentifierProperty;
      case "`prevBeaconsInfo_identifier`":
        return BeaconProperties.prevBeaconsInfoIdentifierProperty;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public static final f_2[] getAllProperties() {
    // A new array is built on every call, in declaration order, so callers can change it without
    // touching the static fields.
    return new f_2[] {identifierProperty,identifierNameProperty,isVisibleProperty,heightProperty,originXProperty,originYProperty,widthProperty,majorProperty,minorProperty,udidProperty,uniqueIdentifierProperty,mapForeignKeyIdentifierProperty,nextBeaconsInfoIdentifierProperty,prevBeaconsInfoIdentifierProperty};}
}
