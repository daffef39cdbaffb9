/*
 * Moves NamedRecord objects to and from the `TranslationRoute` table, whose `_id` key is an
 * autoincrementing integer. name, subtitle and notes go to the `name`, `description` and `locale`
 * columns, and the parent container's "id" value goes to `route_id`. r binds these four values
 * after a given offset: n puts the id first and shifts them by one to fit Z, while offset 0 fits
 * e0, which leaves `_id` to the database.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

public final class TranslationRouteAdapter extends h_2<NamedRecord> {

    public TranslationRouteAdapter(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void f(ContentValues contentValues,
                        NamedRecord model) {
        // The id is added only here; v on its own omits it, so the key column is left out when
        // only v is used.
        contentValues.put(TextProperties.idProperty.K0(), model.getId());

        v(contentValues, model);
    }

    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, NamedRecord model, int start) {
        // Slots are start+1 to start+4 for name, subtitle, notes and the parent id, and each is
        // bound as NULL when absent.
        if (model.getName() != null) {
            databaseStatement.b(1 + start, model.getName());
        } else {
            databaseStatement.h(1 + start);
        }
        if (model.getSubtitle() != null) {
            databaseStatement.b(2 + start, model.getSubtitle());
        } else {
            databaseStatement.h(2 + start);
        }
        if (model.getNotes() != null) {
            databaseStatement.b(3 + start, model.getNotes());
        } else {
            databaseStatement.h(3 + start);
        }
        com.raizlabs.android.dbflow.structure.container.h_2 parent = model.parent;
        // NULL is bound both when there is no parent container and when it holds no "id" value.
        if (parent != null) {
            if (parent.f("id") != null) {
                databaseStatement.b(4 + start, model.parent.f("id"));
            } else {
                databaseStatement.h(4 + start);
            }
        } else {
            databaseStatement.h(4 + start);
        }
    }

    @Override
    public final void v(ContentValues contentValues, NamedRecord model) {
        if (model.getName() != null) {
            contentValues.put(TextProperties.nameProperty.K0(), model.getName());
        } else {
            contentValues.putNull(TextProperties.nameProperty.K0());
        }
        if (model.getSubtitle() != null) {
            contentValues.put(TextProperties.descriptionProperty.K0(), model.getSubtitle());
        } else {
            contentValues.putNull(TextProperties.descriptionProperty.K0());
        }
        if (model.getNotes() != null) {
            contentValues.put(TextProperties.localeProperty.K0(), model.getNotes());
        } else {
            contentValues.putNull(TextProperties.localeProperty.K0());
        }
        com.raizlabs.android.dbflow.structure.container.h_2 parent = model.parent;
        if (parent != null) {
            if (parent.f("id") != null) {
                contentValues.put(TextProperties.routeIdProperty.K0(), model.parent.f("id"));
            } else {
                contentValues.putNull(TextProperties.routeIdProperty.K0());
            }
        } else {
            // With no container at all, the key is the literal quoted column name rather than
            // routeIdProperty's name.
            contentValues.putNull("`route_id`");
        }
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, NamedRecord model) {
        // For example, id 42 goes into slot 1, and offset 1 moves name to slot 2 and route_id to
        // slot 5, matching the five placeholders of Z.
        databaseStatement.e(1, model.getId());

        r(databaseStatement, model, 1);
    }

    @Override
    public final boolean z(NamedRecord model, com.raizlabs.android.dbflow.structure.database.g_2 databaseWrapper) {
        // An id of 0 or less short-circuits to false without building the query; otherwise the
        // result of the query built from C's clause decides.
        return model.getId() > 0 && new com.raizlabs.android.dbflow.sql.language.w_2(
                r_2.R())
                .c(NamedRecord.class).W(C(model))
                .D(databaseWrapper) > 0;
    }

    @Override
    public final Number p(NamedRecord model) {
        return model.getId();
    }

    @Override
    public final g_2 C(NamedRecord model) {
        g_2 clause = g_2.v1();
        clause.s1(TextProperties.idProperty.q(model.getId()));
        return clause;
    }

    @Override
    public final void F(Cursor cursor, NamedRecord model) {
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            // A missing or NULL `_id` becomes 0, which z then treats as absent.
            model.setId(cursor.getLong(index_id));
        } else {
            model.setId(0);
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.setName(cursor.getString(index_name));
        } else {
            model.setName(null);
        }
        int index_description = cursor.getColumnIndex("description");
        if (index_description != -1 && !cursor.isNull(index_description)) {
            model.setSubtitle(cursor.getString(index_description));
        } else {
            model.setSubtitle(null);
        }
        int index_locale = cursor.getColumnIndex("locale");
        if (index_locale != -1 && !cursor.isNull(index_locale)) {
            model.setNotes(cursor.getString(index_locale));
        } else {
            model.setNotes(null);
        }
        // The parent container is only replaced when the column holds a value
        int index_parent = cursor.getColumnIndex("route_id");
        com.raizlabs.android.dbflow.structure.container.b_2 parent;
        if ((index_parent != -1) && !cursor.isNull(index_parent)) {
            // The container is typed on Place with key "id", matching the REFERENCES clause of a0.
            parent = new com.raizlabs.android.dbflow.structure.container.b_2<>(Place.class);
            parent.i("id", cursor.getString(index_parent));
            model.parent = parent;
        }
    }

    @Override
    public final void q(NamedRecord model, Number id) {
        // Writes a supplied key back through longValue, so p then returns that id.
        model.setId(id.longValue());
    }

    @Override
    public final NamedRecord I() {
        return new NamedRecord();
    }

    @Override
    public final Class<NamedRecord> B() {
        return NamedRecord.class;
    }

    @Override
    public final String l() {
        return "`TranslationRoute`";
    }

    @Override
    public final String N() {
        return "_id";
    }

    @Override
    public final a_2 i0(String name) {
        return TextProperties.getProperty(name);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
        return TextProperties.getAllProperties();
    }

    @Override
    public final String Z() {
        return "INSERT INTO `TranslationRoute`(`_id`,`name`,`description`,`locale`,`route_id`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String e0() {
        // Omits `_id` so that SQLite's AUTOINCREMENT assigns it; the four placeholders line up
        // with r at offset 0.
        return "INSERT INTO `TranslationRoute`(`name`,`description`,`locale`,`route_id`) VALUES (?,?,?,?)";
    }

    @Override
    public final String a0() {
        // route_id is TEXT and refers to Place's `id`; the referenced table name comes from
        // FlowManager.n each time the string is built, and no cascade applies on update or delete.
        return "CREATE TABLE IF NOT EXISTS `TranslationRoute`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`name` TEXT,`description` TEXT,`locale` TEXT,`route_id` TEXT, FOREIGN KEY(`route_id`) REFERENCES " + FlowManager.n(Place.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

}
