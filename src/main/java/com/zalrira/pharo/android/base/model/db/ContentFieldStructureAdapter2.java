/*
 * Maps rows of the `ContentFieldStructure` table to and from ApplicationConfig objects, using
 * generic containers keyed by column name. The constructor registers eleven column names with
 * their Java types. r and v write those same columns from a container into a statement or
 * ContentValues, F fills a container from a cursor, and a0 turns a filled container into a new
 * ApplicationConfig. The content type reference is stored as a single
 * `contentTypeForeignKeyContainer_identifier` value and is rebuilt as a nested container holding
 * only that identifier. C builds its clause from the identifier alone, and z reuses that clause.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

/**
 * Adapter of the ContentFieldStructure table.
 */
public final class ContentFieldStructureAdapter2 extends g_2<ApplicationConfig> {

    /**
     * Pairs each of the eleven column names with its Java type, and the names used here are the
     * keys that r, v, F and a0 read and write. The foreign key entry is paired with the container
     * class rather than with a plain type.
     */
    public ContentFieldStructureAdapter2(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 definition) {
        super(definition);
        h.put("identifier", String.class);
        h.put("identifierName", String.class);
        h.put("isVisible", boolean.class);
        h.put("fieldType", int.class);
        h.put("hasAccessibilityLabel", boolean.class);
        h.put("hasLabel", boolean.class);
        h.put("hasLocalizedName", boolean.class);
        h.put("isMandatory", boolean.class);
        h.put("orderIndex", short.class);
        h.put("quantity", short.class);
        h.put("contentTypeForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);
    }

    /**
     * Binds the container's values to the statement, after the given index.
     */
    @Override
    public void r(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, com.raizlabs.android.dbflow.structure.container.f_2<ApplicationConfig, ?> contentFieldStructure,
                  int start) {
        // The two string columns take positions start+1 and start+2, and a null value goes to h
        // instead of b.
        String identifier = contentFieldStructure.f("identifier");
        if (identifier != null) {
            databaseStatement.b(start + 1, identifier);
        } else {
            databaseStatement.h(start + 1);
        }
        String identifierName = contentFieldStructure.f("identifierName");
        if (identifierName != null) {
            databaseStatement.b(start + 2, identifierName);
        } else {
            databaseStatement.h(start + 2);
        }
        // Bumping start here shifts every later position by one. With start 0 the strings land on
        // 1 and 2, isVisible on 3, quantity on 10 and the content type identifier on 11, so eleven
        // positions cover the eleven registered columns.
        start++;
        // Booleans are bound as longs, 1L for true and 0L for false, and F later reads them back
        // with getInt.
        databaseStatement.e(start + 2, contentFieldStructure.v("isVisible") ? 1L : 0L);
        databaseStatement.e(start + 3, contentFieldStructure.g("fieldType"));
        databaseStatement.e(start + 4, contentFieldStructure.v("hasAccessibilityLabel") ? 1L : 0L);
        databaseStatement.e(start + 5, contentFieldStructure.v("hasLabel") ? 1L : 0L);
        databaseStatement.e(start + 6, contentFieldStructure.v("hasLocalizedName") ? 1L : 0L);
        databaseStatement.e(start + 7, contentFieldStructure.v("isMandatory") ? 1L : 0L);
        databaseStatement.e(start + 8, contentFieldStructure.m("orderIndex"));
        databaseStatement.e(start + 9, contentFieldStructure.m("quantity"));
        // The foreign key value is looked up as a ContentType container. Whether it is absent or
        // only lacks an identifier, the last position goes to h, the same call used for the null
        // strings above.
        com.raizlabs.android.dbflow.structure.container.f_2 contentTypeFKC = contentFieldStructure.B(contentFieldStructure.getValue("contentTypeForeignKeyContainer"), ContentType.class);
        if (contentTypeFKC != null) {
            String identifier2 = contentTypeFKC.f("identifier");
            if (identifier2 != null) {
                databaseStatement.b(start + 10, identifier2);
            } else {
                databaseStatement.h(start + 10);
            }
        } else {
            databaseStatement.h(start + 10);
        }
    }

    /**
     * Puts the container's values into the content values.
     */
    @Override
    public void v(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<ApplicationConfig, ?> contentFieldStructure) {
        String identifier = contentFieldStructure.f("identifier");
        if (identifier != null) {
            contentValues.put(FieldDefinitionColumns.identifier.K0(), identifier);
        } else {
            contentValues.putNull(FieldDefinitionColumns.identifier.K0());
        }
        String identifierName = contentFieldStructure.f("identifierName");
        if (identifierName != null) {
            contentValues.put(FieldDefinitionColumns.identifierName.K0(), identifierName);
        } else {
            contentValues.putNull(FieldDefinitionColumns.identifierName.K0());
        }
        // Here the booleans go in as Boolean values, not as the 1/0 longs that r binds.
        contentValues.put(FieldDefinitionColumns.isVisible.K0(), contentFieldStructure.v("isVisible"));
        contentValues.put(FieldDefinitionColumns.fieldType.K0(), contentFieldStructure.g("fieldType"));
        contentValues.put(FieldDefinitionColumns.hasAccessibilityLabel.K0(), contentFieldStructure.v("hasAccessibilityLabel"));
        contentValues.put(FieldDefinitionColumns.hasLabel.K0(), contentFieldStructure.v("hasLabel"));
        contentValues.put(FieldDefinitionColumns.hasLocalizedName.K0(), contentFieldStructure.v("hasLocalizedName"));
        contentValues.put(FieldDefinitionColumns.isMandatory.K0(), contentFieldStructure.v("isMandatory"));
        contentValues.put(FieldDefinitionColumns.orderIndex.K0(), contentFieldStructure.m("orderIndex"));
        contentValues.put(FieldDefinitionColumns.quantity.K0(), contentFieldStructure.m("quantity"));
        com.raizlabs.android.dbflow.structure.container.f_2 contentTypeFKC = contentFieldStructure.B(contentFieldStructure.getValue("contentTypeForeignKeyContainer"), ContentType.class);
        if (contentTypeFKC != null) {
            String identifier2 = contentTypeFKC.f("identifier");
            if (identifier2 != null) {
                contentValues.put(FieldDefinitionColumns.contentTypeForeignKeyContainerIdentifier.K0(), identifier2);
            } else {
                contentValues.putNull(FieldDefinitionColumns.contentTypeForeignKeyContainerIdentifier.K0());
            }
        } else {
            // With no container, the key is the literal back-quoted column name rather than the
            // K0() value used on the other branches, so renaming the column means changing this
            // literal too.
            contentValues.putNull("`contentTypeForeignKeyContainer_identifier`");
        }
    }

    /**
     * Only the container's identifier feeds the clause, and the other ten columns play no part in
     * it.
     */
    @Override
    public com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<ApplicationConfig, ?> contentFieldStructure) {
        com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
        clause.s1(FieldDefinitionColumns.identifier.p0(contentFieldStructure.f("identifier"))); return clause;
    }

