/*
 * Maps TemplateEntity rows of the `TemplateEntity` table between container models, statement
 * slots, ContentValues and Cursor columns, taking its column objects from LocationProperties. Each
 * row has two string columns followed by four boolean flags. r binds the flags as 1 or 0, v puts
 * them as booleans, and F reads them back with getInt. C's condition on identifier is what z
 * queries against, and a0 copies a container into a new TemplateEntity.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

public final class TemplateEntityAdapter2 extends g_2<TemplateEntity> {
    public TemplateEntityAdapter2(com.raizlabs.android.dbflow.config.c_2 globalTypeConverter, com.raizlabs.android.dbflow.config.b_2 database) {
        super(database);
        this.h.put("identifier", String.class);
        this.h.put("identifierName", String.class);
        // The four flags are registered as primitive boolean.class, unlike the String keys.
        // Neither r nor v has a null branch for them.
        this.h.put("isVisible", boolean.class);
        this.h.put("locationBeaconEnabled", boolean.class);
        this.h.put("locationGPSEnabled", boolean.class);
        this.h.put("locationMapOnlyEnabled", boolean.class);

    }

    @Override
    public final Class<TemplateEntity> B() {
        return TemplateEntity.class;
    }

    @Override
    public final String l() {
        return "`TemplateEntity`";
    }

    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement,
            com.raizlabs.android.dbflow.structure.container.f_2<TemplateEntity, ?> model, int start) {
        String identifier = model.f("identifier");
        if (identifier != null) {
            databaseStatement.b(start + 1, identifier);
        } else {
            databaseStatement.h(start + 1);
        }

        String identifierName = model.f("identifierName");
        if (identifierName != null) {
            databaseStatement.b(start + 2, identifierName);
        } else {
            databaseStatement.h(start + 2);
        }

        // Each flag becomes 1L or 0L. For example, with start 0 a true isVisible puts 1 in slot 3
        // and a false locationMapOnlyEnabled puts 0 in slot 6.
        long flag = model.v("isVisible") ? 1L: 0L;
        databaseStatement.e(start + 3, flag);
        flag = model.v("locationBeaconEnabled") ? 1L:0L;
        databaseStatement.e(start + 4, flag);
        flag = model.v("locationGPSEnabled")? 1L:0L;
        databaseStatement.e(start + 5, flag);
        flag = model.v("locationMapOnlyEnabled")? 1L:0L;
        databaseStatement.e(start + 6, flag);
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement,
            com.raizlabs.android.dbflow.structure.container.f_2<TemplateEntity, ?> model) {
        r(databaseStatement, model, 0);
    }

    @Override
    public final void v(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<TemplateEntity, ?> model) {
        String identifier = model.f("identifier");
        if (identifier != null) {
            contentValues.put(LocationProperties.identifierProperty.K0(), identifier);
        } else {
            contentValues.putNull(LocationProperties.identifierProperty.K0());
        }

        String identifierName = model.f("identifierName");
        if (identifierName != null) {
            contentValues.put(LocationProperties.identifierNameProperty.K0(), identifierName);
        } else {
            contentValues.putNull(LocationProperties.identifierNameProperty.K0());
        }
        // The flags are put as booleans, whereas r binds the same flags as 1 or 0 longs.
        contentValues.put(LocationProperties.visibleProperty.K0(), (model.v("isVisible")));
        contentValues.put(LocationProperties.locationBeaconEnabledProperty.K0(), (model.v("locationBeaconEnabled")));
        contentValues.put(LocationProperties.locationGPSEnabledProperty.K0(), (model.v("locationGPSEnabled")));
        contentValues.put(LocationProperties.locationMapOnlyEnabledProperty.K0(), (model.v("locationMapOnlyEnabled")));
    }

    @Override
    public final void f(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<TemplateEntity, ?> model) {
        v(contentValues, model);
    }

    @Override
    public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<TemplateEntity, ?> model,
            com.raizlabs.android.dbflow.structure.database.g_2 database) {
        // Returns true when the query built from C's identifier condition gives more than zero.
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(TemplateEntity.class).W(C(model)).D(database) > 0L;

    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<TemplateEntity, ?> model) {
        com.raizlabs.android.dbflow.sql.language.g_2 conditionGroup = com.raizlabs.android.dbflow.sql.language.g_2.v1();
        // identifier is the only column in the condition that z and the lookup by key rely on.
        conditionGroup.s1(LocationProperties.identifierProperty.p0(model.f("identifier")));
        return conditionGroup;
    }

    @Override
    public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<TemplateEntity, ?> model) {
        int columnIndex = cursor.getColumnIndex("identifier");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.i("identifier", cursor.getString(columnIndex));
        } else {
            model.S("identifier");
        }

        columnIndex = cursor.getColumnIndex("identifierName");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.i("identifierName", cursor.getString(columnIndex));
        } else {
            model.S("identifierName");
        }

        columnIndex = cursor.getColumnIndex("isVisible");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            // The flags are read with getInt, so i receives an int such as 0 or 1 rather than a
            // boolean. A missing column or SQL NULL leads to S instead.
            model.i("isVisible", cursor.getInt(columnIndex));
        } else {
            model.S("isVisible");
        }

        columnIndex = cursor.getColumnIndex("locationBeaconEnabled");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.i("locationBeaconEnabled", cursor.getInt(columnIndex));
        } else {
            model.S("locationBeaconEnabled");
        }

        columnIndex = cursor.getColumnIndex("locationGPSEnabled");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.i("locationGPSEnabled", cursor.getInt(columnIndex));
        } else {
            model.S("locationGPSEnabled");
        }

        columnIndex = cursor.getColumnIndex("locationMapOnlyEnabled");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.i("locationMapOnlyEnabled", cursor.getInt(columnIndex));
        } else {
            model.S("locationMapOnlyEnabled");
        }
    }

    @Override
    public final com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity> Z(TemplateEntity object) {
        com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(TemplateEntity.class);
        // Only identifier is set on the returned container.
        container.O(LocationProperties.identifierProperty, object.identifier);
        return container;
    }

    @Override
    public final TemplateEntity a0(com.raizlabs.android.dbflow.structure.container.f_2<TemplateEntity, ?> v) {
        // The four flag columns are copied into fields with different names: isVisible to visible,
        // locationBeaconEnabled to hidden, locationGPSEnabled to locked and locationMapOnlyEnabled
        // to archived. A new flag has to be added here and in r, v and F.
        TemplateEntity te = new TemplateEntity();
        te.identifier = v.f("identifier");

        te.identifierName = v.f("identifierName");
        te.visible= (v.v("isVisible"));
        te.hidden= (v.v("locationBeaconEnabled"));
        te.locked= (v.v("locationGPSEnabled"));
        te.archived= (v.v("locationMapOnlyEnabled"));
        return te;
    }

}
