package com.raizlabs.android.dbflow.sql.language;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the SQL function under its plain name. */
public class Method extends r_2 {

  Method(String expression) {
    super(expression);
  }

  public static Method count() {
    return new Method("COUNT(*)");
  }
}
