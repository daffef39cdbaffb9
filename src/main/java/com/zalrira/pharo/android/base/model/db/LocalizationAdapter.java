/*
 * Maps the Localization model to an SQLite table of the same name and back, by extending a base
 * class from the DBFlow library. Writing takes two routes: r binds fourteen values into the insert
 * statement from Z or e0, in the column order those strings list, while v fills ContentValues
 * keyed by column names taken from ContentProperties. Reading goes through F, which copies cursor
 * columns into a model such as one made by I, turning each reference column into a b_2 that holds
 * only an identifier. C builds the primary-key condition that z runs. The table definition in a0,
 * the two statement strings, r, v, C and F must all change together when a column is added,
 * removed or renamed.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.b_2;
import com.raizlabs.android.dbflow.structure.h_2;

/**
 * @see Localization
 */
public final class LocalizationAdapter extends h_2<Localization> {

    /**
     * Only the database definition reaches the superclass; the holder argument is accepted but not
     * used here.
     */
    public  LocalizationAdapter(com.raizlabs.android.dbflow.config.c_2 databaseHolder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
    }

    // Model class handled by this adapter.
    @Override
    public  final Class<Localization> B() {
        return Localization.class;
    }

    // All column properties of the table.
    @Override
    public  final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
        // The property array comes from ContentProperties, so its order and contents are decided
        // there, not in this adapter.
        return ContentProperties.allProperties();
    }

    // Insert statement query.
    @Override
    public  final String Z() {
        // Lists the three plain columns, then the eleven reference columns. r binds slot start+1
        // to isVisible through slot start+14 to tagForeignKeyContainer_identifier, so reordering
        // this list means renumbering r.
        return "INSERT INTO `Localization`(`isVisible`,`locale`,`name`,`contentFieldStructureForeignKeyContainer_identifier`,`contentForeignKeyContainer_identifier`,`contentTypeForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`,`mapForeignKeyContainer_identifier`,`areaForeignKeyContainer_identifier`,`contentBeaconForeignKeyContainer_identifier`,`trailBeaconForeignKeyContainer_identifier`,`nodeCategoryDefaultForeignKeyContainer_identifier`,`nodeCategoryCustomForeignKeyContainer_identifier`,`tagForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // Table creation query.
    @Override
    public  final String a0() {
        // The primary key spans locale and all eleven reference columns, twelve in all. isVisible
        // and name are left out, so rows that match on the twelve key columns count as the same
        // row whatever their isVisible and name. Each foreign key points at the identifier column
        // of the table that FlowManager.n gives for the class written beside it, with NO ACTION on
        // update and delete. The reference columns are TEXT, matching the string identifiers that
        // r and v write.
        return "CREATE TABLE IF NOT EXISTS `Localization`(`isVisible` INTEGER,`locale` TEXT,`name` TEXT,`contentFieldStructureForeignKeyContainer_identifier` TEXT,`contentForeignKeyContainer_identifier` TEXT,`contentTypeForeignKeyContainer_identifier` TEXT,`installationForeignKeyContainer_identifier` TEXT,`mapForeignKeyContainer_identifier` TEXT,`areaForeignKeyContainer_identifier` TEXT,`contentBeaconForeignKeyContainer_identifier` TEXT,`trailBeaconForeignKeyContainer_identifier` TEXT,`nodeCategoryDefaultForeignKeyContainer_identifier` TEXT,`nodeCategoryCustomForeignKeyContainer_identifier` TEXT,`tagForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`locale`,`contentFieldStructureForeignKeyContainer_identifier`,`contentForeignKeyContainer_identifier`,`contentTypeForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`,`mapForeignKeyContainer_identifier`,`areaForeignKeyContainer_identifier`,`contentBeaconForeignKeyContainer_identifier`,`trailBeaconForeignKeyContainer_identifier`,`nodeCategoryDefaultForeignKeyContainer_identifier`,`nodeCategoryCustomForeignKeyContainer_identifier`,`tagForeignKeyContainer_identifier`), FOREIGN KEY(`contentFieldStructureForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(ApplicationConfig.class)+ "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`contentForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(Content.class)+ "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`contentTypeForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(ContentType.class)+ "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`installationForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(ContentDetail.class)+ "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`mapForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(ContentItem.class)+ "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`areaForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(ParcelableItem.class)+ "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`contentBeaconForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(Visit.class)+ "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`trailBeaconForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(ParcelableBundle.class)+ "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`nodeCategoryDefaultForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(ModelWithRelations.class)+ "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`nodeCategoryCustomForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(InstallationDetails.class)+ "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`tagForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(DetailedTag.class)+ "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    // Compiled insert statement query.
    @Override
    public  final String e0() {
        // Same text as Z, so any change to one must be made in the other as well.
        return "INSERT INTO `Localization`(`isVisible`,`locale`,`name`,`contentFieldStructureForeignKeyContainer_identifier`,`contentForeignKeyContainer_identifier`,`contentTypeForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`,`mapForeignKeyContainer_identifier`,`areaForeignKeyContainer_identifier`,`contentBeaconForeignKeyContainer_identifier`,`trailBeaconForeignKeyContainer_identifier`,`nodeCategoryDefaultForeignKeyContainer_identifier`,`nodeCategoryCustomForeignKeyContainer_identifier`,`tagForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // Property for the given column name.
    @Override
    public final a_2 i0(String columnName) {
        // Lookup is handed to ContentProperties.columnByName; what comes back for an unknown name
        // is decided there.
        return ContentProperties.columnByName(columnName);
    }

    // Quoted table name.
    @Override
    public  final String l() {
        // The backticks match the quoting used for the table name in the statements above.
        return "`Localization`";
    }

    @Override
    public  final void f(ContentValues values, Localization model) {
        // Delegates to v, which puts a value or an explicit null for every column.
        v(values, model);
    }

    @Override
    public  final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, Localization model) {
        // An offset of 0 makes the first bound slot 1, matching the first placeholder of Z.
        r(statement, model, 0);
    }

    // Checks whether a row with the model's primary key exists.
    @Override
    public  final boolean z(Localization model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        // C supplies all twelve key terms, including terms built from null references. The value D
        // returns for wrapper is compared with zero.
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(Localization.class).W(C(model)).D(wrapper) > 0;
    }

    // Binds the model's columns to the statement, starting after the given offset.
    @Override
    public  final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, Localization model, int start) {
        // The boolean active is stored in isVisible as 1 or 0; F reads it back as true only when
        // the stored int equals 1.
        statement.e(start + 1, (model.active ? 1L : 0L));
        // Each later slot follows one pattern: a non-null value is passed to b, otherwise h is
        // called on the same slot, so every placeholder is touched on every call.
        if (model.locale != null) {
            statement.b(start + 2, model.locale);
        } else {
            statement.h(start + 2);
        }
        if (model.name != null) {
            statement.b(start + 3, model.name);
        } else {
            statement.h(start + 3);
        }
        // The model fields map to columns under other names: group to contentFieldStructure,
        // category to content, variant to contentType, stage to installation, region to map,
        // parent to area, owner to contentBeacon, schedule to trailBeacon, options to
        // nodeCategoryDefault, fallback to nodeCategoryCustom and template to tag. For each one, a
        // missing reference and a reference whose "identifier" entry is null both lead to h on the
        // slot.
        if (model.group != null) {
            // f is called once to test and again to bind, so each present reference is asked for
            // its identifier twice.
            if (model.group.f("identifier") != null) {
                statement.b(start + 4, model.group.f("identifier"));
            } else {
                statement.h(start + 4);
            }
        } else {
            statement.h(start + 4);
        }
        if (model.category != null) {
            if (model.category.f("identifier") != null) {
            statement.b(start + 5, model.category.f("identifier"));
            } else {
                statement.h(start + 5);
            }
        } else {
            statement.h(start + 5);
        }
        if (model.variant != null) {
            if (model.variant.f("identifier") != null) {
            statement.b(start + 6, model.variant.f("identifier"));
            } else {
                statement.h(start + 6);
            }
        } else {
            statement.h(start + 6);
        }
        if (model.stage != null) {
            if (model.stage.f("identifier") != null) {
                statement.b(start + 7, model.stage.f("identifier"));
            }
            else {
                statement.h(start + 7);
            }
        } else {
            statement.h(start + 7);
        }
        if (model.region != null) {
            if (model.region.f("identifier") != null) {
                statement.b(start + 8, model.region.f("identifier"));
            } else {
                statement.h(start + 8);
            }
        } else {
            statement.h(start + 8);
        }
        if (model.parent != null) {
            if (model.parent.f("identifier") != null) {
                statement.b(start + 9, model.parent.f("identifier"));
            } else {
                statement.h(start + 9);
            }
        } else {
            statement.h(start + 9);
        }
        if (model.owner != null) {
            if (model.owner.f("identifier") != null) {
                statement.b(start + 10, model.owner.f("identifier"));
            } else {
                statement.h(start + 10);
            }
        } else {
            statement.h(start + 10);
        }
        if (model.schedule != null) {
            if (model.schedule.f("identifier") != null) {
                statement.b(start + 11, model.schedule.f("identifier"));
            } else {
                statement.h(start + 11);
            }
        } else {
            statement.h(start + 11);
        }
        if (model.options != null) {
            if (model.options.f("identifier") != null) {
                statement.b(start + 12, model.options.f("identifier"));
            } else {
                statement.h(start + 12);
            }
        } else {
            statement.h(start + 12);
        }
        if (model.fallback != null) {
            if (model.fallback.f("identifier") != null) {
                statement.b(start + 13, model.fallback.f("identifier"));
            } else {
                statement.h(start + 13);
            }
        } else {
            statement.h(start + 13);
        }
        // Slot start+14 is the last placeholder; with start 0, the fourteen values fill slots 1 to
        // 14 of the insert.
        if (model.template != null) {
            if (model.template.f("identifier") != null) {
                statement.b(start + 14, model.template.f("identifier"));
            } else {
                statement.h(start + 14);
            }
        } else {
            statement.h(start + 14);
        }
    }

    // Writes the model's columns into the content values.
    @Override
    public  final void v(ContentValues values, Localization model) {
        // Column keys come from each property's K0. ContentValues is a key-value map, so the order
        // of puts here, which differs from r's slot order, does not affect the result.
        if (model.name != null) {
            values.put(ContentProperties.nameProperty.K0(), model.name);
        }
        else {
            values.putNull(ContentProperties.nameProperty.K0());
        }

        // Stored here as an int 1 or 0, while r binds a long; both go into the INTEGER column
        // isVisible.
        values.put(ContentProperties.visibleProperty.K0(), (model.active ? 1:0));
        if (model.locale != null) {
            values.put(ContentProperties.localeProperty.K0(), model.locale);
        }
        else {
            values.putNull(ContentProperties.localeProperty.K0());
        }
        // When the reference object itself is null, the key is written as a literal backticked
        // column name rather than through K0; when only its identifier is null, K0 supplies the
        // key.
        if (model.stage != null) {
            if (model.stage.f("identifier") != null) {
                values.put(ContentProperties.installationProperty.K0(),  model.stage.f("identifier"));
            }
            else {
                values.putNull(ContentProperties.installationProperty.K0());
            }
        }
        else {
            values.putNull("`installationForeignKeyContainer_identifier`");
        }
        if (model.group != null) {
            if (model.group.f("identifier") != null) {
                values.put(ContentProperties.contentFieldStructureProperty.K0(), model.group.f("identifier"));
            }
            else {
                values.putNull(ContentProperties.contentFieldStructureProperty.K0());
            }
        }
        else {
            values.putNull("`contentFieldStructureForeignKeyContainer_identifier`");
        }

        if (model.variant != null) {
            if (model.variant.f("identifier") != null) {
                values.put(ContentProperties.contentTypeProperty.K0(), model.variant.f("identifier"));
            }
            else {
                values.putNull(ContentProperties.contentTypeProperty.K0());
            }
        }
        else {
            values.putNull("`contentTypeForeignKeyContainer_identifier`");
        }

        if (model.category != null) {
            if (model.category.f("identifier") != null) {
                values.put(ContentProperties.contentProperty.K0(), model.category.f("identifier"));
            }
            else {
                values.putNull(ContentProperties.contentProperty.K0());
            }
        }
        else {
            values.putNull("`contentForeignKeyContainer_identifier`");
        }
        if (model.region != null) {
            if (model.region.f("identifier") != null) {
                values.put(ContentProperties.mapProperty.K0(), model.region.f("identifier"));
            }
            else {
                values.putNull(ContentProperties.mapProperty.K0());
            }
        }
        else {
            values.putNull("`mapForeignKeyContainer_identifier`");
        }
        if (model.parent != null) {
            if (model.parent.f("identifier") != null) {
                values.put(ContentProperties.areaProperty.K0(), model.parent.f("identifier"));
            }
            else {
                values.putNull(ContentProperties.areaProperty.K0());
            }
        }
        else {
            values.putNull("`areaForeignKeyContainer_identifier`");
        }
        if (model.owner != null) {
            if (model.owner.f("identifier") != null) {
                values.put(ContentProperties.contentBeaconProperty.K0(), model.owner.f("identifier"));
            }
            else {
                values.putNull(ContentProperties.contentBeaconProperty.K0());
            }
        }
        else {
            values.putNull("`contentBeaconForeignKeyContainer_identifier`");
        }
        if (model.schedule != null) {
            if (model.schedule.f("identifier") != null) {
                values.put(ContentProperties.trailBeaconProperty.K0(), model.schedule.f("identifier"));
            }
            else {
                values.putNull(ContentProperties.trailBeaconProperty.K0());
            }
        }
        else {
            values.putNull("`trailBeaconForeignKeyContainer_identifier`");
        }
        if (model.options != null) {
            if (model.options.f("identifier") != null) {
                values.put(ContentProperties.nodeCategoryDefaultProperty.K0(), model.options.f("identifier"));
            }
            else {
                values.putNull(ContentProperties.nodeCategoryDefaultProperty.K0());
            }
        }
        else {
            values.putNull("`nodeCategoryDefaultForeignKeyContainer_identifier`");
        }
        if (model.fallback != null) {
            if (model.fallback.f("identifier") != null) {
                values.put(ContentProperties.nodeCategoryCustomProperty.K0(), model.fallback.f("identifier"));
            }
            else {
                values.putNull(ContentProperties.nodeCategoryCustomProperty.K0());
            }
        }
        else {
            values.putNull("`nodeCategoryCustomForeignKeyContainer_identifier`");
        }
        if (model.template != null) {
            if (model.template.f("identifier") != null) {
                values.put(ContentProperties.tagProperty.K0(), model.template.f("identifier"));
            }
            else {
                values.putNull(ContentProperties.tagProperty.K0());
            }
        }
        else {
            values.putNull("`tagForeignKeyContainer_identifier`");
        }
    }

    // Creates an empty model.
    @Override
    public  final Localization I() {
        return new Localization();
    }

    // Condition group matching the model's primary key columns.
    @Override
    public  final g_2 C(Localization model) {
        // Terms are added with s1, one per key column and locale first, giving twelve terms that
        // follow the PRIMARY KEY list in a0.
        g_2 clause = g_2.v1();
        // locale is passed as it stands, even when null.
        clause.s1(ContentProperties.localeProperty.p0(model.locale));
        // A null reference still adds a term with a null value rather than skipping the column, so
        // the condition always has twelve terms. The key read from each reference comes from the
        // identifier property of a separate column class, one per target type.
        if (model.group != null) {
            clause.s1(ContentProperties.contentFieldStructureProperty.p0(model.group.f(FieldDefinitionColumns.identifier.n0())));
        }
        else {
            clause.s1(ContentProperties.contentFieldStructureProperty.p0((String) null));
        }
        if (model.category != null) {
            clause.s1(ContentProperties.contentProperty.p0(model.category.f(ItemProperties.identifier.n0())));
        }
        else {
            clause.s1(ContentProperties.contentProperty.p0((String) null));
        }
        if (model.variant != null) {
            clause.s1(ContentProperties.contentTypeProperty.p0(model.variant.f(TemplateProperties.identifier.n0())));
        }
        else {
            clause.s1(ContentProperties.contentTypeProperty.p0((String) null));
        }
        if (model.stage != null) {
            clause.s1(ContentProperties.installationProperty.p0(model.stage.f(ApplicationProperties.identifierProperty.n0())));
        }
        else {
            clause.s1(ContentProperties.installationProperty.p0((String) null));
        }
        if (model.region != null) {
            clause.s1(ContentProperties.mapProperty.p0(model.region.f(MapOverlayColumns.IDENTIFIER.n0())));
        }
        else {
            clause.s1(ContentProperties.mapProperty.p0((String) null));
        }
        if (model.parent != null) {
            clause.s1(ContentProperties.areaProperty.p0(model.parent.f(MapElementTable.IDENTIFIER.n0())));
        }
        else {
            clause.s1(ContentProperties.areaProperty.p0((String) null));
        }
        if (model.owner != null) {
            clause.s1(ContentProperties.contentBeaconProperty.p0(model.owner.f(BeaconColumns2.identifier.n0())));
        }
        else {
            clause.s1(ContentProperties.contentBeaconProperty.p0((String) null));
        }
        if (model.schedule != null) {
            clause.s1(ContentProperties.trailBeaconProperty.p0(model.schedule.f(BeaconProperties.identifierProperty.n0())));
        }
        else {
            clause.s1(ContentProperties.trailBeaconProperty.p0((String) null));
        }
        if (model.options != null) {
            clause.s1(ContentProperties.nodeCategoryDefaultProperty.p0(model.options.f(CategoryProperties.identifier.n0())));
        }
        else {
            clause.s1(ContentProperties.nodeCategoryDefaultProperty.p0((String) null));
        }
        if (model.fallback != null) {
            clause.s1(ContentProperties.nodeCategoryCustomProperty.p0(model.fallback.f(ContentProperties3.identifier.n0())));
        }
        else {
            clause.s1(ContentProperties.nodeCategoryCustomProperty.p0((String) null));
        }
        if (model.template != null) {
            clause.s1(ContentProperties.tagProperty.p0(model.template.f(TagProperties.identifier.n0())));
        }
        else {
            clause.s1(ContentProperties.tagProperty.p0((String) null));
        }
        return clause;
    }

    // Reads the model's columns from the cursor.
    @Override
    public  final void F(Cursor cursor, Localization model) {
        // A column the cursor lacks gives index -1; that case and an SQL NULL both set active to
        // false.
        int index_active = cursor.getColumnIndex("isVisible");
        if(index_active != -1 && !cursor.isNull(index_active)) {
            model.active = (cursor.getInt(index_active) == 1);
        } else {
            model.active = false;
        }

        // locale and name are likewise set to null in those two cases, so a reused model never
        // keeps old values for the three plain fields.
        int index_locale = cursor.getColumnIndex("locale");
        if(index_locale != -1 && !cursor.isNull(index_locale)) {
            model.locale = cursor.getString(index_locale);
        } else {
            model.locale = null;
        }

        int index_name = cursor.getColumnIndex("name");
        if(index_name != -1 && !cursor.isNull(index_name)) {
            model.name = cursor.getString(index_name);
        } else {
            model.name = null;
        }

        // Reference columns work differently: a b_2 for the target class is built with only its
        // "identifier" entry set. When the column is missing or NULL, the field is not assigned
        // and keeps whatever the model held before.
        int index_group = cursor.getColumnIndex("contentFieldStructureForeignKeyContainer_identifier");
        if(index_group != -1 && !cursor.isNull(index_group)) {
            b_2<ApplicationConfig> farmer = new b_2<>(ApplicationConfig.class);
            farmer.i("identifier", cursor.getString(index_group));
            model.group = farmer;
        }

        int index_category = cursor.getColumnIndex("contentForeignKeyContainer_identifier");
        if(index_category != -1 && !cursor.isNull(index_category)) {
            b_2<Content> localization = new b_2<>(Content.class);
            localization.i("identifier", cursor.getString(index_category));
            model.category = localization;
        }

        int index_variant = cursor.getColumnIndex("contentTypeForeignKeyContainer_identifier");
        if(index_variant != -1 && !cursor.isNull(index_variant)) {
            b_2<ContentType> legacy = new b_2<>(ContentType.class);
            legacy.i("identifier", cursor.getString(index_variant));
            model.variant = legacy;
        }

        // For a row whose installation column holds "x", stage becomes a new b_2 for ContentDetail
        // with "identifier" set to "x".
        int index_stage = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
        if(index_stage != -1 && !cursor.isNull(index_stage)) {
            b_2<ContentDetail> application = new b_2<>(ContentDetail.class);
            application.i("identifier", cursor.getString(index_stage));
            model.stage = application;
        }

        int index_region = cursor.getColumnIndex("mapForeignKeyContainer_identifier");
        if(index_region != -1 && !cursor.isNull(index_region)) {
            b_2<ContentItem> map = new b_2<>(ContentItem.class);
            map.i("identifier", cursor.getString(index_region));
            model.region = map;
        }

        int index_parent = cursor.getColumnIndex("areaForeignKeyContainer_identifier");
        if(index_parent != -1 && !cursor.isNull(index_parent)) {
            b_2<ParcelableItem> domainModel = new b_2<>(ParcelableItem.class);
            domainModel.i("identifier", cursor.getString(index_parent));
            model.parent = domainModel;
        }

        int index_owner = cursor.getColumnIndex("contentBeaconForeignKeyContainer_identifier");
        if(index_owner != -1 && !cursor.isNull(index_owner)) {
            b_2<Visit> abstractCategory = new b_2<>(Visit.class);
            abstractCategory.i("identifier", cursor.getString(index_owner));
            model.owner = abstractCategory;
        }

        int index_schedule = cursor.getColumnIndex("trailBeaconForeignKeyContainer_identifier");
        if(index_schedule != -1 && !cursor.isNull(index_schedule)) {
            b_2<ParcelableBundle> abstractContent = new b_2<>(ParcelableBundle.class);
            abstractContent.i("identifier", cursor.getString(index_schedule));
            model.schedule = abstractContent;
        }

        int index_options = cursor.getColumnIndex("nodeCategoryDefaultForeignKeyContainer_identifier");
        if(index_options != -1 && !cursor.isNull(index_options)) {
            b_2<ModelWithRelations> defaultCategory = new b_2<>(ModelWithRelations.class);
            defaultCategory.i("identifier", cursor.getString(index_options));
            model.options = defaultCategory;
        }

        int index_fallback = cursor.getColumnIndex("nodeCategoryCustomForeignKeyContainer_identifier");
        if(index_fallback != -1 && !cursor.isNull(index_fallback)) {
            b_2<InstallationDetails> detailedCatDomainModel = new b_2<>(InstallationDetails.class);
            detailedCatDomainModel.i("identifier", cursor.getString(index_fallback));
            model.fallback = detailedCatDomainModel;
        }

        // This block pairs the tag column with DetailedTag, the class that the tag foreign key in
        // a0 references. Every block in this method builds its b_2 for the same class that a0
        // lists for that column.
        int index_template = cursor.getColumnIndex("tagForeignKeyContainer_identifier");
        if(index_template != -1 && !cursor.isNull(index_template)) {
            b_2<DetailedTag> detailedCatDomainModel = new b_2<>(DetailedTag.class);
            detailedCatDomainModel.i("identifier", cursor.getString(index_template));
            model.template = detailedCatDomainModel;
        }
    }
}
