/*
 * Maps Language objects to and from rows of the `Language` table, whose primary key is `locale`.
 * Reads go through F, which copies cursor columns into fields by name; writes go through r, which
 * binds positions in the same column order as the INSERT text, and v, which fills ContentValues
 * keyed by property column names. Eight lifecycle overrides each call a matching method on every
 * translation from getTranslations and then pass the Language to the superclass method of the same
 * name. Two of them, k and b, also set the translations field to null before that superclass call.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.database.g_2;
import com.raizlabs.android.dbflow.structure.h_2;

// Binds Language models to the `Language` table, keyed by locale; translations are cascaded.
public final class LanguageAdapter extends h_2<Language> {
  public LanguageAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition, com.raizlabs.android.dbflow.config.b_2 holder) {
    super(holder);
  }

  /**
   * Column lookup is handed to LocaleInfoProperties, so a new column needs an entry there as well
   * as in the CREATE and INSERT text and in the binders below.
   */
  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.a_2 i0(String columnName) {
    return LocaleInfoProperties.propertyForColumn(columnName);
  }

  @Override
  public final Class<Language> B() {
    return Language.class;
  }

  @Override
  public final String l() {
    return "`Language`";
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
    return LocaleInfoProperties.allProperties();
  }

  @Override
  public final Language I() {
    return new Language();
  }

  /**
   * The six columns appear in the same order as in the INSERT text and the bind indexes in r;
   * `locale` is the primary key, so C and z pick out a row by locale alone.
   */
  @Override
  public final String a0() {
    return "CREATE TABLE IF NOT EXISTS `Language`(`countryCode` TEXT,`identifier` TEXT,`locale` TEXT,`localeDescription` TEXT,`localeDescriptionEn` TEXT,`labelsVersion` INTEGER, PRIMARY KEY(`locale`));";
  }

  /**
   * The condition is built from the locale column and model.locale, the primary key value; z
   * reuses it to look for an existing row.
   */
  @Override
  public final com.raizlabs.android.dbflow.sql.language.g_2 C(
      Language model) {
    com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
    clause.s1(LocaleInfoProperties.localeColumn.p0(model.locale));
    return clause;
  }

  /**
   * A null translations list skips the loop, and each translation is handled before the Language
   * itself reaches the superclass; the other cascading overrides follow the same order.
   */
  @Override
  public final void h(Language model) {
    if (model.getTranslations() != null) {
      for (com.raizlabs.android.dbflow.structure.b_2 item : model.getTranslations()) {
        item.Z();
      }
    }
    super.h(model);
  }

  @Override
  public final void e(Language model, g_2 wrapper) {
    if (model.getTranslations() != null) {
      for (com.raizlabs.android.dbflow.structure.b_2 item : model.getTranslations()) {
        item.h0(wrapper);
      }
    }
    super.e(model, wrapper);
  }

  @Override
  public final void j(Language model, g_2 wrapper) {
    if (model.getTranslations() != null) {
      for (com.raizlabs.android.dbflow.structure.b_2 item : model.getTranslations()) {
        item.g0(wrapper);
      }
    }
    super.j(model, wrapper);
  }

  @Override
  public final void g(Language model, g_2 wrapper) {
    if (model.getTranslations() != null) {
      for (com.raizlabs.android.dbflow.structure.b_2 item : model.getTranslations()) {
        item.i0(wrapper);
      }
    }
    super.g(model, wrapper);
  }

  @Override
  public final void c(Language model) {
    if (model.getTranslations() != null) {
      for (com.raizlabs.android.dbflow.structure.b_2 item : model.getTranslations()) {
        item.t();
      }
    }
    super.c(model);
  }

  /**
   * Columns are found by name, so their order in the cursor doesn't matter; getColumnIndex gives
   * -1 for a column the cursor lacks, and both that case and SQL NULL take the else branch.
   */
  @Override
  public final void F(Cursor cursor, Language model) {
    int index_countryCode = cursor.getColumnIndex("countryCode");
    if (index_countryCode != -1 && !cursor.isNull(index_countryCode)) {
      model.countryCode = cursor.getString(index_countryCode);
    } else {
      model.countryCode = null;
    }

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

    int index_localeDescription = cursor.getColumnIndex("localeDescription");
    if (index_localeDescription != -1 && !cursor.isNull(index_localeDescription)) {
      model.localeDescription = cursor.getString(index_localeDescription);
    } else {
      model.localeDescription = null;
    }

    int index_localeDescriptionEn = cursor.getColumnIndex("localeDescriptionEn");
    if (index_localeDescriptionEn != -1 && !cursor.isNull(index_localeDescriptionEn)) {
      model.localeDescriptionEn = cursor.getString(index_localeDescriptionEn);
    } else {
      model.localeDescriptionEn = null;
    }

    // labelsVersion is a primitive int, so a missing or NULL value becomes 0 and can't be told
    // apart from a stored 0.
    int index_labelsVersion = cursor.getColumnIndex("labelsVersion");
    if (index_labelsVersion != -1 && !cursor.isNull(index_labelsVersion)) {
      model.labelsVersion = cursor.getInt(index_labelsVersion);
    } else {
      model.labelsVersion = 0;
    }
  }

  // True when a row with this model's primary key exists.
  @Override
  public final boolean z(Language model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    // The count query is built from C(model), so existence is decided by locale alone.
    return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(Language.class).W(C(model)).D(wrapper) > 0;
  }

  /**
   * Passing an offset of 0 makes r bind from index 1.
   */
  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, Language model) {
    r(statement, model, 0);
  }

  @Override
  public final void f(ContentValues values, Language model) {
    v(values, model);
  }

  @Override
  public final void d(Language model) {
    if (model.getTranslations() != null) {
      for (com.raizlabs.android.dbflow.structure.b_2 item : model.getTranslations()) {
        item.U();
      }
    }
    super.d(model);
  }

  /**
   * Field i is bound at start + i, with i running 1 to 6 in INSERT column order; for example,
   * start 0 puts locale at 3 and start 2 puts it at 5. Null strings take the h call instead of b.
   */
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, Language model, int start) {
    if (model.countryCode != null) {
      statement.b(1 + start, model.countryCode);
    } else {
      statement.h(1 + start);
    }

    if (model.identifier != null) {
      statement.b(2 + start, model.identifier);
    } else {
      statement.h(2 + start);
    }

    if (model.locale != null) {
      statement.b(3 + start, model.locale);
    } else {
      statement.h(3 + start);
    }

    if (model.localeDescription != null) {
      statement.b(4 + start, model.localeDescription);
    } else {
      statement.h(4 + start);
    }

    if (model.localeDescriptionEn != null) {
      statement.b(5 + start, model.localeDescriptionEn);
    } else {
      statement.h(5 + start);
    }

    // labelsVersion has no null branch because the field is a primitive int.
    statement.e(6 + start, model.labelsVersion);
  }

  /**
   * Keys come from each property's K0(), and null strings go through putNull, so the key is still
   * present in the values.
   */
  @Override
  public final void v(ContentValues values, Language model) {
    if (model.countryCode != null) {
      values.put(LocaleInfoProperties.countryCodeColumn.K0(), model.countryCode);
    } else {
      values.putNull(LocaleInfoProperties.countryCodeColumn.K0());
    }

    if (model.identifier != null) {
      values.put(LocaleInfoProperties.identifierColumn.K0(), model.identifier);
    } else {
      values.putNull(LocaleInfoProperties.identifierColumn.K0());
    }

    if (model.locale != null) {
      values.put(LocaleInfoProperties.localeColumn.K0(), model.locale);
    } else {
      values.putNull(LocaleInfoProperties.localeColumn.K0());
    }

    if (model.localeDescription != null) {
      values.put(LocaleInfoProperties.localeDescriptionColumn.K0(), model.localeDescription);
    } else {
      values.putNull(LocaleInfoProperties.localeDescriptionColumn.K0());
    }

    if (model.localeDescriptionEn != null) {
      values.put(LocaleInfoProperties.localeDescriptionEnColumn.K0(), model.localeDescriptionEn);
    } else {
      values.putNull(LocaleInfoProperties.localeDescriptionEnColumn.K0());
    }

    values.put(LocaleInfoProperties.labelsVersionColumn.K0(), model.labelsVersion);
  }

  /**
   * Unlike the cascading overrides above, this one and b set the translations field to null after
   * the loop and before the superclass call.
   */
  @Override
  public final void k(Language model, g_2 wrapper) {
    if (model.getTranslations() != null) {
      for (com.raizlabs.android.dbflow.structure.b_2 item : model.getTranslations()) {
        item.e0(wrapper);
      }
    }
    model.translations = null;
    super.k(model, wrapper);
  }

  @Override
  public final void b(Language model) {
    if (model.getTranslations() != null) {

      for (com.raizlabs.android.dbflow.structure.b_2 item : model.getTranslations()) {
        item.delete();
      }
    }
    model.translations = null;
    super.b(model);
  }

  /**
   * The placeholder order here must stay in step with the indexes used in r.
   */
  @Override
  public final String Z() {
    return "INSERT INTO `Language`(`countryCode`,`identifier`,`locale`,`localeDescription`,`localeDescriptionEn`,`labelsVersion`) VALUES (?,?,?,?,?,?)";
  }

  /**
   * Returns the same INSERT text as Z.
   */
  @Override
  public final String e0() {
    return Z();
  }
}
