/*
 * Static properties for Label's three columns. forColumnName maps a backtick-quoted name to its
 * property, columnResolver wraps that lookup, and allProperties returns all three in a new array.
 * Language.getTranslations uses localeForeignKey to select labels by locale.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.property.j_2;

/**
 * Property container for {@link Label}. This is used to
 * generate property conditions to use as part of a where query.
  */
public final class TranslationColumns {

    public static final a_2.b_2 columnResolver = new a_2.b_2() {
        @Override
        public f_2 a(String columnName) {
            return forColumnName(columnName);
        }
    };
    /**
     * The field is named localeForeignKey, but its column is languageForeignKeyContainer_locale,
     * and forColumnName must match that string.
     */
    public static final j_2<String> localeForeignKey = new j_2<>(Label.class, "languageForeignKeyContainer_locale");

    public static final j_2<String> key = new j_2<>(Label.class, "key");

    public static final j_2<String> value = new j_2<>(Label.class, "value");

    public static com.raizlabs.android.dbflow.sql.language.property.a_2 forColumnName(String columnName) {
        switch (d_2.W(columnName)) {
            case "`languageForeignKeyContainer_locale`":{
                return localeForeignKey; }

            case "`key`":{
                return key; }

            case "`value`": {
                return value; }

            // Unknown names, including columns of other tables, throw here instead of returning
            // null.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }

        }

    }

    public static final f_2[] allProperties() {
        return new f_2[] {
                localeForeignKey, key, value
        };
    }
}
