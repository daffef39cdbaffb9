package app.db.sql;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.structure.g_2;

import v3.e_2;

/** SQL query builder with placeholders usage support. */
public class SqlBuilder extends d_2<SqlBuilder> {

  public SqlBuilder() {
    super();
  }

  public SqlBuilder(String query) {
    super(query);
  }

  public SqlBuilder appendValue(Object value) {
    return a(toSqlValue(value));
  }

  public SqlBuilder appendArray(Object[] values) {
    // A null array adds nothing. Otherwise the values are rendered one by one and separated by
    // ",".
    if (values != null) {
      a(joinArray(",", values));
    }

    return this;
  }

  public SqlBuilder appendIterable(Iterable<?> values) {
    // A null iterable adds nothing. Otherwise the values are rendered one by one and separated by
    // ",".
    if (values != null) {
      a(joinIterable(",", values));
    }

    return this;
  }

  public SqlBuilder appendTableName(Class<? extends g_2> cls) {
    return a(FlowManager.n(cls));
  }

  // ------------------------------------------------------------------------------------------------------------------------

  /**
   * Converts the provided value to an SQL value using the converter registered for its class. If
   * no converter is registered, the value is used as is. Null (as SQL NULL), numbers and the "?"
   * placeholder are left unquoted, anything else is escaped.
   *
   * @param value provided value
   * @return Converted value, as a string
   */
  public static String toSqlValue(Object value) {
    // A null value skips the converter lookup and is written unquoted, as SQL NULL.
    if (value != null) {
      @SuppressWarnings("rawtypes")
      e_2 converter = FlowManager.o(value.getClass());

      if (converter != null) {
        //noinspection unchecked
        value = converter.a(value);
      }
    }

    String sqlValue;
    // The converter runs before this check, so a value converted to a Number stays unquoted. For
    // example, 5 gives "5", "it's" gives "'it''s'", and "?" stays "?" so it still binds as a
    // placeholder.
    if (value == null || value instanceof Number) {
      sqlValue = String.valueOf(value);
    } else {
      sqlValue = String.valueOf(value);

      // If value is not a placeholder, then escape it
      if (!sqlValue.equals("?")) {
        sqlValue = DatabaseUtils.sqlEscapeString(sqlValue);
      }
    }

    return sqlValue;
  }

  /** Iterates the provided iterable set, rendering each value as an SQL constant. */
  public static String joinIterable(CharSequence delimiter, Iterable tokens) {
    StringBuilder sb = new StringBuilder();

    // The delimiter goes before every token except the first. For [1, "a"] the result is "1,'a'",
    // and an empty input gives "".
    boolean firstTime = true;
    for (Object token : tokens) {
      if (firstTime) {
        firstTime = false;
      } else {
        sb.append(delimiter);
      }

      sb.append(toSqlValue(token));
    }

    return sb.toString();
  }

  /** Iterates the provided array, rendering each value as an SQL constant. */
  public static String joinArray(CharSequence delimiter, Object[] tokens) {
    StringBuilder sb = new StringBuilder();
    boolean firstTime = true;

    for (Object token : tokens) {
      if (firstTime) {
        firstTime = false;
      } else {
        sb.append(delimiter);
      }

      sb.append(toSqlValue(token));
    }
    return sb.toString();
  }
}
