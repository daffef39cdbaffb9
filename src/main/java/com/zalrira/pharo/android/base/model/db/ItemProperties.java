/*
 * Column constants for the Content table, each built from Content.class and one column name,
 * reachable in two more ways: a lookup from a column name and a list of all of them.
 * propertyFactory sends every name to propertyForName, so both routes hand back the same shared
 * instances. allProperties lists the same eighteen constants in declaration order. Queries
 * elsewhere use the constants directly; ParcelableBundle.getItems2, for instance, filters on
 * trailBeaconIdentifier. Adding a column means adding a field, a switch case and an array entry by
 * hand, since nothing ties the three together.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.language.property.h_2;

public final class ItemProperties {

    /**
     * Adds no logic of its own: every name goes through propertyForName, so an unknown name throws
     * the same IllegalArgumentException from here.
     */
    public static final a_2.b_2 propertyFactory = new a_2.b_2() {
        @Override
        public com.raizlabs.android.dbflow.sql.language.property.f_2 a(String columnName) {
            return ItemProperties.propertyForName(columnName);
        }
    };

    /**
     * Each constant is created once, when the class loads, and propertyForName and allProperties
     * return these same objects rather than new ones.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> identifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> identifierName = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "identifierName");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Boolean> isVisible = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "isVisible");

    public static final com.raizlabs.android.dbflow.sql.language.property.l_2 orderIndexForBeacon = new com.raizlabs.android.dbflow.sql.language.property.l_2(Content.class, "orderIndexForBeacon");

    public static final com.raizlabs.android.dbflow.sql.language.property.l_2 orderIndexForContentType = new com.raizlabs.android.dbflow.sql.language.property.l_2(Content.class, "orderIndexForContentType");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Boolean> isFavorite = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "isFavorite");

    public static final h_2 protectionLevel = new h_2(Content.class, "protectionLevel");

    /**
     * From here on the column strings end in ForeignKeyContainer_identifier while the field names
     * drop that part, so contentBeaconIdentifier stands for column
     * contentBeaconForeignKeyContainer_identifier; lookups by name must use the column string.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> contentBeaconIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "contentBeaconForeignKeyContainer_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> contentTypeIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "contentTypeForeignKeyContainer_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> detailedAreaIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "detailedAreaForeignKeyContainer_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> detailedCategoryCustomIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "detailedCategoryCustomForeignKeyContainer_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> detailedCategoryDefaultIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "detailedCategoryDefaultForeignKeyContainer_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> detailedEventIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "detailedEventForeignKeyContainer_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> detailedMapIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "detailedMapForeignKeyContainer_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> detailedTagIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "detailedTagForeignKeyContainer_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> installationIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "installationForeignKeyContainer_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> monitoredRegionIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "monitoredRegionForeignKeyContainer_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> trailBeaconIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(Content.class, "trailBeaconForeignKeyContainer_identifier");





    /**
     * Returns the shared constant for a column name, or throws IllegalArgumentException when
     * nothing matches; matching is exact and case-sensitive because it is a String switch.
     */
    public static com.raizlabs.android.dbflow.sql.language.property.a_2 propertyForName(final String columnName) {
        // Every case label is wrapped in backticks, so a name matches only when d_2.W yields that
        // backtick-wrapped form; a null result would make the switch throw NullPointerException
        // before any case is tried.
        String colName = com.raizlabs.android.dbflow.sql.d_2.W(columnName);

        switch (colName) {
            case "`identifier`": {
                return ItemProperties.identifier;
            }
            case "`identifierName`": {
                return ItemProperties.identifierName;
            }
            case "`isVisible`": {
                return ItemProperties.isVisible;
            }
            case "`orderIndexForBeacon`": {
                return ItemProperties.orderIndexForBeacon;
            }
            case "`orderIndexForContentType`": {
                return ItemProperties.orderIndexForContentType;
            }
            case "`isFavorite`": {
                return ItemProperties.isFavorite;
            }
            case "`protectionLevel`": {
                return ItemProperties.protectionLevel;
            }
            // Foreign-key cases compare against column strings: the backticked
            // contentBeaconForeignKeyContainer_identifier returns contentBeaconIdentifier, while
            // the Java field name contentBeaconIdentifier falls through to the default branch.
            case "`contentBeaconForeignKeyContainer_identifier`": {
                return ItemProperties.contentBeaconIdentifier;
            }
            case "`contentTypeForeignKeyContainer_identifier`": {
                return ItemProperties.contentTypeIdentifier;
            }
            case "`detailedAreaForeignKeyContainer_identifier`": {
                return ItemProperties.detailedAreaIdentifier;
            }
            case "`detailedCategoryCustomForeignKeyContainer_identifier`": {
                return ItemProperties.detailedCategoryCustomIdentifier;
            }
            case "`detailedCategoryDefaultForeignKeyContainer_identifier`": {
                return ItemProperties.detailedCategoryDefaultIdentifier;
            }
            case "`detailedEventForeignKeyContainer_identifier`": {
                return ItemProperties.detailedEventIdentifier;
            }
            case "`detailedMapForeignKeyContainer_identifier`": {
                return ItemProperties.detailedMapIdentifier;
            }
            case "`detailedTagForeignKeyContainer_identifier`": {
                return ItemProperties.detailedTagIdentifier;
            }
            case "`installationForeignKeyContainer_identifier`": {
                return ItemProperties.installationIdentifier;
            }
            case "`monitoredRegionForeignKeyContainer_identifier`": {
                return ItemProperties.monitoredRegionIdentifier;
            }
            case "`trailBeaconForeignKeyContainer_identifier`": {
                return ItemProperties.trailBeaconIdentifier;
            }
            // Any name outside the eighteen cases ends here, including a column that belongs to
            // another table, which is what the message points to.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }


    /**
     * Builds a fresh array on each call, so a caller may reorder or overwrite it without affecting
     * anyone else; the order is the field order, seven plain columns followed by eleven
     * foreign-key columns.
     */
    public final static com.raizlabs.android.dbflow.sql.language.property.f_2[] allProperties() {
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{
                identifier,
                identifierName,
                isVisible,
                orderIndexForBeacon,
                orderIndexForContentType,
                isFavorite,

                protectionLevel,

                contentBeaconIdentifier,
                contentTypeIdentifier,
                detailedAreaIdentifier,
                detailedCategoryCustomIdentifier,
                detailedCategoryDefaultIdentifier,
                detailedEventIdentifier,
                detailedMapIdentifier,
                detailedTagIdentifier,
                installationIdentifier,
                monitoredRegionIdentifier,
                trailBeaconIdentifier,
        };
    }
}
