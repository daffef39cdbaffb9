/*
 * Adapts InstallationDetails rows of the NodeCategoryCustom table for the g_2 container base,
 * where a row is held as a keyed f_2 container rather than in model fields. The constructor
 * registers each key with its value type. F fills a container from a cursor; r and v write a
 * container to statement slots or to ContentValues; a0 and Z convert between containers and
 * InstallationDetails objects. Each of the three foreign keys is carried as a nested b_2 holding
 * only the referenced identifier, for Content, ContentDetail and MonitoredRegion. C builds an
 * identifier clause from ContentProperties3 that z uses in its query.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.b_2;
import com.raizlabs.android.dbflow.structure.container.f_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

public final class NodeCategoryCustomAdapter2 extends g_2<InstallationDetails> {
    @Override
    public final Class<InstallationDetails> B() {
        return InstallationDetails.class;
    }

    public NodeCategoryCustomAdapter2(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
        // value type of each column held by the container
        h.put("identifier", String.class);
        h.put("identifierName", String.class);
        h.put("isVisible", boolean.class);
        h.put("major", int.class);
        // The three foreign-key entries are registered under the bare container key, without the
        // _identifier suffix and with type b_2, matching what F stores under those keys.
        h.put("detailingContentForeignKeyContainer", b_2.class);
        h.put("installationForeignKeyContainer", b_2.class);
        h.put("monitoredRegionForeignKeyContainer", b_2.class);
    }

    @Override
    public final void F(Cursor cursor, f_2<InstallationDetails, ?> nodeCategoryCustom) {
        {
            // A missing (-1) or NULL column calls S with the key instead of i, so each key gets
            // one of the two calls for every row read.
            int columnIndex = cursor.getColumnIndex("identifier");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                nodeCategoryCustom.i("identifier", cursor.getString(columnIndex));
            } else {
                nodeCategoryCustom.S("identifier");
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("identifierName");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                nodeCategoryCustom.i("identifierName", cursor.getString(columnIndex));
            } else {
                nodeCategoryCustom.S("identifierName");
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("isVisible");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                // isVisible goes into the container as the raw integer. r and v later read it back
                // through v(...) as a boolean.
                nodeCategoryCustom.i("isVisible", cursor.getInt(columnIndex));
            } else {
                nodeCategoryCustom.S("isVisible");
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("major");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                nodeCategoryCustom.i("major", cursor.getInt(columnIndex));
            } else {
                nodeCategoryCustom.S("major");
            }
        }
        {
            // The cursor column has the _identifier suffix, but the value is stored under the bare
            // key inside a new b_2 for Content that holds only identifier. The ContentDetail and
            // MonitoredRegion blocks below follow the same pattern.
            int columnIndex = cursor.getColumnIndex("detailingContentForeignKeyContainer_identifier");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                b_2<Content> container = new b_2<Content>(Content.class);
                container.i("identifier", cursor.getString(columnIndex));
                nodeCategoryCustom.i("detailingContentForeignKeyContainer", container);
            } else {
                nodeCategoryCustom.S("detailingContentForeignKeyContainer");
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                b_2<ContentDetail> container = new b_2<ContentDetail>(ContentDetail.class);
                container.i("identifier", cursor.getString(columnIndex));
                nodeCategoryCustom.i("installationForeignKeyContainer", container);
            } else {
                nodeCategoryCustom.S("installationForeignKeyContainer");
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("monitoredRegionForeignKeyContainer_identifier");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                b_2<MonitoredRegion> container = new b_2<MonitoredRegion>(MonitoredRegion.class);
                container.i("identifier", cursor.getString(columnIndex));
                nodeCategoryCustom.i("monitoredRegionForeignKeyContainer", container);
            } else {
                nodeCategoryCustom.S("monitoredRegionForeignKeyContainer");
            }
        }
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, f_2<InstallationDetails, ?> nodeCategoryCustom) {
        // Passing 0 as start makes r bind from slot 1.
        r(databaseStatement, nodeCategoryCustom, 0);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(f_2<InstallationDetails, ?> nodeCategoryCustom) {
        com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
        // The identifier is taken from the container with f rather than from a model field.
        clause.s1(ContentProperties3.identifier.p0(nodeCategoryCustom.f("identifier")));
        return clause;
    }

    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 insertStatement, f_2<InstallationDetails, ?> childContentCallForeignKeyContainer, int start) {
        // There are seven slots, start + 1 through start + 7, in column order. With start 0,
        // identifier is 1, major is 4 and the foreign keys are 5, 6 and 7; with start 2, those
        // become 3, 6 and 7 to 9.
        String val;
        val = childContentCallForeignKeyContainer.f("identifier");
        if (val != null) {
            insertStatement.b(1 + start, val);
        } else {
            insertStatement.h(1 + start);
        }
        val = childContentCallForeignKeyContainer.f("identifierName");
        if (val != null) {
            insertStatement.b(2 + start, val);
        } else {
            insertStatement.h(2 + start);
        }
        insertStatement.e(0 + start + 3, childContentCallForeignKeyContainer.v("isVisible") ? 1 : 0);
        insertStatement.e(0 + start + 4, childContentCallForeignKeyContainer.g("major"));
        // The value under the Content key is passed to B with Content.class. A null result, or a
        // null identifier inside it, sends slot 5 through h.
        f_2<Content, ?> detailingContentForeignKeyContainer = childContentCallForeignKeyContainer.B(childContentCallForeignKeyContainer.getValue("detailingContentForeignKeyContainer"), Content.class);
        if (detailingContentForeignKeyContainer != null) {
            val = detailingContentForeignKeyContainer.f("identifier");
            if (val != null) {
                insertStatement.b(0 + start + 5, val);
            } else{
                insertStatement.h(5 + start);
            }

        } else{
            insertStatement.h(5 + start);
        }
        // The ContentDetail and MonitoredRegion keys follow the same null checks for slots 6 and
        // 7.
        f_2<ContentDetail, ?> installationForeignKeyContainer = childContentCallForeignKeyContainer.B(childContentCallForeignKeyContainer.getValue("installationForeignKeyContainer"), ContentDetail.class);
        if (installationForeignKeyContainer != null ) {
            val = installationForeignKeyContainer.f("identifier");
            if (val != null) {
                insertStatement.b(6 + start, val);
            } else {
                insertStatement.h(6 + start);
            }
        } else{
            insertStatement.h(6 + start);
        }
        f_2<MonitoredRegion, ?> monitoredRegionForeignKeyContainer = childContentCallForeignKeyContainer.B(childContentCallForeignKeyContainer.getValue("monitoredRegionForeignKeyContainer"), MonitoredRegion.class);
        if (monitoredRegionForeignKeyContainer != null) {
            val = monitoredRegionForeignKeyContainer.f("identifier");
            if (val != null) {
                insertStatement.b(7 + start, val);
            } else {
                insertStatement.h(7 + start);
            }
        } else{
            insertStatement.h(7 + start);
        }
    }

    @Override
    public final b_2<InstallationDetails> Z(InstallationDetails nodeCategoryCustom) {
        // Only the identifier is copied into the new container, so no other column travels with
        // it.
        b_2<InstallationDetails> container = new b_2<InstallationDetails>(InstallationDetails.class);
        container.O(ContentProperties3.identifier, nodeCategoryCustom.identifier);
        return container;
    }

    @Override
    public final InstallationDetails a0(f_2<InstallationDetails, ?> childContentCallForeignKeyContainer) {
        // major becomes position. Each foreign key for which B gives a non-null result is copied
        // into a new b_2 for siteContainer (Content), installationContainer (ContentDetail) or
        // detailContainer (MonitoredRegion); a null result leaves that field untouched.
        InstallationDetails nodeCategoryCustom = new InstallationDetails();
        nodeCategoryCustom.identifier = childContentCallForeignKeyContainer.f("identifier");
        nodeCategoryCustom.identifierName = childContentCallForeignKeyContainer.f("identifierName");
        nodeCategoryCustom.visible = childContentCallForeignKeyContainer.v("isVisible");
        nodeCategoryCustom.position = childContentCallForeignKeyContainer.g("major");
        a_2 detailingContentForeignKeyContainer = childContentCallForeignKeyContainer.B(childContentCallForeignKeyContainer.getValue("detailingContentForeignKeyContainer"), Content.class);
        if (detailingContentForeignKeyContainer != null) {
            nodeCategoryCustom.siteContainer = new b_2<>(detailingContentForeignKeyContainer);
        }
        a_2 installationForeignKeyContainer = childContentCallForeignKeyContainer.B(childContentCallForeignKeyContainer.getValue("installationForeignKeyContainer"), ContentDetail.class);
        if (installationForeignKeyContainer != null) {
            nodeCategoryCustom.installationContainer = new b_2<>(installationForeignKeyContainer);
        }
        a_2 monitoredRegionForeignKeyContainer = childContentCallForeignKeyContainer.B(childContentCallForeignKeyContainer.getValue("monitoredRegionForeignKeyContainer"), MonitoredRegion.class);
        if (monitoredRegionForeignKeyContainer != null) {
            nodeCategoryCustom.detailContainer = new b_2<>(monitoredRegionForeignKeyContainer);
        }
        return nodeCategoryCustom;
    }

    @Override
    public final String l() {
        return "`NodeCategoryCustom`";
    }

    @Override
    public final boolean z(f_2<InstallationDetails, ?> nodeCategoryCustom, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        // Returns true when D, run through the wrapper on the query built with C's clause, gives
        // more than zero.
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(InstallationDetails.class).W(C(nodeCategoryCustom)).D(wrapper) > 0;
    }

    @Override
    public final void f(ContentValues contentValues, f_2<InstallationDetails, ?> nodeCategoryCustom) {
        // This delegates to v, so both ContentValues paths write the same keys.
        v(contentValues, nodeCategoryCustom);
    }

    @Override
    public final void v(ContentValues values, f_2<InstallationDetails, ?> nodeCategoryCustom) {
        // Strings and foreign key identifiers use putNull when absent, so each key is always
        // present.
        String val;
        val = nodeCategoryCustom.f("identifier");
        if (val != null) {
            values.put(ContentProperties3.identifier.K0(), val);
        } else {
            values.putNull(ContentProperties3.identifier.K0());
        }
        val = nodeCategoryCustom.f("identifierName");
        if (val != null) {
            values.put(ContentProperties3.identifierName.K0(), val);
        } else {
            values.putNull(ContentProperties3.identifierName.K0());
        }
        // isVisible is put as the boolean v returns and major as the int g returns, with no null
        // check, whereas r writes isVisible as 1 or 0.
        values.put(ContentProperties3.isVisible.K0(), nodeCategoryCustom.v("isVisible"));
        values.put(ContentProperties3.major.K0(), nodeCategoryCustom.g("major"));
        f_2<Content, ?> detailingContentForeignKeyContainer = nodeCategoryCustom.B(nodeCategoryCustom.getValue("detailingContentForeignKeyContainer"), Content.class);
        if (detailingContentForeignKeyContainer != null) {
            val = detailingContentForeignKeyContainer.f("identifier");
            if (val != null) {
                values.put(ContentProperties3.detailingContentForeignKeyContainer_identifier.K0(), val);
            } else {
                values.putNull(ContentProperties3.detailingContentForeignKeyContainer_identifier.K0());
            }
        } else {
            // When B gives no container, the key is written as the literal backticked column name
            // instead of through K0; the two foreign keys below do the same.
            values.putNull("`detailingContentForeignKeyContainer_identifier`");
        }
        f_2<ContentDetail, ?> installationForeignKeyContainer = nodeCategoryCustom.B(nodeCategoryCustom.getValue("installationForeignKeyContainer"), ContentDetail.class);
        if (installationForeignKeyContainer != null) {
            val = installationForeignKeyContainer.f("identifier");
            if (val != null) {
                values.put(ContentProperties3.installationForeignKeyContainer_identifier.K0(), val);
            } else {
                values.putNull(ContentProperties3.installationForeignKeyContainer_identifier.K0());
            }
        } else {
            values.putNull("`installationForeignKeyContainer_identifier`");
        }
        f_2<MonitoredRegion, ?> monitoredRegionForeignKeyContainer = nodeCategoryCustom.B(nodeCategoryCustom.getValue("monitoredRegionForeignKeyContainer"), MonitoredRegion.class);
        if (monitoredRegionForeignKeyContainer != null) {
            val = monitoredRegionForeignKeyContainer.f("identifier");
            if (val != null) {
                values.put(ContentProperties3.monitoredRegionForeignKeyContainer_identifier.K0(), val);
            } else {
                values.putNull(ContentProperties3.monitoredRegionForeignKeyContainer_identifier.K0());
            }
        } else{
            values.putNull("`monitoredRegionForeignKeyContainer_identifier`");
        }
    }
}
