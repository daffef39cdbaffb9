/*
 * Column constants for the StoredFeature table, reached three ways as in the other property
 * classes: the constants directly, columnByName behind propertyResolver, and the allProperties
 * array.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class FeatureProperties {

    public static final BaseContentProvider.PropertyConverter propertyResolver = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return columnByName(columnName);
        }
    };

    public static final Property<java.lang.String> identifierFeatureProperty = new Property<>(StoredFeature.class, "identifierFeature");
    /**
     * active and maxValue are typed Integer, so conditions on them compare numbers; the other four
     * columns are Strings, and planProperty holds a related plan's identifier.
     */
    public static final Property<Integer> activeProperty = new Property<>(StoredFeature.class, "active");
    public static final Property<java.lang.String> identifierProperty = new Property<>(StoredFeature.class, "identifier");
    public static final Property<Integer> maxValueProperty = new Property<>(StoredFeature.class, "maxValue");
    public static final Property<java.lang.String> valueProperty = new Property<>(StoredFeature.class, "value");
    public static final Property<java.lang.String> planProperty = new Property<>(StoredFeature.class, "planForeignKeyPlan_identifier");

    /**
     * Matches the backtick-wrapped form of the name against six labels. The first two cases omit
     * braces but return at once, so none of them fall through.
     */
    public static BaseProperty columnByName(java.lang.String columnName) {
        java.lang.String simplifiedColumnName = QueryBuilder.W(columnName);
        switch(simplifiedColumnName){
            case "`identifierFeature`":
                return identifierFeatureProperty;
            case "`active`":
                return activeProperty;
            case "`identifier`": {
                return identifierProperty;
            }

            case "`maxValue`": {
                return maxValueProperty;
            }
            case "`value`": {
                return valueProperty;
            }
            case "`planForeignKeyPlan_identifier`": {
                return planProperty;
            }
            // Unknown names throw IllegalArgumentException instead of returning null.
            default: throw new java.lang.IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Returns a fresh six-entry array in declaration order.
     */
    public static final IProperty[] allProperties() {
        return new IProperty[]{identifierFeatureProperty, activeProperty, identifierProperty, maxValueProperty
            , valueProperty, planProperty};
    }

}
