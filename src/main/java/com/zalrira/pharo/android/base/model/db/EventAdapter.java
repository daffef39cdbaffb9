/*
 * Moves DetailedEvent objects to and from rows of the `Event` table. Writes go either through r,
 * which binds seven positional values in the column order of the INSERT text, or through v, which
 * fills ContentValues under AppointmentColumns names. Reads go through F from a Cursor. Both dates
 * pass through the Date converter fetched in the constructor, and each of the three relation
 * containers is stored as its "identifier" value. model.startDate is kept in column `endDate` and
 * model.endDate in `startDate`, and F reads them back crosswise, so after a save and a load each
 * date is back in its own field.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

import java.util.Date;

public final class EventAdapter extends h_2<DetailedEvent> {

    /**
     * Used by every write and read here: a() takes a Date and yields the Long that is stored, and
     * b() takes a stored Long and yields the Date placed on the model.
     */
    private final v3.c_2 dateConverter;

    public EventAdapter(
            com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
        // Looked up once from the holder's converter for Date; the cast requires that converter to
        // be a v3.c_2, otherwise construction fails with ClassCastException.
        dateConverter =
                (v3.c_2) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final void f(ContentValues contentValues,
                        DetailedEvent model) {
        // The key is a caller-supplied TEXT identifier with no generated id to add, so the full
        // ContentValues are exactly those that v produces.
        v(contentValues, model);
    }

    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, DetailedEvent model, int start) {
        String identifier = model.identifier;
        if (identifier != null) {
            databaseStatement.b(1 + start, identifier);
        } else {
            databaseStatement.h(1 + start);
        }
        Date startDate = model.startDate;
        // The converter is called only for a non-null Date; a null date and a null converter
        // result both end up as a NULL bind.
        Long startDateValue = startDate != null ? dateConverter.a(startDate) : null;
        if (startDateValue != null) {
            // Slot 2 is the `endDate` column in the INSERT text, so model.startDate is stored
            // there; slot 4 likewise receives model.endDate into `startDate`.
            databaseStatement.e(2 + start, startDateValue);
        } else {
            databaseStatement.h(2 + start);
        }
        String label = model.label;
        if (label != null) {
            databaseStatement.b(3 + start, label);
        } else {
            databaseStatement.h(3 + start);
        }
        Date endDate = model.endDate;
        Long endDateValue = endDate != null ? dateConverter.a(endDate) : null;
        if (endDateValue != null) {
            databaseStatement.e(4 + start, endDateValue);
        } else {
            databaseStatement.h(4 + start);
        }
        com.raizlabs.android.dbflow.structure.container.h_2 firstRelation = model.firstRelation;
        // A relation counts as set only when the container exists and its "identifier" entry is
        // non-null; a missing container or a missing identifier binds NULL in slot 5, and the same
        // rule holds for slots 6 and 7.
        if (firstRelation != null){
            if (firstRelation.f("identifier") != null) {
                databaseStatement.b(5 + start, model.firstRelation.f("identifier"));
            } else {
                databaseStatement.h(5 + start);
            }
        } else {
                databaseStatement.h(5 + start);
        }
        com.raizlabs.android.dbflow.structure.container.h_2 secondRelation = model.secondRelation;
        if (secondRelation != null){
            if (secondRelation.f("identifier") != null) {
                databaseStatement.b(6 + start, model.secondRelation.f("identifier"));
            } else {
                databaseStatement.h(6 + start);
            }
        } else {
                databaseStatement.h(6 + start);
        }
        com.raizlabs.android.dbflow.structure.container.h_2 thirdRelation = model.thirdRelation;
        if (thirdRelation != null){
            if (thirdRelation.f("identifier") != null) {
                databaseStatement.b(7 + start, model.thirdRelation.f("identifier"));
            } else {
                databaseStatement.h(7 + start);
            }
        } else {
                databaseStatement.h(7 + start);
        }
    }

    @Override
    public final void v(ContentValues contentValues, DetailedEvent model) {
        // Mirrors r key for key, with AppointmentColumns names as the ContentValues keys; the same
        // crosswise placement applies, with startDate under END_DATE and endDate under START_DATE.
        if (model.identifier != null) {
            contentValues.put(AppointmentColumns.IDENTIFIER.K0(), model.identifier);
        } else {
            contentValues.putNull(AppointmentColumns.IDENTIFIER.K0());
        }
        Date startDate = model.startDate;
        Long startDateValue = startDate != null ? dateConverter.a(startDate) : null;
        if (startDateValue != null) {
            contentValues.put(AppointmentColumns.END_DATE.K0(), startDateValue);
        } else {
            contentValues.putNull(AppointmentColumns.END_DATE.K0());
        }
        if (model.label != null) {
            contentValues.put(AppointmentColumns.PLACE.K0(), model.label);
        } else {
            contentValues.putNull(AppointmentColumns.PLACE.K0());
        }
        Date endDate = model.endDate;
        Long endDateValue = endDate != null ? dateConverter.a(endDate) : null;
        if (endDateValue != null) {
            contentValues.put(AppointmentColumns.START_DATE.K0(), endDateValue);
        } else {
            contentValues.putNull(AppointmentColumns.START_DATE.K0());
        }
        com.raizlabs.android.dbflow.structure.container.h_2 firstRelation = model.firstRelation;
        if (firstRelation != null){
            if (firstRelation.f("identifier") != null) {
                contentValues.put(AppointmentColumns.CONTENT_FOREIGN_KEY.K0(), model.firstRelation.f("identifier"));
            } else {
                contentValues.putNull(AppointmentColumns.CONTENT_FOREIGN_KEY.K0());
            }
        } else {
                // When the whole container is absent, the NULL goes under a literal
                // backtick-quoted column name instead of the AppointmentColumns lookup used in the
                // branch above.
                contentValues.putNull("`contentForeignKeyContainer_identifier`");
        }
        com.raizlabs.android.dbflow.structure.container.h_2 secondRelation = model.secondRelation;
        if (secondRelation != null){
            if (secondRelation.f("identifier") != null) {
                contentValues.put(AppointmentColumns.DETAILING_CONTENT_FOREIGN_KEY.K0(), model.secondRelation.f("identifier"));
            } else {
                contentValues.putNull(AppointmentColumns.DETAILING_CONTENT_FOREIGN_KEY.K0());
            }
        } else {
                contentValues.putNull("`detailingContentForeignKeyContainer_identifier`");
        }
        com.raizlabs.android.dbflow.structure.container.h_2 thirdRelation = model.thirdRelation;
        if (thirdRelation != null){
            if (thirdRelation.f("identifier") != null) {
                contentValues.put(AppointmentColumns.INSTALLATION_FOREIGN_KEY.K0(), model.thirdRelation.f("identifier"));
            } else {
                contentValues.putNull(AppointmentColumns.INSTALLATION_FOREIGN_KEY.K0());
            }
        } else {
                contentValues.putNull("`installationForeignKeyContainer_identifier`");
        }
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, DetailedEvent model) {
        // Offset 0 lines slots 1 to 7 up directly with the seven placeholders of Z and e0, which
        // are identical because no column is filled by the database.
        r(databaseStatement, model, 0);
    }

    @Override
    public final boolean z(DetailedEvent model, com.raizlabs.android.dbflow.structure.database.g_2 databaseWrapper) {
        // Chains the primary-key clause from C into a w_2 query on DetailedEvent, calls D with the
        // given wrapper and returns true only when that result exceeds zero.
        return new com.raizlabs.android.dbflow.sql.language.w_2(
                r_2.R())
                .c(DetailedEvent.class)
                .W(C(model))
                .D(databaseWrapper)
                > 0;
    }

    @Override
    public final g_2 C(DetailedEvent model) {
        // The clause holds one condition, built from AppointmentColumns.IDENTIFIER and the model's
        // identifier, which a0 declares as the primary key.
        g_2 clause = g_2.v1();
        clause.s1(AppointmentColumns.IDENTIFIER.p0(model.identifier));
        return clause;
    }

    @Override
    public final void F(Cursor cursor, DetailedEvent model) {
        // Columns are looked up by bare name. An index of -1, meaning the column is not in the
        // cursor, is treated the same as SQL NULL and clears the scalar field, so a cursor that
        // lacks some columns nulls each scalar it does not carry.
        int index_identifier = cursor.getColumnIndex("identifier");
        if (index_identifier != -1 && !cursor.isNull(index_identifier)) {
            model.identifier = cursor.getString(index_identifier);
        } else {
            model.identifier = null;
        }
        int index_endDate = cursor.getColumnIndex("endDate");
        if (index_endDate != -1 && !cursor.isNull(index_endDate)) {
            // The stored `endDate` value fills model.startDate and `startDate` fills
            // model.endDate, undoing the placement made by r and v; a model saved with startDate
            // D1 and endDate D2 reads back with startDate D1 and endDate D2.
            model.startDate = dateConverter.b(Long.valueOf(cursor.getLong(index_endDate)));
        } else {
            model.startDate = null;
        }
        int index_place = cursor.getColumnIndex("place");
        if (index_place != -1 && !cursor.isNull(index_place)) {
            model.label = cursor.getString(index_place);
        } else {
            model.label = null;
        }
        int index_startDate = cursor.getColumnIndex("startDate");
        if (index_startDate != -1 && !cursor.isNull(index_startDate)) {
            model.endDate = dateConverter.b(Long.valueOf(cursor.getLong(index_startDate)));
        } else {
            model.endDate = null;
        }
        // Foreign key containers are only replaced when the column holds a value
        int index_firstRelation = cursor.getColumnIndex("contentForeignKeyContainer_identifier");
        com.raizlabs.android.dbflow.structure.container.b_2 firstRelation;
        if ((index_firstRelation != -1) && !cursor.isNull(index_firstRelation)) {
            // The first two containers are typed on Content and the third on ContentDetail, the
            // same classes named in the three FOREIGN KEY clauses of a0; each holds only its
            // "identifier" value.
            firstRelation = new com.raizlabs.android.dbflow.structure.container.b_2<>(Content.class);
            firstRelation.i("identifier", cursor.getString(index_firstRelation));
            model.firstRelation = firstRelation;
        }
        int index_secondRelation = cursor.getColumnIndex("detailingContentForeignKeyContainer_identifier");
        com.raizlabs.android.dbflow.structure.container.b_2 secondRelation;
        if ((index_secondRelation != -1) && !cursor.isNull(index_secondRelation)) {
            secondRelation = new com.raizlabs.android.dbflow.structure.container.b_2<>(Content.class);
            secondRelation.i("identifier", cursor.getString(index_secondRelation));
            model.secondRelation = secondRelation;
        }
        int index_thirdRelation = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
        com.raizlabs.android.dbflow.structure.container.b_2 thirdRelation;
        if ((index_thirdRelation != -1) && !cursor.isNull(index_thirdRelation)) {
            thirdRelation = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentDetail.class);
            thirdRelation.i("identifier", cursor.getString(index_thirdRelation));
            model.thirdRelation = thirdRelation;
        }
    }

    @Override
    public final DetailedEvent I() {
        return new DetailedEvent();
    }

    @Override
    public final Class<DetailedEvent> B() {
        return DetailedEvent.class;
    }

    @Override
    public final String l() {
        return "`Event`";
    }
    @Override
    public final a_2 i0(String name) {
        return AppointmentColumns.propertyForColumn(name);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
        return AppointmentColumns.getAllProperties();
    }

    @Override
    public final String Z() {
        // Z and e0 return the same statement because every column, the key included, is supplied
        // by the caller.
        return
              "INSERT INTO `Event`"
                    +
                    "(`identifier`,`endDate`,`place`,`startDate`,`contentForeignKeyContainer_identifier`,`detailingContentForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`)"
                    +
                    " VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String e0() {
        return
              "INSERT INTO `Event`"
                    +
                    "(`identifier`,`endDate`,`place`,`startDate`,`contentForeignKeyContainer_identifier`,`detailingContentForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`)"
                    +
                    " VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String a0() {
        // The three referenced table names are resolved through FlowManager.n each time the string
        // is built. ON UPDATE and ON DELETE are NO ACTION, so changes to a referenced row are not
        // cascaded into this table.
        return
              "CREATE TABLE IF NOT EXISTS `Event`(`identifier` TEXT,"
                    +
                    "`endDate` INTEGER,`place` TEXT,`startDate` INTEGER,`contentForeignKeyContainer_identifier` TEXT,"
                    +
                    "`detailingContentForeignKeyContainer_identifier` TEXT,`installationForeignKeyContainer_identifier` TEXT,"
                    +
                    " PRIMARY KEY(`identifier`), FOREIGN KEY(`contentForeignKeyContainer_identifier`)"
                    +
                    " REFERENCES "
                    + FlowManager.n(Content.class)
                    + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`detailingContentForeignKeyContainer_identifier`)"
                    +
                    " REFERENCES "
                    + FlowManager.n(Content.class)
                    + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`installationForeignKeyContainer_identifier`)"
                    +
                    " REFERENCES "
                    + FlowManager.n(ContentDetail.class)
                    + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

}
