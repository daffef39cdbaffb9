/*
 * Maps Place models to the `Route` table. It writes a Place into ContentValues or into a prepared
 * statement, reads a Place back from a Cursor, checks whether its row exists, and supplies the
 * table name and SQL texts. Ten columns are handled, with id as the primary key and
 * installation_identifier as a foreign key to ContentDetail's identifier column. The writers v and
 * r and the reader F must agree on which getter pairs with which column. r's bind positions must
 * follow the column order of the INSERT text returned by Z and e0.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

public final class RouteAdapter extends h_2<Place> {

    /**
     * Puts every column even when its value is null, storing an explicit NULL. Several getters go
     * to columns of another name: getTagsString fills userTypes, getUserTypesString fills
     * categoryTypes, getCategoryTypesString fills pathPoints, getRank fills duration and
     * getPhotoCount fills distance. F reads each of these back through the matching setter.
     */
    @Override
    public final void v(ContentValues contentValues, Place model) {
        if (model.getName() != null) {
            contentValues.put(ColumnProperties.name.K0(), model.getName());
        } else {
            contentValues.putNull(ColumnProperties.name.K0());
        }
        if (model.getTagsString() != null) {
            contentValues.put(ColumnProperties.userTypes.K0(), model.getTagsString());
        } else {
            contentValues.putNull(ColumnProperties.userTypes.K0());
        }
        if (model.getUserTypesString() != null) {
            contentValues.put(ColumnProperties.categoryTypes.K0(), model.getUserTypesString());
        } else {
            contentValues.putNull(ColumnProperties.categoryTypes.K0());
        }
        if (model.getSortOrder() != null) {
            contentValues.put(ColumnProperties.orderIndex.K0(), model.getSortOrder());
        } else {
            contentValues.putNull(ColumnProperties.orderIndex.K0());
        }
        if (model.getUrl() != null) {
            contentValues.put(ColumnProperties.imageUrl.K0(), model.getUrl());
        } else {
            contentValues.putNull(ColumnProperties.imageUrl.K0());
        }
        if (model.getCategoryTypesString() != null) {
            contentValues.put(ColumnProperties.pathPoints.K0(), model.getCategoryTypesString());
        } else {
            contentValues.putNull(ColumnProperties.pathPoints.K0());
        }
        if (model.getRank() != null) {
            contentValues.put(ColumnProperties.duration.K0(), model.getRank());
        } else {
            contentValues.putNull(ColumnProperties.duration.K0());
        }
        if (model.getPhotoCount() != null) {
            contentValues.put(ColumnProperties.distance.K0(), model.getPhotoCount());
        } else {
            contentValues.putNull(ColumnProperties.distance.K0());
        }
        // Only the "identifier" value of the installation container is stored. With no container
        // the column is still set to NULL, under its literal backtick-quoted name.
        if (model.getInstallationContainer() != null) {
            if (model.getInstallationContainer().f("identifier") != null) {
                contentValues.put(ColumnProperties.installationIdentifier.K0(), model.getInstallationContainer().f("identifier"));
            } else {
                contentValues.putNull(ColumnProperties.installationIdentifier.K0());
            }
        } else {
            contentValues.putNull("`installation_identifier`");
        }
        if (model.getIdentifier() != null) {
            contentValues.put(ColumnProperties.id.K0(), model.getIdentifier());
        } else {
            contentValues.putNull(ColumnProperties.id.K0());
        }
    }

    /**
     * Fills the same values as v.
     */
    @Override
    public final void f(ContentValues contentValues, Place model) {
        v(contentValues, model);
    }

    /**
     * An offset of 0 puts name at position 1 and id at position 10.
     */
    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, Place model) {
        r(statement, model, 0);
    }

    // Binds the columns in insert order, starting after the given offset.
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, Place model, int start) {
        // With start 3, name goes to position 4 and id to position 13. String columns are bound
        // through b and Integer columns (orderIndex, duration, distance) through e, with each null
        // branch going through h, so all ten positions are set on every call.
        if (model.getName() != null) {
            statement.b(1 + start, model.getName());
        } else {
            statement.h(1 + start);
        }
        if (model.getTagsString() != null) {
            statement.b(2 + start, model.getTagsString());
        } else {
            statement.h(2 + start);
        }
        if (model.getUserTypesString() != null) {
            statement.b(3 + start, model.getUserTypesString());
        } else {
            statement.h(3 + start);
        }
        if (model.getSortOrder() != null) {
            statement.e(4 + start, model.getSortOrder());
        } else {
            statement.h(4 + start);
        }
        if (model.getUrl() != null) {
            statement.b(5 + start, model.getUrl());
        } else {
            statement.h(5 + start);
        }
        if (model.getCategoryTypesString() != null) {
            statement.b(6 + start, model.getCategoryTypesString());
        } else {
            statement.h(6 + start);
        }
        if (model.getRank() != null) {
            statement.e(7 + start, model.getRank());
        } else {
            statement.h(7 + start);
        }
        if (model.getPhotoCount() != null) {
            statement.e(8 + start, model.getPhotoCount());
        } else {
            statement.h(8 + start);
        }
        // A missing container and a container without an identifier both send position 9 down the
        // null branch.
        if (model.getInstallationContainer() != null) {
            if (model.getInstallationContainer().f("identifier") != null) {
                statement.b(9 + start, model.getInstallationContainer().f("identifier"));
            } else {
                statement.h(9 + start);
            }
        } else {
            statement.h(9 + start);
        }
        if (model.getIdentifier() != null) {
            statement.b(10 + start, model.getIdentifier());
        } else {
            statement.h(10 + start);
        }
    }

    // True when a row with the model's primary key already exists.
    @Override
    public final boolean z(Place model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        // The condition comes from C, so rows are matched on id, and a count of one or more gives
        // true.
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R())
                .c(Place.class)
                .W(C(model))
                .D(wrapper) > 0L;
    }

    @Override
    public final Class<Place> B() {
        return Place.class;
    }

    /**
     * Delegates the name-to-property lookup to ColumnProperties.
     */
    @Override
    public final a_2 i0(String columnName) {
        return ColumnProperties.getPropertyByName(columnName);
    }

    @Override
    public final Place I() {
        return new Place();
    }

    /**
     * Looks up each column by its unquoted name. A column absent from the cursor (index -1) or
     * holding NULL sets the field to null, so a reused model does not keep earlier values. The
     * installation column is the exception: a new container holding just the "identifier" value is
     * built only when a value is present, and otherwise the model's existing container is left as
     * it is.
     */
    @Override
    public final void F(Cursor cursor, Place model) {
        int indexName = cursor.getColumnIndex("name");
        if (indexName != -1 && !cursor.isNull(indexName)) {
            model.setName(cursor.getString(indexName));
        } else {
            model.setName(null);
        }
        int indexTags = cursor.getColumnIndex("userTypes");
        if (indexTags != -1 && !cursor.isNull(indexTags)) {
            model.setTags(cursor.getString(indexTags));
        } else {
            model.setTags(null);
        }
        int indexUserTypes = cursor.getColumnIndex("categoryTypes");
        if (indexUserTypes != -1 && !cursor.isNull(indexUserTypes)) {
            model.setUserTypes(cursor.getString(indexUserTypes));
        } else {
            model.setUserTypes(null);
        }
        int indexSortOrder = cursor.getColumnIndex("orderIndex");
        // Integer columns are read with getInt, so orderIndex, duration and distance come back as
        // Integer values.
        if (indexSortOrder != -1 && !cursor.isNull(indexSortOrder)) {
            model.setSortOrder(cursor.getInt(indexSortOrder));
        } else {
            model.setSortOrder(null);
        }
        int indexUrl = cursor.getColumnIndex("imageUrl");
        if (indexUrl != -1 && !cursor.isNull(indexUrl)) {
            model.setUrl(cursor.getString(indexUrl));
        } else {
            model.setUrl(null);
        }
        int indexCategoryTypes = cursor.getColumnIndex("pathPoints");
        if (indexCategoryTypes != -1 && !cursor.isNull(indexCategoryTypes)) {
            model.setCategoryTypes(cursor.getString(indexCategoryTypes));
        } else {
            model.setCategoryTypes(null);
        }
        int indexRank = cursor.getColumnIndex("duration");
        if (indexRank != -1 && !cursor.isNull(indexRank)) {
            model.setRank(cursor.getInt(indexRank));
        } else {
            model.setRank(null);
        }
        int indexPhotoCount = cursor.getColumnIndex("distance");
        if (indexPhotoCount != -1 && !cursor.isNull(indexPhotoCount)) {
            model.setPhotoCount(cursor.getInt(indexPhotoCount));
        } else {
            model.setPhotoCount(null);
        }
        int indexInstallationContainer = cursor.getColumnIndex("installation_identifier");
        if (indexInstallationContainer != -1 && !cursor.isNull(indexInstallationContainer)) {
            com.raizlabs.android.dbflow.structure.container.b_2<ContentDetail> tempContainer_installationContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentDetail.class);
            tempContainer_installationContainer.i("identifier", cursor.getString(indexInstallationContainer));
            model.setInstallationContainer(tempContainer_installationContainer);
        }
        int indexIdentifier = cursor.getColumnIndex("id");
        if (indexIdentifier != -1 && !cursor.isNull(indexIdentifier)) {
            model.setIdentifier(cursor.getString(indexIdentifier));
        } else {
            model.setIdentifier(null);
        }
        // These calls come last, after every column, including id, has been copied into the model.
        model.getBeacons();
        model.getContents();
    }

    /**
     * These six overrides only call the base implementation with the same arguments.
     */
    @Override
    public final void c(Place model) {
        super.c(model);
    }

    @Override
    public final void e(Place model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.e(model, wrapper);
    }

    @Override
    public final void h(Place model) {
        super.h(model);
    }

    @Override
    public final void g(Place model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.g(model, wrapper);
    }

    @Override
    public final void j(Place model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.j(model, wrapper);
    }

    @Override
    public final void d(Place model) {
        super.d(model);
    }

    /**
     * The column set comes from ColumnProperties.getAllProperties.
     */
    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
        return ColumnProperties.getAllProperties();
    }

    // Condition matching the model's primary key.
    @Override
    public final g_2 C(Place model) {
        g_2 status = g_2.v1();
        status.s1(ColumnProperties.id.p0(model.getIdentifier()));
        return status;
    }

    /**
     * Quoted table name, also written literally into the SQL texts below.
     */
    @Override
    public final String l() {
        return "`Route`";
    }

    /**
     * Same text as e0. The column order here fixes the bind positions used in r.
     */
    @Override
    public final String Z() {
        return "INSERT INTO `Route`(`name`,`userTypes`,`categoryTypes`,`orderIndex`,`imageUrl`,`pathPoints`,`duration`,`distance`,`installation_identifier`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * ContentDetail's table name comes from FlowManager.n each time this text is built. NO ACTION
     * means updates and deletes there are not cascaded into Route. Because of IF NOT EXISTS, an
     * already created table is left as it is, so column changes here do not reach it.
     */
    @Override
    public final String a0() {
        return "CREATE TABLE IF NOT EXISTS `Route`(`name` TEXT,`userTypes` TEXT,`categoryTypes` TEXT,`orderIndex` INTEGER,`imageUrl` TEXT,`pathPoints` TEXT,`duration` INTEGER,`distance` INTEGER,`installation_identifier` TEXT,`id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`installation_identifier`) REFERENCES " + FlowManager.n(ContentDetail.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String e0() {
        return "INSERT INTO `Route`(`name`,`userTypes`,`categoryTypes`,`orderIndex`,`imageUrl`,`pathPoints`,`duration`,`distance`,`installation_identifier`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    public RouteAdapter(com.raizlabs.android.dbflow.config.c_2 holderDatabase, com.raizlabs.android.dbflow.config.b_2 typeConverter) {
        super((typeConverter));
    }
}
