package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.f_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the column list of a SELECT. */
public class w_2 {

  private final f_2[] properties;

  public w_2(f_2... properties) {
    this.properties = properties;
  }

  /** FROM the table of the model class. */
  public <T> From<T> c(Class<T> table) {
    return new From<>(this, table);
  }

  public <T> From<T> from(Class<T> table) {
    return c(table);
  }

  String columns() {
    if (properties == null || properties.length == 0) {
      return "*";
    }
    StringBuilder sql = new StringBuilder();
    for (int i = 0; i < properties.length; i++) {
      sql.append(i > 0 ? "," : "").append(properties[i].getQuery());
    }
    return sql.toString();
  }
}
