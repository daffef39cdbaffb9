package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.a_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: an SQL function that a SELECT can list. */
public class r_2 extends a_2<Object> {

  private final String expression;

  r_2(String expression) {
    super(null, expression);
    this.expression = expression;
  }

  /** COUNT(*) */
  public static r_2 R() {
    return new r_2("COUNT(*)");
  }

  @Override
  public String getQuery() {
    return expression;
  }
}
