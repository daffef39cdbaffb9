/*
 * Adapter between System model objects and the System SQLite table. It supplies the table name,
 * the CREATE and INSERT statements, statement binding, ContentValues filling, cursor loading and
 * the primary-key condition. Dates pass through a DateConverter taken from holderDefinition in the
 * constructor, so every date read and write depends on that converter. Column properties come from
 * OnlineResourceColumns. Inside this package, System names the model class, not java.lang.System.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

import converter.DateConverter;

/**
 * This is used to convert to and from SQLite quickly.
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public final class SystemAdapter extends h_2<System> {

  

  private final DateConverter dateConverter;

  public SystemAdapter(com.raizlabs.android.dbflow.config.c_2 holderDefinition, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes that the converter registered for java.util.Date is a DateConverter; any
    // other type there makes construction fail with a ClassCastException.
    dateConverter = (DateConverter) holderDefinition.getTypeConverterForClass(java.util.Date.class);
  }

  @Override
  public final Class<System> B() {
    return System.class;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
    return OnlineResourceColumns.allColumns();
  }

  @Override
  public final a_2 i0(String name) {
    return OnlineResourceColumns.columnFor(name);
  }

  @Override
  public final String l() {
    return "`System`";
  }

  @Override
  public final String Z() {
    return "INSERT INTO `System`(`identifier`,`locale`,`onlineDate`,`onlineVersion`) VALUES (?,?,?,?)";
  }

  @Override
  public final String a0() {
    // identifier and locale together form the primary key, so rows may share an identifier as long
    // as their locales differ.
    return "CREATE TABLE IF NOT EXISTS `System`(`identifier` TEXT,`locale` TEXT,`onlineDate` INTEGER,`onlineVersion` INTEGER, PRIMARY KEY(`identifier`,`locale`));";
  }

  @Override
  public final String e0() {
    return "INSERT INTO `System`(`identifier`,`locale`,`onlineDate`,`onlineVersion`) VALUES (?,?,?,?)";
  }

  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, System model) {
    // Binds from offset 0, so the values go to parameters 1 through 4 of the INSERT text.
    r(statement, model, 0);
  }

  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, System model, int start) {
    String identifier = model.identifier;
    if (identifier != null) {
      statement.b(1 + start, identifier);
    } else {
      statement.h(1 + start);
    }
    String locale = model.locale;
    if (locale != null) {
      statement.b(2 + start, locale);
    } else {
      statement.h(2 + start);
    }
    java.util.Date date = model.onlineDate;
    Long refonlineDate = null;
    // A null date skips the converter, and a null result from the converter also ends in
    // statement.h.
    if (date != null) {
      refonlineDate = dateConverter.toDbValue(date);
    }
    if (refonlineDate != null) {
      statement.e(3 + start, refonlineDate);
    } else {
      statement.h(3 + start);
    }
    // Unlike the other three columns, onlineVersion has no null branch; F stores 0 for a missing
    // value, so a row read back without it is written as 0.
    statement.e(4 + start, model.onlineVersion);
  }

  @Override
  public final void f(ContentValues values, System model) {
    v(values, model);
  }

  @Override
  public final void v(ContentValues values, System model) {
    // The column keys come from each property's K0 value, and nulls go in through putNull, so the
    // key is present even when the value is null.
    if (model.identifier != null) {
      values.put(OnlineResourceColumns.identifier.K0(), model.identifier);
    } else {
      values.putNull(OnlineResourceColumns.identifier.K0());
    }
    if (model.locale != null) {
      values.put(OnlineResourceColumns.locale.K0(), model.locale);
    } else {
      values.putNull(OnlineResourceColumns.locale.K0());
    }
    java.util.Date date = model.onlineDate;
    Long refonlineDate = null;
    if (date != null) {
      refonlineDate = dateConverter.toDbValue(date);
    }
    if (refonlineDate != null) {
      values.put(OnlineResourceColumns.onlineDate.K0(), refonlineDate);
    } else {
      values.putNull(OnlineResourceColumns.onlineDate.K0());
    }
    values.put(OnlineResourceColumns.onlineVersion.K0(), model.onlineVersion);
  }

  @Override
  public final boolean z(System model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    // Returns true when D on the chain filtered by C(model) gives a value above zero, so rows
    // match on identifier and locale only.
    return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(System.class).W(C(model)).D(wrapper) > 0;
  }

  @Override
  public final g_2 C(System model) {
    // Conditions on identifier and locale, the two primary-key columns, so onlineDate and
    // onlineVersion never affect which row matches.
    g_2 clause = g_2.v1();
    clause.s1(OnlineResourceColumns.identifier.p0(model.identifier));
    clause.s1(OnlineResourceColumns.locale.p0(model.locale));
    return clause;
  }

  @Override
  public final void F(Cursor cursor, System model) {
    // Android's getColumnIndex returns -1 when the cursor lacks the column; both that case and an
    // SQL NULL leave the field null.
    int index_identifier = cursor.getColumnIndex("identifier");
    if (index_identifier != -1 && !cursor.isNull(index_identifier)) {
      model.identifier = cursor.getString(index_identifier);
    } else {
      model.identifier = null;
    }
    int index_locale = cursor.getColumnIndex("locale");
    if (index_locale != -1 && !cursor.isNull(index_locale)) {
      model.locale = cursor.getString(index_locale);
    } else {
      model.locale = null;
    }
    int index_onlineDate = cursor.getColumnIndex("onlineDate");
    if (index_onlineDate != -1 && !cursor.isNull(index_onlineDate)) {
      model.onlineDate = dateConverter.fromDbValue(cursor.getLong(index_onlineDate));
    } else {
      model.onlineDate = null;
    }
    int index_onlineVersion = cursor.getColumnIndex("onlineVersion");
    if (index_onlineVersion != -1 && !cursor.isNull(index_onlineVersion)) {
      model.onlineVersion = cursor.getLong(index_onlineVersion);
    } else {
      // A missing or NULL onlineVersion becomes 0, not null.
      model.onlineVersion = 0;
    }
  }

  @Override
  public final System I() {
    // Returns an empty System for F to fill.
    return new System();
  }
}
