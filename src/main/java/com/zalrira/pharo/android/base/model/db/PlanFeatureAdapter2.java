/*
 * Maps StoredFeature rows of the `PlanFeature` table between keyed container models, numbered
 * statement slots, ContentValues and Cursor columns. The constructor registers a type for each of
 * six keys. r binds those keys in a fixed order, and n and f pass their work on to r and v. C
 * builds a condition on identifierFeature, and z tests a query built from that condition against
 * zero. F passes one cursor row into a container, with the plan reference rebuilt as a nested
 * StoredPlan container, and a0 turns a container into a StoredFeature.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

/**
 * Works on containers looked up by column-name keys rather than on StoredFeature fields, except in
 * Z and a0, which convert between the two forms.
 */
public final class PlanFeatureAdapter2 extends g_2<StoredFeature> {
    /**
     * The six keys put into h are the ones r binds and F reads. planForeignKeyPlan is registered
     * with the container class b_2, which matches the nested b_2 that F passes under that key.
     */
    public PlanFeatureAdapter2(com.raizlabs.android.dbflow.config.c_2 globalTypeConverter, com.raizlabs.android.dbflow.config.b_2 database) {
        super(database);
        this.h.put("identifierFeature", String.class);
        this.h.put("active", Integer.class);
        this.h.put("identifier", String.class);
        this.h.put("maxValue", Integer.class);
        this.h.put("value", String.class);
        this.h.put("planForeignKeyPlan", com.raizlabs.android.dbflow.structure.container.b_2.class);

    }

    @Override
    public final Class<StoredFeature> B() {
        return StoredFeature.class;
    }

