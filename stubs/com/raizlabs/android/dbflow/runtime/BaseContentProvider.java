package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: holds the column-name resolver type under its plain name. */
public abstract class BaseContentProvider {

  /** Resolves a column name to its property; an implementation gives one of the two names. */
  public interface PropertyConverter {
    default IProperty fromName(String columnName) {
      return a(columnName);
    }

    default IProperty a(String columnName) {
      return fromName(columnName);
    }
  }
}
