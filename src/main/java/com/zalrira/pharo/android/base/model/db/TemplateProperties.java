/*
 * Holds six column objects, all built against ContentType.class, and resolves a column name to one
 * of them. getProperty first passes the name through W, then matches the result against backticked
 * names, and an unknown name throws IllegalArgumentException. getAllProperties returns the same
 * six objects in declaration order, and propertyFactory forwards each lookup to getProperty.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.language.property.h_2;

public final class TemplateProperties {
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> identifier = new com.raizlabs.android.dbflow.sql.language.property.j_2(ContentType.class, "identifier");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> identifierName = new com.raizlabs.android.dbflow.sql.language.property.j_2(ContentType.class, "identifierName");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Boolean> isVisible= new com.raizlabs.android.dbflow.sql.language.property.j_2(ContentType.class, "isVisible");
    public static final com.raizlabs.android.dbflow.sql.language.property.l_2 orderIndex = new com.raizlabs.android.dbflow.sql.language.property.l_2(ContentType.class, "orderIndex");
    public static final h_2 type = new h_2(ContentType.class, "type");
    /**
     * The foreign-key column is flattened into one name ending in _identifier, the same pattern as
     * planForeignKeyPlan_identifier in PlanFeatureAdapter2.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> templateEntityForeignKeyContainerIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2(ContentType.class, "templateEntityForeignKeyContainer_identifier");

    public static com.raizlabs.android.dbflow.sql.language.property.a_2 getProperty(String columnName) {
        // Every case label carries backticks, so a lookup succeeds only when W's result has them.
        // For example, a result of `type` returns the type column, while anything unlisted reaches
        // the default branch.
        columnName = com.raizlabs.android.dbflow.sql.d_2.W(columnName);
        switch(columnName) {
            case "`identifier`":
                return identifier;
            case "`identifierName`":
                return identifierName;
            case "`isVisible`":
                return isVisible;
            case "`orderIndex`":
                return orderIndex;
            case "`type`":
                return type;
            case "`templateEntityForeignKeyContainer_identifier`":
                return templateEntityForeignKeyContainerIdentifier;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public static final com.raizlabs.android.dbflow.sql.language.property.f_2[] getAllProperties() {
        // A new array is built on each call, so changing one result does not affect later calls.
        // Its order follows the field declarations.
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{identifier, identifierName,isVisible, orderIndex, type, templateEntityForeignKeyContainerIdentifier};
    }

    public static final com.raizlabs.android.dbflow.runtime.a_2.b_2 propertyFactory = (new a_2.b_2() {
        @Override
        public com.raizlabs.android.dbflow.sql.language.property.f_2 a(String name) {
            // Delegating here means an unknown name throws the same IllegalArgumentException as a
            // direct getProperty call.
            return TemplateProperties.getProperty(name);
        }
    });

}
