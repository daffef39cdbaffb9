/*
 * Maps the Visit model to the `ContentBeacon` table and back. Writing goes through r, which fills
 * fifteen numbered statement positions in the column order of the INSERT text, or through v, which
 * fills ContentValues keyed by column names from BeaconColumns2. Reading goes through F, which
 * copies a cursor row into a Visit made by I. C builds a where clause on identifier alone, and z
 * uses that clause to test for an existing row. Several model fields sit in columns with different
 * names: startX, startY, endX and endY land in height, originX, originY and width, and priority
 * and count land in major and minor.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

public final class ContentBeaconAdapter extends h_2<Visit> {







    public ContentBeaconAdapter(com.raizlabs.android.dbflow.config.c_2 flowConfig, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
            super(databaseDefinition);
    }

    /**
     * This override and the five after it (d, e, g, h, j) hand the model, and the wrapper where
     * there is one, straight to the superclass and add no step of their own.
     */
    @Override
    public final void c(Visit model) {



        super.c(model);
    }

    @Override
    public final void e(Visit model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {



        super.e(model, wrapper);
    }

    @Override
    public final void g(Visit model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {



        super.g(model, wrapper);
    }

    @Override
    public final void d(Visit model) {



        super.d(model);
    }

    @Override
    public final void h(Visit model) {



        super.h(model);
    }

    @Override
    public final void j(Visit model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {



        super.j(model, wrapper);
    }

    /**
     * z passes this class to its query as the table to search.
     */
    @Override
    public final Class<Visit> B() {
            return Visit.class;
    }

    /**
     * The backticked name here is the same one used in the CREATE and INSERT strings, so all three
     * refer to one table.
     */
    @Override
    public final String l() {
            return "`ContentBeacon`";
    }

    /**
     * The property list and the column-name lookup in i0 both come from BeaconColumns2, which also
     * supplies the ContentValues keys in v.
     */
    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
            return BeaconColumns2.allProperties();

    }

    @Override
    public final a_2 i0(String columnName) {
                    return BeaconColumns2.propertyForColumn(columnName);
    }

    /**
     * Fifteen columns, with identifier as the primary key. Each of the four foreign-key columns
     * points at the `identifier` column of another model's table, and that table's name comes from
     * a FlowManager call on ParcelableItem, InstallationDetails, ModelWithRelations or
     * ContentItem. Updates and deletes in the referenced tables take no action here.
     */
    @Override
    public final String a0() {
                 return "CREATE TABLE IF NOT EXISTS `ContentBeacon`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`height` REAL,`originX` REAL,`originY` REAL,`width` REAL,`major` INTEGER,`minor` INTEGER,`udid` TEXT,`uniqueIdentifier` TEXT,`areaForeignKeyContainer_identifier` TEXT,`categoryCustomForeignKeyContainer_identifier` TEXT,`categoryDefaultForeignKeyContainer_identifier` TEXT,`mapForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`areaForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ParcelableItem.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`categoryCustomForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(InstallationDetails.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`categoryDefaultForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ModelWithRelations.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`mapForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ContentItem.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
        }

        /**
         * The fifteen placeholders follow the listed column order, and r fills them in that same
         * order, so any change to this list must be made in r as well.
         */
        @Override
        public final String Z() {
            return "INSERT INTO `ContentBeacon`(`identifier`,`identifierName`,`isVisible`,`height`,`originX`,`originY`,`width`,`major`,`minor`,`udid`,`uniqueIdentifier`,`areaForeignKeyContainer_identifier`,`categoryCustomForeignKeyContainer_identifier`,`categoryDefaultForeignKeyContainer_identifier`,`mapForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        /**
         * Returns exactly the same INSERT text as Z.
         */
        @Override
        public final String e0() {
                return "INSERT INTO `ContentBeacon`(`identifier`,`identifierName`,`isVisible`,`height`,`originX`,`originY`,`width`,`major`,`minor`,`udid`,`uniqueIdentifier`,`areaForeignKeyContainer_identifier`,`categoryCustomForeignKeyContainer_identifier`,`categoryDefaultForeignKeyContainer_identifier`,`mapForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }







    /**
     * Each value goes to position start plus its column's place in the INSERT list. With start 0,
     * identifier is bound at 1, startX at 4 (height), priority at 8 (major), and mission's
     * identifier at 15. For each nullable field, the non-null value and the null case use
     * different statement calls on the same position.
     */
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, Visit model, int start) {
        if (model.identifier != null) {
            statement.b(start + 1, model.identifier);
        } else {
            statement.h(start + 1);
        }




        if (model.identifierName != null) {
            statement.b(start + 2, model.identifierName);
        } else {
            statement.h(start + 2);
        }




        // The boolean goes in as a long, 1 for true and 0 for false. F reads back only an exact 1
        // as true.
        statement.e(start + 3, model.visible ? 1L : 0L);




        // The four Double fields are bound in the order height, originX, originY, width, which
        // matches startX, startY, endX, endY in the model.
        if (model.startX != null) {
            statement.d(start + 4, model.startX);
        } else {
            statement.h(start + 4);
        }




        if (model.startY != null) {
            statement.d(start + 5, model.startY);
        } else {
            statement.h(start + 5);
        }




        if (model.endX != null) {
            statement.d(start + 6, model.endX);
        } else {
            statement.h(start + 6);
        }




        if (model.endY != null) {
            statement.d(start + 7, model.endY);
        } else {
            statement.h(start + 7);
        }




        // priority and count are primitives, so they are bound with no null check and always give
        // a value to major and minor.
        statement.e(start + 8, model.priority);




        statement.e(start + 9, model.count);




        // code is stored in the udid column and label in uniqueIdentifier.
        if (model.code != null) {
            statement.b(start + 10, model.code);
        } else {
            statement.h(start + 10);
        }




        if (model.label != null) {
            statement.b(start + 11, model.label);
        } else {
            statement.h(start + 11);
        }




        // Only the "identifier" entry of each related container is stored. A missing container and
        // a container without that entry both take the same null branch. Positions 12 to 15 hold
        // driver, team, vehicle and mission, in that order.
        if (model.driver != null) {
            if (model.driver.f("identifier") != null) {
                statement.b(start + 12, model.driver.f("identifier"));
            } else {
                statement.h(start + 12);
            }
        } else {
                statement.h(start + 12);
        }



        if (model.team != null) {
            if (model.team.f("identifier") != null) {
                statement.b(start + 13, model.team.f("identifier"));
            } else {
                statement.h(start + 13);
            }
        } else {
                statement.h(start + 13);
        }



        if (model.vehicle != null) {
            if (model.vehicle.f("identifier") != null) {
                statement.b(start + 14, model.vehicle.f("identifier"));
            } else {
                statement.h(start + 14);
            }
        } else {
                statement.h(start + 14);
        }



        if (model.mission != null) {
            if (model.mission.f("identifier") != null) {
                statement.b(start + 15, model.mission.f("identifier"));
            } else {
                statement.h(start + 15);
            }
        } else {
                statement.h(start + 15);
        }


    }

    /**
     * Binds with offset 0, so the positions run from 1 to 15.
     */
    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, Visit model) {
        r(statement, model, 0);
    }

    /**
     * Takes the same path as v with no changes.
     */
    @Override
    public final void f(ContentValues contentValues, Visit model) {
        v(contentValues, model);
    }

    /**
     * Follows the same field-to-column mapping as r, but each value is keyed by the column name
     * taken from the matching BeaconColumns2 property, not by position.
     */
    @Override
    public final void v(ContentValues values, Visit model) {
        if (model.identifier != null) {
          values.put(BeaconColumns2.identifier.K0(), model.identifier);
        } else {
          values.putNull(BeaconColumns2.identifier.K0());
        }





        if (model.identifierName != null) {
          values.put(BeaconColumns2.identifierName.K0(), model.identifierName);
        } else {
          values.putNull(BeaconColumns2.identifierName.K0());
        }





        // The boolean is stored as the Integer 1 or 0, not as a Boolean.
        values.put(BeaconColumns2.isVisible.K0(), model.visible ? 1 : 0);





        if (model.startX != null) {
          values.put(BeaconColumns2.height.K0(), model.startX);
        } else {
          values.putNull(BeaconColumns2.height.K0());
        }





        if (model.startY != null) {
          values.put(BeaconColumns2.originX.K0(), model.startY);
        } else {
          values.putNull(BeaconColumns2.originX.K0());
        }





        if (model.endX != null) {
          values.put(BeaconColumns2.originY.K0(), model.endX);
        } else {
          values.putNull(BeaconColumns2.originY.K0());
        }





        if (model.endY != null) {
          values.put(BeaconColumns2.width.K0(), model.endY);
        } else {
          values.putNull(BeaconColumns2.width.K0());
        }





        values.put(BeaconColumns2.major.K0(), model.priority);





        values.put(BeaconColumns2.minor.K0(), model.count);





        if (model.code != null) {
          values.put(BeaconColumns2.udid.K0(), model.code);
        } else {
          values.putNull(BeaconColumns2.udid.K0());
        }





        if (model.label != null) {
          values.put(BeaconColumns2.uniqueIdentifier.K0(), model.label);
        } else {
          values.putNull(BeaconColumns2.uniqueIdentifier.K0());
        }





        // When the container itself is null, the key is the literal backticked column name. When
        // only its identifier is missing, the key comes from the property.
        if (model.driver != null) {
            if (model.driver.f("identifier") != null) {
                values.put(BeaconColumns2.areaIdentifier.K0(), model.driver.f("identifier"));
            } else {
              values.putNull(BeaconColumns2.areaIdentifier.K0());
            }
        } else {
          values.putNull("`areaForeignKeyContainer_identifier`");
        }




        if (model.team != null) {
            if (model.team.f("identifier") != null) {
                values.put(BeaconColumns2.categoryCustomIdentifier.K0(), model.team.f("identifier"));
            } else {
              values.putNull(BeaconColumns2.categoryCustomIdentifier.K0());
            }
        } else {
          values.putNull("`categoryCustomForeignKeyContainer_identifier`");
        }




        if (model.vehicle != null) {
            if (model.vehicle.f("identifier") != null) {
                values.put(BeaconColumns2.categoryDefaultIdentifier.K0(), model.vehicle.f("identifier"));
            } else {
              values.putNull(BeaconColumns2.categoryDefaultIdentifier.K0());
            }
        } else {
          values.putNull("`categoryDefaultForeignKeyContainer_identifier`");
        }




        if (model.mission != null) {
            if (model.mission.f("identifier") != null) {
                values.put(BeaconColumns2.mapIdentifier.K0(), model.mission.f("identifier"));
            } else {
              values.putNull(BeaconColumns2.mapIdentifier.K0());
            }
        } else {
          values.putNull("`mapForeignKeyContainer_identifier`");
        }

    }

    /**
     * True when the call chain run on Visit's table with C's identifier clause returns a value
     * above zero. A model whose identifier is null is matched against a null identifier.
     */
    @Override
    public final boolean z(Visit model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R())
        .c(Visit.class).W(C(model)).D(wrapper) > 0;
    }

    /**
     * The clause uses identifier alone, which agrees with PRIMARY KEY(`identifier`) in the table
     * definition.
     */
    @Override
    public final g_2 C(Visit model) {
            g_2 clause = g_2.v1();
            clause.s1(BeaconColumns2.identifier.p0(model.identifier));
         return clause;
    }

    /**
     * Columns are found by name, so the cursor's column order does not matter. A column that is
     * absent (index -1) is handled the same way as a SQL NULL: object fields become null, visible
     * becomes false, and priority and count become 0.
     */
    @Override
    public final void F(final Cursor cursor, Visit model) {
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

        int index_isVisible = cursor.getColumnIndex("isVisible");
        if (index_isVisible != -1 && !cursor.isNull(index_isVisible)) {
            // Only an exact 1 counts as true. A stored 2, for example, reads back as false.
            model.visible = cursor.getInt(index_isVisible) == 1;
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
            model.priority = cursor.getInt(index_major);
        } else {
            model.priority = 0;
        }

        int index_minor = cursor.getColumnIndex("minor");
        if (index_minor != -1 && !cursor.isNull(index_minor)) {
            model.count = cursor.getInt(index_minor);
        } else {
            model.count = 0;
        }

        int index_udid = cursor.getColumnIndex("udid");
        if (index_udid != -1 && !cursor.isNull(index_udid)) {
            model.code = cursor.getString(index_udid);
        } else {
            model.code = null;
        }

        int index_uniqueIdentifier = cursor.getColumnIndex("uniqueIdentifier");
        if (index_uniqueIdentifier != -1 && !cursor.isNull(index_uniqueIdentifier)) {
            model.label = cursor.getString(index_uniqueIdentifier);
        } else {
            model.label = null;
        }

        // A non-null foreign-key column is turned into a new container of the related type holding
        // only its identifier. If the column is absent or NULL, the field keeps whatever value the
        // model already had.
        int index_areaIdentifier = cursor.getColumnIndex("areaForeignKeyContainer_identifier");
        if (index_areaIdentifier != -1 && !cursor.isNull(index_areaIdentifier)) {
          com.raizlabs.android.dbflow.structure.container.b_2<ParcelableItem> areaTmpContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ParcelableItem.class);
          areaTmpContainer.i("identifier", cursor.getString(index_areaIdentifier));
          model.driver = areaTmpContainer;



        }

        int index_categoryCustomIdentifier = cursor.getColumnIndex("categoryCustomForeignKeyContainer_identifier");
        if (index_categoryCustomIdentifier != -1 && !cursor.isNull(index_categoryCustomIdentifier)) {
          com.raizlabs.android.dbflow.structure.container.b_2<InstallationDetails> categoryCustomTmpContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(InstallationDetails.class);
          categoryCustomTmpContainer.i("identifier", cursor.getString(index_categoryCustomIdentifier));
          model.team = categoryCustomTmpContainer;



        }

        int index_categoryDefaultIdentifier = cursor.getColumnIndex("categoryDefaultForeignKeyContainer_identifier");
        if (index_categoryDefaultIdentifier != -1 && !cursor.isNull(index_categoryDefaultIdentifier)) {
          com.raizlabs.android.dbflow.structure.container.b_2<ModelWithRelations> categoryDefaultTmpContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ModelWithRelations.class);
          categoryDefaultTmpContainer.i("identifier", cursor.getString(index_categoryDefaultIdentifier));
          model.vehicle = categoryDefaultTmpContainer;



        }

        int index_mapIdentifier = cursor.getColumnIndex("mapForeignKeyContainer_identifier");
        if (index_mapIdentifier != -1 && !cursor.isNull(index_mapIdentifier)) {
          com.raizlabs.android.dbflow.structure.container.b_2<ContentItem> mapTmpContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentItem.class);
          mapTmpContainer.i("identifier", cursor.getString(index_mapIdentifier));
          model.mission = mapTmpContainer;



        }

    }

    /**
     * Returns a fresh Visit with default field values, which F then fills from a row.
     */
    @Override
    public final Visit I() {
         return new Visit();
    }
}
