package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: holds the column-name resolver type under its plain name. */
public abstract class BaseContentProvider {

  /** Resolves a column name to its property. */
  public interface PropertyConverter {
    IProperty fromName(String columnName);
  }
}
