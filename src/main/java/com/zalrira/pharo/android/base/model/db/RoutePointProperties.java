/*
 * Declares the nine column properties of the LocalizedPoint table and lets code look one up by
 * name. columnFactory hands any name to columnByName, and allColumns returns the same nine
 * properties in declaration order.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.property.j_2;

public final class RoutePointProperties {

    public static final a_2.b_2 columnFactory = new a_2.b_2() {
        @Override
        public com.raizlabs.android.dbflow.sql.language.property.f_2 a(String name) {
            // Delegates straight to columnByName, so an unknown name throws
            // IllegalArgumentException from here too.
            return columnByName(name);
        }
    };

    public static final j_2<Double> xColumn = new j_2<>(LocalizedPoint.class, "x");

    public static final j_2<Double> yColumn = new j_2<>(LocalizedPoint.class, "y");

    public static final j_2<Integer> typeColumn = new j_2<>(LocalizedPoint.class, "type");

    public static final j_2<Integer> orderIndexColumn = new j_2<>(LocalizedPoint.class, "orderIndex");

    public static final j_2<Integer> instructionIndexColumn = new j_2<>(LocalizedPoint.class, "instructionIndex");

    /**
     * The foreign-key column is named after the relation plus _identifier, the same pattern the
     * beacon adapter uses for its foreign keys.
     */
    public static final j_2<String> contentForeignIdentifierColumn = new j_2<>(LocalizedPoint.class, "contentForeign_identifier");

    public static final j_2<String> mapIdColumn = new j_2<>(LocalizedPoint.class, "mapId");

    public static final j_2<String> idColumn = new j_2<>(LocalizedPoint.class, "id");

    public static final j_2<String> routeIdColumn = new j_2<>(LocalizedPoint.class, "route_id");


    // Resolves a column name (quoted if needed) to its property
    public static com.raizlabs.android.dbflow.sql.language.property.a_2 columnByName(String name) {
        // The switch matches only backtick-quoted names, so W's result must be in that form. For a
        // result of `x` the method returns xColumn, and any name not among the nine throws
        // IllegalArgumentException.
        String colName = com.raizlabs.android.dbflow.sql.d_2.W(name);
        switch (colName) {
            case "`x`":
                return xColumn;
            case "`y`":
                return yColumn;
            case "`type`":
                return typeColumn;
            case "`orderIndex`":
                return orderIndexColumn;
            case "`instructionIndex`":
                return instructionIndexColumn;
            case "`contentForeign_identifier`":
                return contentForeignIdentifierColumn;
            case "`mapId`":
                return mapIdColumn;
            case "`id`":
                return idColumn;
            case "`route_id`":
                return routeIdColumn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public static final f_2[] allColumns() {
        // A new array is built on each call, so a caller may change its own copy without touching
        // the static fields.
        return new f_2[]{xColumn, yColumn, typeColumn, orderIndexColumn, instructionIndexColumn, contentForeignIdentifierColumn, mapIdColumn, idColumn, routeIdColumn};
    }
}
