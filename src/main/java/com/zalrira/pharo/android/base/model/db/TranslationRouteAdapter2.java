/*
 * Moves NamedRecord data between the TranslationRoute table and a container keyed by column name,
 * in both directions. The constructor registers five keys with their types. v fills ContentValues,
 * r binds statement slots, F reads a Cursor into the container, and a0 turns the container into a
 * NamedRecord. The route column holds only a Place id, which is stored in the table as route_id
 * but under the key route in the container. The methods f, n, C and z add the _id key on top of
 * those shared steps.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

/**
 * Model container adapter for {@link NamedRecord}, stored in the {@code TranslationRoute} table.
 */
public final class TranslationRouteAdapter2 extends g_2<NamedRecord> {

    /**
     * Creates an instance of the model adapter.
     */
    public TranslationRouteAdapter2(com.raizlabs.android.dbflow.config.c_2 modelContainer,
            com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);

        // The key for the Place link is route, not route_id, and it is registered with the
        // container type rather than String.
        h.put("_id", long.class);
        h.put("name", String.class);
        h.put("description", String.class);
        h.put("locale", String.class);
        h.put("route", com.raizlabs.android.dbflow.structure.container.b_2.class);

    }

    @Override
    public final void f(ContentValues values,
            com.raizlabs.android.dbflow.structure.container.f_2<NamedRecord, ?> model) {
        // The _id goes in before the remaining columns, which v adds.
        values.put(TextProperties.idProperty.K0(), model.A("_id"));
        v(values, model);
    }

    /**
     * Binds name, description and locale to slots start+1 to start+3 and the route's Place id to
     * start+4. Each null value, and a missing route, goes through h instead of b.
     */
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement,
            com.raizlabs.android.dbflow.structure.container.f_2<NamedRecord, ?> model, int start) {
        String val = model.f("name");
        if (val != null) {
            statement.b(1 + start, val);
        } else {
            statement.h(1 + start);
        }
        val = model.f("description");
        if (val != null) {
            statement.b(2 + start, val);
        } else {
            statement.h(2 + start);
        }
        val = model.f("locale");
        if (val != null) {
            statement.b(3 + start, val);
        } else {
            statement.h(3 + start);
        }
        // The route value is first resolved through B against Place.class; only a non-null result
        // is asked for its id.
        com.raizlabs.android.dbflow.structure.container.f_2 route = model.B(model.getValue("route"), Place.class);
        if (route != null) {
            val = route.f("id");
            if (val != null) {
                statement.b(4 + start, val);
            } else {
                statement.h(4 + start);
            }
        } else {
            statement.h(4 + start);
        }
    }

    @Override
    public final void v(ContentValues values,
            com.raizlabs.android.dbflow.structure.container.f_2<NamedRecord, ?> model) {
        String val = model.f("name");
        if (val != null) {
            values.put(TextProperties.nameProperty.K0(), val);
        } else {
            values.putNull(TextProperties.nameProperty.K0());
        }
        val = model.f("description");
        if (val != null) {
            values.put(TextProperties.descriptionProperty.K0(), val);
        } else {
            values.putNull(TextProperties.descriptionProperty.K0());
        }
        val = model.f("locale");
        if (val != null) {
            values.put(TextProperties.localeProperty.K0(), val);
        } else {
            values.putNull(TextProperties.localeProperty.K0());
        }
        // Same resolution as in r; here a null route puts null under the literal quoted route_id
        // name.
        com.raizlabs.android.dbflow.structure.container.f_2 route = model.B(model.getValue("route"), Place.class);
        if (route != null) {
            val = route.f("id");
            if (val != null) {
                values.put(TextProperties.routeIdProperty.K0(), val);
            } else {
                values.putNull(TextProperties.routeIdProperty.K0());
            }
        } else {
            values.putNull("`route_id`");
        }
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement,
            com.raizlabs.android.dbflow.structure.container.f_2<NamedRecord, ?> model) {
        // Slot 1 carries _id, and the call with start 1 shifts the rest: name to 2, description to
        // 3, locale to 4 and the route id to 5.
        statement.e(1, model.A("_id"));
        r(statement, model, 1);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(
            com.raizlabs.android.dbflow.structure.container.f_2<NamedRecord, ?> model) {
        // The clause holds a single condition, built by idProperty.q from the model's _id.
        com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
        clause.s1(TextProperties.idProperty.q(model.A("_id")));
        return clause;
    }

    @Override
    public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<NamedRecord, ?> model) {
        int index_id = cursor.getColumnIndex("_id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.i("_id", cursor.getLong(index_id));
        } else {
            model.S("_id");
        }

        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.i("name", cursor.getString(index_name));
        } else {
            model.S("name");
        }

        int index_description = cursor.getColumnIndex("description");
        if (index_description != -1 && !cursor.isNull(index_description)) {
            model.i("description", cursor.getString(index_description));
        } else {
            model.S("description");
        }

        int index_locale = cursor.getColumnIndex("locale");
        if (index_locale != -1 && !cursor.isNull(index_locale)) {
            model.i("locale", cursor.getString(index_locale));
        } else {
            model.S("locale");
        }

        // The route_id column is read as a string and wrapped in a new Place container under its
        // id key before being stored as route.
        int index_route = cursor.getColumnIndex("route_id");
        if (index_route != -1 && !cursor.isNull(index_route)) {
            com.raizlabs.android.dbflow.structure.container.b_2<Place> o =
                    new com.raizlabs.android.dbflow.structure.container.b_2<>(Place.class);
            o.i("id", cursor.getString(index_route));
            model.i("route", o);
        } else {
            model.S("route");
        }
    }

    @Override
    public final com.raizlabs.android.dbflow.structure.container.b_2<NamedRecord> Z(NamedRecord model) {
        // The returned container carries only the id under idProperty; the other fields of the
        // model are not copied.
        com.raizlabs.android.dbflow.structure.container.b_2<NamedRecord> ret =
                new com.raizlabs.android.dbflow.structure.container.b_2<>(NamedRecord.class);
        ret.O(TextProperties.idProperty, model.getId());
        return ret;
    }

    @Override
    public final NamedRecord a0(com.raizlabs.android.dbflow.structure.container.f_2<NamedRecord, ?> model) {
        // Column values land in differently named setters: description becomes the subtitle and
        // locale becomes the notes.
        NamedRecord ret = new NamedRecord();
        ret.setId(model.A("_id"));
        ret.setName(model.f("name"));
        ret.setSubtitle(model.f("description"));
        ret.setNotes(model.f("locale"));
        a_2 route = model.B(model.getValue("route"), Place.class);
        // Without a route, the record's parent stays unset.
        if (route != null) {
            ret.parent = new com.raizlabs.android.dbflow.structure.container.b_2<>(route);
        }

        return ret;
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
    public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<NamedRecord, ?> model,
            com.raizlabs.android.dbflow.structure.database.g_2 database) {
        // An _id of 0 or less returns false at once through short-circuiting, without a query.
        // Otherwise the result of D on a query filtered by the C clause must exceed 0.
        return model.A("_id") > 0 && new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(NamedRecord.class).W(C(model)).D(database) > 0;
    }

}
