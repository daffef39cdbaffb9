/*
 * Moves the fifteen values of a Visit row between a name-keyed model container and the
 * `ContentBeacon` table. The constructor registers each column name with its Java type in h. r and
 * v then write those same names, in a fixed order, to numbered statement positions and to
 * ContentValues. F reads a cursor back into a container, and a0 copies a container into a new
 * Visit. Four of the values are foreign keys held as nested containers; only each one's nested
 * "identifier" is stored, in a column named after the key plus "_identifier", and rows are matched
 * by the identifier column alone in C, z and Z.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.sql.language.w_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.b_2;
import com.raizlabs.android.dbflow.structure.container.f_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

/**
 * Works on Visit rows: most overrides read or fill a container typed f_2<Visit, ?>, while Z and a0
 * convert between such containers and Visit objects.
 */
public final  class BeaconAdapter extends g_2<Visit> {

    /**
     * Only holderDefinition is passed to the superclass; the type map h is filled after that call,
     * so it holds all fifteen entries once construction returns.
     */
    public BeaconAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition, com.raizlabs.android.dbflow.config.b_2 holderDefinition) {
        super(holderDefinition);
        // Each key put here is the exact string that r, v, F, C and a0 read or write on the
        // container, so renaming a key means renaming it in all of those methods as well.
        h.put("identifier", String.class);
        h.put("identifierName", String.class);
        // isVisible, major and minor are registered as primitives, and the methods below read them
        // with no null branch, while every String and Double key gets a null check.
        h.put("isVisible", boolean.class);
        h.put("height", Double.class);
        h.put("originX", Double.class);
        h.put("originY", Double.class);
        h.put("width", Double.class);
        h.put("major", int.class);
        h.put("minor", int.class);
        h.put("udid", String.class);
        h.put("uniqueIdentifier", String.class);
        // The four foreign keys are registered as b_2, the nested container type that F builds for
        // them from a single identifier column.
        h.put("areaForeignKeyContainer", b_2.class);
        h.put("categoryCustomForeignKeyContainer", b_2.class);
        h.put("categoryDefaultForeignKeyContainer", b_2.class);
        h.put("mapForeignKeyContainer", b_2.class);
    }

    // Binds the container's values to the statement, starting after the given offset
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, f_2<Visit, ?> model, int start) {
        // Positions are offsets from start. With start 0, as n passes, identifier goes to 1,
        // isVisible to 3, height to 4, width to 7, major to 8, minor to 9, udid to 10, and the
        // four foreign-key identifiers to 12 through 15, so this order has to match the
        // statement's column order.
        String identifier = model.f("identifier");
        if (identifier != null) {
            statement.b(start + 1, identifier);
        } else {
            // A null String calls h on the same position instead of b, so every one of the fifteen
            // positions is set on each call whatever the container holds.
            statement.h(start + 1);
        }
        String identifierName = model.f("identifierName");
        if (identifierName != null) {
            statement.b(start + 2, identifierName);
        } else {
            statement.h(start + 2);
        }
        // The boolean is bound as 1L for true and 0L for false through the same e call that binds
        // major and minor.
        statement.e(start + 3, model.v("isVisible") ? 1L : 0L);
        // Double values follow the String pattern: d for a present value, h at the same position
        // when it is null.
        Double height = model.b0("height");
        if (height != null) {
            statement.d(start + 4, height);
        } else {
            statement.h(start + 4);
        }
        Double originX = model.b0("originX");
        if (originX != null) {
            statement.d(start + 5, originX);
        } else {
            statement.h(start + 5);
        }
        Double originY = model.b0("originY");
        if (originY != null) {
            statement.d(start + 6, originY);
        } else {
            statement.h(start + 6);
        }
        Double width = model.b0("width");
        if (width != null) {
            statement.d(start + 7, width);
        } else {
            statement.h(start + 7);
        }
        // major and minor come from g with no null branch, since both are registered as int.
        statement.e(start + 8, model.g("major"));
        statement.e(start + 9, model.g("minor"));
        String udid = model.f("udid");
        if (udid != null) {
            statement.b(start + 10, udid);
        } else {
            statement.h(start + 10);
        }
        String uniqueIdentifier = model.f("uniqueIdentifier");
        if (uniqueIdentifier != null) {
            statement.b(start + 11, uniqueIdentifier);
        } else {
            statement.h(start + 11);
        }
        // Each foreign key is resolved to its nested container by B with the related class, and
        // only that container's identifier is bound. A missing container and a container with a
        // null identifier both end in h at the same position, so the statement cannot tell the two
        // apart.
        f_2 areaForeignKeyContainer = model.B(model.getValue("areaForeignKeyContainer"), ParcelableItem.class);
        if (areaForeignKeyContainer != null) {
            String identifier2 = areaForeignKeyContainer.f("identifier");
            if (identifier2 != null) {
                statement.b(start + 12, identifier2);
            } else {
                statement.h(start + 12);
            }
        } else {
            statement.h(start + 12);
        }
        f_2 categoryCustomForeignKeyContainer = model.B(model.getValue("categoryCustomForeignKeyContainer"), InstallationDetails.class);
        if (categoryCustomForeignKeyContainer != null) {
            String identifier3 = categoryCustomForeignKeyContainer.f("identifier");
            if (identifier3 != null) {
                statement.b(start + 13, identifier3);
            } else {
                statement.h(start + 13);
            }
        } else {
            statement.h(start + 13);
        }
        f_2 categoryDefaultForeignKeyContainer = model.B(model.getValue("categoryDefaultForeignKeyContainer"), ModelWithRelations.class);
        if (categoryDefaultForeignKeyContainer != null) {
            String identifier4 = categoryDefaultForeignKeyContainer.f("identifier");
            if (identifier4 != null) {
                statement.b(start + 14, identifier4);
            } else {
                statement.h(start + 14);
            }
        } else {
            statement.h(start + 14);
        }
        f_2 mapForeignKeyContainer = model.B(model.getValue("mapForeignKeyContainer"), ContentItem.class);
        if (mapForeignKeyContainer != null) {
            String identifier5 = mapForeignKeyContainer.f("identifier");
            if (identifier5 != null) {
                statement.b(start + 15, identifier5);
            } else {
                statement.h(start + 15);
            }
        } else {
            statement.h(start + 15);
        }
    }

    @Override
    public final void v(ContentValues values, f_2<Visit, ?> model) {
        // Writes the same fifteen values as r, but keyed by the column names that BeaconColumns2
        // gives through K0 rather than by position.
        String identifier = model.f("identifier");
        if (identifier != null) {
            values.put(BeaconColumns2.identifier.K0(), identifier);
        } else {
            values.putNull(BeaconColumns2.identifier.K0());
        }
        String identifierName = model.f("identifierName");
        if (identifierName != null) {
            values.put(BeaconColumns2.identifierName.K0(), identifierName);
        } else {
            values.putNull(BeaconColumns2.identifierName.K0());
        }
        // The boolean goes in as a Boolean here, whereas r binds it as 1 or 0.
        values.put(BeaconColumns2.isVisible.K0(), model.v("isVisible"));
        Double height = model.b0("height");
        if (height != null) {
            values.put(BeaconColumns2.height.K0(), height);
        } else {
            values.putNull(BeaconColumns2.height.K0());
        }
        Double originX = model.b0("originX");
        if (originX != null) {
            values.put(BeaconColumns2.originX.K0(), originX);
        } else {
            values.putNull(BeaconColumns2.originX.K0());
        }
        Double originY = model.b0("originY");
        if (originY != null) {
            values.put(BeaconColumns2.originY.K0(), originY);
        } else {
            values.putNull(BeaconColumns2.originY.K0());
        }
        Double width = model.b0("width");
        if (width != null) {
            values.put(BeaconColumns2.width.K0(), width);
        } else {
            values.putNull(BeaconColumns2.width.K0());
        }
        values.put(BeaconColumns2.major.K0(), model.g("major"));
        values.put(BeaconColumns2.minor.K0(), model.g("minor"));
        String udid = model.f("udid");
        if (udid != null) {
            values.put(BeaconColumns2.udid.K0(), udid);
        } else {
            values.putNull(BeaconColumns2.udid.K0());
        }
        String uniqueIdentifier = model.f("uniqueIdentifier");
        if (uniqueIdentifier != null) {
            values.put(BeaconColumns2.uniqueIdentifier.K0(), uniqueIdentifier);
        } else {
            values.putNull(BeaconColumns2.uniqueIdentifier.K0());
        }
        // Foreign keys store only the nested container's identifier, under the areaIdentifier,
        // categoryCustomIdentifier, categoryDefaultIdentifier or mapIdentifier column, and put a
        // null when the identifier is absent.
        f_2 areaForeignKeyContainer = model.B(model.getValue("areaForeignKeyContainer"), ParcelableItem.class);
        if (areaForeignKeyContainer != null) {
            String identifier2 = areaForeignKeyContainer.f("identifier");
            if (identifier2 != null) {
                values.put(BeaconColumns2.areaIdentifier.K0(), identifier2);
            } else {
                values.putNull(BeaconColumns2.areaIdentifier.K0());
            }
        } else {
            values.putNull("`areaForeignKeyContainer_identifier`");
        }
        f_2 categoryCustomForeignKeyContainer = model.B(model.getValue("categoryCustomForeignKeyContainer"), InstallationDetails.class);
        if (categoryCustomForeignKeyContainer != null) {
            String identifier3 = categoryCustomForeignKeyContainer.f("identifier");
            if (identifier3 != null) {
                values.put(BeaconColumns2.categoryCustomIdentifier.K0(), identifier3);
            } else {
                values.putNull(BeaconColumns2.categoryCustomIdentifier.K0());
            }
        } else {
            values.putNull("`categoryCustomForeignKeyContainer_identifier`");
        }
        f_2 categoryDefaultForeignKeyContainer = model.B(model.getValue("categoryDefaultForeignKeyContainer"), ModelWithRelations.class);
        if (categoryDefaultForeignKeyContainer != null) {
            String identifier4 = categoryDefaultForeignKeyContainer.f("identifier");
            if (identifier4 != null) {
                values.put(BeaconColumns2.categoryDefaultIdentifier.K0(), identifier4);
            } else {
                values.putNull(BeaconColumns2.categoryDefaultIdentifier.K0());
            }
        } else {
            values.putNull("`categoryDefaultForeignKeyContainer_identifier`");
        }
        f_2 mapForeignKeyContainer = model.B(model.getValue("mapForeignKeyContainer"), ContentItem.class);
        if (mapForeignKeyContainer != null) {
            String identifier5 = mapForeignKeyContainer.f("identifier");
            if (identifier5 != null) {
                values.put(BeaconColumns2.mapIdentifier.K0(), identifier5);
            } else {
                values.putNull(BeaconColumns2.mapIdentifier.K0());
            }
        } else {
            values.putNull("`mapForeignKeyContainer_identifier`");
        }
    }

    @Override
    public final void f(ContentValues values, f_2<Visit, ?> model) {
        // f and v fill ContentValues identically, because f hands its arguments straight to v.
        v(values, model);
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, f_2<Visit, ?> model) {
        // Passing start 0 makes r bind from position 1 through 15.
        r(statement, model, 0);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(f_2<Visit, ?> model) {
        // The clause has a single condition, the identifier column against the container's
        // identifier, so z treats two containers as the same row when their identifiers match.
        com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
        clause.s1(BeaconColumns2.identifier.p0(model.f("identifier")));
        return clause;
    }


    @Override
    public final void F(Cursor cursor, f_2<Visit, ?> model) {
        // Each column is looked up by its bare name. getColumnIndex gives -1 when the cursor lacks
        // the column, and that case and a SQL NULL both go to S, so a narrower projection affects
        // the container the same way a null does.
        int indexidentifier = cursor.getColumnIndex("identifier");
        if (indexidentifier != -1 && !cursor.isNull(indexidentifier)) {
            model.i("identifier", cursor.getString(indexidentifier));
        } else {
            model.S("identifier");
        }
        int indexidentifierName = cursor.getColumnIndex("identifierName");
        if (indexidentifierName != -1 && !cursor.isNull(indexidentifierName)) {
            model.i("identifierName", cursor.getString(indexidentifierName));
        } else {
            model.S("identifierName");
        }
        int indexisVisible = cursor.getColumnIndex("isVisible");
        if (indexisVisible != -1 && !cursor.isNull(indexisVisible)) {
            // isVisible is read with getInt, so the container receives the int 1 or 0 for a key
            // registered as boolean.
            model.i("isVisible", cursor.getInt(indexisVisible));
        } else {
            model.S("isVisible");
        }
        int indexheight = cursor.getColumnIndex("height");
        if (indexheight != -1 && !cursor.isNull(indexheight)) {
            model.i("height", cursor.getDouble(indexheight));
        } else {
            model.S("height");
        }
        int indexoriginX = cursor.getColumnIndex("originX");
        if (indexoriginX != -1 && !cursor.isNull(indexoriginX)) {
            model.i("originX", cursor.getDouble(indexoriginX));
        } else {
            model.S("originX");
        }
        int indexoriginY = cursor.getColumnIndex("originY");
        if (indexoriginY != -1 && !cursor.isNull(indexoriginY)) {
            model.i("originY", cursor.getDouble(indexoriginY));
        } else {
            model.S("originY");
        }
        int indexwidth = cursor.getColumnIndex("width");
        if (indexwidth != -1 && !cursor.isNull(indexwidth)) {
            model.i("width", cursor.getDouble(indexwidth));
        } else {
            model.S("width");
        }
        int indexmajor = cursor.getColumnIndex("major");
        if (indexmajor != -1 && !cursor.isNull(indexmajor)) {
            model.i("major", cursor.getInt(indexmajor));
        } else {
            model.S("major");
        }
        int indexminor = cursor.getColumnIndex("minor");
        if (indexminor != -1 && !cursor.isNull(indexminor)) {
            model.i("minor", cursor.getInt(indexminor));
        } else {
            model.S("minor");
        }
        int indexudid = cursor.getColumnIndex("udid");
        if (indexudid != -1 && !cursor.isNull(indexudid)) {
            model.i("udid", cursor.getString(indexudid));
        } else {
            model.S("udid");
        }
        int indexuniqueIdentifier = cursor.getColumnIndex("uniqueIdentifier");
        if (indexuniqueIdentifier != -1 && !cursor.isNull(indexuniqueIdentifier)) {
            model.i("uniqueIdentifier", cursor.getString(indexuniqueIdentifier));
        } else {
            model.S("uniqueIdentifier");
        }
        // Foreign keys are read from the <key>_identifier column, as in r and v. When that column
        // holds a value, a new b_2 for the related class gets just that identifier: for example,
        // areaForeignKeyContainer_identifier = "A1" yields a ParcelableItem container whose
        // identifier is "A1".
        int indexareaForeignKeyContainer_identifier = cursor.getColumnIndex("areaForeignKeyContainer_identifier");
        if (indexareaForeignKeyContainer_identifier != -1 && !cursor.isNull(indexareaForeignKeyContainer_identifier)) {
            b_2 areaForeignKeyContainer = new b_2(ParcelableItem.class);
            areaForeignKeyContainer.i("identifier", cursor.getString(indexareaForeignKeyContainer_identifier));
            model.i("areaForeignKeyContainer", areaForeignKeyContainer);
        } else {
            model.S("areaForeignKeyContainer");
        }
        int indexcategoryCustomForeignKeyContainer_identifier = cursor.getColumnIndex("categoryCustomForeignKeyContainer_identifier");
        if (indexcategoryCustomForeignKeyContainer_identifier != -1 && !cursor.isNull(indexcategoryCustomForeignKeyContainer_identifier)) {
            b_2 categoryCustomForeignKeyContainer = new b_2(InstallationDetails.class);
            categoryCustomForeignKeyContainer.i("identifier", cursor.getString(indexcategoryCustomForeignKeyContainer_identifier));
            model.i("categoryCustomForeignKeyContainer", categoryCustomForeignKeyContainer);
        } else {
            model.S("categoryCustomForeignKeyContainer");
        }
        int indexcategoryDefaultForeignKeyContainer_identifier = cursor.getColumnIndex("categoryDefaultForeignKeyContainer_identifier");
        if (indexcategoryDefaultForeignKeyContainer_identifier != -1 && !cursor.isNull(indexcategoryDefaultForeignKeyContainer_identifier)) {
            b_2 categoryDefaultForeignKeyContainer = new b_2(ModelWithRelations.class);
            categoryDefaultForeignKeyContainer.i("identifier", cursor.getString(indexcategoryDefaultForeignKeyContainer_identifier));
            model.i("categoryDefaultForeignKeyContainer", categoryDefaultForeignKeyContainer);
        } else {
            model.S("categoryDefaultForeignKeyContainer");
        }
        int indexmapForeignKeyContainer_identifier = cursor.getColumnIndex("mapForeignKeyContainer_identifier");
        if (indexmapForeignKeyContainer_identifier != -1 && !cursor.isNull(indexmapForeignKeyContainer_identifier)) {
            b_2 mapForeignKeyContainer = new b_2(ContentItem.class);
            mapForeignKeyContainer.i("identifier", cursor.getString(indexmapForeignKeyContainer_identifier));
            model.i("mapForeignKeyContainer", mapForeignKeyContainer);
        } else {
            model.S("mapForeignKeyContainer");
        }
    }

    @Override
    public final boolean z(f_2<Visit, ?> model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
        // Builds a query over Visit.class restricted by C's identifier clause and returns true
        // only when D on the wrapper gives a result above zero, so the outcome depends on the
        // identifier alone.
        return new w_2(r_2.R()).c(Visit.class).W(C(model)).D(wrapper) > 0;
    }

    @Override
    public final b_2<Visit> Z(Visit model) {
        // The new container carries only the identifier, taken directly from the Visit field and
        // set under the BeaconColumns2.identifier column; no other field of the Visit is copied.
        b_2 foreignKeyContainer = new b_2(Visit.class);
        foreignKeyContainer.O(BeaconColumns2.identifier, model.identifier);
        return foreignKeyContainer;
    }

    @Override
    public final Class<Visit> B() {
        return Visit.class;
    }

    @Override
    public final String l() {
        // The table name is returned already wrapped in backticks.
        return "`ContentBeacon`";
    }

    @Override
    public final Visit a0(f_2<Visit, ?> model) {
        // Copies each container key into a Visit field. Strings and Doubles pass through as read,
        // so a key that F cleared gives a null field.
        Visit beacon = new Visit();
        beacon.identifier = model.f("identifier");
        beacon.identifierName = model.f("identifierName");
        beacon.visible = model.v("isVisible");
        // Fields are paired by position: height fills startX, originX fills startY, originY fills
        // endX and width fills endY, so changing either side means keeping this pairing in step.
        beacon.startX = model.b0("height");
        beacon.startY = model.b0("originX");
        beacon.endX = model.b0("originY");
        beacon.endY = model.b0("width");
        // major fills priority, minor fills count, udid fills code and uniqueIdentifier fills
        // label.
        beacon.priority = model.g("major");
        beacon.count = model.g("minor");
        beacon.code = model.f("udid");
        beacon.label = model.f("uniqueIdentifier");
        // Each foreign key is wrapped in a new b_2 only when B finds a container, so area fills
        // driver, categoryCustom fills team, categoryDefault fills vehicle and map fills mission.
        // When B finds no container, the field keeps what the Visit constructor gave it.
        a_2 areaForeignKeyContainer = model.B(model.getValue("areaForeignKeyContainer"), ParcelableItem.class);
        if (areaForeignKeyContainer != null) {
            beacon.driver = new b_2(areaForeignKeyContainer);
        }
        a_2 categoryCustomForeignKeyContainer = model.B(model.getValue("categoryCustomForeignKeyContainer"), InstallationDetails.class);
        if (categoryCustomForeignKeyContainer != null) {
            beacon.team = new b_2(categoryCustomForeignKeyContainer);
        }
        a_2 categoryDefaultForeignKeyContainer = model.B(model.getValue("categoryDefaultForeignKeyContainer"), ModelWithRelations.class);
        if (categoryDefaultForeignKeyContainer != null) {
            beacon.vehicle = new b_2(categoryDefaultForeignKeyContainer);
        }
        a_2 mapForeignKeyContainer = model.B(model.getValue("mapForeignKeyContainer"), ContentItem.class);
        if (mapForeignKeyContainer != null) {
            beacon.mission = new b_2(mapForeignKeyContainer);
        }
        return beacon;
    }
}
