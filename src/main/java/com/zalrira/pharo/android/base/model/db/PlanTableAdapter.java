/*
 * Maps StoredPlan records to and from the `Plan` table through key-value containers rather than
 * the object itself. The constructor registers six field names with their Java types, and r, v and
 * F move those named values between a container and a bound statement, ContentValues or a Cursor.
 * Z and a0 convert between a StoredPlan and a container: Z copies only the plan id, while a0
 * rebuilds a StoredPlan from every stored field. Dates pass through the DateConverter fetched in
 * the constructor and are written as long values. C builds the identifier condition that z uses
 * for its existence check.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.sql.language.w_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.b_2;
import com.raizlabs.android.dbflow.structure.container.f_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

import java.util.Date;

import converter.DateConverter;

/**
 * The container-based methods all use the same six string keys, so a new field needs a
 * registration in the constructor plus matching code in r, v, F and a0.
 */
public final class PlanTableAdapter extends g_2<StoredPlan> {
  /**
   * Set once in the constructor and used for every date conversion here: a on writes, b on reads.
   */
  private final DateConverter dateConverter;

  public PlanTableAdapter(c_2 databaseHolder, com.raizlabs.android.dbflow.config.b_2 adapterHolder) {
    super(adapterHolder);
    // These are the field names with their Java types; the foreign key is registered as a b_2
    // container, not as a string.
    h.put("blockWhenExpired", Integer.class);
    h.put("contractExpirationDate", Date.class);
    h.put("contractIdentifier", String.class);
    h.put("identifier", String.class);
    h.put("updateDateServer", Date.class);
    h.put("installationForeignKeyContainer", b_2.class);
    // The cast throws ClassCastException if the holder returns a converter of another class for
    // Date.
    dateConverter = (DateConverter)databaseHolder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, f_2<StoredPlan, ?> model, int start) {
    Integer blockWhenExpired=model.I("blockWhenExpired");
    if (blockWhenExpired!=null) {
      statement.e(1+start,blockWhenExpired);
    } else {
      statement.h(1+start);
    }
    // getValue returns an Object, so the date is cast and turned into a Long by dateConverter.a. A
    // null Long leaves position 2 on the h branch.
    Date contractExpirationDate=(Date)model.getValue("contractExpirationDate");
    Long contractExpirationTime=dateConverter.a(contractExpirationDate);
    if (contractExpirationTime!=null) {
      statement.e(2+start,contractExpirationTime);
    } else {
      statement.h(2+start);
    }
    String contractIdentifier=model.f("contractIdentifier");
    if (contractIdentifier!=null) {
      statement.b(3+start,contractIdentifier);
    } else {
      statement.h(3+start);
    }
    String identifier=model.f("identifier");
    if (identifier!=null) {
      statement.b(4+start,identifier);
    } else {
      statement.h(4+start);
    }
    Date updateDateServer=(Date)model.getValue("updateDateServer");
    Long updateDateServerTime=dateConverter.a(updateDateServer);
    if (updateDateServerTime!=null) {
      statement.e(5+start,updateDateServerTime);
    } else {
      statement.h(5+start);
    }
    // B turns the stored raw value into a ContentDetail container. A null result and a null
    // identifier inside it both leave position 6 on the h branch.
    Object installationValue=model.getValue("installationForeignKeyContainer");
    f_2<ContentDetail, ?> installationContainer=model.B(installationValue, ContentDetail.class);
    if (installationContainer != null) {
      String installationIdentifier=installationContainer.f("identifier");
      if (installationIdentifier!=null) {
        statement.b(6+start,installationIdentifier);
      } else {
        statement.h(6+start);
      }
    } else {
      statement.h(6+start);
    }
  }

