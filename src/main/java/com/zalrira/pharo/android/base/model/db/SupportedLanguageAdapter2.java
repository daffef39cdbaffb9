/*
 * Maps SupportedLanguage rows through key/value containers rather than plain objects. The
 * constructor records the Java type of each of the five stored keys and fetches the Date converter
 * that r, v, F and a0 use to turn onlineDate into a Long and back. Writes go through r, which
 * fills positional slots after start, or v, which fills ContentValues. Reads go through F into a
 * container, and Z and a0 convert between a SupportedLanguage and a container. A row is identified
 * by locale together with the installation foreign key, the pair both C and Z use.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

import java.util.Date;

/**
 * Reads and writes {@link SupportedLanguage} objects to and from a {@link android.database.sqlite.SQLiteDatabase}
 */
public final class SupportedLanguageAdapter2 extends g_2<SupportedLanguage> {

    /**
     * Holds the converter taken from the holder and cast to v3.DateConverter; if a different
     * converter type is registered for Date, the constructor throws ClassCastException.
     */
    private final v3.DateConverter dateConverter;

    public SupportedLanguageAdapter2(com.raizlabs.android.dbflow.config.c_2 databaseHolder, com.raizlabs.android.dbflow.config.b_2 modelAdapterHolder) {
        super(modelAdapterHolder);
        // These key names and types match the keys that r, v, F and a0 read and write;
        // installationForeignKeyContainer is registered as a container class, not as a string.
        h.put("isDefault", boolean.class);
        h.put("locale", String.class);
        h.put("onlineDate", java.util.Date.class);
        h.put("onlineVersion", long.class);
        h.put("installationForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);
        dateConverter = (v3.DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
    }

    /**
     * Slot start+1 holds isDefault as 1L or 0L, followed by locale, onlineDate, onlineVersion and
     * the installation key; with start 0 these are slots 1 to 5.
     */
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 wrapper,
                        com.raizlabs.android.dbflow.structure.container.f_2<SupportedLanguage, ?> model, int start) {
        wrapper.e(start + 1, model.v("isDefault") ? 1L : 0L);
        if (model.f("locale") != null) {
            wrapper.b(start + 2, model.f("locale"));
        } else {
            wrapper.h(start + 2);
        }
        // The converter receives the raw onlineDate value; when it returns null, slot start+3
        // takes the null branch.
        Long refOnlineDate = dateConverter.a((Date) model.getValue("onlineDate"));
        if (refOnlineDate != null) {
            wrapper.e(start + 3, refOnlineDate);
        } else {
            wrapper.h(start + 3);
        }
        wrapper.e(start + 4, model.A("onlineVersion"));
        // B is given the stored value and ContentDetail.class; when B yields null, or the
        // identifier it holds is null, slot start+5 takes the null branch.
        com.raizlabs.android.dbflow.structure.container.f_2 refInstallation = model.B(model.getValue("installationForeignKeyContainer"), ContentDetail.class);
        if (refInstallation != null) {
            if (refInstallation.f("identifier") != null) {
                wrapper.b(start + 5, refInstallation.f("identifier"));
            } else {
                wrapper.h(start + 5);
            }
        } else {
            wrapper.h(start + 5);
        }
    }

    @Override
    public final void v(ContentValues values,
                        com.raizlabs.android.dbflow.structure.container.f_2<SupportedLanguage, ?> model) {
        // isDefault is put as a boolean here, while r writes 1L or 0L; F reads the column back
        // with getInt.
        values.put(SystemVersionProperties.isDefault.K0(),
                model.v("isDefault"));
        if (model.f("locale") != null) {
            values.put(SystemVersionProperties.locale.K0(),
                    model.f("locale"));
        } else {
            values.putNull(SystemVersionProperties.locale.K0());
        }
        Long refOnlineDate = dateConverter.a((Date) model.getValue("onlineDate"));
        if (refOnlineDate != null) {
            values.put(SystemVersionProperties.onlineDate.K0(),
                    refOnlineDate);
        } else {
            values.putNull(SystemVersionProperties.onlineDate.K0());
        }
        values.put(SystemVersionProperties.onlineVersion.K0(),
                model.A("onlineVersion"));
        com.raizlabs.android.dbflow.structure.container.f_2 refInstallation = model.B(model.getValue("installationForeignKeyContainer"), ContentDetail.class);
        if (refInstallation != null) {
            if (refInstallation.f("identifier") != null) {
                values.put(SystemVersionProperties.installationForeignKeyContainer_identifier.K0(),
                        refInstallation.f("identifier"));
            } else {
                values.putNull(SystemVersionProperties.installationForeignKeyContainer_identifier.K0());
            }
        } else {
            // With no container, the key is the literal backquoted column name rather than the
            // property.
            values.putNull("`installationForeignKeyContainer_identifier`");
        }
    }

    @Override
    public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<SupportedLanguage, ?> model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(SupportedLanguage.class).W(C(model)).D(wrapper) > 0;
    }

