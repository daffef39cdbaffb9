/*
 * Holds one static, typed property per column of a table, each built against Visit with its column
 * name, and finds them by name. propertyFactory passes every name to propertyForColumn, which
 * matches it against backtick-quoted column names and throws for any other name. allProperties
 * returns all fifteen properties. The fields are static and final, so they are created once when
 * the class loads and shared by all callers.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.sql.language.property.h_2;
import com.raizlabs.android.dbflow.sql.language.property.j_2;

public final class BeaconColumns2 {
    /**
     * Sends each name to propertyForColumn, so it accepts and rejects exactly the same names as
     * that method.
     */
    public static final a_2.b_2 propertyFactory = new a_2.b_2() {
        @Override
        public com.raizlabs.android.dbflow.sql.language.property.f_2 a(String name) {
            return propertyForColumn(name);
        }
    };
    public static final j_2<String> identifier = new j_2<>(Visit.class, "identifier");
    public static final j_2<String> identifierName = new j_2<>(Visit.class, "identifierName");
    public static final j_2<Boolean> isVisible = new j_2<>(Visit.class, "isVisible");
    public static final j_2<Double> height = new j_2<>(Visit.class, "height");
    public static final j_2<Double> originX = new j_2<>(Visit.class, "originX");
    public static final j_2<Double> originY = new j_2<>(Visit.class, "originY");
    public static final j_2<Double> width = new j_2<>(Visit.class, "width");
    public static final h_2 major = new h_2(Visit.class, "major");
    public static final h_2 minor = new h_2(Visit.class, "minor");
    public static final j_2<String> udid = new j_2<>(Visit.class, "udid");
    public static final j_2<String> uniqueIdentifier = new j_2<>(Visit.class, "uniqueIdentifier");
    /**
     * The four foreign-key properties use the long container column names ending in _identifier,
     * not their shorter field names; for example areaIdentifier is found only under
     * areaForeignKeyContainer_identifier.
     */
    public static final j_2<String> areaIdentifier = new j_2<>(Visit.class, "areaForeignKeyContainer_identifier");
    public static final j_2<String> categoryCustomIdentifier = new j_2<>(Visit.class, "categoryCustomForeignKeyContainer_identifier");
    public static final j_2<String> categoryDefaultIdentifier = new j_2<>(Visit.class, "categoryDefaultForeignKeyContainer_identifier");
    public static final j_2<String> mapIdentifier = new j_2<>(Visit.class, "mapForeignKeyContainer_identifier");

    // Looks up a column property by its quoted column name.
    public static com.raizlabs.android.dbflow.sql.language.property.a_2 propertyForColumn(String columnName) {
        // Switches on the value d_2.W returns for the argument, and every case label is
        // backtick-quoted, so a column is found only when that value has the quoted form; for
        // example "`height`" returns height.
        switch (d_2.W(columnName)) {
            case "`areaForeignKeyContainer_identifier`":
                return areaIdentifier;
            case "`major`":
                return major;
            case "`minor`":
                return minor;
            case "`width`":
                return width;
            case "`udid`":
                return udid;
            case "`uniqueIdentifier`":
                return uniqueIdentifier;
            case "`originX`":
                return originX;
            case "`originY`":
                return originY;
            case "`isVisible`":
                return isVisible;
            case "`categoryDefaultForeignKeyContainer_identifier`":
                return categoryDefaultIdentifier;
            case "`identifierName`":
                return identifierName;
            case "`categoryCustomForeignKeyContainer_identifier`":
                return categoryCustomIdentifier;
            case "`height`":
                return height;
            case "`identifier`":
                return identifier;
            case "`mapForeignKeyContainer_identifier`":
                return mapIdentifier;
            default:
                // Throws instead of returning null, so a caller never gets a missing property back
                // for a name from another table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Builds a fresh array on each call, in field declaration order rather than switch order, so
     * changing one returned array does not affect later calls.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.f_2[] allProperties() {
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{identifier, identifierName, isVisible, height, originX, originY, width, major, minor, udid, uniqueIdentifier, areaIdentifier, categoryCustomIdentifier, categoryDefaultIdentifier, mapIdentifier};
    }
}
