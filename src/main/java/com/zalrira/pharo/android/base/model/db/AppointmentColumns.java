/*
 * Maps the seven columns of the DetailedEvent table to typed property constants and resolves a
 * column name string back to its constant. Each constant is built once from DetailedEvent.class
 * plus its column name. RESOLVER hands lookups to propertyForColumn, and getAllProperties lists
 * every constant. Foreign key columns take their names from the related container followed by
 * _identifier.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;

import java.util.Date;

/**
 * Property helper for {@link LinkedRecord}.
 */
public final class AppointmentColumns {

    /**
     * Resolver object whose lookup method a forwards every name to propertyForColumn, so it fails
     * the same way on an unknown column.
     */
    public static final a_2.b_2 RESOLVER = new a_2
            .b_2() {
        @Override
        public com.raizlabs.android.dbflow.sql.language.property.f_2 a(String columnName) {
            return propertyForColumn(columnName);
        }
    };

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> IDENTIFIER = new com.raizlabs.android.dbflow.sql.language.property.j_2<>
            (DetailedEvent.class, "identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Date> END_DATE = new com.raizlabs
            .android.dbflow.sql.language.property.j_2<>(DetailedEvent.class, "endDate");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> PLACE = new com.raizlabs
            .android.dbflow.sql.language.property.j_2<>(DetailedEvent.class, "place");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Date> START_DATE = new com.raizlabs
            .android.dbflow.sql.language.property.j_2<>(DetailedEvent.class, "startDate");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> CONTENT_FOREIGN_KEY =
            new com.raizlabs.android.dbflow.sql.language.property.j_2<>(DetailedEvent.class,
            "contentForeignKeyContainer_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String>
            DETAILING_CONTENT_FOREIGN_KEY =
            new com.raizlabs.android.dbflow.sql.language.property.j_2<>(DetailedEvent.class,
                    "detailingContentForeignKeyContainer_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String>
            INSTALLATION_FOREIGN_KEY =
            new com.raizlabs.android.dbflow.sql.language.property.j_2<>(DetailedEvent.class,
                    "installationForeignKeyContainer_identifier");

    /**
     * The name is first passed through d_2.W and only then switched on. The cases are
     * backtick-quoted, so the result of that call must match one of the seven quoted names
     * exactly, case included, or an IllegalArgumentException is thrown.
     */
    public static com.raizlabs.android.dbflow.sql.language.property.a_2 propertyForColumn(String column) {
        column = com.raizlabs.android.dbflow.sql.d_2.W(column);
        switch (column) {
            case "`identifier`":
                return IDENTIFIER;
            case "`endDate`":
                return END_DATE;
            case "`place`":
                return PLACE;
            case "`startDate`":
                return START_DATE;
            case "`contentForeignKeyContainer_identifier`":
                return CONTENT_FOREIGN_KEY;
            case "`detailingContentForeignKeyContainer_identifier`":
                return DETAILING_CONTENT_FOREIGN_KEY;
            case "`installationForeignKeyContainer_identifier`":
                return INSTALLATION_FOREIGN_KEY;
            // Names from another table land here, so the method throws rather than returning null.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct " +
                        "table's column");
        }
    }

    /**
     * Builds a new array on each call, in declaration order, so a caller may change its array
     * without affecting others; the property objects inside it are the shared constants.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.f_2[] getAllProperties() {
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{IDENTIFIER, END_DATE, PLACE, START_DATE, CONTENT_FOREIGN_KEY,
                DETAILING_CONTENT_FOREIGN_KEY, INSTALLATION_FOREIGN_KEY};
    }

}
