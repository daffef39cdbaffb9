/*
 * Maps ParcelableItem objects to rows of the `Area` SQLite table and back, as a DBFlow model
 * adapter. The schema and insert SQL come from overrides that return strings, and column
 * properties come from MapElementTable. There are two write paths, v filling ContentValues and r
 * binding a positional statement, and both write the same eleven columns in the order of the
 * INSERT placeholders. F reads a cursor row back into a model, while C and z use the identifier
 * column as the primary key for existence checks. Most lifecycle overrides only delegate to the
 * base class.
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
 * Adapter that maps {@link DetailedArea} to the `Area` table.
 */

public final class AreaAdapter extends h_2<ParcelableItem> {

    public AreaAdapter(com.raizlabs.android.dbflow.config.c_2 holder,
                       com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void c(ParcelableItem model) {
        super.c(model);
    }

    /**
     * B returns ParcelableItem.class, the model type every other override in this adapter reads or
     * fills.
     */
    @Override
    public final Class<ParcelableItem> B() {
        return ParcelableItem.class;
    }

    @Override
    public final void e(ParcelableItem model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.e(model, wrapper);
    }

    @Override
    public final void h(ParcelableItem model) {
        super.h(model);
    }

    @Override
    public final void g(ParcelableItem model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.g(model, wrapper);
    }

    /**
     * M returns the full column property array from MapElementTable, while i0 below looks up a
     * single property from the same table by name.
     */
    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
        return MapElementTable.getAllColumnProperties();
    }

