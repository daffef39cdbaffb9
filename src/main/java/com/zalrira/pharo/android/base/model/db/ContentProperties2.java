/*
 * Holds four j_2 constants, each built from MonitoredRegion.class and a text column name, and maps
 * a column name back to one of them. getProperty passes the name through d_2.W and compares the
 * result with backtick-quoted column names, throwing IllegalArgumentException for anything else.
 * FACTORY sends each lookup through the same switch, and getAllProperties hands out the same four
 * shared instances.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.property.j_2;

public final class ContentProperties2 {

  public static final a_2.b_2 FACTORY = new a_2.b_2() {

    @Override
    public f_2 a(String columnName) {
      return getProperty(columnName);
    }
  };

  public static final j_2<String> identifierProperty = new j_2<String>(MonitoredRegion.class, "identifier");

  public static final j_2<String> areaProperty = new j_2<String>(MonitoredRegion.class, "areaForeignKeyContainer_identifier");

  public static final j_2<String> categoryCustomProperty = new j_2<String>(MonitoredRegion.class, "categoryCustomForeignKeyContainer_identifier");

  public static final j_2<String> categoryDefaultProperty = new j_2<String>(MonitoredRegion.class, "categoryDefaultForeignKeyContainer_identifier");

  public static com.raizlabs.android.dbflow.sql.language.property.a_2 getProperty(String columnName) {
    columnName = d_2.W(columnName);
    switch (columnName) {
      case "`identifier`": {
        return identifierProperty;
      }
      case "`areaForeignKeyContainer_identifier`": {
        return areaProperty;
      }
      case "`categoryCustomForeignKeyContainer_identifier`": {
        return categoryCustomProperty;
      }
      case "`categoryDefaultForeignKeyContainer_identifier`": {
        return categoryDefaultProperty;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public static final f_2[] getAllProperties() {
    // A new array is built on each call, in the order identifier, area, categoryCustom,
    // categoryDefault, so a caller can overwrite or reorder its copy without affecting other
    // callers.
    return new f_2[]{identifierProperty,areaProperty,categoryCustomProperty,categoryDefaultProperty};
  }
}
