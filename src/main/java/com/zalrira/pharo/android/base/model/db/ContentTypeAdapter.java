/*
 * Maps ContentType objects to and from rows of the `ContentType` SQLite table for DBFlow. Writes
 * take two routes. r binds six positional values in the column order of the INSERT text from Z and
 * e0, and v fills ContentValues keyed by the TemplateProperties entries; n and f call into those
 * two. F reads a Cursor back into a model, z checks for a stored row using the identifier
 * condition from C, and a0 supplies the table definition. Several overrides only delegate to the
 * superclass.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.h_2;

public final class ContentTypeAdapter extends h_2<ContentType> {
    @Override
    public final void h(ContentType model) {
        super.h(model);
    }

    /**
     * Position k+start receives the k-th column of the INSERT list, so with start 0 (as n passes)
     * identifier lands on placeholder 1 and the template identifier on 6. Null strings take the h
     * branch instead of a value, visible is stored as 1L or 0L, and priority and version are
     * widened to long.
     */
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, ContentType model, int start) {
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
        statement.e(3 + start, model.visible ? 1L : 0L);
        statement.e(4 + start, (long)model.priority);
        statement.e(5 + start, (long)model.version);
        // The sixth column comes from the installation container's "identifier" entry; a missing
        // container and a container without that entry both end in the null branch.
        if (model.installation != null) {
            if (model.installation.f("identifier") != null) {
                statement.b(6 + start, model.installation.f("identifier"));
            } else {
                statement.h(6 + start);
            }
        } else {
            statement.h(6 + start);
        }
    }

    /**
     * Fills the same six columns as r, but into ContentValues: visible becomes Integer 1 or 0, and
     * priority is cast to short, so a value outside the short range wraps, e.g. 40000 is stored as
     * -25536.
     */
    @Override
    public final void v(ContentValues values, ContentType model) {
        if (model.identifier != null) {
            values.put(TemplateProperties.identifier.K0(), model.identifier);
        } else {
            values.putNull(TemplateProperties.identifier.K0());
        }
        if (model.identifierName != null) {
            values.put(TemplateProperties.identifierName.K0(), model.identifierName);
        } else {
            values.putNull(TemplateProperties.identifierName.K0());
        }
        values.put(TemplateProperties.isVisible.K0(), Integer.valueOf(model.visible ? 1 : 0));
        values.put(TemplateProperties.orderIndex.K0(), Short.valueOf((short)model.priority));
        values.put(TemplateProperties.type.K0(), Integer.valueOf(model.version));
        if (model.installation != null) {
            if (model.installation.f("identifier") != null) {
                values.put(TemplateProperties.templateEntityForeignKeyContainerIdentifier.K0(), model.installation.f("identifier"));
            } else {
                values.putNull(TemplateProperties.templateEntityForeignKeyContainerIdentifier.K0());
            }
        } else {
            values.putNull("`templateEntityForeignKeyContainer_identifier`");
        }
    }

    /**
     * The holder argument is not used; only the database definition reaches the superclass.
     */
    public ContentTypeAdapter(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void c(ContentType model) {
        super.c(model);
    }

    @Override
    public final Class<ContentType> B() {
        return ContentType.class;
    }

    @Override
    public final void e(ContentType model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.e(model, wrapper);
    }

    @Override
    public final void g(ContentType model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.g(model, wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
        return TemplateProperties.getAllProperties();
    }

    /**
     * Its column order fixes the placeholder positions that r binds to.
     */
    @Override
    public final String Z() {
        return "INSERT INTO `ContentType`(`identifier`,`identifierName`,`isVisible`,`orderIndex`,`type`,`templateEntityForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final a_2 i0(String name) {
        return TemplateProperties.getProperty(name);
    }

    /**
     * identifier is the primary key, so two models with the same identifier map to one row; the
     * foreign key takes no cascading action, so ContentType rows are neither updated nor deleted
     * along with the referenced template row.
     */
    @Override
    public final String a0() {
        return "CREATE TABLE IF NOT EXISTS `ContentType`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`orderIndex` INTEGER,`type` INTEGER,`templateEntityForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`templateEntityForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(TemplateEntity.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final ContentType I() {
        return new ContentType();
    }

    /**
     * Same text as Z, so both insert paths bind the same six positions.
     */
    @Override
    public final String e0() {
        return "INSERT INTO `ContentType`(`identifier`,`identifierName`,`isVisible`,`orderIndex`,`type`,`templateEntityForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void f(ContentValues values, ContentType model) {
        v(values, model);
    }

    @Override
    public final String l() {
        return "`ContentType`";
    }

    @Override
    public final void j(ContentType model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        super.j(model, wrapper);
    }

    /**
     * Binds with zero offset, so placeholders 1 to 6 line up with the INSERT column list.
     */
    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, ContentType model) {
        r(statement, model, 0);
    }

    @Override
    public final void d(ContentType model) {
        super.d(model);
    }

    // Exists when at least one row matches the primary key condition
    @Override
    public final boolean z(ContentType model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        g_2 condition = C(model);
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(ContentType.class).W(condition).D(wrapper) > 0;
    }

    /**
     * The condition uses only model.identifier, the column a0 declares as PRIMARY KEY, so the
     * other fields play no part in matching a stored row.
     */
    @Override
    public final g_2 C(ContentType model) {
        g_2 conditionQueryBuilder = g_2.v1();
                conditionQueryBuilder.s1(TemplateProperties.identifier.p0(model.identifier));
        return conditionQueryBuilder;
    }

    /**
     * Each column is looked up by name; an absent column (index -1) or SQL NULL resets the field
     * to null, false or 0. isVisible reads true only for exactly 1, so a stored 2 reads back as
     * false.
     */
    @Override
    public final void F(Cursor cursor, ContentType model) {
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
            model.visible = cursor.getInt(index_visible) == 1;
        } else {
            model.visible = false;
        }
        int index_priority = cursor.getColumnIndex("orderIndex");
        if (index_priority != -1 && !cursor.isNull(index_priority)) {
            model.priority = cursor.getShort(index_priority);
        } else {
            model.priority = 0;
        }
        int index_version = cursor.getColumnIndex("type");
        if (index_version != -1 && !cursor.isNull(index_version)) {
            model.version = cursor.getInt(index_version);
        } else {
            model.version = 0;
        }
        // The installation is assigned only when the column holds a value: a new TemplateEntity
        // container carries just the identifier. On a missing or null column the model keeps
        // whatever installation it already had.
        int index_installation_identifier = cursor.getColumnIndex("templateEntityForeignKeyContainer_identifier");
        if (index_installation_identifier != -1 && !cursor.isNull(index_installation_identifier)) {
            com.raizlabs.android.dbflow.structure.container.b_2 installation = new com.raizlabs.android.dbflow.structure.container.b_2<>(TemplateEntity.class);
            installation.i("identifier", cursor.getString(index_installation_identifier));
            model.installation = installation;
        }
    }
}
