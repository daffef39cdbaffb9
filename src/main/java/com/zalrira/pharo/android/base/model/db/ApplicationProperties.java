/*
 * Holds one column property per ContentDetail column, each bound to ContentDetail.class with its
 * column name, plus two ways to reach them: forColumnName maps a name to its property, and
 * getAllProperties returns every property in a fixed order. propertyFactory wraps forColumnName so
 * library code holding an a_2.b_2 can resolve names through it. The switch in forColumnName and
 * the array in getAllProperties each list the same twenty properties, so a new column needs a
 * field, a case and an array entry.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;

import java.util.Date;

public final class ApplicationProperties {

    /**
     * Its a(String) only forwards to forColumnName, so an unknown name throws the same
     * IllegalArgumentException.
     */
    public static final a_2.b_2 propertyFactory = new a_2.b_2() {
        @Override
        public com.raizlabs.android.dbflow.sql.language.property.f_2 a(String s) {
            return ApplicationProperties.forColumnName(s);
        }
    };

    /**
     * Each property is typed by the Java value of its column: String for text, Boolean for flags,
     * Date for the update date and Double for coordinates.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> identifierProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "identifier");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> identifierNameProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "identifierName");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Boolean> isVisibleProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "isVisible");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Date> configurationUpdateDateProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "configurationUpdateDate");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Boolean> isMapVisibleProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "isMapVisible");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Boolean> isPrivateProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "isPrivate");
    /**
     * isTrailBeaconEnabled, like isVisible, isMapVisible and isPrivate, is a Boolean column;
     * forColumnName returns these same static instances, so callers get identical objects for
     * repeated lookups.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Boolean> isTrailBeaconEnabledProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "isTrailBeaconEnabled");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> locationAddressProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "locationAddress");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> locationCityProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "locationCity");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> locationCountryProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "locationCountry");
    /**
     * Latitude and longitude are the two Double columns; the other location fields are String.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Double> locationLatitudeProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "locationLatitude");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Double> locationLongitudeProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "locationLongitude");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> locationStateProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "locationState");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> locationZipcodeProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "locationZipcode");
    /**
     * Unlike its neighbours, this property uses l_2 with no type argument.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.l_2 majorPrefixProperty = new com.raizlabs.android.dbflow.sql.language.property.l_2(ContentDetail.class,
            "majorPrefix");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> udidContentBeaconProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "udidContentBeacon");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> udidTrailBeaconProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "udidTrailBeacon");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> urlAppStoreProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "urlAppStore");
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> urlSchemeProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "urlScheme");
    /**
     * The field name drops the ForeignKeyContainer part, but the column it matches is
     * templateEntityForeignKeyContainer_identifier, and lookups must use the column name.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> templateEntityIdentifierProperty = new com.raizlabs.android.dbflow.sql.language.property.j_2<>(ContentDetail.class,
            "templateEntityForeignKeyContainer_identifier");

    // Resolves a column name (quoted or not) to its property.
    public static com.raizlabs.android.dbflow.sql.language.property.a_2 forColumnName(String s) {
        // The name is run through d_2.W and the switch compares the result with backtick-wrapped
        // column names using String.equals, so matching is exact and case-sensitive: a result of
        // `ISVISIBLE` misses `isVisible`.
        String quoted = com.raizlabs.android.dbflow.sql.d_2.W(s);
        // Case order does not affect the result; each string appears once, so each column maps to
        // exactly one property.
        switch (quoted) {
            case "`isTrailBeaconEnabled`":
                return isTrailBeaconEnabledProperty;
            case "`isMapVisible`":
                return isMapVisibleProperty;
            case "`udidTrailBeacon`":
                return udidTrailBeaconProperty;
            case "`locationState`":
                return locationStateProperty;
            case "`locationLatitude`":
                return locationLatitudeProperty;
            case "`udidContentBeacon`":
                return udidContentBeaconProperty;
            case "`locationAddress`":
                return locationAddressProperty;
            case "`templateEntityForeignKeyContainer_identifier`":
                return templateEntityIdentifierProperty;
            case "`isVisible`":
                return isVisibleProperty;
            case "`identifierName`":
                return identifierNameProperty;
            case "`urlAppStore`":
                return urlAppStoreProperty;
            case "`majorPrefix`":
                return majorPrefixProperty;
            case "`urlScheme`":
                return urlSchemeProperty;
            case "`identifier`":
                return identifierProperty;
            case "`locationCountry`":
                return locationCountryProperty;
            case "`locationLongitude`":
                return locationLongitudeProperty;
            case "`locationZipcode`":
                return locationZipcodeProperty;
            case "`locationCity`":
                return locationCityProperty;
            case "`configurationUpdateDate`":
                return configurationUpdateDateProperty;
            case "`isPrivate`":
                return isPrivateProperty;
            // Any name outside the twenty ContentDetail columns, such as a column of another
            // table, ends here with an IllegalArgumentException rather than a null return.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Builds a new array on every call, so changing the returned array does not affect later
     * calls; entries follow the field declaration order, identifier first and the template
     * identifier last.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.f_2[] getAllProperties() {
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{
                identifierProperty
                , identifierNameProperty
                , isVisibleProperty
                , configurationUpdateDateProperty
                , isMapVisibleProperty
                , isPrivateProperty
                , isTrailBeaconEnabledProperty
                , locationAddressProperty
                , locationCityProperty
                , locationCountryProperty
                , locationLatitudeProperty
                , locationLongitudeProperty
                , locationStateProperty
                , locationZipcodeProperty
                , majorPrefixProperty
                , udidContentBeaconProperty
                , udidTrailBeaconProperty
                , urlAppStoreProperty
                , urlSchemeProperty
                , templateEntityIdentifierProperty
        };

    }
}
