/*
 * Maps StoredPlan objects to and from the Plan table: it reads cursor rows into a model, writes a
 * model into statement arguments or ContentValues, and supplies the table name, SQL strings and
 * the condition that picks one row by identifier. Each overridden step that takes a model first
 * runs a matching call on every element of model.getFeatures(), then the parent adapter's version;
 * b and k also set model.features to null. Date columns are stored as numbers through the
 * converter fetched in the constructor. Column order is fixed by the INSERT text and must match
 * the positions r uses.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.database.g_2;
import com.raizlabs.android.dbflow.structure.h_2;

import java.util.Date;

public final class PlanAdapter extends h_2<StoredPlan> {
    /**
     * Taken from holder for Date.class; the cast throws ClassCastException if another converter
     * type is registered. Its a takes a Date and yields the Long that is written, and b takes the
     * stored long when reading.
     */
    private final v3.DateConverter dateConverter;


    public PlanAdapter(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
        dateConverter = (v3.DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final void F(Cursor cursor, StoredPlan model) {
        // Columns are found by name, so the cursor may hold them in any order or leave some out; a
        // missing column (-1) or SQL NULL sets the field to null, so F overwrites every plain
        // field.
        int index_blockWhenExpired = cursor.getColumnIndex("blockWhenExpired");
        if (index_blockWhenExpired != -1 && !cursor.isNull(index_blockWhenExpired)) {
            model.setBlockWhenExpired(cursor.getInt(index_blockWhenExpired));
        } else {
            model.setBlockWhenExpired(null);
        }
        // Column and setter names differ here and below: contractExpirationDate feeds
        // setExpirationDate, contractIdentifier setContractId, and the primary key identifier
        // setPlanId.
        int index_contractValidUntil = cursor.getColumnIndex("contractExpirationDate");
        if (index_contractValidUntil != -1 && !cursor.isNull(index_contractValidUntil)) {
            model.setExpirationDate(dateConverter.b(cursor.getLong(index_contractValidUntil)));
        } else {
            model.setExpirationDate(null);
        }
        int index_contractIdentifier = cursor.getColumnIndex("contractIdentifier");
        if (index_contractIdentifier != -1 && !cursor.isNull(index_contractIdentifier)) {
            model.setContractId(cursor.getString(index_contractIdentifier));
        } else {
            model.setContractId(null);
        }
        int index_planIdentifier = cursor.getColumnIndex("identifier");
        if (index_planIdentifier != -1 && !cursor.isNull(index_planIdentifier)) {
            model.setPlanId(cursor.getString(index_planIdentifier));
        } else {
            model.setPlanId(null);
        }
        int index_planUpdateDate = cursor.getColumnIndex("updateDateServer");
        if (index_planUpdateDate != -1 && !cursor.isNull(index_planUpdateDate)) {
            model.setUpdateDate(dateConverter.b(cursor.getLong(index_planUpdateDate)));
        } else {
            model.setUpdateDate(null);
        }
        // Unlike the other columns, a missing or NULL value leaves the model's installation
        // reference as it was; otherwise a new b_2 container for ContentDetail gets the value
        // through i("identifier", ...) and replaces it.
        int index_installationRef = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
        if (index_installationRef != -1 && !cursor.isNull(index_installationRef)) {
            com.raizlabs.android.dbflow.structure.container.b_2<ContentDetail> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentDetail.class);
            container.i("identifier", cursor.getString(index_installationRef));
            model.setInstallationRef(container);
        }
        // load the related features eagerly
        model.getFeatures();
    }

    @Override
    public final void c(StoredPlan model) {
        // A null feature list skips the loop; otherwise t() runs on every feature before super.c,
        // and the same child-first order holds in e, h, g, d and j.
        if (model.getFeatures() != null) {
            for (com.raizlabs.android.dbflow.structure.b_2 _containerSaved : model.getFeatures()) {
                _containerSaved.t();
            }
        }
        super.c(model);
    }

    @Override
    public final void e(StoredPlan model, g_2 wrapper) {
        if (model.getFeatures() != null) {
            for (com.raizlabs.android.dbflow.structure.b_2 _containerSaved : model.getFeatures()) {
                _containerSaved.h0(wrapper);
            }
        }
        super.e(model, wrapper);
    }

    @Override
    public final void h(StoredPlan model) {
        if (model.getFeatures() != null) {
            for (com.raizlabs.android.dbflow.structure.b_2 _containerDeleted : model.getFeatures()) {
                _containerDeleted.Z();
            }
        }
        super.h(model);
    }

    @Override
    public final void g(StoredPlan model, g_2 wrapper) {
        if (model.getFeatures() != null) {
            for (com.raizlabs.android.dbflow.structure.b_2 _containerDeleted : model.getFeatures()) {
                _containerDeleted.i0(wrapper);
            }
        }
        super.g(model, wrapper);
    }

    /**
     * Fills positions start+1 to start+6 in INSERT column order: blockWhenExpired,
     * contractExpirationDate, contractIdentifier, identifier, updateDateServer, installation key.
     * With start 0, as n passes, the plan id lands at 4. Non-null numbers go to e, strings to b,
     * and every null to h.
     */
    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, StoredPlan model, int start) {
        if (model.getBlockWhenExpired() != null) {
            statement.e(1 + start, model.getBlockWhenExpired().intValue());
        } else {
            statement.h(1 + start);
        }
        // A null Date never reaches the converter; the Long stays null and the position goes to h.
        Long l_expirationDate = model.getExpirationDate() != null ? this.dateConverter.a(model.getExpirationDate()) : null;
        if (l_expirationDate != null) {
            statement.e(2 + start, l_expirationDate);
        } else {
            statement.h(2 + start);
        }
        if (model.getContractId() != null) {
            statement.b(3 + start, model.getContractId());
        } else {
            statement.h(3 + start);
        }
        if (model.getPlanId() != null) {
            statement.b(4 + start, model.getPlanId());
        } else {
            statement.h(4 + start);
        }
        Long l_updateDate = model.getUpdateDate() != null ? this.dateConverter.a(model.getUpdateDate()) : null;
        if (l_updateDate != null) {
            statement.e(5 + start, l_updateDate);
        } else {
            statement.h(5 + start);
        }
        // Both a null container and a null f("identifier") result lead to h, so the column is NULL
        // either way.
        if (model.getInstallationRef() != null) {
            if (model.getInstallationRef().f("identifier") != null) {
                statement.b(6 + start, model.getInstallationRef().f("identifier"));
            } else {
                statement.h(6 + start);
            }
        } else {
            statement.h(6 + start);
        }

    }

    /**
     * Writes the same six columns as r, keyed by ContractColumns names through K0, and puts an
     * explicit null for each absent value instead of leaving the key out, so an update built from
     * these values sets those columns to NULL.
     */
    @Override
    public final void v(ContentValues values, StoredPlan model) {
        if (model.getBlockWhenExpired() != null) {
            values.put(ContractColumns.blockWhenExpired.K0(), model.getBlockWhenExpired());
        } else {
            values.putNull(ContractColumns.blockWhenExpired.K0());
        }
        Long l_expirationDate = model.getExpirationDate() != null ? this.dateConverter.a(model.getExpirationDate()) : null;
        if (l_expirationDate != null) {
            values.put(ContractColumns.contractExpirationDate.K0(), l_expirationDate);
        } else {
            values.putNull(ContractColumns.contractExpirationDate.K0());
        }
        if (model.getContractId() != null) {
            values.put(ContractColumns.contractIdentifier.K0(), model.getContractId());
        } else {
            values.putNull(ContractColumns.contractIdentifier.K0());
        }
        if (model.getPlanId() != null) {
            values.put(ContractColumns.identifier.K0(),model.getPlanId());
        } else {
            values.putNull(ContractColumns.identifier.K0());
        }
        Long l_update = model.getUpdateDate() != null ? this.dateConverter.a(model.getUpdateDate()) : null;
        if (l_update != null) {
            values.put(ContractColumns.updateDateServer.K0(), l_update);
        } else {
            values.putNull(ContractColumns.updateDateServer.K0());
        }
        if (model.getInstallationRef() != null) {
            if (model.getInstallationRef().f("identifier") != null) {
                values.put(ContractColumns.installationIdentifier.K0(), model.getInstallationRef().f("identifier"));
            } else {
                values.putNull(ContractColumns.installationIdentifier.K0());
            }
        } else {
            values.putNull("`installationForeignKeyContainer_identifier`");
        }

    }

    @Override
    public final void b(StoredPlan model) {
        // delete() runs on every feature before super.b; the features field is then nulled so the
        // plan no longer holds that list. k does the same with e0(wrapper).
        if (model.getFeatures() != null) {
            for (com.raizlabs.android.dbflow.structure.b_2 _containerDeleted : model.getFeatures()) {
                _containerDeleted.delete();
            }
        }
        model.features = null;
        super.b(model);
    }

    @Override
    public final void k(StoredPlan model, g_2 wrapper) {
        if (model.getFeatures() != null) {
            for (com.raizlabs.android.dbflow.structure.b_2 _containerDeleted : model.getFeatures()) {
                _containerDeleted.e0(wrapper);
            }
        }
        model.features = null;
        super.k(model, wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(StoredPlan model) {
        // The row is picked only by the identifier primary key from getPlanId(); the other columns
        // play no part, so two models with the same plan id address the same row.
        com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
        clause.s1(ContractColumns.identifier.p0(model.getPlanId()));
        return clause;
    }

    @Override
    public final void d(StoredPlan model) {
        if (model.getFeatures() != null) {
            for (com.raizlabs.android.dbflow.structure.b_2 _containerSaved : model.getFeatures()) {
                _containerSaved.U();
            }
        }
        super.d(model);
    }

    @Override
    public final void j(StoredPlan model, g_2 wrapper) {
        if (model.getFeatures() != null) {
            for (com.raizlabs.android.dbflow.structure.b_2 _containerSaved : model.getFeatures()) {
                _containerSaved.g0(wrapper);
            }
        }
        super.j(model, wrapper);
    }

    @Override
    public final Class<StoredPlan> B() {
        return StoredPlan.class;
    }

    @Override
    public final StoredPlan I() {
        return new StoredPlan();
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
        return ContractColumns.allProperties();
    }

    @Override
    public final String Z() {
        // Z and e0 return the same INSERT text; its six placeholders line up with the positions r
        // fills.
        return "INSERT INTO `Plan`(`blockWhenExpired`,`contractExpirationDate`,`contractIdentifier`,`identifier`,`updateDateServer`,`installationForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String a0() {
        // identifier is the primary key, and the installation column references identifier in the
        // table named by FlowManager.n(ContentDetail.class); IF NOT EXISTS makes repeated creation
        // harmless, and NO ACTION means no cascading change to plan rows.
        return "CREATE TABLE IF NOT EXISTS `Plan`(`blockWhenExpired` INTEGER,`contractExpirationDate` INTEGER,`contractIdentifier` TEXT,`identifier` TEXT,`updateDateServer` INTEGER,`installationForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`installationForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ContentDetail.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String e0() {
        return "INSERT INTO `Plan`(`blockWhenExpired`,`contractExpirationDate`,`contractIdentifier`,`identifier`,`updateDateServer`,`installationForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final a_2 i0(String name) {

        // Which names are accepted, and what happens on an unknown one, is decided by
        // ContractColumns.findProperty.
        return ContractColumns.findProperty(name);
    }

    @Override
    public final String l() {

        return "`Plan`";
    }

    @Override
    public final void f(ContentValues values, StoredPlan model) {
        v(values, model);
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, StoredPlan model) {
        // Delegates to r with start 0, so the first column takes position 1.
        r(statement, model, 0);
    }

    @Override
    public final boolean z(StoredPlan model, g_2 wrapper) {
        // Builds a w_2 statement over StoredPlan restricted by C(model), runs D(wrapper) and
        // reports true only when the result is above zero.
        return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(StoredPlan.class).W(C(model)).D(wrapper) > 0;
    }
}
