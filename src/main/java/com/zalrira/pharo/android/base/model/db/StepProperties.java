/*
 * Declares typed property handles for the five columns of the RouteItem table and resolves column
 * names to them. propertyForColumn does the lookup, columnResolver exposes it as a runtime
 * callback, and getAllProperties lists all five handles.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;

public final class StepProperties {
    public static final com.raizlabs.android.dbflow.sql.language.property.i_2 idProperty = new com.raizlabs.android.dbflow.sql.language.property.i_2(RouteItem.class, "_id");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> nameProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(RouteItem.class, "name");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> descriptionProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(RouteItem.class, "description");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> localeProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(RouteItem.class, "locale");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> stepIdProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(RouteItem.class, "step_id");
    /**
     * Forwards to propertyForColumn, so an unknown name raises the same IllegalArgumentException.
     */
    public static final a_2.b_2 columnResolver = new a_2.b_2() {
        @Override
        public com.raizlabs.android.dbflow.sql.language.property.f_2 a(String name) {
            return StepProperties.propertyForColumn(name);
        }
    };

    public static com.raizlabs.android.dbflow.sql.language.property.a_2 propertyForColumn(String columnName) {
        // The switch matches only backquoted names, so lookup relies on W returning that form; for
        // example, a name that comes out as `step_id` yields stepIdProperty, and anything
        // unmatched throws.
        columnName = com.raizlabs.android.dbflow.sql.d_2.W(columnName);
        switch (columnName) {
            case "`name`":
                return nameProperty;
            case "`step_id`":
                return stepIdProperty;
            case "`description`":
                return descriptionProperty;
            case "`_id`":
                return idProperty;
            case "`locale`":
                return localeProperty;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    /**
     * Returns a new array on each call, in the order _id, name, description, locale, step_id,
     * which differs from the switch order.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.f_2[] getAllProperties() {
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{idProperty, nameProperty, descriptionProperty, localeProperty, stepIdProperty};
    }
}
