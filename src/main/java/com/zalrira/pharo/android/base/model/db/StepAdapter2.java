/*
 * Maps rows of the `Step` table to and from LocalizedPoint objects through a keyed model, whose
 * nine keys and their value types the constructor registers. Writes go through r, which fills
 * positions after an offset, or through v, which fills ContentValues by column name. Reads go
 * through F, which fills the keyed model from a Cursor, and a0 then turns that keyed model into a
 * LocalizedPoint. The keys contentForeign and route hold nested b_2 values for Content and Place,
 * and only their identifier and id reach the columns contentForeign_identifier and route_id. Rows
 * are matched by the "id" key through C, which z also uses.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

/**
 * Container adapter for the `Step` table.
 */
public final class StepAdapter2 extends g_2<LocalizedPoint> {
    /**
     * Registers the nine keys with their value types; these are the same key names that r, v, F
     * and a0 read. The dbConfig argument is not used in this body.
     */
    public StepAdapter2(com.raizlabs.android.dbflow.config.c_2 dbConfig, com.raizlabs.android.dbflow.config.b_2 holder) {
        super(holder);
        this.h.put("x", Double.class);
        this.h.put("y", Double.class);
        this.h.put("type", Integer.class);
        this.h.put("orderIndex", Integer.class);
        this.h.put("instructionIndex", Integer.class);
        this.h.put("contentForeign", com.raizlabs.android.dbflow.structure.container.b_2.class);
        this.h.put("mapId", String.class);
        this.h.put("id", String.class);
        this.h.put("route", com.raizlabs.android.dbflow.structure.container.b_2.class);
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<LocalizedPoint, ?> model) {
        // Uses offset 0, so the nine values land at positions 1 to 9.
        r(statement, model, 0);
    }