    /**
     * Reads the row from the cursor into the container.
     */
    @Override
    public void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<ApplicationConfig, ?> contentFieldStructure) {
        // getColumnIndex returns -1 when the cursor lacks the column. The -1 check keeps isNull
        // and the getters from being called with that index, and a missing column and a SQL NULL
        // both go to S.
        int columnIndex = cursor.getColumnIndex("identifier");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            contentFieldStructure.i("identifier", cursor.getString(columnIndex));
        } else {
            contentFieldStructure.S("identifier");
        }
        columnIndex = cursor.getColumnIndex("identifierName");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            contentFieldStructure.i("identifierName", cursor.getString(columnIndex));
        } else {
            contentFieldStructure.S("identifierName");
        }
        columnIndex = cursor.getColumnIndex("isVisible");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            // Boolean columns are read as ints, mirroring the 1/0 longs that r writes.
            contentFieldStructure.i("isVisible", cursor.getInt(columnIndex));
        } else {
            contentFieldStructure.S("isVisible");
        }
        columnIndex = cursor.getColumnIndex("fieldType");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            contentFieldStructure.i("fieldType", cursor.getInt(columnIndex));
        } else {
            contentFieldStructure.S("fieldType");
        }
        columnIndex = cursor.getColumnIndex("hasAccessibilityLabel");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            contentFieldStructure.i("hasAccessibilityLabel", cursor.getInt(columnIndex));
        } else {
            contentFieldStructure.S("hasAccessibilityLabel");
        }
        columnIndex = cursor.getColumnIndex("hasLabel");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            contentFieldStructure.i("hasLabel", cursor.getInt(columnIndex));
        } else {
            contentFieldStructure.S("hasLabel");
        }
        columnIndex = cursor.getColumnIndex("hasLocalizedName");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            contentFieldStructure.i("hasLocalizedName", cursor.getInt(columnIndex));
        } else {
            contentFieldStructure.S("hasLocalizedName");
        }
        columnIndex = cursor.getColumnIndex("isMandatory");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            contentFieldStructure.i("isMandatory", cursor.getInt(columnIndex));
        } else {
            contentFieldStructure.S("isMandatory");
        }
        columnIndex = cursor.getColumnIndex("orderIndex");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            // orderIndex and quantity are read with getShort, matching the short types registered
            // in the constructor.
            contentFieldStructure.i("orderIndex", cursor.getShort(columnIndex));
        } else {
            contentFieldStructure.S("orderIndex");
        }
        columnIndex = cursor.getColumnIndex("quantity");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            contentFieldStructure.i("quantity", cursor.getShort(columnIndex));
        } else {
            contentFieldStructure.S("quantity");
        }
        // Only the content type's identifier is restored. A fresh ContentType container is built
        // holding that one value and is stored under the container key, not under the column name.
        int contentTypeFKIndex = cursor.getColumnIndex("contentTypeForeignKeyContainer_identifier");
        if (contentTypeFKIndex != -1 && !cursor.isNull(contentTypeFKIndex)) {
            com.raizlabs.android.dbflow.structure.container.b_2<ContentType> contentTypeFKC = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentType.class);
            contentTypeFKC.i("identifier", cursor.getString(contentTypeFKIndex));
            contentFieldStructure.i("contentTypeForeignKeyContainer", contentTypeFKC);
        } else {
            contentFieldStructure.S("contentTypeForeignKeyContainer");
        }
    }

    /**
     * Builds a new container holding just the object's identifier under the identifier column, the
     * same single column that C uses.
     */
    @Override
    public com.raizlabs.android.dbflow.structure.container.b_2<ApplicationConfig> Z(ApplicationConfig contentFieldStructure) {
        com.raizlabs.android.dbflow.structure.container.b_2<ApplicationConfig> fkcontentFieldStructure = new com.raizlabs.android.dbflow.structure.container.b_2<>(ApplicationConfig.class);
        fkcontentFieldStructure.O(FieldDefinitionColumns.identifier, contentFieldStructure.identifier); return fkcontentFieldStructure;
    }

    /**
     * Runs the chain with the clause from C and the given wrapper, and returns true only when the
     * number it yields is above zero.
     */
    @Override
    public boolean z(com.raizlabs.android.dbflow.structure.container.f_2<ApplicationConfig, ?> contentFieldStructure, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(ApplicationConfig.class).W(C(contentFieldStructure)).D(wrapper) > 0;
    }

    @Override
    public Class<ApplicationConfig> B() {
        return ApplicationConfig.class;
    }

    @Override
    public String l() {
        return ("`ContentFieldStructure`");
    }

    /**
     * Passes start 0, so the positions used in r run from 1 to 11.
     */
    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 wrapper, com.raizlabs.android.dbflow.structure.container.f_2<ApplicationConfig, ?> container) {
        r(wrapper, container, 0);
    }

    @Override
    public final void f(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<ApplicationConfig, ?> container) {
        v(values, container);
    }

    /**
     * Field names differ from column names (fieldType goes into sortOrder, quantity into
     * priority), so a column change has to be matched here by hand. parentContainer is assigned
     * only when a ContentType container is present; otherwise it keeps whatever the constructor
     * gave it.
     */
    @Override
    public final ApplicationConfig a0(com.raizlabs.android.dbflow.structure.container.f_2<ApplicationConfig, ?> container) {
        ApplicationConfig object = new ApplicationConfig();
        object.identifier = container.f("identifier");
        object.identifierName = container.f("identifierName");
        object.visible = container.v("isVisible");
        object.sortOrder = container.g("fieldType");
        object.active = container.v("hasAccessibilityLabel");
        object.visible2 = container.v("hasLabel");
        object.pinned = container.v("hasLocalizedName");
        object.locked = container.v("isMandatory");
        object.rank = container.m("orderIndex");
        object.priority = container.m("quantity");
        a_2 parentContainer = container.B(container.getValue("contentTypeForeignKeyContainer"), ContentType.class);
        if (parentContainer != null) {
            object.parentContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(parentContainer);
        }
        return object;
    }
}
