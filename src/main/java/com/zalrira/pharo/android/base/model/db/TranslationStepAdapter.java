/*
 * Maps RouteItem objects to and from rows of the TranslationStep table. f and v fill
 * ContentValues, n and r bind a statement in the column order of the Z insert, and F reads a
 * Cursor back into a model. The autoincrement _id is included by f and n and left out of v and the
 * e0 insert, and q writes a number into the model's id. Notes go to the locale column, and step_id
 * holds the "id" entry of routePointContainer, a foreign key to LocalizedPoint.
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
 * Every override here works on the same five columns, so adding or renaming a column means
 * changing Z, e0, a0, r, v and F together.
 */
public final class TranslationStepAdapter extends h_2<RouteItem> {
    @Override
    public final void f(ContentValues contentValues, RouteItem item) {
        // Puts the id first and then reuses v for the other four columns, so v alone is the path
        // for writes without _id.
        contentValues.put(StepProperties.idProperty.K0(), Long.valueOf(item.getId()));

        v(contentValues, item);
    }

    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, RouteItem item, int start) {
        // Positions are relative to start: name at start+1, description at start+2, notes at
        // start+3 and the step id at start+4. With start 1 from n, these are 2 to 5, after _id at
        // 1.
        if (item.getName() != null) {
            statement.b(start + 1, item.getName());
        } else {
            statement.h(start + 1);
        }
        if (item.getDescription() != null) {
            statement.b(start + 2, item.getDescription());
        } else {
            statement.h(start + 2);
        }
        if (item.getNotes() != null) {
            statement.b(start + 3, item.getNotes());
        } else {
            statement.h(start + 3);
        }
        // A missing container and a container without an "id" entry both lead to the same h call
        // at start+4, the call also used for null text fields.
        if (item.routePointContainer != null) {
            if (item.routePointContainer.f("id") != null) {
                statement.b(start + 4, item.routePointContainer.f("id"));
            } else {
                statement.h(start + 4);
            }
        } else {
            statement.h(start + 4);
        }
    }

    @Override
    public final void v(ContentValues contentValues, RouteItem item) {
        if (item.getName() != null) {
            contentValues.put(StepProperties.nameProperty.K0(), item.getName());
        } else {
            contentValues.putNull(StepProperties.nameProperty.K0());
        }

        if (item.getDescription() != null) {
            contentValues.put(StepProperties.descriptionProperty.K0(), item.getDescription());
        } else {
            contentValues.putNull(StepProperties.descriptionProperty.K0());
        }

        if (item.getNotes() != null) {
            // Notes are stored under the locale column, and F reads locale back through setNotes,
            // so the value keeps its place on the round trip.
            contentValues.put(StepProperties.localeProperty.K0(), item.getNotes());
        } else {
            contentValues.putNull(StepProperties.localeProperty.K0());
        }

        // Every branch puts either a value or putNull, so each column gets an entry whether or not
        // the model has a value for it.
        if (item.routePointContainer != null) {
            if (item.routePointContainer.f("id") != null) {
                contentValues.put(StepProperties.stepIdProperty.K0(), item.routePointContainer.f("id"));
            } else {
                contentValues.putNull(StepProperties.stepIdProperty.K0());
            }
        } else {
            contentValues.putNull("`step_id`");
        }
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, RouteItem item) {
        // Binds the id at position 1 and shifts the other columns by passing start 1, which
        // matches the Z insert listing _id first.
        statement.e(1, item.getId());
        r(statement, item, 1);
    }

    @Override
    public final Class<RouteItem> B() {
        return RouteItem.class;
    }

    @Override
    public final g_2 C(RouteItem item) {
        // The where clause compares only _id, and z uses it for its existence check.
        g_2 construct = g_2.v1();
        construct.s1(StepProperties.idProperty.q(item.getId()));
        return construct;
    }

    @Override
    public final String Z() {
        return "INSERT INTO `TranslationStep`(`_id`,`name`,`description`,`locale`,`step_id`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String a0() {
        // The referenced table name comes from FlowManager.n for LocalizedPoint. NO ACTION means
        // deleting or updating the referenced row does not cascade to this table.
        return "CREATE TABLE IF NOT EXISTS `TranslationStep`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`name` TEXT,`description` TEXT,`locale` TEXT,`step_id` TEXT, FOREIGN KEY(`step_id`) REFERENCES " + FlowManager.n(LocalizedPoint.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String l() {
        return "`TranslationStep`";
    }

    // A row exists only if it has a positive id and a matching row is found.
    @Override
    public final boolean z(RouteItem item, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        // Because && short-circuits, an id of 0 or less returns false without using wrapper;
        // otherwise the query on RouteItem is filtered by C, so only _id is compared.
        return item.getId() > 0 && new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(RouteItem.class).W(C(item)).D(wrapper) > 0;
    }

    @Override
    public final String e0() {
        // Leaves out _id so the database assigns it through AUTOINCREMENT.
        return "INSERT INTO `TranslationStep`(`name`,`description`,`locale`,`step_id`) VALUES (?,?,?,?)";
    }

    @Override
    public final Number p(RouteItem item) {
        return item.getId();
    }

    @Override
    public final a_2 i0(String name) {
        return StepProperties.propertyForColumn(name);
    }

    @Override
    public final String N() {
        return "_id";
    }

    @Override
    public final RouteItem I() {
        return new RouteItem();
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
        return StepProperties.getAllProperties();
    }

    @Override
    public final void F(Cursor cursor, RouteItem model) {
        // Columns are looked up by name, so the cursor may hold them in any order or lack some. An
        // absent or NULL _id sets the id to 0, and absent or NULL text columns set null.
        int index = cursor.getColumnIndex("_id");
        if (index != -1 && !cursor.isNull(index)) {
            model.setId(cursor.getLong(index));
        } else {
            model.setId(0);
        }
        index = cursor.getColumnIndex("name");
        if (index != -1 && !cursor.isNull(index)) {
            model.setName(cursor.getString(index));
        } else {
            model.setName(null);
        }
        index = cursor.getColumnIndex("description");
        if (index != -1 && !cursor.isNull(index)) {
            model.setDescription(cursor.getString(index));
        } else {
            model.setDescription(null);
        }
        index = cursor.getColumnIndex("locale");
        if (index != -1 && !cursor.isNull(index)) {
            model.setNotes(cursor.getString(index));
        } else {
            model.setNotes(null);
        }
        index = cursor.getColumnIndex("step_id");
        // A new container holding the value under "id" is built only when step_id has a value;
        // otherwise routePointContainer keeps whatever the model already had.
        if (index != -1 && !cursor.isNull(index)) {
            com.raizlabs.android.dbflow.structure.container.b_2 foreignKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(LocalizedPoint.class);
            foreignKeyContainer.i("id", cursor.getString(index));
            model.routePointContainer = foreignKeyContainer;
        }
    }

    @Override
    public final void q(RouteItem model, Number id) {
        // Takes any Number through longValue, so an Integer 7 becomes the id 7L.
        model.setId(id.longValue());
    }

    public TranslationStepAdapter(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 database) {
        super(database);
    }
}
