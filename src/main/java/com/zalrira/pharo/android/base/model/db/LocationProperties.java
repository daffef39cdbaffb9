/*
 * Column constants for the TemplateEntity table: identifier, name, visibility and three Boolean
 * switches for location sources, plus a lookup by name and a list of all six.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class LocationProperties {

    public static final BaseContentProvider.PropertyConverter propertyResolver = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return columnByName(columnName);
        }
    };

    public static final Property<java.lang.String> identifierProperty = new Property<>(TemplateEntity.class, "identifier");
    public static final Property<java.lang.String> identifierNameProperty = new Property<>(TemplateEntity.class, "identifierName");
    /**
     * Uses the same isVisible column name as ContentProperties but is bound to TemplateEntity, so
     * which constant a name resolves to depends on which class's converter is asked.
     */
    public static final Property<java.lang.Boolean> visibleProperty = new Property<>(TemplateEntity.class, "isVisible");
    public static final Property<java.lang.Boolean> locationBeaconEnabledProperty = new Property<>(TemplateEntity.class, "locationBeaconEnabled");
    public static final Property<java.lang.Boolean> locationGPSEnabledProperty = new Property<>(TemplateEntity.class, "locationGPSEnabled");
    public static final Property<java.lang.Boolean> locationMapOnlyEnabledProperty = new Property<>(TemplateEntity.class, "locationMapOnlyEnabled");

    /**
     * The case order differs from the declaration order, which has no effect because each label is
     * distinct and returns at once. A name must match the backtick-wrapped form exactly, case
     * included.
     */
    public static BaseProperty columnByName(java.lang.String columnName) {
        java.lang.String simplifiedColumnName = QueryBuilder.W(columnName);
        switch(simplifiedColumnName){
            case "`locationGPSEnabled`": {
                return locationGPSEnabledProperty;
            }
            case "`locationBeaconEnabled`": {
                return locationBeaconEnabledProperty;
            }
            case "`isVisible`": {
                return visibleProperty;
            }
            case "`identifierName`": {
                return identifierNameProperty;
            }
            case "`identifier`": {
                return identifierProperty;
            }
            case "`locationMapOnlyEnabled`": {
                return locationMapOnlyEnabledProperty;
            }
            // Names that are not columns of this table throw IllegalArgumentException rather than
            // returning null.
            default: throw new java.lang.IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Returns a fresh array on each call, in declaration order rather than switch order.
     */
    public static final IProperty[] allProperties() {
        return new IProperty[]{identifierProperty, identifierNameProperty, visibleProperty
            , locationBeaconEnabledProperty, locationGPSEnabledProperty, locationMapOnlyEnabledProperty};
    }

}
