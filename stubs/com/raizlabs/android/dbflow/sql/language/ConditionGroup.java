package com.raizlabs.android.dbflow.sql.language;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the AND group under its plain name. */
public class ConditionGroup extends g_2 {

  public static ConditionGroup v1() {
    return new ConditionGroup();
  }

  public static ConditionGroup clause() {
    return new ConditionGroup();
  }

  public ConditionGroup and(SQLCondition condition) {
    s1(condition);
    return this;
  }
}
