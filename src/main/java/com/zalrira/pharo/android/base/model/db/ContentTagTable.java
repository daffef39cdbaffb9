/*
 * Holds the column property objects for a four-column table (_id, tag_identifier,
 * content_identifier, installationIdentifier), all bound to CompositeKey, and resolves a column
 * name to one of them. PROPERTY_FACTORY and getProperty share one lookup, so a name resolves the
 * same way through either path.
 */
package com.zalrira.pharo.android.base.model.db;

public final class ContentTagTable {

    public static final com.raizlabs.android.dbflow.sql.language.property.i_2 ID = new com.raizlabs.android.dbflow.sql.language.property.i_2(CompositeKey.class, "_id");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> TAG_IDENTIFIER = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(CompositeKey.class, "tag_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> CONTENT_IDENTIFIER = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(CompositeKey.class, "content_identifier");

    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> INSTALLATION_IDENTIFIER = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(CompositeKey.class, "installationIdentifier");

    /**
     * Forwards every lookup to getProperty, so an unknown name throws here too instead of giving
     * null.
     */
    public static final com.raizlabs.android.dbflow.runtime.a_2.b_2 PROPERTY_FACTORY = new com.raizlabs.android.dbflow.runtime.a_2.b_2() {
        @Override
        public com.raizlabs.android.dbflow.sql.language.property.f_2 a(String columnName) {
            return getProperty(columnName);
        }
    };

    /**
     * The name is passed through d_2.W first, and the result must equal a backtick-quoted column
     * name exactly. For example, only a result of "`_id`" returns ID; anything else, including
     * another table's column, throws IllegalArgumentException.
     */
    public static com.raizlabs.android.dbflow.sql.language.property.a_2 getProperty(String columnName) {
        switch (com.raizlabs.android.dbflow.sql.d_2.W(columnName)) {
            case "`_id`": {
                return ID;
            }
            case "`tag_identifier`": {
                return TAG_IDENTIFIER;
            }
            case "`content_identifier`": {
                return CONTENT_IDENTIFIER;
            }
            case "`installationIdentifier`": {
                return INSTALLATION_IDENTIFIER;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Builds a new array on each call, in declaration order.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.f_2[] getAllColumnProperties() {
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[] {
                ID,
                TAG_IDENTIFIER,
                CONTENT_IDENTIFIER,
                INSTALLATION_IDENTIFIER
        };
    }
}
