package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.property.i_2;
import com.raizlabs.android.dbflow.sql.language.property.j_2;

import java.util.Date;

/**
 * Column properties of the SupportedLanguage table.
 */
public final class SystemVersionProperties {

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
     * The property that belongs to the "isDefault" column.
     */
    public static final j_2<Boolean> isDefault = new j_2<>(SupportedLanguage.class, "isDefault");
    /**
     * The property that belongs to the "locale" column.
     */
    public static final j_2<String> locale = new j_2<>(SupportedLanguage.class, "locale");
    /**
     * The property that belongs to the "onlineDate" column.
     */
    public static final j_2<Date> onlineDate = new j_2<>(SupportedLanguage.class, "onlineDate");
    /**
     * The property that belongs to the "onlineVersion" column.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.i_2 onlineVersion = new i_2(SupportedLanguage.class, "onlineVersion");

    /**
     * Builds a new array on each call, in the order isDefault, locale, onlineDate, onlineVersion,
     * then the installation foreign key column. The last field is declared below but is set while
     * the class initializes, before outside callers can reach this method.
     */
    public static final f_2[] getAllProperties() {
        return new f_2[]{isDefault, locale, onlineDate,
                onlineVersion, installationForeignKeyContainer_identifier};
    }

    /**
     * The property that belongs to the installation foreign key column.
     */
    public static final j_2<String> installationForeignKeyContainer_identifier = new j_2<>(SupportedLanguage.class, "installationForeignKeyContainer_identifier");

    public static com.raizlabs.android.dbflow.sql.language.property.a_2 propertyByColumnName(String columnName) {
        // The cases are backtick-quoted names, so only a value from d_2.W in that form matches.
        switch (d_2.W(columnName)) {
            case "`installationForeignKeyContainer_identifier`":
                return installationForeignKeyContainer_identifier;
            case "`isDefault`":
                return isDefault;
            case "`onlineDate`":
                return onlineDate;
            case "`locale`":
                return locale;
            case "`onlineVersion`":
                return onlineVersion;
            // Names that belong to another table land here.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
