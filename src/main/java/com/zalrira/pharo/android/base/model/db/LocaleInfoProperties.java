/*
 * Holds the column property objects for the Language table: five String-typed properties and
 * labelsVersion. propertyForColumn maps a backquoted column name to its property, and
 * propertyFactory forwards each request to that lookup.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.property.h_2;
import com.raizlabs.android.dbflow.sql.language.property.j_2;

public final class LocaleInfoProperties {
  public static final a_2.b_2 propertyFactory = new a_2.b_2() {
    @Override
    public f_2 a(String columnName) {
      return propertyForColumn(columnName);
    }
  };

  /**
   * Matches the result of d_2.W against backquoted names. Any other name, including a column of
   * another table, throws IllegalArgumentException.
   */
  public static com.raizlabs.android.dbflow.sql.language.property.a_2 propertyForColumn(String columnName) {
    switch (d_2.W(columnName)) {
      case "`localeDescriptionEn`":
        return localeDescriptionEnColumn;
      case "`countryCode`":
        return countryCodeColumn;
      case "`locale`":
        return localeColumn;
      case "`identifier`":
        return identifierColumn;
      case "`labelsVersion`":
        return labelsVersionColumn;
      case "`localeDescription`":
        return localeDescriptionColumn;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Builds a new array on each call, listing the six properties in an order that differs from the
   * switch above.
   */
  public static final f_2[] allProperties() {
    return new f_2[] {
      countryCodeColumn,
      identifierColumn,
      localeColumn,
      localeDescriptionColumn,
      localeDescriptionEnColumn,
      labelsVersionColumn
    };
  }

  public static final j_2<String> countryCodeColumn = new j_2<>(Language.class, "countryCode");

  public static final j_2<String> identifierColumn = new j_2<>(Language.class, "identifier");

  public static final j_2<String> localeColumn = new j_2<>(Language.class, "locale");

  public static final j_2<String> localeDescriptionColumn = new j_2<>(Language.class, "localeDescription");

  public static final j_2<String> localeDescriptionEnColumn = new j_2<>(Language.class, "localeDescriptionEn");

  /**
   * labelsVersion is the only property typed h_2 rather than j_2<String>.
   */
  public static final h_2 labelsVersionColumn = new h_2(Language.class, "labelsVersion");
}