    /**
     * Two conditions, locale and the installation identifier, form the row key, and with no
     * container the second condition is built with null. The stored value is cast straight to f_2
     * here, while r and v go through B. The identifier key name comes from
     * ApplicationProperties.identifierProperty rather than the literal used in r.
     */
    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<SupportedLanguage, ?> model) {
        com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
        clause.s1(SystemVersionProperties.locale.p0(model.f("locale")));
        com.raizlabs.android.dbflow.structure.container.f_2 refInstallation = (com.raizlabs.android.dbflow.structure.container.f_2) model.getValue("installationForeignKeyContainer");
        if (refInstallation != null) {
            clause.s1(SystemVersionProperties.installationForeignKeyContainer_identifier.p0(refInstallation.f(ApplicationProperties.identifierProperty.n0())));
        } else {
            clause.s1(SystemVersionProperties.installationForeignKeyContainer_identifier.p0(null));
        }
        return clause;
    }

    /**
     * Every column is looked up by name; when a column is missing (-1) or NULL, S is called with
     * its key instead of a value being set, and this applies to the foreign key too.
     */
    @Override
    public final void F(Cursor cursor,
                          com.raizlabs.android.dbflow.structure.container.f_2<SupportedLanguage, ?> dictionary) {
        int index_isDefault = cursor.getColumnIndex("isDefault");
        if (index_isDefault != -1 && !cursor.isNull(index_isDefault)) {
            // The raw int from the cursor is stored under isDefault, not a boolean.
            dictionary.i("isDefault", cursor.getInt(index_isDefault));
        } else {
            dictionary.S("isDefault");
        }
        int index_locale = cursor.getColumnIndex("locale");
        if (index_locale != -1 && !cursor.isNull(index_locale)) {
            dictionary.i("locale", cursor.getString(index_locale));
        } else {
            dictionary.S("locale");
        }
        int index_onlineDate = cursor.getColumnIndex("onlineDate");
        if (index_onlineDate != -1 && !cursor.isNull(index_onlineDate)) {
            // The stored long passes through the converter's b before it is kept under onlineDate.
            dictionary.i("onlineDate", dateConverter.b(cursor.getLong(index_onlineDate)));
        } else {
            dictionary.S("onlineDate");
        }
        int index_onlineVersion = cursor.getColumnIndex("onlineVersion");
        if (index_onlineVersion != -1 && !cursor.isNull(index_onlineVersion)) {
            dictionary.i("onlineVersion", cursor.getLong(index_onlineVersion));
        } else {
            dictionary.S("onlineVersion");
        }
        int index_installationForeignKeyContainer = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
        if (index_installationForeignKeyContainer != -1 && !cursor.isNull(index_installationForeignKeyContainer)) {
            // Only the identifier is placed in a new ContentDetail container; the referenced row
            // itself is not read.
            com.raizlabs.android.dbflow.structure.container.b_2<ContentDetail> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentDetail.class);
            container.i("identifier",cursor.getString(index_installationForeignKeyContainer));
            dictionary.i("installationForeignKeyContainer", container);
        } else {
            dictionary.S("installationForeignKeyContainer");
        }
    }

    /**
     * The container holds only locale and the installation identifier, the same two columns C
     * filters on; with no installation container, V is called on that property instead.
     */
    @Override
    public final com.raizlabs.android.dbflow.structure.container.b_2<SupportedLanguage> Z(SupportedLanguage model) {
        com.raizlabs.android.dbflow.structure.container.b_2 container = new com.raizlabs.android.dbflow.structure.container.b_2<>(SupportedLanguage.class);
        container.O(SystemVersionProperties.locale, model.locale);
        if (model.installationContainer != null) {
            container.O(SystemVersionProperties.installationForeignKeyContainer_identifier, (model.installationContainer).f("identifier"));
        } else {
            container.V(SystemVersionProperties.installationForeignKeyContainer_identifier);
        }
        return container;
    }

    /**
     * Builds a new SupportedLanguage from the container: isDefault becomes active, and onlineDate
     * passes through the converter's b.
     */
    @Override
    public final SupportedLanguage a0(com.raizlabs.android.dbflow.structure.container.f_2<SupportedLanguage, ?> dictionary) {
        SupportedLanguage supportedLanguage = new SupportedLanguage();
        (supportedLanguage).active = dictionary.v("isDefault");
        (supportedLanguage).locale = dictionary.f("locale");
        (supportedLanguage).onlineDate = dateConverter.b(dictionary.G("onlineDate"));
        (supportedLanguage).onlineVersion = dictionary.A("onlineVersion");
        // The installation container is wrapped in a new container only when B yields one;
        // otherwise the field keeps the value set by the SupportedLanguage constructor.
        if (dictionary.B(dictionary.getValue("installationForeignKeyContainer"), ContentDetail.class) != null) {
            (supportedLanguage).installationContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(dictionary.B(dictionary.getValue("installationForeignKeyContainer"), ContentDetail.class));
        }
        return supportedLanguage;
    }

    @Override
    public final Class<SupportedLanguage> B() {
        return SupportedLanguage.class;
    }

    @Override
    public final void f(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<SupportedLanguage, ?> model) {
        v(values, model);
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 wrapper, com.raizlabs.android.dbflow.structure.container.f_2<SupportedLanguage, ?> model) {
        // Start 0 puts the five values in slots 1 to 5.
        r(wrapper, model, 0);
    }

    @Override
    public final String l() {
        return "`SupportedLanguage`";
    }
}
