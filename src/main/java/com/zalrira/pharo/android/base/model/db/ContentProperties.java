/*
 * Describes the columns of the Localization table as typed Property constants so callers can build
 * conditions on them, as ContentItem.getItems does with mapProperty. columnByName turns a column
 * name back into its constant, propertyResolver exposes that lookup to a content provider, and
 * allProperties lists every column. A new column needs a constant, a case in the switch and an
 * entry in the array, or one of these three paths will miss it.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ContentProperties {

    /**
     * Adapter that lets provider code resolve column names; it adds nothing beyond columnByName
     * and throws the same exception.
     */
    public static final BaseContentProvider.PropertyConverter propertyResolver = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return columnByName(columnName);
        }
    };

    public static final Property<java.lang.Boolean> visibleProperty = new Property<>(Localization.class, "isVisible");
    public static final Property<java.lang.String> localeProperty = new Property<>(Localization.class, "locale");
    public static final Property<java.lang.String> nameProperty = new Property<>(Localization.class, "name");
    /**
     * Columns ending in ForeignKeyContainer_identifier hold the identifier of a related row, which
     * is why every link column here is typed String.
     */
    public static final Property<java.lang.String> contentFieldStructureProperty = new Property<>(Localization.class, "contentFieldStructureForeignKeyContainer_identifier");
    public static final Property<java.lang.String> contentProperty = new Property<>(Localization.class, "contentForeignKeyContainer_identifier");
    public static final Property<java.lang.String> contentTypeProperty = new Property<>(Localization.class, "contentTypeForeignKeyContainer_identifier");
    public static final Property<java.lang.String> installationProperty = new Property<>(Localization.class, "installationForeignKeyContainer_identifier");
    public static final Property<java.lang.String> mapProperty = new Property<>(Localization.class, "mapForeignKeyContainer_identifier");
    public static final Property<java.lang.String> areaProperty = new Property<>(Localization.class, "areaForeignKeyContainer_identifier");
    public static final Property<java.lang.String> contentBeaconProperty = new Property<>(Localization.class, "contentBeaconForeignKeyContainer_identifier");
    public static final Property<java.lang.String> trailBeaconProperty = new Property<>(Localization.class, "trailBeaconForeignKeyContainer_identifier");
    public static final Property<java.lang.String> nodeCategoryDefaultProperty = new Property<>(Localization.class, "nodeCategoryDefaultForeignKeyContainer_identifier");
    public static final Property<java.lang.String> nodeCategoryCustomProperty = new Property<>(Localization.class, "nodeCategoryCustomForeignKeyContainer_identifier");
    public static final Property<java.lang.String> tagProperty = new Property<>(Localization.class, "tagForeignKeyContainer_identifier");

    /**
     * Each case label is a column name wrapped in backticks, so the name is first passed through
     * QueryBuilder.W and the result must take that form to match. For example, a converted value
     * of `locale` returns localeProperty. The match is exact and case-sensitive, and each of the
     * 14 constants has exactly one case.
     */
    public static BaseProperty columnByName(java.lang.String columnName) {
        java.lang.String simplifiedColumnName = QueryBuilder.W(columnName);
        switch(simplifiedColumnName){
            case "`isVisible`": {
                return visibleProperty;
            }
            case "`locale`": {
                return localeProperty;
            }
            case "`name`": {
                return nameProperty;
            }
            case "`contentFieldStructureForeignKeyContainer_identifier`": {
                return contentFieldStructureProperty;
            }
            case "`contentForeignKeyContainer_identifier`": {
                return contentProperty;
            }
            case "`contentTypeForeignKeyContainer_identifier`": {
                return contentTypeProperty;
            }
            case "`installationForeignKeyContainer_identifier`": {
                return installationProperty;
            }
            case "`mapForeignKeyContainer_identifier`": {
                return mapProperty;
            }
            case "`areaForeignKeyContainer_identifier`": {
                return areaProperty;
            }
            case "`contentBeaconForeignKeyContainer_identifier`": {
                return contentBeaconProperty;
            }
            case "`trailBeaconForeignKeyContainer_identifier`": {
                return trailBeaconProperty;
            }
            case "`nodeCategoryDefaultForeignKeyContainer_identifier`": {
                return nodeCategoryDefaultProperty;
            }
            case "`nodeCategoryCustomForeignKeyContainer_identifier`": {
                return nodeCategoryCustomProperty;
            }
            case "`tagForeignKeyContainer_identifier`": {
                return tagProperty;
            }
            // Any name outside these 14 columns ends here rather than returning null, including
            // one that belongs to another table's class.
            default: throw new java.lang.IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Builds a fresh array on every call, in declaration order, so a caller that changes it does
     * not affect later calls.
     */
    public static final IProperty[] allProperties() {
        return new IProperty[]{visibleProperty, localeProperty, nameProperty,
            contentFieldStructureProperty, contentProperty, contentTypeProperty, installationProperty, mapProperty, areaProperty, contentBeaconProperty, trailBeaconProperty, nodeCategoryDefaultProperty, nodeCategoryCustomProperty, tagProperty};
    }

}
