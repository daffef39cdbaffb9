/*
 * Maps ApplicationConfig objects to rows of the ContentFieldStructure table and back, supplying
 * the table name, the CREATE and INSERT SQL and the column properties to the h_2 base it extends.
 * Reads go through F, which copies each cursor column into a field. Writes go through r, which
 * binds statement slots offset by start, or through v, which fills ContentValues; n and f are thin
 * entry points into r and v. C builds an identifier clause that z uses in its query. Column and
 * field names differ: fieldType fills sortOrder, hasAccessibilityLabel fills active, hasLabel
 * fills visible2, hasLocalizedName fills pinned, isMandatory fills locked, orderIndex fills rank
 * and quantity fills priority.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.database.f_2;
import com.raizlabs.android.dbflow.structure.h_2;

public final class ContentFieldStructureAdapter extends h_2<ApplicationConfig> {
    @Override
    public final Class<ApplicationConfig> B() {
        return ApplicationConfig.class;
    }

    @Override
    public final a_2 i0(String s) {
        return FieldDefinitionColumns.forColumnName(s);
    }

    @Override
    public final ApplicationConfig I() {
        return new ApplicationConfig();
    }

    @Override
    public final String l() {
        return "`ContentFieldStructure`";
    }

    @Override
    public final String Z() {
        // There are eleven placeholders in the same column order r binds them, from identifier at
        // 1 to the content type key at 11. e0 returns exactly the same text.
        return "INSERT INTO `ContentFieldStructure`(`identifier`,`identifierName`,`isVisible`,`fieldType`,`hasAccessibilityLabel`,`hasLabel`,`hasLocalizedName`,`isMandatory`,`orderIndex`,`quantity`,`contentTypeForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String a0() {
        // identifier is the primary key. The content type key refers to the identifier column of
        // the table named by FlowManager.n for ContentType, with no action on update or delete. IF
        // NOT EXISTS lets this run when the table is already there.
        return "CREATE TABLE IF NOT EXISTS `ContentFieldStructure`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`fieldType` INTEGER,`hasAccessibilityLabel` INTEGER,`hasLabel` INTEGER,`hasLocalizedName` INTEGER,`isMandatory` INTEGER,`orderIndex` INTEGER,`quantity` INTEGER,`contentTypeForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`contentTypeForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ContentType.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String e0() {
        return "INSERT INTO `ContentFieldStructure`(`identifier`,`identifierName`,`isVisible`,`fieldType`,`hasAccessibilityLabel`,`hasLabel`,`hasLocalizedName`,`isMandatory`,`orderIndex`,`quantity`,`contentTypeForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
        // The property list comes from FieldDefinitionColumns.allProperties rather than being
        // built here.
        return FieldDefinitionColumns.allProperties();
    }

    @Override
    public final void f(ContentValues contentValues, ApplicationConfig applicationConfig) {
        // This calls v directly, so both ContentValues paths write the same keys.
        v(contentValues, applicationConfig);
    }

    @Override
    public final void F(Cursor cursor, ApplicationConfig applicationConfig) {
        {
            // Each block looks its column up by name. A column missing from the cursor (index -1)
            // or holding SQL NULL resets the field to null, false or 0, so an object reused across
            // rows keeps no stale value.
            int columnIndex = cursor.getColumnIndex("identifier");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                applicationConfig.identifier = cursor.getString(columnIndex);
            } else {
                applicationConfig.identifier = null;
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("identifierName");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                applicationConfig.identifierName = cursor.getString(columnIndex);
            } else {
                applicationConfig.identifierName = null;
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("isVisible");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                // Only a stored 1 reads as true; 0, 2 or any other integer gives false. This
                // matches r and v, which write these flags as 1 or 0.
                applicationConfig.visible = cursor.getInt(columnIndex) == 1;
            } else {
                applicationConfig.visible = false;
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("fieldType");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                // The fieldType column is read into sortOrder.
                applicationConfig.sortOrder = cursor.getInt(columnIndex);
            } else {
                applicationConfig.sortOrder = 0;
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("hasAccessibilityLabel");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                applicationConfig.active = cursor.getInt(columnIndex) == 1;
            } else {
                applicationConfig.active = false;
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("hasLabel");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                applicationConfig.visible2 = cursor.getInt(columnIndex) == 1;
            } else {
                applicationConfig.visible2 = false;
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("hasLocalizedName");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                applicationConfig.pinned = cursor.getInt(columnIndex) == 1;
            } else {
                applicationConfig.pinned = false;
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("isMandatory");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                applicationConfig.locked = cursor.getInt(columnIndex) == 1;
            } else {
                applicationConfig.locked = false;
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("orderIndex");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                // orderIndex and quantity are read with getShort into rank and priority.
                applicationConfig.rank = cursor.getShort(columnIndex);
            } else {
                applicationConfig.rank = 0;
            }
        }
        {
            int columnIndex = cursor.getColumnIndex("quantity");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                applicationConfig.priority = cursor.getShort(columnIndex);
            } else {
                applicationConfig.priority = 0;
            }
        }
        {
            // the foreign key is only set when the column holds a value
            int columnIndex = cursor.getColumnIndex("contentTypeForeignKeyContainer_identifier");
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                // The related ContentType is not loaded here. Instead, a b_2 for ContentType is
                // given only this column's value under the identifier key. When the column is
                // NULL, a reused object therefore keeps its earlier parentContainer.
                com.raizlabs.android.dbflow.structure.container.b_2<ContentType> container = new com.raizlabs.android.dbflow.structure.container.b_2<ContentType>(ContentType.class);
                container.i("identifier", cursor.getString(columnIndex));
                applicationConfig.parentContainer = container;
            }
        }
    }

    @Override
    public final void n(f_2 databaseStatement, ApplicationConfig applicationConfig) {
        // Passing 0 as start makes r bind from slot 1.
        r(databaseStatement, applicationConfig, 0);
    }

    public ContentFieldStructureAdapter(com.raizlabs.android.dbflow.config.c_2 databaseHolder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        // The databaseHolder argument is unused; only the definition goes to h_2.
        super(databaseDefinition);
    }

    @Override
    public final g_2 C(ApplicationConfig applicationConfig) {
        // The clause matches on the identifier column. A null identifier is still passed to p0.
        g_2 clause = g_2.v1();
        clause.s1(FieldDefinitionColumns.identifier.p0(applicationConfig.identifier));
        return clause;
    }

    /**
     * Each of the single-line overrides from here to c passes its arguments unchanged to h_2.
     */
    @Override
    public final void d(ApplicationConfig applicationConfig) {
        super.d(applicationConfig);

    }

    @Override
    public final boolean z(ApplicationConfig applicationConfig, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        // Returns true when D, run through the wrapper on the query built with C's clause, gives a
        // number above zero.
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(ApplicationConfig.class).W(C(applicationConfig)).D(wrapper) > 0;
    }

    @Override
    public final void e(ApplicationConfig applicationConfig, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.e(applicationConfig, wrapper);

    }

    @Override
    public final void g(ApplicationConfig applicationConfig, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.g(applicationConfig, wrapper);

    }

    @Override
    public final void h(ApplicationConfig applicationConfig) {
        super.h(applicationConfig);

    }

    @Override
    public final void j(ApplicationConfig applicationConfig, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.j(applicationConfig, wrapper);

    }

    @Override
    public final void c(ApplicationConfig applicationConfig) {
        super.c(applicationConfig);

    }

    @Override
    public final void r(f_2 insertStatement, ApplicationConfig applicationConfig, int start) {

        // Each slot number is start plus the column's position in the INSERT text. With start 0,
        // identifier binds to 1 and the content type key to 11; with start 5 they move to 6 and
        // 16. Null strings go to h instead of b.
        String val;
        val = applicationConfig.identifier;
        if (val != null) {
            insertStatement.b(1 + start, val);
        } else {
            insertStatement.h(1 + start);
        }
        val = applicationConfig.identifierName;
        if (val != null) {
            insertStatement.b(2 + start, val);
        } else {
            insertStatement.h(2 + start);
        }
        // Flags are written as 1 or 0 and the ints as they are, so these slots never take the h
        // path.
        insertStatement.e(0 + start + 3, applicationConfig.visible ? 1 : 0);
        insertStatement.e(0 + start + 4, applicationConfig.sortOrder);
        insertStatement.e(0 + start + 5, applicationConfig.active ? 1 : 0);
        insertStatement.e(0 + start + 6, applicationConfig.visible2 ? 1 : 0);
        insertStatement.e(0 + start + 7, applicationConfig.pinned ? 1 : 0);
        insertStatement.e(0 + start + 8, applicationConfig.locked ? 1 : 0);
        insertStatement.e(0 + start + 9, applicationConfig.rank);
        insertStatement.e(0 + start + 10, applicationConfig.priority);
        // Slot 11 takes the identifier stored in parentContainer. A missing container and a
        // container with no identifier both send slot 11 through h.
        com.raizlabs.android.dbflow.structure.container.h_2 parentContainer = applicationConfig.parentContainer;
        if (parentContainer != null) {
            if (parentContainer.f("identifier") != null) {
                insertStatement.b(11 + start, applicationConfig.parentContainer.f("identifier"));
            } else {
                insertStatement.h(11 + start);
            }
        } else{
            insertStatement.h(11 + start);
        }
    }


    @Override
    public final void v(ContentValues values, ApplicationConfig applicationConfig) {
        // Keys come from each property's K0. Null strings are written with putNull, so the key is
        // present in both cases.
        String val;
        val = applicationConfig.identifier;
        if (val != null) {
            values.put(FieldDefinitionColumns.identifier.K0(), val);
        } else {
            values.putNull(FieldDefinitionColumns.identifier.K0());
        }
        val = applicationConfig.identifierName;
        if (val != null) {
            values.put(FieldDefinitionColumns.identifierName.K0(), val);
        } else {
            values.putNull(FieldDefinitionColumns.identifierName.K0());
        }
        // Flags become 1 or 0 as in r, and F turns them back into booleans by comparing with 1.
        values.put(FieldDefinitionColumns.isVisible.K0(), applicationConfig.visible ? 1 : 0);
        values.put(FieldDefinitionColumns.fieldType.K0(), applicationConfig.sortOrder);
        values.put(FieldDefinitionColumns.hasAccessibilityLabel.K0(), applicationConfig.active ? 1 : 0);
        values.put(FieldDefinitionColumns.hasLabel.K0(), applicationConfig.visible2 ? 1 : 0);
        values.put(FieldDefinitionColumns.hasLocalizedName.K0(), applicationConfig.pinned ? 1 : 0);
        values.put(FieldDefinitionColumns.isMandatory.K0(), applicationConfig.locked ? 1 : 0);
        values.put(FieldDefinitionColumns.orderIndex.K0(), applicationConfig.rank);
        values.put(FieldDefinitionColumns.quantity.K0(), applicationConfig.priority);
        // When there is no container, the key is written as the literal backticked column name
        // instead of through K0.
        com.raizlabs.android.dbflow.structure.container.h_2 parentContainer = applicationConfig.parentContainer;
        if (parentContainer != null) {
            if (parentContainer.f("identifier") != null) {
                values.put(FieldDefinitionColumns.contentTypeForeignKeyContainerIdentifier.K0(), applicationConfig.parentContainer.f("identifier"));
            } else {
                values.putNull(FieldDefinitionColumns.contentTypeForeignKeyContainerIdentifier.K0());
            }
        } else {
            values.putNull("`contentTypeForeignKeyContainer_identifier`");
        }
    }
}
