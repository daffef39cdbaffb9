package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.property.h_2;
import com.raizlabs.android.dbflow.sql.language.property.j_2;

/**
 * Column properties of the DetailedCategoryCustom table.
 */
public final class ContentProperties3 {

    /**
     * Resolves a column name through propertyByColumnName, so any name not listed there throws
     * IllegalArgumentException.
     */
    public static final a_2.b_2 TYPE_CONVERTER = new a_2.b_2() {
        @Override
        public f_2 a(String s) {
            return propertyByColumnName(s);
        }
    };

    /**
     * The property that belongs to the "identifier" column.
     */
    public static final j_2<String> identifier = new j_2<>(InstallationDetails.class, "identifier");
    /**
     * The property that belongs to the "identifierName" column.
     */
    public static final j_2<String> identifierName = new j_2<>(InstallationDetails.class, "identifierName");
    /**
     * The property that belongs to the "isVisible" column.
     */
    public static final j_2<Boolean> isVisible = new j_2<>(InstallationDetails.class, "isVisible");
    /**
     * The property that belongs to the "major" column.
     */
    public static final h_2 major = new h_2(InstallationDetails.class, "major");
    /**
     * Builds a new array on each call with seven properties: identifier, identifierName,
     * isVisible, major, then the detailing content, installation and monitored region foreign
     * keys. The three foreign key fields are declared below but are set while the class
     * initializes, before outside callers can reach this method.
     */
    public static final f_2[] getAllProperties() {
        return new f_2[]{identifier, identifierName, isVisible,
                major, detailingContentForeignKeyContainer_identifier, installationForeignKeyContainer_identifier, monitoredRegionForeignKeyContainer_identifier};
    }

    /**
     * The property that belongs to the detailing content foreign key column.
     */
    public static final j_2<String> detailingContentForeignKeyContainer_identifier = new j_2<>(InstallationDetails.class, "detailingContentForeignKeyContainer_identifier");

    /**
     * The property that belongs to the installation foreign key column.
     */
    public static final j_2<String> installationForeignKeyContainer_identifier = new j_2<>(InstallationDetails.class, "installationForeignKeyContainer_identifier");

    /**
     * The property that belongs to the monitored region foreign key column.
     */
    public static final j_2<String> monitoredRegionForeignKeyContainer_identifier = new j_2<>(InstallationDetails.class, "monitoredRegionForeignKeyContainer_identifier");

    public static com.raizlabs.android.dbflow.sql.language.property.a_2 propertyByColumnName(String columnName) {
        // The cases are backtick-quoted names, so only a value from d_2.W in that form matches. A
        // name from another table throws IllegalArgumentException.
        switch (d_2.W(columnName)) {
            case "`monitoredRegionForeignKeyContainer_identifier`":
                return monitoredRegionForeignKeyContainer_identifier;
            case "`major`":
                return major;
            case "`detailingContentForeignKeyContainer_identifier`":
                return detailingContentForeignKeyContainer_identifier;
            case "`installationForeignKeyContainer_identifier`":
                return installationForeignKeyContainer_identifier;
            case "`isVisible`":
                return isVisible;
            case "`identifierName`":
                return identifierName;
            case "`identifier`":
                return identifier;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