    /**
     * Fills positions start+1 to start+9 in the fixed order x, y, type, orderIndex,
     * instructionIndex, contentForeign, mapId, id, route; for example, with start 3, mapId goes to
     * position 10. A null value, or an absent nested value, goes through h at its position
     * instead, so each position is written exactly once.
     */
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<LocalizedPoint, ?> model, int start) {
        Double x = model.b0("x");
        if (x != null) {
            statement.d(start + 1, x);
        } else {
            statement.h(start + 1);
        }
        Double y = model.b0("y");
        if (y != null) {
            statement.d(start + 2, y);
        } else {
            statement.h(start + 2);
        }
        Integer type = model.I("type");
        if (type != null) {
            statement.e(start + 3, type.intValue());
        } else {
            statement.h(start + 3);
        }
        Integer orderIndex = model.I("orderIndex");
        if (orderIndex != null) {
            statement.e(start + 4, orderIndex.intValue());
        } else {
            statement.h(start + 4);
        }
        Integer instructionIndex = model.I("instructionIndex");
        if (instructionIndex != null) {
            statement.e(start + 5, instructionIndex.intValue());
        } else {
            statement.h(start + 5);
        }
        // Only the identifier of the nested Content value is written; when either the nested value
        // or its identifier is null, the position goes through h.
        com.raizlabs.android.dbflow.structure.container.f_2 contentForeignContainer = model.B(model.getValue("contentForeign"), Content.class);
        if (contentForeignContainer != null) {
            String contentForeignidentifier = contentForeignContainer.f("identifier");
            if (contentForeignidentifier != null) {
                statement.b(start + 6, contentForeignidentifier);
            } else {
                statement.h(start + 6);
            }
        } else {
            statement.h(start + 6);
        }
        String mapId = model.f("mapId");
        if (mapId != null) {
            statement.b(start + 7, mapId);
        } else {
            statement.h(start + 7);
        }
        String id = model.f("id");
        if (id != null) {
            statement.b(start + 8, id);
        } else {
            statement.h(start + 8);
        }
        // Route follows the same pattern as contentForeign: only the nested Place value's id is
        // written.
        com.raizlabs.android.dbflow.structure.container.f_2 routeContainer = model.B(model.getValue("route"), Place.class);
        if (routeContainer != null) {
            String idroute = routeContainer.f("id");
            if (idroute != null) {
                statement.b(start + 9, idroute);
            } else {
                statement.h(start + 9);
            }
        } else {
            statement.h(start + 9);
        }
    }

    /**
     * Writes the same nine values as r, but keyed by column name through RoutePointProperties,
     * with putNull for any missing value so every column appears in contentValues.
     */
    @Override
    public final void v(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<LocalizedPoint, ?> model) {
        Double x = model.b0("x");
        if (x != null) {
            contentValues.put(RoutePointProperties.xColumn.K0(), x);
        } else {
            contentValues.putNull(RoutePointProperties.xColumn.K0());
        }
        Double y = model.b0("y");
        if (y != null) {
            contentValues.put(RoutePointProperties.yColumn.K0(), y);
        } else {
            contentValues.putNull(RoutePointProperties.yColumn.K0());
        }
        Integer type = model.I("type");
        if (type != null) {
            contentValues.put(RoutePointProperties.typeColumn.K0(), type);
        } else {
            contentValues.putNull(RoutePointProperties.typeColumn.K0());
        }
        Integer orderIndex = model.I("orderIndex");
        if (orderIndex != null) {
            contentValues.put(RoutePointProperties.orderIndexColumn.K0(), orderIndex);
        } else {
            contentValues.putNull(RoutePointProperties.orderIndexColumn.K0());
        }
        Integer instructionIndex = model.I("instructionIndex");
        if (instructionIndex != null) {
            contentValues.put(RoutePointProperties.instructionIndexColumn.K0(), instructionIndex);
        } else {
            contentValues.putNull(RoutePointProperties.instructionIndexColumn.K0());
        }
        com.raizlabs.android.dbflow.structure.container.f_2 contentForeignContainer = model.B(model.getValue("contentForeign"), Content.class);
        if (contentForeignContainer != null) {
            String contentForeignidentifier = contentForeignContainer.f("identifier");
            if (contentForeignidentifier != null) {
                contentValues.put(RoutePointProperties.contentForeignIdentifierColumn.K0(), contentForeignidentifier);
            } else {
                contentValues.putNull(RoutePointProperties.contentForeignIdentifierColumn.K0());
            }
        } else {
            // With no nested Content value, the column name is given as a backtick-quoted literal
            // rather than taken from the property.
            contentValues.putNull("`contentForeign_identifier`");
        }
        String mapId = model.f("mapId");
        if (mapId != null) {
            contentValues.put(RoutePointProperties.mapIdColumn.K0(), mapId);
        } else {
            contentValues.putNull(RoutePointProperties.mapIdColumn.K0());
        }
        String id = model.f("id");
        if (id != null) {
            contentValues.put(RoutePointProperties.idColumn.K0(), id);
        } else {
            contentValues.putNull(RoutePointProperties.idColumn.K0());
        }
        com.raizlabs.android.dbflow.structure.container.f_2 routeContainer = model.B(model.getValue("route"), Place.class);
        if (routeContainer != null) {
            String idroute = routeContainer.f("id");
            if (idroute != null) {
                contentValues.put(RoutePointProperties.routeIdColumn.K0(), idroute);
            } else {
                contentValues.putNull(RoutePointProperties.routeIdColumn.K0());
            }
        } else {
            contentValues.putNull("`route_id`");
        }
    }

    /**
     * Delegates to v, so both entry points produce the same columns.
     */
    @Override
    public final void f(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<LocalizedPoint, ?> model) {
        v(values, model);
    }

    @Override
    public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<LocalizedPoint, ?> model, com.raizlabs.android.dbflow.structure.database.g_2 databaseWrapper) {
        // Returns true only when D, run on the query filtered by C's clause, gives a result above
        // zero.
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(LocalizedPoint.class).W(C(model)).D(databaseWrapper) > 0;
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<LocalizedPoint, ?> model) {
        // The clause holds a single condition built from the model's "id" key, so rows are
        // identified by id alone.
        com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
        clause.s1(RoutePointProperties.idColumn.p0(model.f("id")));
        return clause;
    }

    @Override
    public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<LocalizedPoint, ?> model) {
        // For each column, a missing column (getColumnIndex returns -1) or a SQL NULL calls S with
        // the key; otherwise the typed cursor value is stored under the key.
        int index_x = cursor.getColumnIndex("x");
        if (index_x == -1 || cursor.isNull(index_x)) {
            model.S("x");
        } else {
            model.i("x", cursor.getDouble(index_x));
        }
        int index_y = cursor.getColumnIndex("y");
        if (index_y == -1 || cursor.isNull(index_y)) {
            model.S("y");
        } else {
            model.i("y", cursor.getDouble(index_y));
        }
        int index_type = cursor.getColumnIndex("type");
        if (index_type == -1 || cursor.isNull(index_type)) {
            model.S("type");
        } else {
            model.i("type", cursor.getInt(index_type));
        }
        int index_orderIndex = cursor.getColumnIndex("orderIndex");
        if (index_orderIndex == -1 || cursor.isNull(index_orderIndex)) {
            model.S("orderIndex");
        } else {
            model.i("orderIndex", cursor.getInt(index_orderIndex));
        }
        int index_instructionIndex = cursor.getColumnIndex("instructionIndex");
        if (index_instructionIndex == -1 || cursor.isNull(index_instructionIndex)) {
            model.S("instructionIndex");
        } else {
            model.i("instructionIndex", cursor.getInt(index_instructionIndex));
        }
        // The foreign column becomes a new b_2 for Content with the string under "identifier", the
        // key that r and v read back from the nested value.
        int index_contentForeign_identifier = cursor.getColumnIndex("contentForeign_identifier");
        if (index_contentForeign_identifier == -1 || cursor.isNull(index_contentForeign_identifier)) {
            model.S("contentForeign");
        } else {
            com.raizlabs.android.dbflow.structure.container.b_2<Content> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(Content.class);
            container.i("identifier", cursor.getString(index_contentForeign_identifier));
            model.i("contentForeign", container);
        }
        int index_mapId = cursor.getColumnIndex("mapId");
        if (index_mapId == -1 || cursor.isNull(index_mapId)) {
            model.S("mapId");
        } else {
            model.i("mapId", cursor.getString(index_mapId));
        }
        int index_id = cursor.getColumnIndex("id");
        if (index_id == -1 || cursor.isNull(index_id)) {
            model.S("id");
        } else {
            model.i("id", cursor.getString(index_id));
        }
        // Likewise, route_id becomes a b_2 for Place with the string under "id", the key that r
        // and v read when writing route.
        int index_route_id = cursor.getColumnIndex("route_id");
        if (index_route_id == -1 || cursor.isNull(index_route_id)) {
            model.S("route");
        } else {
            com.raizlabs.android.dbflow.structure.container.b_2<Place> container2 = new com.raizlabs.android.dbflow.structure.container.b_2<>(Place.class);
            container2.i("id", cursor.getString(index_route_id));
            model.i("route", container2);
        }
    }

    /**
     * Builds a keyed model holding only the id column, taken from the title; a0 fills title from
     * the "id" key, so both directions agree.
     */
    @Override
    public final com.raizlabs.android.dbflow.structure.container.b_2<LocalizedPoint> Z(LocalizedPoint model) {
        com.raizlabs.android.dbflow.structure.container.b_2<LocalizedPoint> ret = new com.raizlabs.android.dbflow.structure.container.b_2<>(LocalizedPoint.class);
        ret.O(RoutePointProperties.idColumn, model.getTitle());
        return ret;
    }

    @Override
    public final Class<LocalizedPoint> B() {
        return LocalizedPoint.class;
    }

    @Override
    public final String l() {
        // The table name is returned in backticks, the same quoting used for the column literals
        // in v.
        return "`Step`";
    }

    @Override
    public final LocalizedPoint a0(com.raizlabs.android.dbflow.structure.container.f_2<LocalizedPoint, ?> model) {
        // Copies each key into its setter: x to latitude, y to longitude, type to priority,
        // orderIndex to order, instructionIndex to sortIndex, mapId to code and id to title.
        LocalizedPoint newModel = new LocalizedPoint();
        newModel.setLatitude(model.b0("x"));
        newModel.setLongitude(model.b0("y"));
        newModel.setPriority(model.I("type"));
        newModel.setOrder(model.I("orderIndex"));
        newModel.setSortIndex(model.I("instructionIndex"));
        // Nested values are wrapped in a new b_2 only when present; when a nested value is absent,
        // its setter is not called and the field keeps the value LocalizedPoint's constructor gave
        // it.
        a_2 io_contentForeign_container = model.B(model.getValue("contentForeign"), Content.class);
        if (io_contentForeign_container != null) {
            newModel.setAreaContainer(new com.raizlabs.android.dbflow.structure.container.b_2<>(io_contentForeign_container));
        }
        newModel.setCode(model.f("mapId"));
        newModel.setTitle(model.f("id"));
        a_2 io_route_container = model.B(model.getValue("route"), Place.class);
        if (io_route_container != null) {
            newModel.categoryContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(io_route_container);
        }
        return newModel;
    }
}
