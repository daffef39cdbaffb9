/*
 * Maps MonitoredRegion data held in generic model containers to and from database rows. A row has
 * one identifier column and three foreign-key columns, each storing the identifier of a related
 * ParcelableItem, InstallationDetails or ModelWithRelations. r and v write a container's values
 * into a statement or into ContentValues, and F reads a Cursor row back into a container. C builds
 * the identifier where-clause that z queries with, and a0 turns a container into a
 * MonitoredRegion. The four columns always come in the same order, identifier first, and a null or
 * missing value goes down its own branch instead of being skipped.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.BaseModelContainer;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class MonitoredRegionAdapter2 extends ModelContainerAdapter<MonitoredRegion> {
    public MonitoredRegionAdapter2(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // These key strings are the same ones read with getValue and f below, so renaming one
        // needs a change in both places.
        h.put("identifier", String.class);
        h.put("areaForeignKeyContainer", ForeignKeyContainer.class);
        h.put("categoryCustomForeignKeyContainer", ForeignKeyContainer.class);
        h.put("categoryDefaultForeignKeyContainer", ForeignKeyContainer.class);
    }

    /**
     * Handles positions start+1 through start+4 in the fixed order identifier, area, custom
     * category, default category; with start 0 these are 1 to 4. Each position gets the identifier
     * string, or the other call when that identifier or its whole container is null, so every
     * position is handled exactly once.
     */
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, com.raizlabs.android.dbflow.structure.container.f_2<MonitoredRegion, ?> model, int start) {
        String tmp = model.f("identifier");
        if (tmp != null) {
            databaseStatement.b(1 + start, tmp);
        } else {
            databaseStatement.h(1 + start);
        }
        // The related object's key is taken from the identifier of the nested container, so only
        // that one field of the relation is stored.
        ModelContainer tmp1 = model.B(model.getValue("areaForeignKeyContainer"), ParcelableItem.class);
        if (tmp1 != null) {
            tmp = tmp1.f("identifier");
            if (tmp != null) {
                databaseStatement.b(2 + start, tmp);
            } else {
                databaseStatement.h(2 + start);
            }
        } else {
            databaseStatement.h(2 + start);
        }
        tmp1 = model.B(model.getValue("categoryCustomForeignKeyContainer"), InstallationDetails.class);
        if (tmp1 != null) {
            tmp = tmp1.f("identifier");
            if (tmp != null) {
                databaseStatement.b(3 + start, tmp);
            } else {
                databaseStatement.h(3 + start);
            }
        } else {
            databaseStatement.h(3 + start);
        }
        tmp1 = model.B(model.getValue("categoryDefaultForeignKeyContainer"), ModelWithRelations.class);
        if (tmp1 != null) {
            tmp = tmp1.f("identifier");
            if (tmp != null) {
                databaseStatement.b(4 + start, tmp);
            } else {
                databaseStatement.h(4 + start);
            }
        } else {
            databaseStatement.h(4 + start);
        }

    }

    /**
     * Writes the same four values as r, keyed by column name instead of by position.
     */
    @Override
    public final void v(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<MonitoredRegion, ?> model) {
        String tmp = model.f("identifier");
        if (tmp != null) {
            contentValues.put(ContentProperties2.identifierProperty.K0(), tmp);
        } else {
            contentValues.putNull(ContentProperties2.identifierProperty.K0());
        }
        ModelContainer tmp1 = model.B(model.getValue("areaForeignKeyContainer"), ParcelableItem.class);
        if (tmp1 != null) {
            tmp = tmp1.f("identifier");
            if (tmp != null) {
                contentValues.put(ContentProperties2.areaProperty.K0(), tmp);
            } else {
                contentValues.putNull(ContentProperties2.areaProperty.K0());
            }
        } else {
            // When the whole container is absent, the column name is given here as a literal. A
            // present container with no identifier uses the name from the property instead. Both
            // branches store null.
            contentValues.putNull("`areaForeignKeyContainer_identifier`");
        }
        tmp1 = model.B(model.getValue("categoryCustomForeignKeyContainer"), InstallationDetails.class);
        if (tmp1 != null) {
            tmp = tmp1.f("identifier");
            if (tmp != null) {
                contentValues.put(ContentProperties2.categoryCustomProperty.K0(), tmp);
            } else {
                contentValues.putNull(ContentProperties2.categoryCustomProperty.K0());
            }
        } else {
            contentValues.putNull("`categoryCustomForeignKeyContainer_identifier`");
        }
        tmp1 = model.B(model.getValue("categoryDefaultForeignKeyContainer"), ModelWithRelations.class);
        if (tmp1 != null) {
            tmp = tmp1.f("identifier");
            if (tmp != null) {
                contentValues.put(ContentProperties2.categoryDefaultProperty.K0(), tmp);
            } else {
                contentValues.putNull(ContentProperties2.categoryDefaultProperty.K0());
            }
        } else {
            contentValues.putNull("`categoryDefaultForeignKeyContainer_identifier`");
        }

    }

    /**
     * Matches on identifier alone; the three foreign-key values play no part in the clause.
     */
    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<MonitoredRegion, ?> model) {
        com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
        clause.s1(ContentProperties2.identifierProperty.p0(model.f("identifier")));
        return clause;
    }

    /**
     * Column names here are unquoted. A column missing from the cursor (index -1) and a NULL value
     * are handled the same way, by the else branch for that key.
     */
    @Override
    public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<MonitoredRegion, ?> model) {
        int index = cursor.getColumnIndex("identifier");
        if (index != -1 && !cursor.isNull(index)) {
            model.i("identifier", cursor.getString(index));
        } else {
        model.S("identifier");
        }
        index = cursor.getColumnIndex("areaForeignKeyContainer_identifier");
        if (index != -1 && !cursor.isNull(index)) {
            // The row gives only the related object's identifier, so a new container is built
            // holding just that value under the identifier key.
            com.raizlabs.android.dbflow.structure.container.b_2<ParcelableItem> foreignKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ParcelableItem.class);
            foreignKeyContainer.i("identifier", cursor.getString(index));
            model.i("areaForeignKeyContainer", foreignKeyContainer);
        } else {
        model.S("areaForeignKeyContainer");
        }
        index = cursor.getColumnIndex("categoryCustomForeignKeyContainer_identifier");
        if (index != -1 && !cursor.isNull(index)) {
            com.raizlabs.android.dbflow.structure.container.b_2<InstallationDetails> foreignKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(InstallationDetails.class);
            foreignKeyContainer.i("identifier", cursor.getString(index));
            model.i("categoryCustomForeignKeyContainer", foreignKeyContainer);
        } else {
        model.S("categoryCustomForeignKeyContainer");
        }
        index = cursor.getColumnIndex("categoryDefaultForeignKeyContainer_identifier");
        if (index != -1 && !cursor.isNull(index)) {
            com.raizlabs.android.dbflow.structure.container.b_2<ModelWithRelations> foreignKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ModelWithRelations.class);
            foreignKeyContainer.i("identifier", cursor.getString(index));
            model.i("categoryDefaultForeignKeyContainer", foreignKeyContainer);
        } else {
        model.S("categoryDefaultForeignKeyContainer");
        }

    }

    /**
     * The container holds only the identifier, read directly from the model's field.
     */
    @Override
    public final com.raizlabs.android.dbflow.structure.container.b_2<MonitoredRegion> Z(MonitoredRegion model) {
        com.raizlabs.android.dbflow.structure.container.b_2<MonitoredRegion> fkeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(MonitoredRegion.class);
        fkeyContainer.O(ContentProperties2.identifierProperty, model.identifier);
        return fkeyContainer;
    }

    /**
     * Copies the identifier and wraps each foreign-key container that is present; an absent one
     * leaves its matching field unset.
     */
    @Override
    public final MonitoredRegion a0(com.raizlabs.android.dbflow.structure.container.f_2<MonitoredRegion, ?> model) {
        MonitoredRegion newInstance = new MonitoredRegion();
        newInstance.identifier = model.f("identifier");
        BaseModelContainer container2 = model.B(model.getValue("areaForeignKeyContainer"), ParcelableItem.class);
        if (container2 != null) {
            // The area key fills mapElementContainer, the custom category fills
            // detailingContentContainer, and the default category fills mapContainer. Keep this
            // pairing in step with r, v and F.
            newInstance.mapElementContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(container2);
        }
        BaseModelContainer container4 = model.B(model.getValue("categoryCustomForeignKeyContainer"), InstallationDetails.class);
        if (container4 != null) {
            newInstance.detailingContentContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(container4);
        }
        BaseModelContainer container6 = model.B(model.getValue("categoryDefaultForeignKeyContainer"), ModelWithRelations.class);
        if (container6 != null) {
            newInstance.mapContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(container6);
        }
        return newInstance;
    }

    @Override
    public final Class<MonitoredRegion> B() {
        return MonitoredRegion.class;
    }

    @Override
    public final void f(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<MonitoredRegion, ?> model) {
        // Both entry points without an offset delegate: this one to v, and n to r with start 0.
        v(contentValues, model);
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, com.raizlabs.android.dbflow.structure.container.f_2<MonitoredRegion, ?> model) {
        r(databaseStatement, model, 0);
    }

    @Override
    public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<MonitoredRegion, ?> model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        // The where-clause comes from C, so existence depends on the identifier alone. The method
        // returns true only when the query result is above zero.
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(MonitoredRegion.class).W(C(model)).D(wrapper) > 0;
    }

    @Override
    public final String l() {
        // The table name is in backticks, the same quoting used for the column literals in v.
        return "`MonitoredRegion`";
    }
}