    /**
     * The placeholder order fixes the indexes used in r: identifier is 1, identifierName 2,
     * isVisible 3, the four REAL columns 4 to 7, major 8, and the three foreign key columns 9 to
     * 11.
     */
    @Override
    public final String Z() {
        return "INSERT INTO `Area`(`identifier`,`identifierName`,`isVisible`,`height`,`originX`,`originY`,`width`,`major`,`detailingContentForeignKeyContainer_identifier`,`mapForeignKeyContainer_identifier`,`monitoredRegionForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * identifier is the primary key, so a second row with the same identifier conflicts. Each
     * foreign key column is TEXT holding the referenced row's identifier, and the referencing rows
     * see no action on update or delete.
     */
    @Override
    public final String a0() {
        return "CREATE TABLE IF NOT EXISTS `Area`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`height` REAL,`originX` REAL,`originY` REAL,`width` REAL,`major` INTEGER,`detailingContentForeignKeyContainer_identifier` TEXT,`mapForeignKeyContainer_identifier` TEXT,`monitoredRegionForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`detailingContentForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(Content.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`mapForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ContentItem.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`monitoredRegionForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(MonitoredRegion.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * The statement text is the same as in Z, so both insert paths bind identically through r.
     */
    @Override
    public final String e0() {
        return "INSERT INTO `Area`(`identifier`,`identifierName`,`isVisible`,`height`,`originX`,`originY`,`width`,`major`,`detailingContentForeignKeyContainer_identifier`,`mapForeignKeyContainer_identifier`,`monitoredRegionForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final a_2 i0(String name) {
        return MapElementTable.getProperty(name);
    }

    /**
     * The returned name keeps its backquotes, matching the quoting inside the SQL strings above.
     */
    @Override
    public final String l() {
        return "`Area`";
    }

    /**
     * f forwards to v, so both fill the same eleven entries.
     */
    @Override
    public final void f(ContentValues values, ParcelableItem model) {
        v(values, model);
    }

    /**
     * Every column gets an entry, either a value or an explicit null, so the resulting
     * ContentValues always holds all eleven keys whatever the model contains.
     */
    @Override
    public final void v(ContentValues values, ParcelableItem model) {
        if (model.identifier != null) {
            values.put(MapElementTable.IDENTIFIER.K0(), model.identifier);
        } else {
            values.putNull(MapElementTable.IDENTIFIER.K0());
        }
        if (model.identifierName != null) {
            values.put(MapElementTable.IDENTIFIER_NAME.K0(), model.identifierName);
        } else {
            values.putNull(MapElementTable.IDENTIFIER_NAME.K0());
        }
        // The boolean is stored as 1 or 0 in the INTEGER column, and F turns it back into a
        // boolean by comparing with 1.
        values.put(MapElementTable.IS_VISIBLE.K0(), model.visible ? 1 : 0);
        // The four coordinate fields land in columns with different names: startX in height,
        // startY in originX, endX in originY and endY in width. F reads them through the same
        // pairing, so a round trip returns each value to its own field.
        if (model.startX != null) {
            values.put(MapElementTable.HEIGHT.K0(), model.startX);
        } else {
            values.putNull(MapElementTable.HEIGHT.K0());
        }
        if (model.startY != null) {
            values.put(MapElementTable.ORIGIN_X.K0(), model.startY);
        } else {
            values.putNull(MapElementTable.ORIGIN_X.K0());
        }
        if (model.endX != null) {
            values.put(MapElementTable.ORIGIN_Y.K0(), model.endX);
        } else {
            values.putNull(MapElementTable.ORIGIN_Y.K0());
        }
        if (model.endY != null) {
            values.put(MapElementTable.WIDTH.K0(), model.endY);
        } else {
            values.putNull(MapElementTable.WIDTH.K0());
        }
        // sortOrder is a primitive with no null branch and is always written into the major
        // column.
        values.put(MapElementTable.MAJOR.K0(), model.sortOrder);
        // Each foreign key has two null cases, no linked object or a linked object whose
        // identifier lookup yields null, and both store NULL. When the object is absent, the key
        // is the literal quoted column name instead of the MapElementTable constant.
        if (model.beacon != null) {
            if (model.beacon.f("identifier") != null) {
                values.put(MapElementTable.DETAILING_CONTENT_FOREIGN_KEY_CONTAINER_IDENTIFIER.K0(), model.beacon.f("identifier"));
            } else {
                values.putNull(MapElementTable.DETAILING_CONTENT_FOREIGN_KEY_CONTAINER_IDENTIFIER.K0());
            }
        } else {
            values.putNull("`detailingContentForeignKeyContainer_identifier`");
        }
        if (model.primaryEntity != null) {
            if (model.primaryEntity.f("identifier") != null) {
                values.put(MapElementTable.MAP_FOREIGN_KEY_CONTAINER_IDENTIFIER.K0(), model.primaryEntity.f("identifier"));
            } else {
                values.putNull(MapElementTable.MAP_FOREIGN_KEY_CONTAINER_IDENTIFIER.K0());
            }
        } else {
            values.putNull("`mapForeignKeyContainer_identifier`");
        }
        if (model.secondaryEntity != null) {
            if (model.secondaryEntity.f("identifier") != null) {
                values.put(MapElementTable.MONITORED_REGION_FOREIGN_KEY_CONTAINER_IDENTIFIER.K0(), model.secondaryEntity.f("identifier"));
            } else {
                values.putNull(MapElementTable.MONITORED_REGION_FOREIGN_KEY_CONTAINER_IDENTIFIER.K0());
            }
        } else {
            values.putNull("`monitoredRegionForeignKeyContainer_identifier`");
        }
    }

    /**
     * n binds with offset 0, so the values fill placeholders 1 to 11 exactly.
     */
    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, ParcelableItem model) {
        r(statement, model, 0);
    }

    /**
     * start shifts every index, so this binding can fill a statement whose placeholders for this
     * row begin after other arguments. For example, with start 3 the identifier goes to 4 and the
     * monitored-region key to 14.
     */
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, ParcelableItem model, int start) {
        if (model.identifier != null) {
            statement.b(1 + start, model.identifier);
        } else {
            statement.h(1 + start);
        }
        if (model.identifierName != null) {
            statement.b(2 + start, model.identifierName);
        } else {
            statement.h(2 + start);
        }
        // visible is bound as 1L or 0L, the same encoding v uses.
        statement.e(3 + start, model.visible ? 1L : 0L);
        if (model.startX != null) {
            statement.d(4 + start, model.startX);
        } else {
            statement.h(4 + start);
        }
        if (model.startY != null) {
            statement.d(5 + start, model.startY);
        } else {
            statement.h(5 + start);
        }
        if (model.endX != null) {
            statement.d(6 + start, model.endX);
        } else {
            statement.h(6 + start);
        }
        if (model.endY != null) {
            statement.d(7 + start, model.endY);
        } else {
            statement.h(7 + start);
        }
        statement.e(8 + start, model.sortOrder);
        // The foreign keys bind at 9 to 11, and a null at either level (missing object or missing
        // identifier) takes the null branch.
        if (model.beacon != null) {
            if (model.beacon.f("identifier") != null) {
                statement.b(9 + start, model.beacon.f("identifier"));
            } else {
                statement.h(9  + start);
            }
        } else {
            statement.h(9 + start);
        }
        if (model.primaryEntity != null) {
            if (model.primaryEntity.f("identifier") != null) {
                statement.b(10 + start, model.primaryEntity.f("identifier"));
            } else {
                statement.h(10 + start);
            }
        } else {
            statement.h(10 + start);
        }
        if (model.secondaryEntity != null) {
            if (model.secondaryEntity.f("identifier") != null) {
                statement.b(11 + start, model.secondaryEntity.f("identifier"));
            } else {
                statement.h(11 + start);
            }
        } else {
            statement.h(11 + start);
        }
    }

