/*
 * Holds the property objects for eleven columns bound to ParcelableItem and maps a column name to
 * the matching one. The first seven columns are plain values: identifier, name, visibility and
 * four Double-typed geometry values. MAJOR uses its own property type, and the last three hold
 * identifiers of related rows, with names ending in "_identifier". getProperty and
 * getAllColumnProperties each list the constants separately, while PROPERTY_FACTORY goes through
 * getProperty. A new column therefore has to appear both in the switch and in the array.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.language.property.h_2;

public final class MapElementTable {

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> IDENTIFIER = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ParcelableItem.class, "identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> IDENTIFIER_NAME = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ParcelableItem.class, "identifierName");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Boolean> IS_VISIBLE = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ParcelableItem.class, "isVisible");

    /**
     * HEIGHT through WIDTH are the four Double-typed columns. Their SQL names use camel case, so
     * ORIGIN_X is the column originX and ORIGIN_Y is originY.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Double> HEIGHT = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ParcelableItem.class, "height");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Double> ORIGIN_X = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ParcelableItem.class, "originX");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Double> ORIGIN_Y = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ParcelableItem.class, "originY");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Double> WIDTH = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ParcelableItem.class, "width");

    /**
     * MAJOR is the only constant not declared as j_2, so it carries no value type parameter here.
     */
    public static final h_2 MAJOR = new h_2(ParcelableItem.class, "major");

    /**
     * Foreign-key columns are named after the relation field plus "_identifier", for example
     * mapForeignKeyContainer_identifier. Each maps to the constant of the same name in upper case
     * with underscores.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> DETAILING_CONTENT_FOREIGN_KEY_CONTAINER_IDENTIFIER = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ParcelableItem.class, "detailingContentForeignKeyContainer_identifier");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> MAP_FOREIGN_KEY_CONTAINER_IDENTIFIER = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ParcelableItem.class, "mapForeignKeyContainer_identifier");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> MONITORED_REGION_FOREIGN_KEY_CONTAINER_IDENTIFIER = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ParcelableItem.class, "monitoredRegionForeignKeyContainer_identifier");

    /**
     * Forwards to getProperty, so a name it does not know throws rather than returning null.
     */
    public static final a_2.b_2 PROPERTY_FACTORY = new a_2.b_2() {
        @Override
        public com.raizlabs.android.dbflow.sql.language.property.f_2 a(String columnName) {
            return getProperty(columnName);
        }
    };

    /**
     * Compares the result of d_2.W against backtick-quoted names, so a lookup only hits when that
     * result carries the backticks. For example, "`originX`" gives ORIGIN_X; any other name,
     * including one from another table, throws IllegalArgumentException.
     */
    public static com.raizlabs.android.dbflow.sql.language.property.a_2 getProperty(String columnName) {
        switch (com.raizlabs.android.dbflow.sql.d_2.W(columnName)) {
            case "`identifier`": {
                return IDENTIFIER;
            }
            case "`identifierName`": {
                return IDENTIFIER_NAME;
            }
            case "`isVisible`": {
                return IS_VISIBLE;
            }
            case "`height`": {
                return HEIGHT;
            }
            case "`originX`": {
                return ORIGIN_X;
            }
            case "`originY`": {
                return ORIGIN_Y;
            }
            case "`width`": {
                return WIDTH;
            }
            case "`major`": {
                return MAJOR;
            }
            case "`detailingContentForeignKeyContainer_identifier`": {
                return DETAILING_CONTENT_FOREIGN_KEY_CONTAINER_IDENTIFIER;
            }
            case "`mapForeignKeyContainer_identifier`": {
                return MAP_FOREIGN_KEY_CONTAINER_IDENTIFIER;
            }
            case "`monitoredRegionForeignKeyContainer_identifier`": {
                return MONITORED_REGION_FOREIGN_KEY_CONTAINER_IDENTIFIER;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Returns a new eleven-element array on every call, ordered as the constants are declared.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.f_2[] getAllColumnProperties() {
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[] {
                IDENTIFIER,
                IDENTIFIER_NAME,
                IS_VISIBLE,
                HEIGHT,
                ORIGIN_X,
                ORIGIN_Y,
                WIDTH,
                MAJOR,
                DETAILING_CONTENT_FOREIGN_KEY_CONTAINER_IDENTIFIER,
                MAP_FOREIGN_KEY_CONTAINER_IDENTIFIER,
                MONITORED_REGION_FOREIGN_KEY_CONTAINER_IDENTIFIER
        };
    }
}
