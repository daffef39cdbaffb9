/*
 * Maps MonitoredRegion objects to and from the `MonitoredRegion` table, which holds the object's
 * own identifier as primary key plus the identifiers of three related rows. Writes go through r,
 * which binds a prepared INSERT by position, or through v, which fills ContentValues. Reads go
 * through I, which makes an empty object, and F, which fills it from a Cursor. C builds the
 * identifier where-clause that z runs to test whether the row exists. v, C, i0 and M take column
 * names from ContentProperties2, while r, F and the SQL strings spell the names out, so both must
 * change together.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

public final class MonitoredRegionAdapter extends h_2<MonitoredRegion> {
  public MonitoredRegionAdapter(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final boolean z(MonitoredRegion model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    // Runs a query limited by C(model) on the given wrapper and reports true only when the result
    // is above zero.
    return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(MonitoredRegion.class).W(C(model)).D(wrapper) > 0L;
  }

  /**
   * This override and the five after it add no behaviour; each passes straight to the base class.
   */
  @Override
  public final void c(MonitoredRegion model) {
    super.c(model);
  }

  @Override
  public final void e(MonitoredRegion model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.e(model, wrapper);
  }

  @Override
  public final void g(MonitoredRegion model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.g(model, wrapper);
  }

  @Override
  public final void j(MonitoredRegion model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.j(model, wrapper);
  }

  @Override
  public final void d(MonitoredRegion model) {
    super.d(model);
  }

  @Override
  public final void h(MonitoredRegion model) {
    super.h(model);
  }

  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 sqLiteStatement, MonitoredRegion model) {
    // Binding from offset 0 puts identifier at placeholder 1, the first column in the INSERT
    // strings of Z and e0.
    r(sqLiteStatement, model, 0);
  }

  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 sqLiteStatement, MonitoredRegion model, int start) {
    // Positions are 1 to 4 plus start. With start 0, identifier goes to 1, mapElementContainer to
    // 2, detailingContentContainer to 3 and mapContainer to 4, which matches the column order of
    // the INSERT. Each slot calls h when either the container or its "identifier" entry is null,
    // so every placeholder is set on every call.
    if (model.identifier != null) {
      sqLiteStatement.b(1 + start, model.identifier);
    } else {
      sqLiteStatement.h(1 + start);
    }

    if (model.mapElementContainer != null) {
      if (model.mapElementContainer.f("identifier") != null) {
        sqLiteStatement.b(2 + start, model.mapElementContainer.f("identifier"));
      } else {
        sqLiteStatement.h(2 + start);
      }
    } else {
      sqLiteStatement.h(2 + start);
    }

    if (model.detailingContentContainer != null) {
      if (model.detailingContentContainer.f("identifier") != null) {
        sqLiteStatement.b(3 + start, model.detailingContentContainer.f("identifier"));
      } else {
        sqLiteStatement.h(3 + start);
      }
    } else {
      sqLiteStatement.h(3 + start);
    }

    if (model.mapContainer != null) {
      if (model.mapContainer.f("identifier") != null) {
        sqLiteStatement.b(4 + start, model.mapContainer.f("identifier"));
      } else {
        sqLiteStatement.h(4 + start);
      }
    } else {
      sqLiteStatement.h(4 + start);
    }
  }

  @Override
  public final void f(ContentValues values, MonitoredRegion model) {
    v(values, model);
  }

  @Override
  public final void v(ContentValues values, MonitoredRegion model) {
    // Keys follow the same field-to-column pairing as r: mapElementContainer to
    // areaForeignKeyContainer_identifier, detailingContentContainer to
    // categoryCustomForeignKeyContainer_identifier, and mapContainer to
    // categoryDefaultForeignKeyContainer_identifier.
    if (model.identifier != null) {
      values.put(ContentProperties2.identifierProperty.K0(), model.identifier);
    } else {
      values.putNull(ContentProperties2.identifierProperty.K0());
    }

    if (model.mapElementContainer != null) {
      if (model.mapElementContainer.f("identifier") != null) {
        values.put(ContentProperties2.areaProperty.K0(), model.mapElementContainer.f("identifier"));
      } else {
        values.putNull(ContentProperties2.areaProperty.K0());
      }
    } else {
      // When the container itself is null, the key is this literal backquoted name instead of
      // areaProperty.K0(), so the two must name the same column for the null to land there.
      values.putNull("`areaForeignKeyContainer_identifier`");
    }

    if (model.detailingContentContainer != null) {
      if (model.detailingContentContainer.f("identifier") != null) {
        values.put(ContentProperties2.categoryCustomProperty.K0(), model.detailingContentContainer.f("identifier"));
      } else {
        values.putNull(ContentProperties2.categoryCustomProperty.K0());
      }
    } else {
      values.putNull("`categoryCustomForeignKeyContainer_identifier`");
    }

    if (model.mapContainer != null) {
      if (model.mapContainer.f("identifier") != null) {
        values.put(ContentProperties2.categoryDefaultProperty.K0(), model.mapContainer.f("identifier"));
      } else {
        values.putNull(ContentProperties2.categoryDefaultProperty.K0());
      }
    } else {
      values.putNull("`categoryDefaultForeignKeyContainer_identifier`");
    }
  }

  @Override
  public final void F(Cursor cursor, MonitoredRegion model) {
    // Columns are found by unquoted name; a missing column (index -1) or an SQL NULL sets
    // identifier to null.
    int index_identifier = cursor.getColumnIndex("identifier");
    if (index_identifier != -1 && !cursor.isNull(index_identifier)) {
      model.identifier = cursor.getString(index_identifier);
    } else {
      model.identifier = null;
    }

    // A non-null value becomes a fresh container of the referenced class holding only its
    // "identifier"; for example, "A1" gives a ParcelableItem container with identifier "A1". A
    // missing or NULL column leaves mapElementContainer as it was, and the same holds for the next
    // two columns.
    int index_areaForeignKeyContainer = cursor.getColumnIndex("areaForeignKeyContainer_identifier");
    if (index_areaForeignKeyContainer != -1 && !cursor.isNull(index_areaForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 areaContainer = new com.raizlabs.android.dbflow.structure.container.b_2<ParcelableItem>(ParcelableItem.class);
      areaContainer.i("identifier", cursor.getString(index_areaForeignKeyContainer));
      model.mapElementContainer = areaContainer;
    }

    int index_categoryCustomForeignKeyContainer = cursor.getColumnIndex("categoryCustomForeignKeyContainer_identifier");
    if (index_categoryCustomForeignKeyContainer != -1 && !cursor.isNull(index_categoryCustomForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 categoryCustomContainer = new com.raizlabs.android.dbflow.structure.container.b_2<InstallationDetails>(InstallationDetails.class);
      categoryCustomContainer.i("identifier", cursor.getString(index_categoryCustomForeignKeyContainer));
      model.detailingContentContainer = categoryCustomContainer;
    }

    int index_categoryDefaultForeignKeyContainer = cursor.getColumnIndex("categoryDefaultForeignKeyContainer_identifier");
    if (index_categoryDefaultForeignKeyContainer != -1 && !cursor.isNull(index_categoryDefaultForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 categoryDefaultContainer = new com.raizlabs.android.dbflow.structure.container.b_2<ModelWithRelations>(ModelWithRelations.class);
      categoryDefaultContainer.i("identifier", cursor.getString(index_categoryDefaultForeignKeyContainer));
      model.mapContainer = categoryDefaultContainer;
    }
  }

  @Override
  public final MonitoredRegion I() {
    // Returns an empty object for F to fill; no field is set here.
    MonitoredRegion model = new MonitoredRegion();
    return model;
  }

  @Override
  public final g_2 C(MonitoredRegion model) {
    // Matches on identifier alone, the table's primary key, so z checks for the row with this
    // model's identifier.
    g_2 where = g_2.v1();
    where.s1(ContentProperties2.identifierProperty.p0(model.identifier));
    return where;
  }

  @Override
  public final a_2 i0(final String name) {
    return ContentProperties2.getProperty(name);
  }

  @Override
  public final Class<MonitoredRegion> B() {
    return MonitoredRegion.class;
  }

  @Override
  public final String Z() {
    // Placeholder order here is the order r binds in.
    return "INSERT INTO `MonitoredRegion`(`identifier`,`areaForeignKeyContainer_identifier`,`categoryCustomForeignKeyContainer_identifier`,`categoryDefaultForeignKeyContainer_identifier`) VALUES (?,?,?,?)";
  }

  @Override
  public final String e0() {
    // This returns the same statement as Z, so both insert paths use the same column order.
    return "INSERT INTO `MonitoredRegion`(`identifier`,`areaForeignKeyContainer_identifier`,`categoryCustomForeignKeyContainer_identifier`,`categoryDefaultForeignKeyContainer_identifier`) VALUES (?,?,?,?)";
  }

  @Override
  public final String a0() {
    // Each foreign key names its referenced table by passing the related class to FlowManager.n,
    // so the table name is taken at run time. NO ACTION means deleting or updating a referenced
    // row does not change this table.
    return "CREATE TABLE IF NOT EXISTS `MonitoredRegion`(`identifier` TEXT,`areaForeignKeyContainer_identifier` TEXT,`categoryCustomForeignKeyContainer_identifier` TEXT,`categoryDefaultForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`areaForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ParcelableItem.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`categoryCustomForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(InstallationDetails.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`categoryDefaultForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ModelWithRelations.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
    return ContentProperties2.getAllProperties();
  }

  @Override
  public final String l() {
    // Backquoted like the table name in the SQL strings above.
    return "`MonitoredRegion`";
  }

}