    /**
     * Runs the query built on ParcelableItem with the condition from C against the given wrapper,
     * and reports true when the returned value is above zero.
     */
    @Override
    public final boolean z(ParcelableItem model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(ParcelableItem.class).W(C(model)).D(wrapper) > 0L;
    }

    /**
     * The condition covers only the identifier column, the table's primary key; a null identifier
     * is passed into the condition as is.
     */
    @Override
    public final g_2 C(ParcelableItem model) {
        g_2 where = g_2.v1();
        where.s1(MapElementTable.IDENTIFIER.p0(model.identifier));
        return where;
    }

    /**
     * Each column is looked up by name, and getColumnIndex gives -1 when the cursor lacks it. A
     * partial projection is therefore accepted, and missing or NULL scalar columns fall back to
     * null, false or 0.
     */
    @Override
    public final void F(Cursor cursor, ParcelableItem model) {
        int index_identifier = cursor.getColumnIndex("identifier");
        if (index_identifier != -1 && !cursor.isNull(index_identifier)) {
            model.identifier = cursor.getString(index_identifier);
        } else {
            model.identifier = null;
        }
        int index_identifierName = cursor.getColumnIndex("identifierName");
        if (index_identifierName != -1 && !cursor.isNull(index_identifierName)) {
            model.identifierName = cursor.getString(index_identifierName);
        } else {
            model.identifierName = null;
        }
        int index_visible = cursor.getColumnIndex("isVisible");
        if (index_visible != -1 && !cursor.isNull(index_visible)) {
            // Only a stored value of exactly 1 reads as true, so a stored 2 reads as false.
            model.visible = cursor.getInt(index_visible) == 1;
        } else {
            model.visible = false;
        }
        int index_height = cursor.getColumnIndex("height");
        if (index_height != -1 && !cursor.isNull(index_height)) {
            model.startX = cursor.getDouble(index_height);
        } else {
            model.startX = null;
        }
        int index_originX = cursor.getColumnIndex("originX");
        if (index_originX != -1 && !cursor.isNull(index_originX)) {
            model.startY = cursor.getDouble(index_originX);
        } else {
            model.startY = null;
        }
        int index_originY = cursor.getColumnIndex("originY");
        if (index_originY != -1 && !cursor.isNull(index_originY)) {
            model.endX = cursor.getDouble(index_originY);
        } else {
            model.endX = null;
        }
        int index_width = cursor.getColumnIndex("width");
        if (index_width != -1 && !cursor.isNull(index_width)) {
            model.endY = cursor.getDouble(index_width);
        } else {
            model.endY = null;
        }
        int index_major = cursor.getColumnIndex("major");
        if (index_major != -1 && !cursor.isNull(index_major)) {
            model.sortOrder = cursor.getInt(index_major);
        } else {
            model.sortOrder = 0;
        }
        // A present foreign key column creates a new container typed to the referenced class that
        // holds only the identifier. When the column is missing or NULL, the field is not assigned
        // and keeps whatever the model held before.
        int index_detailingContentForeignKeyContainer_identifier = cursor.getColumnIndex("detailingContentForeignKeyContainer_identifier");
        if (index_detailingContentForeignKeyContainer_identifier != -1 && !cursor.isNull(index_detailingContentForeignKeyContainer_identifier)) {
            com.raizlabs.android.dbflow.structure.container.b_2<Content> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(Content.class);
            container.i("identifier", cursor.getString(index_detailingContentForeignKeyContainer_identifier));
            model.beacon = container;
        }
        int index_mapForeignKeyContainer_identifier = cursor.getColumnIndex("mapForeignKeyContainer_identifier");
        if (index_mapForeignKeyContainer_identifier != -1 && !cursor.isNull(index_mapForeignKeyContainer_identifier)) {
            com.raizlabs.android.dbflow.structure.container.b_2<ContentItem> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentItem.class);
            container.i("identifier", cursor.getString(index_mapForeignKeyContainer_identifier));
            model.primaryEntity = container;
        }
        int index_monitoredRegionForeignKeyContainer_identifier = cursor.getColumnIndex("monitoredRegionForeignKeyContainer_identifier");
        if (index_monitoredRegionForeignKeyContainer_identifier != -1 && !cursor.isNull(index_monitoredRegionForeignKeyContainer_identifier)) {
            com.raizlabs.android.dbflow.structure.container.b_2<MonitoredRegion> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(MonitoredRegion.class);
            container.i("identifier", cursor.getString(index_monitoredRegionForeignKeyContainer_identifier));
            model.secondaryEntity = container;
        }
    }

    @Override
    public final void d(ParcelableItem model) {
        super.d(model);
    }

    @Override
    public final void j(ParcelableItem model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.j(model, wrapper);
    }

    /**
     * Returns a blank model for F to fill; its foreign key fields start at their defaults.
     */
    @Override
    public final ParcelableItem I() {
        return new ParcelableItem();
    }
}
