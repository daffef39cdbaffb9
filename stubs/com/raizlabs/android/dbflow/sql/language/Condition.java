package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.f_2;

import java.util.Collection;
import java.util.List;

import v3.e_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: a column compared with a value, a list of values or another column. */
public class Condition implements SQLCondition {

  private final String column;
  private final String operation;
  private final Object value;

  public Condition(String column, String operation, Object value) {
    this.column = column;
    this.operation = operation;
    this.value = value;
  }

  @Override
  public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
    sql.append(column);
    if (value instanceof f_2) {
      sql.append(operation).append(((f_2) value).getQuery());
    } else if (value instanceof Collection) {
      sql.append(operation).append('(');
      String separator = "";
      for (Object item : (Collection<?>) value) {
        sql.append(separator).append('?');
        args.add(toArg(item));
        separator = ",";
      }
      sql.append(')');
    } else if (value == null && "=".equals(operation)) {
      sql.append(" IS NULL");
    } else if (value == null && "!=".equals(operation)) {
      sql.append(" IS NOT NULL");
    } else {
      // Values go in as ? arguments here; DBFlow 3.1 writes them into the SQL text as escaped
      // literals.
      sql.append(operation).append('?');
      args.add(toArg(value));
    }
  }

  /** The value as SQLite stores it: booleans as 1 or 0, other types through their converter. */
  @SuppressWarnings("unchecked")
  public static Object toArg(Object value) {
    if (value == null || value instanceof Number || value instanceof String || value instanceof byte[]) {
      return value;
    }
    if (value instanceof Boolean) {
      return (Boolean) value ? 1L : 0L;
    }
    e_2 converter = FlowManager.o(value.getClass());
    return converter != null ? toArg(converter.a(value)) : String.valueOf(value);
  }
}
