/*
 * Maps Label objects to and from the `Label` table, whose primary key combines the language locale
 * and the key. The SQL strings, r, v and F all keep the same three-column order: locale, key,
 * value. The language reference is a container holding only the locale, stored in the
 * `languageForeignKeyContainer_locale` column. C builds its clause from that locale plus the key,
 * which is the same pair as the primary key.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

/**
 * Adapter of the Label table.
 */
public final class LabelAdapter extends h_2<Label> {

    public LabelAdapter(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 definition) {
        super(definition);
    }

    /**
     * All column properties of the table.
     */
    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
        return TranslationColumns.allProperties();
    }

    /**
     * Z and e0 return the same statement, and its three placeholders line up with positions
     * start+1 to start+3 in r.
     */
    @Override
    public String Z() {
        return "INSERT INTO `Label`(`languageForeignKeyContainer_locale`,`key`,`value`) VALUES (?,?,?)";
    }

    @Override
    public String a0() {
        // The referenced table name is taken from FlowManager when the string is built rather than
        // written into the literal. The composite primary key means a key may repeat across
        // locales but not within one.
        return "CREATE TABLE IF NOT EXISTS `Label`(`languageForeignKeyContainer_locale` TEXT,`key` TEXT,`value` TEXT, " + "PRIMARY KEY(`languageForeignKeyContainer_locale`,`key`), " + "FOREIGN KEY(`languageForeignKeyContainer_locale`) " + "REFERENCES " + FlowManager.n(Language.class) + "(`locale`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public String e0() {
        return "INSERT INTO `Label`(`languageForeignKeyContainer_locale`,`key`,`value`) VALUES (?,?,?)";
    }

    @Override
    public a_2 i0(String name) {
        return TranslationColumns.forColumnName(name);
    }

    /**
     * Binds the label's values to the statement, after the given index.
     */
    @Override
    public void r(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, Label label, int start) {
        // A null language and a language without a locale both go to h, so the locale position is
        // always filled and key and value stay on positions 2 and 3.
        if (label.language != null) {
            if (label.language.f("locale") != null) {
                databaseStatement.b(start + 1, label.language.f("locale"));
            } else {
                databaseStatement.h(start + 1);
            }
        } else {
            databaseStatement.h(start + 1);
        }
        if (label.key != null) {
            databaseStatement.b(start + 2, label.key);
        } else {
            databaseStatement.h(start + 2);
        }
        if (label.value != null) {
            databaseStatement.b(start + 3, label.value);
        } else {
            databaseStatement.h(start + 3);
        }
    }

    /**
     * Puts the label's values into the content values.
     */
    @Override
    public void v(ContentValues contentValues, Label label) {
        if (label.language != null) {
            if (label.language.f("locale") != null) {
                contentValues.put(TranslationColumns.localeForeignKey.K0(), label.language.f("locale"));
            } else {
                contentValues.putNull(TranslationColumns.localeForeignKey.K0());
            }
        } else {
            // With no language, the key is the literal back-quoted column name rather than the
            // K0() value used on the branch above.
            contentValues.putNull("`languageForeignKeyContainer_locale`");
        }
        if (label.key != null) {
            contentValues.put(TranslationColumns.key.K0(), label.key);
        } else {
            contentValues.putNull(TranslationColumns.key.K0());
        }
        if (label.value != null) {
            contentValues.put(TranslationColumns.value.K0(), label.value);
        } else {
            contentValues.putNull(TranslationColumns.value.K0());
        }
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 wrapper, Label object) {
        r(wrapper, object, 0);
    }

    @Override
    public final void f(ContentValues values, Label object) {
        v(values, object);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(Label object) {
        g_2 clause = g_2.v1();
        // Both halves of the primary key go into the clause, and when there is no language the
        // locale part is built from null.
        if (object.language != null) {
            clause.s1(TranslationColumns.localeForeignKey.p0(object.language.f(LocaleInfoProperties.localeColumn.n0())));
        } else {
            clause.s1(TranslationColumns.localeForeignKey.p0(null));
        }
        clause.s1(TranslationColumns.key.p0(object.key));
        return clause;
    }

    /**
     * Reads the row from the cursor into the label.
     */
    @Override
    public void F(Cursor cursor, Label label) {
        // The language is assigned only when the column is present and non-null; otherwise the
        // field is left untouched, whereas key and value below are reset to null.
        int columnIndex = cursor.getColumnIndex("languageForeignKeyContainer_locale");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            com.raizlabs.android.dbflow.structure.container.b_2<Language> languageFKC = new com.raizlabs.android.dbflow.structure.container.b_2<>(Language.class);
            languageFKC.i("locale", cursor.getString(columnIndex));
            label.language = languageFKC;
        }
        columnIndex = cursor.getColumnIndex("key");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            label.key = cursor.getString(columnIndex);
        } else {
            label.key = null;
        }
        columnIndex = cursor.getColumnIndex("value");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            label.value = cursor.getString(columnIndex);
        } else {
            label.value = null;
        }
    }

    @Override
    public final Label I() {
        return new Label();
    }

    /**
     * Runs the chain with the clause from C and returns true only when the number it yields is
     * above zero.
     */
    @Override
    public final boolean z(Label label, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(Label.class).W(C(label)).D(wrapper) > 0;
    }

    @Override
    public final Class<Label> B() {
        return Label.class;
    }

    @Override
    public final String l() {
        return ("`Label`");
    }
}
