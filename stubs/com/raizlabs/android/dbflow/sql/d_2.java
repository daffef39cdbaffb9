package com.raizlabs.android.dbflow.sql;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a string builder for SQL. */
@SuppressWarnings("unchecked")
public class d_2<T extends d_2> {

  protected final StringBuilder query = new StringBuilder();

  public d_2() {
  }

  public d_2(Object object) {
    a(object);
  }

  /** Appends the text of the object. */
  public T a(Object object) {
    query.append(object);
    return (T) this;
  }

  public String getQuery() {
    return query.toString();
  }

  @Override
  public String toString() {
    return getQuery();
  }

  /** Puts a name in backquotes unless it has them already. */
  public static String W(String name) {
    if (name == null || name.startsWith("`")) {
      return name;
    }
    return "`" + name + "`";
  }
}
