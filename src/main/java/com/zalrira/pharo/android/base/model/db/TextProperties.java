/*
 * Holds one static property object for each of the five NamedRecord columns and resolves a column
 * name to its property. getProperty first passes the name through d_2.W and then matches
 * backtick-quoted column names, throwing IllegalArgumentException for anything else.
 * propertyFactory forwards to getProperty, and getAllProperties returns the same five properties.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;

/**
 * Column properties of the {@link NamedRecord} table.
 */
public final class TextProperties {

    /**
     * Column names are given unquoted here, while getProperty matches their backtick-quoted forms.
     */
    public final static com.raizlabs.android.dbflow.sql.language.property.i_2 idProperty = new com.raizlabs.android.dbflow.sql.language.property.i_2(NamedRecord.class, "_id");
    public final static com.raizlabs.android.dbflow.sql.language.property.j_2<String> nameProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(NamedRecord.class, "name");
    public final static com.raizlabs.android.dbflow.sql.language.property.j_2<String> descriptionProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(NamedRecord.class, "description");
    public final static com.raizlabs.android.dbflow.sql.language.property.j_2<String> localeProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(NamedRecord.class, "locale");
    public final static com.raizlabs.android.dbflow.sql.language.property.j_2<String> routeIdProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(NamedRecord.class, "route_id");

    public final static a_2.b_2 propertyFactory = new a_2.b_2() {

        @Override
        public com.raizlabs.android.dbflow.sql.language.property.f_2 a(String name) {
            return getProperty(name);
        }
    };

    /**
     * Only the five backtick-quoted names match after W, so a column from another table throws
     * IllegalArgumentException; as with any Java string switch, a null result from W throws
     * NullPointerException.
     */
    public final static com.raizlabs.android.dbflow.sql.language.property.a_2 getProperty(String columnName) {
        columnName = com.raizlabs.android.dbflow.sql.d_2.W(columnName);
        switch (columnName) {
            case "`_id`":
                return idProperty;
            case "`name`":
                return nameProperty;
            case "`description`":
                return descriptionProperty;
            case "`locale`":
                return localeProperty;
            case "`route_id`":
                return routeIdProperty;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * @return all column properties of this table.
     */
    public final static com.raizlabs.android.dbflow.sql.language.property.f_2[] getAllProperties() {
        // A new array is built on each call, in the order id, name, description, locale, route_id.
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{idProperty,
                nameProperty, descriptionProperty, localeProperty, routeIdProperty};
    }
}
