/*
 * Maps InstallationDetails objects to and from rows of the NodeCategoryCustom table, through
 * prepared-statement slots, ContentValues and cursors. Writes go through r, which fills positional
 * slots for the INSERT text from Z and e0, or through v, which fills ContentValues keyed by
 * ContentProperties3 columns. Reads go through F, which fills an instance made by I. Each of the
 * three foreign-key fields is a container of Content, ContentDetail or MonitoredRegion holding
 * only an identifier, so only that key is stored and read back. C keys a model by its identifier,
 * the table's primary key, and z runs a query filtered by that clause.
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
 * Reads and writes {@link DetailedCategoryCustom} objects to and from a {@link android.database.sqlite.SQLiteDatabase}
 */
public final class NodeCategoryCustomAdapter extends h_2<InstallationDetails> {

    /**
     * Fills slots start+1 to start+7 in the same order as the seven placeholders of the INSERT
     * text. Null values go to h and the rest to b, and visible is written as 1L or 0L. A nonzero
     * start shifts every slot: with start 0, identifier lands in slot 1 and the monitored-region
     * key in slot 7.
     */
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 wrapper, InstallationDetails model, int start) {
        if ((model).identifier != null) {
            wrapper.b(start + 1, (model).identifier);
        } else {
            wrapper.h(start + 1);
        }
        if ((model).identifierName != null) {
            wrapper.b(start + 2, (model).identifierName);
        } else {
            wrapper.h(start + 2);
        }
        wrapper.e(start + 3, (model).visible ? 1L : 0L);
        wrapper.e(start + 4, (model).position);
        if ((model).siteContainer != null) {
            // A foreign key is written only when both the container and its identifier entry are
            // set; if either is missing, the same slot takes the null branch.
            if ((model).siteContainer.f("identifier") != null) {
                wrapper.b(start + 5, (model).siteContainer.f("identifier"));
            } else {
                wrapper.h(start + 5);
            }
        } else {
            wrapper.h(start + 5);
        }
        if ((model).installationContainer != null) {
            if ((model).installationContainer.f("identifier") != null) {
                wrapper.b(start + 6, (model).installationContainer.f("identifier"));
            } else {
                wrapper.h(start + 6);
            }
        } else {
            wrapper.h(start + 6);
        }
        if ((model).detailContainer != null) {
            if ((model).detailContainer.f("identifier") != null) {
                wrapper.b(start + 7, (model).detailContainer.f("identifier"));
            } else {
                wrapper.h(start + 7);
            }
        } else {
            wrapper.h(start + 7);
        }
    }

    /**
     * Writes the same seven values as r, but keyed by column name; visible becomes the integer 1
     * or 0, which F reads back with getInt.
     */
    @Override
    public final void v(ContentValues values, InstallationDetails model) {
        if ((model).identifier != null) {
            values.put(ContentProperties3.identifier.K0(),
                    (model).identifier);
        } else {
            values.putNull(ContentProperties3.identifier.K0());
        }
        if ((model).identifierName != null) {
            values.put(ContentProperties3.identifierName.K0(),
                    (model).identifierName);
        } else {
            values.putNull(ContentProperties3.identifierName.K0());
        }
        values.put(ContentProperties3.isVisible.K0(),
                (model).visible ? 1 : 0);
        values.put(ContentProperties3.major.K0(),
                (model).position);
        if ((model).siteContainer != null) {
            if ((model).siteContainer.f("identifier") != null) {
                values.put(ContentProperties3.detailingContentForeignKeyContainer_identifier.K0(),
                        (model).siteContainer.f("identifier"));
            } else {
                values.putNull(ContentProperties3.detailingContentForeignKeyContainer_identifier.K0());
            }
        } else {
            // When there is no container at all, the key is the literal backquoted column name
            // instead of the ContentProperties3 property; the two foreign keys below do the same.
            values.putNull("`detailingContentForeignKeyContainer_identifier`");
        }
        if ((model).installationContainer != null) {
            if ((model).installationContainer.f("identifier") != null) {
                values.put(ContentProperties3.installationForeignKeyContainer_identifier.K0(),
                        (model).installationContainer.f("identifier"));
            } else {
                values.putNull(ContentProperties3.installationForeignKeyContainer_identifier.K0());
            }
        } else {
            values.putNull("`installationForeignKeyContainer_identifier`");
        }
        if ((model).detailContainer != null) {
            if ((model).detailContainer.f("identifier") != null) {
                values.put(ContentProperties3.monitoredRegionForeignKeyContainer_identifier.K0(),
                        (model).detailContainer.f("identifier"));
            } else {
                values.putNull(ContentProperties3.monitoredRegionForeignKeyContainer_identifier.K0());
            }
        } else {
            values.putNull("`monitoredRegionForeignKeyContainer_identifier`");
        }
    }

    /**
     * Builds a query over InstallationDetails restricted by the clause from C, and returns true
     * only when D's result on the given wrapper is above zero.
     */
    @Override
    public final boolean z(InstallationDetails model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(InstallationDetails.class).W(C(model)).D(wrapper) > 0;
    }

    /**
     * Holds a single condition on identifier, the column the CREATE TABLE text declares as primary
     * key; a null identifier is still handed to p0.
     */
    @Override
    public final g_2 C(InstallationDetails model) {
        g_2 clause = g_2.v1();
        clause.s1(ContentProperties3.identifier.p0((model).identifier));
        return clause;
    }

    /**
     * Each column is looked up by name, so column order in the cursor does not matter; a missing
     * column (-1) or an SQL NULL resets the field to null, false or 0.
     */
    @Override
    public final void F(Cursor cursor, InstallationDetails model) {
        int index_identifier = cursor.getColumnIndex("identifier");
        if (index_identifier != -1 && !cursor.isNull(index_identifier)) {
            (model).identifier = cursor.getString(index_identifier);
        } else {
            (model).identifier = null;
        }
        int index_identifierName = cursor.getColumnIndex("identifierName");
        if (index_identifierName != -1 && !cursor.isNull(index_identifierName)) {
            (model).identifierName = cursor.getString(index_identifierName);
        } else {
            (model).identifierName = null;
        }
        int index_visible = cursor.getColumnIndex("isVisible");
        // Only a stored 1 reads back as true; a row holding 2 gives visible false.
        if (index_visible != -1 && !cursor.isNull(index_visible)) {
            (model).visible = cursor.getInt(index_visible) == 1;
        } else {
            (model).visible = false;
        }
        // The table column is named major, but it fills the position field.
        int index_major = cursor.getColumnIndex("major");
        if (index_major != -1 && !cursor.isNull(index_major)) {
            (model).position = cursor.getInt(index_major);
        } else {
            (model).position = 0;
        }
        // Unlike the scalar columns, a missing or NULL key has no else branch, so a reused model
        // keeps whatever container it held before. When the key is present, a new container
        // holding only the identifier is created; the referenced row is not loaded here.
        int index_siteContainerforeignKeyContainer = cursor.getColumnIndex("detailingContentForeignKeyContainer_identifier");
        if (index_siteContainerforeignKeyContainer != -1 && !cursor.isNull(index_siteContainerforeignKeyContainer)) {
            com.raizlabs.android.dbflow.structure.container.b_2<Content> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(Content.class);
            container.i("identifier",cursor.getString(index_siteContainerforeignKeyContainer));
            (model).siteContainer = container;
        }
        int index_installationContainerforeignKeyContainer = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
        if (index_installationContainerforeignKeyContainer != -1 && !cursor.isNull(index_installationContainerforeignKeyContainer)) {
            com.raizlabs.android.dbflow.structure.container.b_2<ContentDetail> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentDetail.class);
            container.i("identifier",cursor.getString(index_installationContainerforeignKeyContainer));
            (model).installationContainer = container;
        }
        int index_detailContainerforeignKeyContainer = cursor.getColumnIndex("monitoredRegionForeignKeyContainer_identifier");
        if (index_detailContainerforeignKeyContainer != -1 && !cursor.isNull(index_detailContainerforeignKeyContainer)) {
            com.raizlabs.android.dbflow.structure.container.b_2<MonitoredRegion> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(MonitoredRegion.class);
            container.i("identifier",cursor.getString(index_detailContainerforeignKeyContainer));
            (model).detailContainer = container;
        }
    }

    /**
     * Creates the fresh instance that F fills.
     */
    @Override
    public final InstallationDetails I() {
        return new InstallationDetails();
    }

    /**
     * The db argument is not used; only manager is passed to the superclass.
     */
    public NodeCategoryCustomAdapter(com.raizlabs.android.dbflow.config.c_2 db, com.raizlabs.android.dbflow.config.b_2 manager) {
        super(manager);
    }

    /**
     * Delegates unchanged to the superclass, as e, h, g, d and j below also do.
     */
    @Override
    public final void c(InstallationDetails model) {
        super.c(model);
    }

    @Override
    public final Class<InstallationDetails> B() {
        return InstallationDetails.class;
    }

    @Override
    public final void e(InstallationDetails model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.e(model, wrapper);
    }

    @Override
    public final void h(InstallationDetails model) {
        super.h(model);
    }

    @Override
    public final void g(InstallationDetails model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.g(model, wrapper);
    }

    /**
     * Returns the column properties in the order ContentProperties3 defines them.
     */
    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
        return ContentProperties3.getAllProperties();
    }

    /**
     * Same text as e0; its seven placeholders line up with slots 1 to 7 filled by r.
     */
    @Override
    public final String Z() {
        return "INSERT INTO `NodeCategoryCustom`(`identifier`,`identifierName`,`isVisible`,`major`,`detailingContentForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`,`monitoredRegionForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String a0() {
        // The table names after each REFERENCES come from FlowManager.n for Content, ContentDetail
        // and MonitoredRegion at run time. NO ACTION means a change to or deletion of a referenced
        // identifier is not cascaded into this table.
        return "CREATE TABLE IF NOT EXISTS `NodeCategoryCustom`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`major` INTEGER,`detailingContentForeignKeyContainer_identifier` TEXT,`installationForeignKeyContainer_identifier` TEXT,`monitoredRegionForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`detailingContentForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(Content.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`installationForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ContentDetail.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`monitoredRegionForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(MonitoredRegion.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String e0() {
        return "INSERT INTO `NodeCategoryCustom`(`identifier`,`identifierName`,`isVisible`,`major`,`detailingContentForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`,`monitoredRegionForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final a_2 i0(String name) {
        return ContentProperties3.propertyByColumnName(name);
    }

    /**
     * Returns the table name backquoted, the same form used in the INSERT and CREATE TABLE text.
     */
    @Override
    public final String l() {
        return "`NodeCategoryCustom`";
    }

    /**
     * Goes straight to v, so both entry points write identical ContentValues.
     */
    @Override
    public final void f(ContentValues values, InstallationDetails model) {
        v(values, model);
    }

    /**
     * Binds the whole row with start 0, so r uses slots 1 to 7.
     */
    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 wrapper, InstallationDetails model) {
        r(wrapper, model, 0);
    }

    @Override
    public final void d(InstallationDetails model) {
        super.d(model);
    }

    @Override
    public final void j(InstallationDetails model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.j(model, wrapper);
    }
}