  @Override
  public final void v(ContentValues values, f_2<StoredPlan, ?> model) {
    Integer blockWhenExpired=model.I("blockWhenExpired");
    if (blockWhenExpired!=null) {
      values.put(ContractColumns.blockWhenExpired.K0(),blockWhenExpired);
    } else {
      values.putNull(ContractColumns.blockWhenExpired.K0());
    }
    Date contractExpirationDate=(Date)model.getValue("contractExpirationDate");
    // Dates are stored as the Long from dateConverter.a, the same value r binds and the same one F
    // reads back with getLong.
    Long contractExpirationTime=dateConverter.a(contractExpirationDate);
    if (contractExpirationTime!=null) {
      values.put(ContractColumns.contractExpirationDate.K0(),contractExpirationTime);
    } else {
      values.putNull(ContractColumns.contractExpirationDate.K0());
    }
    String contractIdentifier=model.f("contractIdentifier");
    if (contractIdentifier!=null) {
      values.put(ContractColumns.contractIdentifier.K0(),contractIdentifier);
    } else {
      values.putNull(ContractColumns.contractIdentifier.K0());
    }
    String identifier=model.f("identifier");
    if (identifier!=null) {
      values.put(ContractColumns.identifier.K0(),identifier);
    } else {
      values.putNull(ContractColumns.identifier.K0());
    }
    Date updateDateServer=(Date)model.getValue("updateDateServer");
    Long updateDateServerTime=dateConverter.a(updateDateServer);
    if (updateDateServerTime!=null) {
      values.put(ContractColumns.updateDateServer.K0(),updateDateServerTime);
    } else {
      values.putNull(ContractColumns.updateDateServer.K0());
    }
    Object installationValue=model.getValue("installationForeignKeyContainer");
    f_2<ContentDetail, ?> installationContainer=model.B(installationValue, ContentDetail.class);
    // Without a container the foreign key column is cleared by its quoted name
    if (installationContainer != null) {
      String installationIdentifier=installationContainer.f("identifier");
      if (installationIdentifier!=null) {
        values.put(ContractColumns.installationIdentifier.K0(),installationIdentifier);
      } else {
        values.putNull(ContractColumns.installationIdentifier.K0());
      }
    } else {
      values.putNull("`installationForeignKeyContainer_identifier`");
    }
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.g_2 C(f_2<StoredPlan, ?> model) {
    // The condition has a single term built by ContractColumns.identifier.p0 from the container's
    // "identifier" value.
    com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
    clause.s1(ContractColumns.identifier.p0(model.f("identifier")));
    return clause;
  }

  @Override
  public final void F(Cursor cursor, f_2<StoredPlan, ?> model) {
    int blockWhenExpiredIndex=cursor.getColumnIndex("blockWhenExpired");
    if ((blockWhenExpiredIndex!=-1)&&(!cursor.isNull(blockWhenExpiredIndex))) {
      model.i("blockWhenExpired",cursor.getInt(blockWhenExpiredIndex));
    } else {
      model.S("blockWhenExpired");
    }
    int contractExpirationDateIndex=cursor.getColumnIndex("contractExpirationDate");
    if ((contractExpirationDateIndex!=-1)&&(!cursor.isNull(contractExpirationDateIndex))) {
      // The stored long goes back through dateConverter.b before being put in the container,
      // mirroring the a call in r and v.
      model.i("contractExpirationDate",dateConverter.b(cursor.getLong(contractExpirationDateIndex)));
    } else {
      model.S("contractExpirationDate");
    }
    int contractIdentifierIndex=cursor.getColumnIndex("contractIdentifier");
    if ((contractIdentifierIndex!=-1)&&(!cursor.isNull(contractIdentifierIndex))) {
      model.i("contractIdentifier",cursor.getString(contractIdentifierIndex));
    } else {
      model.S("contractIdentifier");
    }
    int identifierIndex=cursor.getColumnIndex("identifier");
    if ((identifierIndex!=-1)&&(!cursor.isNull(identifierIndex))) {
      model.i("identifier",cursor.getString(identifierIndex));
    } else {
      model.S("identifier");
    }
    int updateDateServerIndex=cursor.getColumnIndex("updateDateServer");
    if ((updateDateServerIndex!=-1)&&(!cursor.isNull(updateDateServerIndex))) {
      model.i("updateDateServer",dateConverter.b(cursor.getLong(updateDateServerIndex)));
    } else {
      model.S("updateDateServer");
    }
    int installationIdentifierIndex=cursor.getColumnIndex("installationForeignKeyContainer_identifier");
    if ((installationIdentifierIndex!=-1)&&(!cursor.isNull(installationIdentifierIndex))) {
      // Rebuilds the foreign key as a ContentDetail container holding only its identifier; no
      // ContentDetail row is loaded.
      b_2<ContentDetail> installationContainer=new b_2<ContentDetail>(ContentDetail.class);
      installationContainer.i("identifier",cursor.getString(installationIdentifierIndex));
      model.i("installationForeignKeyContainer",installationContainer);
    } else {
      model.S("installationForeignKeyContainer");
    }
  }

  @Override
  public final b_2<StoredPlan> Z(StoredPlan model) {
    b_2<StoredPlan> modelContainer = new b_2<>(StoredPlan.class);
    modelContainer.O(ContractColumns.identifier, model.getPlanId());
    return modelContainer;
  }

  @Override
  public final StoredPlan a0(f_2<StoredPlan, ?> container) {
    StoredPlan model=new StoredPlan();
    model.setBlockWhenExpired(container.I("blockWhenExpired"));
    model.setExpirationDate(dateConverter.b(container.G("contractExpirationDate")));
    model.setContractId(container.f("contractIdentifier"));
    model.setPlanId(container.f("identifier"));
    model.setUpdateDate(dateConverter.b(container.G("updateDateServer")));
    Object installationValue = container.getValue("installationForeignKeyContainer");
    a_2 installationContainer = container.B(installationValue, ContentDetail.class);
    // When there is no installation container, setInstallationRef is not called and the StoredPlan
    // keeps its constructor default.
    if (installationContainer != null) {
      model.setInstallationRef(new b_2<ContentDetail>(installationContainer));
    }
    return model;
  }

  @Override
  public final Class<StoredPlan> B() {
    return StoredPlan.class;
  }

  @Override
  public final void f(ContentValues values, f_2<StoredPlan, ?> model) {
    // f and n share the logic of v and r; n binds from position 1 by passing a start of 0.
    v(values,model);
  }

  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, f_2<StoredPlan, ?> model) {
    r(statement,model,0);
  }

  // True when a row with the container's primary key is already stored
  @Override
  public final boolean z(f_2<StoredPlan, ?> model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    // Existence is decided by the identifier condition from C alone.
    return new w_2(r_2.R()).c(StoredPlan.class).W(C(model)).D(wrapper) > 0;
  }

  @Override
  public final String l() {
    return "`Plan`";
  }
}
