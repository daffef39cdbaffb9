/*
 * Declares the column properties identifier, locale, onlineDate and onlineVersion as shared static
 * constants and maps column names back to them. allColumns, columnResolver and columnFor all hand
 * out these same four instances.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.property.i_2;
import com.raizlabs.android.dbflow.sql.language.property.j_2;

import java.util.Date;

public final class OnlineResourceColumns {
  public static final j_2<String> identifier = new j_2<>(System.class, "identifier");

  public static final j_2<String> locale = new j_2<>(System.class, "locale");

  public static final j_2<Date> onlineDate = new j_2<>(System.class, "onlineDate");

  public static final i_2 onlineVersion = new i_2(System.class, "onlineVersion");

  /**
   * Delegates to columnFor, so it returns the shared constants and throws for any unknown name.
   */
  public static final a_2.b_2 columnResolver = new a_2.b_2() {
    @Override
    public f_2 a(String columnName) {
      return OnlineResourceColumns.columnFor(columnName);
    }
  };

  /**
   * Builds a new array on each call, so a caller can reorder or overwrite it without affecting
   * other callers.
   */
  public static final f_2[] allColumns() {
    return new f_2[]{identifier, locale, onlineDate, onlineVersion};
  }

  /**
   * The cases match only backtick-quoted names, so the text d_2.W returns must have that form. Any
   * other name, including a column from another table, throws IllegalArgumentException.
   */
  public static com.raizlabs.android.dbflow.sql.language.property.a_2 columnFor(String columnName) {
    switch(d_2.W(columnName)) {
      case "`identifier`": {
        return identifier;
      }
      case "`locale`": {
        return locale;
      }
      case "`onlineDate`": {
        return onlineDate;
      }
      case "`onlineVersion`": {
        return onlineVersion;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
      }
    }
  }
}
