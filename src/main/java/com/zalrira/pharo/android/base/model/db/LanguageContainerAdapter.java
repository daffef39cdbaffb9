/*
 * Stores and loads Language rows through a generic DBFlow container, which holds column values
 * under string keys instead of in typed fields. The constructor registers the six keys with their
 * Java types. r and v write those values by position or by column name, F reads a Cursor row into
 * the container, and a0 turns a container into a Language object. Rows are identified by `locale`:
 * C builds the key clause on it, z uses that clause to test for an existing row, and Z makes a
 * container that carries only the locale.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

public final class LanguageContainerAdapter extends g_2<Language> {

    /**
     * Registers each column key with its value type in the inherited map h. labelsVersion is a
     * primitive int and the other five are strings. The first argument is not kept.
     */
    public LanguageContainerAdapter(com.raizlabs.android.dbflow.config.c_2 m, com.raizlabs.android.dbflow.config.b_2 dbFlowDatabase) {
        super(dbFlowDatabase);
        this.h.put("countryCode", String.class);
        this.h.put("identifier", String.class);
        this.h.put("locale", String.class);
        this.h.put("localeDescription", String.class);
        this.h.put("localeDescriptionEn", String.class);
        this.h.put("labelsVersion", Integer.TYPE);
    }

    /**
     * Binds the six container values at indexes start + 1 to start + 6, in the order countryCode,
     * identifier, locale, localeDescription, localeDescriptionEn, labelsVersion; n uses start 0.
     * Missing strings are bound as NULL.
     */
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 wrapper, com.raizlabs.android.dbflow.structure.container.f_2<Language, ?> model, int start) {
        String v = model.f("countryCode");
        if (v != null) {
            wrapper.b(1 + start, v);
        } else {
            wrapper.h(1 + start);
        }
        v = model.f("identifier");
        if (v != null) {
            wrapper.b(2 + start, v);
        } else {
            wrapper.h(2 + start);
        }
        v = model.f("locale");
        if (v != null) {
            wrapper.b(3 + start, v);
        } else {
            wrapper.h(3 + start);
        }
        v = model.f("localeDescription");
        if (v != null) {
            wrapper.b(4 + start, v);
        } else {
            wrapper.h(4 + start);
        }
        v = model.f("localeDescriptionEn");
        if (v != null) {
            wrapper.b(5 + start, v);
        } else {
            wrapper.h(5 + start);
        }
        // labelsVersion is read with g as an int and always bound as a number, never as NULL.
        int v2 = model.g("labelsVersion");
        wrapper.e(6 + start, v2);
    }

    /**
     * Writes the same six values as r, keyed by the column names from LocaleInfoProperties; f
     * delegates here.
     */
    @Override
    public final void v(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<Language, ?> model) {
        String v = model.f("countryCode");
        if (v != null) {
            values.put(LocaleInfoProperties.countryCodeColumn.K0(), v);
        } else {
            values.putNull(LocaleInfoProperties.countryCodeColumn.K0());
        }
        v = model.f("identifier");
        if (v != null) {
            values.put(LocaleInfoProperties.identifierColumn.K0(), v);
        } else {
            values.putNull(LocaleInfoProperties.identifierColumn.K0());
        }
        v = model.f("locale");
        if (v != null) {
            values.put(LocaleInfoProperties.localeColumn.K0(), v);
        } else {
            values.putNull(LocaleInfoProperties.localeColumn.K0());
        }
        v = model.f("localeDescription");
        if (v != null) {
            values.put(LocaleInfoProperties.localeDescriptionColumn.K0(), v);
        } else {
            values.putNull(LocaleInfoProperties.localeDescriptionColumn.K0());
        }
        v = model.f("localeDescriptionEn");
        if (v != null) {
            values.put(LocaleInfoProperties.localeDescriptionEnColumn.K0(), v);
        } else {
            values.putNull(LocaleInfoProperties.localeDescriptionEnColumn.K0());
        }
        int v2 = model.g("labelsVersion");
        values.put(LocaleInfoProperties.labelsVersionColumn.K0(), v2);
    }

    /**
     * Existence test: queries Language with the locale clause from C and returns true when D
     * reports more than zero on the wrapper.
     */
    @Override
    public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<Language, ?> model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R())
                .c(Language.class).W(C(model)).D(wrapper) > 0L;
    }

    /**
     * Primary-key condition on `locale`, taken from the container's locale entry.
     */
    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<Language, ?> model) {
        com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
        clause.s1(LocaleInfoProperties.localeColumn.p0(model.f("locale")));
        return clause;
    }

    /**
     * Copies a cursor row into the container by column name. A column that is missing from the
     * cursor or holds NULL is removed from the container with S rather than stored as null, so
     * later readers find no entry for that key.
     */
    @Override
    public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<Language, ?> model) {
        int index = cursor.getColumnIndex("countryCode");
        if (index != -1 && !cursor.isNull(index)) {
            model.i("countryCode", cursor.getString(index));
        } else {
            model.S("countryCode");
        }
        index = cursor.getColumnIndex("identifier");
        if (index != -1 && !cursor.isNull(index)) {
            model.i("identifier", cursor.getString(index));
        } else {
            model.S("identifier");
        }
        index = cursor.getColumnIndex("locale");
        if (index != -1 && !cursor.isNull(index)) {
            model.i("locale", cursor.getString(index));
        } else {
            model.S("locale");
        }
        index = cursor.getColumnIndex("localeDescription");
        if (index != -1 && !cursor.isNull(index)) {
            model.i("localeDescription", cursor.getString(index));
        } else {
            model.S("localeDescription");
        }
        index = cursor.getColumnIndex("localeDescriptionEn");
        if (index != -1 && !cursor.isNull(index)) {
            model.i("localeDescriptionEn", cursor.getString(index));
        } else {
            model.S("localeDescriptionEn");
        }
        index = cursor.getColumnIndex("labelsVersion");
        if (index != -1 && !cursor.isNull(index)) {
            model.i("labelsVersion", cursor.getInt(index));
        } else {
            model.S("labelsVersion");
        }
    }

    @Override
    public final Class<Language> B() {
        return Language.class;
    }

    @Override
    public final String l() {
        return "`Language`";
    }

    /**
     * Builds a container holding only the locale key, which is enough to refer to the row; other
     * Language fields are not copied.
     */
    @Override
    public final com.raizlabs.android.dbflow.structure.container.b_2<Language> Z(Language model) {
        com.raizlabs.android.dbflow.structure.container.b_2<Language> models = new com.raizlabs.android.dbflow.structure.container.b_2<>(Language.class);
        models.O(LocaleInfoProperties.localeColumn, model.locale);

        return models;
    }

    @Override
    public final void f(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<Language, ?> model) {
        v(values, model);
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 wrapper, com.raizlabs.android.dbflow.structure.container.f_2<Language, ?> model) {
        r(wrapper, model, 0);
    }

    /**
     * Builds a new Language from the six container entries, reading the strings with f and
     * labelsVersion as an int with g.
     */
    @Override
    public final Language a0(com.raizlabs.android.dbflow.structure.container.f_2<Language, ?> model) {
        Language l = new Language();
        l.countryCode = model.f("countryCode");
        l.identifier = model.f("identifier");
        l.locale = model.f("locale");
        l.localeDescription = model.f("localeDescription");
        l.localeDescriptionEn = model.f("localeDescriptionEn");
        l.labelsVersion = model.g("labelsVersion");

        return l;
    }

}
