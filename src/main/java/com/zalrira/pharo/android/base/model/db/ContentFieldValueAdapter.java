/*
 * Maps ResourceEntity objects to rows of the `ContentFieldValue` SQLite table for DBFlow, in both
 * directions. There are two write paths. r binds ten values by position into a prepared statement,
 * and v fills ContentValues keyed by column name. Both follow the column order of the INSERT text
 * in Z and e0. F reads a Cursor row back into an entity. C supplies the primary-key clause on
 * `identifier`, which z uses to test whether a row already exists. The two foreign keys are stored
 * as the `identifier` entries held in the entity's two related containers.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

public final class ContentFieldValueAdapter extends h_2<ResourceEntity> {

    /**
     * The first argument is not kept; only the database is handed to the superclass.
     */
    public ContentFieldValueAdapter(com.raizlabs.android.dbflow.config.c_2 m, com.raizlabs.android.dbflow.config.b_2 dbFlowDatabase) {
        super(dbFlowDatabase);
    }

    /**
     * Binds the entity into a prepared statement whose placeholders begin after start, so column n
     * lands at index n + start. n calls this with start 0, giving indexes 1 to 10 in the order of
     * the INSERT text. A missing string is bound as SQL NULL through h; for example, a null locale
     * with start 0 binds NULL at index 6.
     */
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 wrapper, ResourceEntity model, int start) {
        // Column 1 reads identifier through the BaseEntity cast, while column 4 reads
        // model.identifier. Java picks a field by its static type, so the two refer to different
        // fields only if ResourceEntity declares its own identifier.
        String v = ((BaseEntity) model).identifier;
        if (v != null) {
            wrapper.b(1 + start, v);
        } else {
            wrapper.h(1 + start);
        }
        v = model.identifierName;
        if (v != null) {
            wrapper.b(2 + start, v);
        } else {
            wrapper.h(2 + start);
        }
        // The boolean is stored as an INTEGER, 1 for true and 0 for false; F reverses this by
        // testing for exactly 1.
        wrapper.e(3 + start, model.visible ? 1L : 0L);
        v = model.identifier;
        if (v != null) {
            wrapper.b(4 + start, v);
        } else {
            wrapper.h(4 + start);
        }
        v = model.name;
        if (v != null) {
            wrapper.b(5 + start, v);
        } else {
            wrapper.h(5 + start);
        }
        v = model.locale;
        if (v != null) {
            wrapper.b(6 + start, v);
        } else {
            wrapper.h(6 + start);
        }
        // level is bound as a long here, and F reads it back with getShort.
        wrapper.e(7 + start, model.level);
        v = model.resourcePath;
        if (v != null) {
            wrapper.b(8 + start, v);
        } else {
            wrapper.h(8 + start);
        }
        // Each foreign key column gets the `identifier` entry of its related container, or NULL
        // when either the container or that entry is missing.
        com.raizlabs.android.dbflow.structure.container.h_2 fk;
        fk = model.detailingContentContainer;
        if (fk != null) {
            // get id field from container
            if (fk.f("identifier") != null) {
                wrapper.b(9 + start, model.detailingContentContainer.f("identifier"));
            } else {
                wrapper.h(9 + start);
            }
        } else {
            wrapper.h(9 + start);
        }
        fk = model.templateEntityContainer;
        if (fk != null) {
            // get id field from container
            if (fk.f("identifier") != null) {
                wrapper.b(10 + start, model.templateEntityContainer.f("identifier"));
            } else {
                wrapper.h(10 + start);
            }
        } else {
            wrapper.h(10 + start);
        }
    }

    /**
     * Fills ContentValues with the same ten columns as r, keyed by the names from
     * LocalizedStringProperties rather than by position; f delegates here.
     */
    @Override
    public final void v(ContentValues values, ResourceEntity model) {
        String v = ((BaseEntity) model).identifier;
        if (v != null) {
            values.put(LocalizedStringProperties.identifier.K0(), v);
        } else {
            values.putNull(LocalizedStringProperties.identifier.K0());
        }
        v = model.identifierName;
        if (v != null) {
            values.put(LocalizedStringProperties.identifierName.K0(), v);
        } else {
            values.putNull(LocalizedStringProperties.identifierName.K0());
        }
        values.put(LocalizedStringProperties.isVisible.K0(), model.visible ? 1 : 0);
        v = model.identifier;
        if (v != null) {
            values.put(LocalizedStringProperties.accessibilityLabel.K0(), v);
        } else {
            values.putNull(LocalizedStringProperties.accessibilityLabel.K0());
        }
        v = model.name;
        if (v != null) {
            values.put(LocalizedStringProperties.label.K0(), v);
        } else {
            values.putNull(LocalizedStringProperties.label.K0());
        }
        v = model.locale;
        if (v != null) {
            values.put(LocalizedStringProperties.locale.K0(), v);
        } else {
            values.putNull(LocalizedStringProperties.locale.K0());
        }
        values.put(LocalizedStringProperties.orderIndex.K0(), model.level);
        v = model.resourcePath;
        if (v != null) {
            values.put(LocalizedStringProperties.value.K0(), v);
        } else {
            values.putNull(LocalizedStringProperties.value.K0());
        }
        com.raizlabs.android.dbflow.structure.container.h_2 fk;
        fk = model.detailingContentContainer;
        if (fk != null) {
            // get id field from container
            if (fk.f("identifier") != null) {
                values.put(LocalizedStringProperties.contentIdentifier.K0(), model.detailingContentContainer.f("identifier"));
            } else {
                values.putNull(LocalizedStringProperties.contentIdentifier.K0());
            }
        } else {
            // With no container, the NULL is put under a literal backquoted column name rather
            // than the name from LocalizedStringProperties.
            values.putNull("`contentForeignKeyContainer_identifier`");
        }
        fk = model.templateEntityContainer;
        if (fk != null) {
            // get id field from container
            if (fk.f("identifier") != null) {
                values.put(LocalizedStringProperties.fieldStructureIdentifier.K0(), model.templateEntityContainer.f("identifier"));
            } else {
                values.putNull(LocalizedStringProperties.fieldStructureIdentifier.K0());
            }
        } else {
            values.putNull("`fieldStructureForeignKeyContainer_identifier`");
        }
    }

    /**
     * Checks whether the row exists. It builds a query on ResourceEntity filtered by the
     * primary-key clause from C, runs it with D on the given wrapper, and reports true when the
     * number returned is above zero.
     */
    @Override
    public final boolean z(ResourceEntity model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R())
                .c(ResourceEntity.class).W(C(model)).D(wrapper) > 0L;
    }

    /**
     * Builds the primary-key condition: `identifier` equal to the model's BaseEntity identifier,
     * which is the value r binds at column 1.
     */
    @Override
    public final g_2 C(ResourceEntity model) {
        g_2 clause = g_2.v1();
        clause.s1(LocalizedStringProperties.identifier.p0(((BaseEntity) model).identifier));
        return clause;
    }

    /**
     * Copies one cursor row into model by column name. A column that is missing from the cursor
     * (index -1) or holds NULL resets its field to a default: null for strings, false for visible
     * and 0 for level.
     */
    @Override
    public final void F(Cursor cursor, ResourceEntity model) {
        int index = cursor.getColumnIndex("identifier");
        if (index != -1 && !cursor.isNull(index)) {
            ((BaseEntity) model).identifier = cursor.getString(index);
        } else {
            ((BaseEntity) model).identifier = null;
        }
        index = cursor.getColumnIndex("identifierName");
        if (index != -1 && !cursor.isNull(index)) {
            model.identifierName = cursor.getString(index);
        } else {
            model.identifierName = null;
        }
        index = cursor.getColumnIndex("isVisible");
        if (index != -1 && !cursor.isNull(index)) {
            // Only a stored 1 counts as visible; 0 or any other number gives false.
            model.visible = cursor.getInt(index) == 1;
        } else {
            model.visible = false;
        }
        index = cursor.getColumnIndex("accessibilityLabel");
        if (index != -1 && !cursor.isNull(index)) {
            model.identifier = cursor.getString(index);
        } else {
            model.identifier = null;
        }
        index = cursor.getColumnIndex("label");
        if (index != -1 && !cursor.isNull(index)) {
            model.name = cursor.getString(index);
        } else {
            model.name = null;
        }
        index = cursor.getColumnIndex("locale");
        if (index != -1 && !cursor.isNull(index)) {
            model.locale = cursor.getString(index);
        } else {
            model.locale = null;
        }
        index = cursor.getColumnIndex("orderIndex");
        if (index != -1 && !cursor.isNull(index)) {
            model.level = cursor.getShort(index);
        } else {
            model.level = 0;
        }
        index = cursor.getColumnIndex("value");
        if (index != -1 && !cursor.isNull(index)) {
            model.resourcePath = cursor.getString(index);
        } else {
            model.resourcePath = null;
        }
        // Foreign keys are handled differently from the other columns. A present value is wrapped
        // in a new container that holds only `identifier`. A missing or NULL value leaves the
        // model's existing container as it was instead of clearing it.
        index = cursor.getColumnIndex("contentForeignKeyContainer_identifier");
        if (index != -1 && !cursor.isNull(index)) {
            com.raizlabs.android.dbflow.structure.container.b_2<Content> fk = new com.raizlabs.android.dbflow.structure.container.b_2<>(Content.class);
            fk.i("identifier", cursor.getString(index));
            model.detailingContentContainer = fk;
        }
        index = cursor.getColumnIndex("fieldStructureForeignKeyContainer_identifier");
        if (index != -1 && !cursor.isNull(index)) {
            com.raizlabs.android.dbflow.structure.container.b_2<ApplicationConfig> fk = new com.raizlabs.android.dbflow.structure.container.b_2<>(ApplicationConfig.class);
            fk.i("identifier", cursor.getString(index));
            model.templateEntityContainer = fk;
        }
    }

    @Override
    public final Class<ResourceEntity> B() {
        return ResourceEntity.class;
    }

    @Override
    public final String l() {
        return "`ContentFieldValue`";
    }

    /**
     * The column order in this CREATE TABLE text matches the binding indexes in r. The referenced
     * table names are looked up through FlowManager each time this is called, and both foreign
     * keys use NO ACTION on update and delete.
     */
    @Override
    public final String a0() {
        return "CREATE TABLE IF NOT EXISTS `ContentFieldValue`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`accessibilityLabel` TEXT,`label` TEXT,`locale` TEXT,`orderIndex` INTEGER,`value` TEXT,`contentForeignKeyContainer_identifier` TEXT,`fieldStructureForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`contentForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(Content.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`fieldStructureForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ApplicationConfig.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * Insert statement with ten placeholders, which r fills in the same column order; e0 returns
     * identical text.
     */
    @Override
    public final String Z() {
        return "INSERT INTO `ContentFieldValue`(`identifier`,`identifierName`,`isVisible`,`accessibilityLabel`,`label`,`locale`,`orderIndex`,`value`,`contentForeignKeyContainer_identifier`,`fieldStructureForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String e0() {
        return "INSERT INTO `ContentFieldValue`(`identifier`,`identifierName`,`isVisible`,`accessibilityLabel`,`label`,`locale`,`orderIndex`,`value`,`contentForeignKeyContainer_identifier`,`fieldStructureForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
        return LocalizedStringProperties.allProperties();
    }

    /**
     * Resolves a column property from a field name through LocalizedStringProperties.
     */
    @Override
    public final a_2 i0(String fieldName) {
        return LocalizedStringProperties.propertyOf(fieldName);
    }

    @Override
    public final void f(ContentValues values, ResourceEntity model) {
        v(values, model);
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 wrapper, ResourceEntity model) {
        r(wrapper, model, 0);
    }

    /**
     * Returns a new ResourceEntity built with its no-argument constructor.
     */
    @Override
    public final ResourceEntity I() {
        return new ResourceEntity();
    }

}