    @Override
    public final String l() {
        return "`PlanFeature`";
    }

    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement,
            com.raizlabs.android.dbflow.structure.container.f_2<StoredFeature, ?> model, int start) {
        // Slots are 1-based and offset by start: with start 0 the values go to slots 1 through 6,
        // and with start 3 the same values go to slots 4 through 9.
        String identifierFeature = model.f("identifierFeature");
        if (identifierFeature != null) {
            databaseStatement.b(start + 1, identifierFeature);
        } else {
            databaseStatement.h(start + 1);
        }

        // Integer columns are read through I, so a missing value stays null and is sent to h.
        // Calling intValue on a null would throw a NullPointerException.
        Integer active = model.I("active");
        if (active != null) {
            databaseStatement.e(start + 2, active.intValue());
        } else {
            databaseStatement.h(start + 2);
        }

        String identifier = model.f("identifier");
        if (identifier != null) {
            databaseStatement.b(start + 3, identifier);
        } else {
            databaseStatement.h(start + 3);
        }

        Integer maxValue = model.I("maxValue");
        if (maxValue != null) {
            databaseStatement.e(start + 4, maxValue.intValue());
        } else {
            databaseStatement.h(start + 4);
        }

        String value = model.f("value");
        if (value != null) {
            databaseStatement.b(start + 5, value);
        } else {
            databaseStatement.h(start + 5);
        }

        // The plan is a separate model, and only its identifier reaches slot 6. A null result from
        // B and a null identifier both send slot 6 to h, so the later slots never shift.
        com.raizlabs.android.dbflow.structure.container.f_2 planContainer = model.B(model.getValue("planForeignKeyPlan"), StoredPlan.class);
        if (planContainer != null) {
            String planIdentifier = planContainer.f("identifier");
            if (planIdentifier != null) {
                databaseStatement.b(start + 6, planIdentifier);
            } else {
                databaseStatement.h(start + 6);
            }
        } else {
            databaseStatement.h(start + 6);
        }

    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement,
            com.raizlabs.android.dbflow.structure.container.f_2<StoredFeature, ?> model) {
        // Offset 0 makes the bindings start at slot 1.
        r(databaseStatement, model, 0);

    }

    /**
     * Writes the same six values as r, but keyed by column name from FeatureProperties, so the
     * order of the puts does not matter here. A null value is stored with putNull rather than
     * skipped, so every column key is always present.
     */
    @Override
    public final void v(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<StoredFeature, ?> model) {
        String identifierFeature = model.f("identifierFeature");
        if (identifierFeature != null) {
            contentValues.put(FeatureProperties.identifierFeatureProperty.K0(), identifierFeature);
        } else {
            contentValues.putNull(FeatureProperties.identifierFeatureProperty.K0());
        }

        Integer active = model.I("active");
        if (active != null) {
            contentValues.put(FeatureProperties.activeProperty.K0(), active);
        } else {
            contentValues.putNull(FeatureProperties.activeProperty.K0());
        }

        String identifier = model.f("identifier");
        if (identifier != null) {
            contentValues.put(FeatureProperties.identifierProperty.K0(), identifier);
        } else {
            contentValues.putNull(FeatureProperties.identifierProperty.K0());
        }

        Integer maxValue = model.I("maxValue");
        if (maxValue != null) {
            contentValues.put(FeatureProperties.maxValueProperty.K0(), maxValue);
        } else {
            contentValues.putNull(FeatureProperties.maxValueProperty.K0());
        }

        String value = model.f("value");
        if (value != null) {
            contentValues.put(FeatureProperties.valueProperty.K0(), value);
        } else {
            contentValues.putNull(FeatureProperties.valueProperty.K0());
        }

        com.raizlabs.android.dbflow.structure.container.f_2 planContainer = model.B(model.getValue("planForeignKeyPlan"), StoredPlan.class);
        if (planContainer != null) {
            String planIdentifier = planContainer.f("identifier");
            if (planIdentifier != null) {
                contentValues.put(FeatureProperties.planProperty.K0(), planIdentifier);
            } else {
                contentValues.putNull(FeatureProperties.planProperty.K0());
            }
        } else {
            contentValues.putNull("`planForeignKeyPlan_identifier`");
        }

    }

    @Override
    public final void f(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<StoredFeature, ?> model) {
        // Reuses v unchanged, so f and v produce identical ContentValues for the same model.
        v(contentValues, model);
    }
    @Override
    public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<StoredFeature, ?> model,
            com.raizlabs.android.dbflow.structure.database.g_2 database) {
        // Returns true when the query built from C's identifierFeature condition gives more than
        // zero. Nothing checks for a null identifierFeature before the query is built.
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(StoredFeature.class).W(C(model)).D(database) > 0L;
    }
    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<StoredFeature, ?> model) {
        // identifierFeature is the only column in this condition, so it alone decides which row z
        // looks for.
        com.raizlabs.android.dbflow.sql.language.g_2 conditionGroup = com.raizlabs.android.dbflow.sql.language.g_2.v1();
        conditionGroup.s1(FeatureProperties.identifierFeatureProperty.p0(model.f("identifierFeature")));
        return conditionGroup;
    }
    @Override
    public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<StoredFeature, ?> model) {
        // getColumnIndex returns -1 when the cursor lacks the column, so a projection that leaves
        // a column out is handled like an SQL NULL: S is called for that key.
        int columnIndex = cursor.getColumnIndex("identifierFeature");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.i("identifierFeature", cursor.getString(columnIndex));
        } else {
            model.S("identifierFeature");
        }

        columnIndex = cursor.getColumnIndex("active");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            // active and maxValue are read with getInt and passed to i as ints, which matches the
            // Integer types registered in the constructor.
            model.i("active", cursor.getInt(columnIndex));
        } else {
            model.S("active");
        }

        columnIndex = cursor.getColumnIndex("identifier");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.i("identifier", cursor.getString(columnIndex));
        } else {
            model.S("identifier");
        }

        columnIndex = cursor.getColumnIndex("maxValue");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.i("maxValue", cursor.getInt(columnIndex));
        } else {
            model.S("maxValue");
        }

        columnIndex = cursor.getColumnIndex("value");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.i("value", cursor.getString(columnIndex));
        } else {
            model.S("value");
        }

        // The plan is read from the flattened column planForeignKeyPlan_identifier and rebuilt as
        // a StoredPlan container that carries only identifier. For example, a row whose column
        // holds "pro" yields a nested container whose identifier key is "pro".
        int planColumnIndex = cursor.getColumnIndex("planForeignKeyPlan_identifier");
        if (planColumnIndex != -1 && !cursor.isNull(planColumnIndex)) {
            com.raizlabs.android.dbflow.structure.container.b_2<StoredPlan> planContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(StoredPlan.class);
            planContainer.i("identifier", cursor.getString(planColumnIndex));
            model.i("planForeignKeyPlan", planContainer);
        } else {
            model.S("planForeignKeyPlan");
        }
    }

    @Override
    public final com.raizlabs.android.dbflow.structure.container.b_2<StoredFeature> Z(StoredFeature object) {
        com.raizlabs.android.dbflow.structure.container.b_2<StoredFeature> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(StoredFeature.class);
        // Only the key column is set, from getKey(); every other column of the returned container
        // stays unset.
        container.O(FeatureProperties.identifierFeatureProperty, object.getKey());
        return container;
    }
    @Override
    public final StoredFeature a0(com.raizlabs.android.dbflow.structure.container.f_2<StoredFeature, ?> model) {
        // Column keys and setters differ in name: identifierFeature goes to setKey, identifier to
        // setFeatureId and value to setOrderIndex. Renaming a column means updating this mapping
        // as well as r, v and F.
        StoredFeature feature = new StoredFeature();
        feature.setKey(model.f("identifierFeature"));
        feature.setActive(model.I("active"));
        feature.setFeatureId(model.f("identifier"));
        feature.setMaxValue(model.I("maxValue"));
        feature.setOrderIndex(model.f("value"));
        // planRef is set only when B returns a container, wrapped in a new b_2 built from it.
        // Otherwise planRef keeps whatever value a new StoredFeature has.
        a_2 planContainer = model.B(model.getValue("planForeignKeyPlan"), StoredPlan.class);
        if (planContainer != null) {
            feature.setPlanRef(new com.raizlabs.android.dbflow.structure.container.b_2(planContainer));
        }
        return feature;
    }

}
