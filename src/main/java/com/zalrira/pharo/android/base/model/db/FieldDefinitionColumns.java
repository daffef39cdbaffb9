/*
 * Holds one static property object per column of ApplicationConfig, so query conditions can be
 * built from named fields instead of raw column strings. forColumnName maps a backtick-quoted
 * column name back to its property, and columnResolver offers that same lookup through the a_2.b_2
 * callback. allProperties lists every property in declaration order. All properties are created
 * once when the class loads and are shared by every caller.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.property.h_2;
import com.raizlabs.android.dbflow.sql.language.property.j_2;
import com.raizlabs.android.dbflow.sql.language.property.l_2;

/**
 * Property container for {@link ApplicationConfig}. This is used to
 * generate property conditions to use as part of a where query.
  */
public final class FieldDefinitionColumns {

    /**
     * Delegates to forColumnName, so a new column needs only a new case there for both lookup
     * paths to find it.
     */
    public static final a_2.b_2 columnResolver = new a_2.b_2() {
        @Override
        public f_2 a(String columnName) {
            return forColumnName(columnName);
        }
    };
    /**
     * Each property pairs ApplicationConfig with one column name; j_2 carries the column's Java
     * type as its type argument, while fieldType, orderIndex and quantity use h_2 and l_2 without
     * one.
     */
    public static final j_2<String> identifier = new j_2<>(ApplicationConfig.class, "identifier");

    public static final j_2<String> identifierName = new j_2<>(ApplicationConfig.class, "identifierName");

    public static final j_2<Boolean> isVisible = new j_2<>(ApplicationConfig.class, "isVisible");

    public static final h_2 fieldType = new h_2(ApplicationConfig.class, "fieldType");

    public static final j_2<Boolean> hasAccessibilityLabel = new j_2<>(ApplicationConfig.class, "hasAccessibilityLabel");

    public static final j_2<Boolean> hasLabel = new j_2<>(ApplicationConfig.class, "hasLabel");

    public static final j_2<Boolean> hasLocalizedName = new j_2<>(ApplicationConfig.class, "hasLocalizedName");

    public static final j_2<Boolean> isMandatory = new j_2<>(ApplicationConfig.class, "isMandatory");

    public static final l_2 orderIndex = new l_2(ApplicationConfig.class, "orderIndex");

    public static final l_2 quantity = new l_2(ApplicationConfig.class, "quantity");

    /**
     * The Java field name drops the underscore, but the column it binds keeps it as
     * contentTypeForeignKeyContainer_identifier, and forColumnName must match that exact string.
     */
    public static final j_2<String> contentTypeForeignKeyContainerIdentifier = new j_2<>(ApplicationConfig.class, "contentTypeForeignKeyContainer_identifier");

    public static com.raizlabs.android.dbflow.sql.language.property.a_2 forColumnName(String columnName) {
        // The case labels are wrapped in backticks, so the value d_2.W returns is compared in that
        // quoted form; a name such as isVisible only reaches a case if it comes out as
        // `isVisible`.
        switch (d_2.W(columnName)) {
            case "`identifier`":{
                return identifier; }

            case "`identifierName`": {
                return identifierName; }

            case "`isVisible`": {
                return isVisible; }

            case "`fieldType`": {
                return fieldType; }

            case "`hasAccessibilityLabel`": {
                return hasAccessibilityLabel; }

            case "`hasLabel`": {
                return hasLabel; }

            case "`hasLocalizedName`": {
                return hasLocalizedName; }

            case "`isMandatory`": {
                return isMandatory; }

            case "`orderIndex`": { 
                return orderIndex; }

            case "`quantity`": {
                return quantity; }

            case "`contentTypeForeignKeyContainer_identifier`": {
                return contentTypeForeignKeyContainerIdentifier; }

            // Any name that is not one of the eleven columns, including a column of another table,
            // throws an IllegalArgumentException here rather than returning null.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }

        }

    }

    /**
     * Builds a fresh array on each call with the same eleven properties in declaration order, so a
     * caller may reorder or overwrite its copy, though the property objects inside are shared.
     */
    public static final f_2[] allProperties() {
        return new f_2[] {
                identifier, identifierName, isVisible, fieldType, hasAccessibilityLabel, hasLabel, hasLocalizedName, isMandatory, orderIndex, quantity, contentTypeForeignKeyContainerIdentifier
        };
    }
}
