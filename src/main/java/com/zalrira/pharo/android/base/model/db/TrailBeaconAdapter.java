/*
 * Maps ParcelableBundle models to and from the `TrailBeacon` table. It supplies the table's CREATE
 * and INSERT SQL, binds a model's fourteen values to statement positions, fills ContentValues, and
 * rebuilds a model from a Cursor. The binding, the ContentValues mapping, the SQL and the cursor
 * read all use the same fourteen columns, so a change to one must be mirrored in the others. Three
 * columns hold only the identifier of a related ContentItem or RangeAnnotation row, kept in the
 * model as primaryEntity, secondaryEntity and tertiaryEntity. Rows are keyed by identifier, which
 * C uses to build the match condition for z.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

public final class TrailBeaconAdapter extends h_2<ParcelableBundle> {
  public TrailBeaconAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition, com.raizlabs.android.dbflow.config.b_2 holderDefinition) {
    super(holderDefinition);
  }

  @Override
  public final void c(ParcelableBundle model) {
    super.c(model);
  }

  @Override
  public final Class<ParcelableBundle> B() {
    return ParcelableBundle.class;
  }

  @Override
  public final String l() {
    // Back-quoted table name, matching the name used in a0, e0 and Z.
    return "`TrailBeacon`";
  }

  @Override
  public final void e(ParcelableBundle model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.e(model, wrapper);
  }

  @Override
  public final void h(ParcelableBundle model) {
    super.h(model);
  }

  @Override
  public final void g(ParcelableBundle model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.g(model, wrapper);
  }

  @Override
  public final ParcelableBundle I() {
    return new ParcelableBundle();
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
    // Properties come from BeaconProperties, whose K0() keys are also used by v.
    return BeaconProperties.getAllProperties();
  }

  /**
   * Binds values at positions start+1 to start+14 in the column order of e0 and a0. With start 0
   * (see n), identifier lands on the first placeholder and prevBeaconsInfo_identifier on the
   * fourteenth. Null strings and doubles take the h branch instead of a value.
   */
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, ParcelableBundle model, int start) {
    String identifier = model.identifier;
    if (identifier != null) {
      statement.b(start + 1, identifier);
    } else {
      statement.h(start + 1);
    }
    String identifierName = model.identifierName;
    if (identifierName != null) {
      statement.b(start + 2, identifierName);
    } else {
      statement.h(start + 2);
    }
    // visible is stored as 1 or 0, and F reads it back as true only for 1.
    statement.e(start + 3, model.visible ? 1L : 0L);
    // The coordinate fields go to columns with other names: startX to height, startY to originX,
    // endX to originY and endY to width.
    Double height = model.startX;
    if (height != null) {
      statement.d(start + 4, height);
    } else {
      statement.h(start + 4);
    }
    Double originX = model.startY;
    if (originX != null) {
      statement.d(start + 5, originX);
    } else {
      statement.h(start + 5);
    }
    Double originY = model.endX;
    if (originY != null) {
      statement.d(start + 6, originY);
    } else {
      statement.h(start + 6);
    }
    Double width = model.endY;
    if (width != null) {
      statement.d(start + 7, width);
    } else {
      statement.h(start + 7);
    }
    // priority and count are bound with no null branch and fill major and minor.
    statement.e(start + 8, model.priority);
    statement.e(start + 9, model.count);
    // code fills udid, and label fills uniqueIdentifier.
    String udid = model.code;
    if (udid != null) {
      statement.b(start + 10, udid);
    } else {
      statement.h(start + 10);
    }
    String uniqueIdentifier = model.label;
    if (uniqueIdentifier != null) {
      statement.b(start + 11, uniqueIdentifier);
    } else {
      statement.h(start + 11);
    }
    // Only the related row's identifier is stored, taken from the container's f("identifier"). A
    // missing container and a null identifier both take the h branch.
    com.raizlabs.android.dbflow.structure.container.h_2 primaryEntity = model.primaryEntity;
    if (primaryEntity != null) {
      if (primaryEntity.f("identifier") != null) {
        statement.b(start + 12, model.primaryEntity.f("identifier"));
      } else {
        statement.h(start + 12);
      }
    } else {
      statement.h(start + 12);
    }
    com.raizlabs.android.dbflow.structure.container.h_2 secondaryEntity = model.secondaryEntity;
    if (secondaryEntity != null) {
      if (secondaryEntity.f("identifier") != null) {
        statement.b(start + 13, model.secondaryEntity.f("identifier"));
      } else {
        statement.h(start + 13);
      }
    } else {
      statement.h(start + 13);
    }
    com.raizlabs.android.dbflow.structure.container.h_2 tertiaryEntity = model.tertiaryEntity;
    if (tertiaryEntity != null) {
      if (tertiaryEntity.f("identifier") != null) {
        statement.b(start + 14, model.tertiaryEntity.f("identifier"));
      } else {
        statement.h(start + 14);
      }
    } else {
      statement.h(start + 14);
    }
  }

  @Override
  public final String a0() {
    // Column order here matches the INSERT list and the binding positions in r. The three
    // *_identifier columns reference the identifier column of the ContentItem and RangeAnnotation
    // tables with NO ACTION on update and delete, so nothing cascades to beacon rows. IF NOT
    // EXISTS leaves an existing table as it is, so a column change here does not alter a table
    // that already exists.
    return "CREATE TABLE IF NOT EXISTS `TrailBeacon`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`height` REAL,`originX` REAL,`originY` REAL,`width` REAL,`major` INTEGER,`minor` INTEGER,`udid` TEXT,`uniqueIdentifier` TEXT,`mapForeignKeyContainer_identifier` TEXT,`nextBeaconsInfo_identifier` TEXT,`prevBeaconsInfo_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`mapForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ContentItem.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`nextBeaconsInfo_identifier`) REFERENCES " + FlowManager.n(RangeAnnotation.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`prevBeaconsInfo_identifier`) REFERENCES " + FlowManager.n(RangeAnnotation.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void v(ContentValues values, ParcelableBundle model) {
    if (model.identifier != null) {
      values.put(BeaconProperties.identifierProperty.K0(), model.identifier);
    } else {
      values.putNull(BeaconProperties.identifierProperty.K0());
    }
    if (model.identifierName != null) {
      values.put(BeaconProperties.identifierNameProperty.K0(), model.identifierName);
    } else {
      values.putNull(BeaconProperties.identifierNameProperty.K0());
    }
    values.put(BeaconProperties.isVisibleProperty.K0(), model.visible ? 1 : 0);
    if (model.startX != null) {
      values.put(BeaconProperties.heightProperty.K0(), model.startX);
    } else {
      values.putNull(BeaconProperties.heightProperty.K0());
    }
    if (model.startY != null) {
      values.put(BeaconProperties.originXProperty.K0(), model.startY);
    } else {
      values.putNull(BeaconProperties.originXProperty.K0());
    }
    if (model.endX != null) {
      values.put(BeaconProperties.originYProperty.K0(), model.endX);
    } else {
      values.putNull(BeaconProperties.originYProperty.K0());
    }
    if (model.endY != null) {
      values.put(BeaconProperties.widthProperty.K0(), model.endY);
    } else {
      values.putNull(BeaconProperties.widthProperty.K0());
    }
    values.put(BeaconProperties.majorProperty.K0(), model.priority);
    values.put(BeaconProperties.minorProperty.K0(), model.count);
    if (model.code != null) {
      values.put(BeaconProperties.udidProperty.K0(), model.code);
    } else {
      values.putNull(BeaconProperties.udidProperty.K0());
    }
    if (model.label != null) {
      values.put(BeaconProperties.uniqueIdentifierProperty.K0(), model.label);
    } else {
      values.putNull(BeaconProperties.uniqueIdentifierProperty.K0());
    }
    com.raizlabs.android.dbflow.structure.container.h_2 primaryEntity = model.primaryEntity;
    if (primaryEntity != null) {
      if (primaryEntity.f("identifier") != null) {
        values.put(BeaconProperties.mapForeignKeyIdentifierProperty.K0(), model.primaryEntity.f("identifier"));
      } else {
        values.putNull(BeaconProperties.mapForeignKeyIdentifierProperty.K0());
      }
    } else {
      // With no container, the key is the literal back-quoted column name rather than the
      // property's K0() value.
      values.putNull("`mapForeignKeyContainer_identifier`");
    }
    com.raizlabs.android.dbflow.structure.container.h_2 secondaryEntity = model.secondaryEntity;
    if (secondaryEntity != null) {
      if (secondaryEntity.f("identifier") != null) {
        values.put(BeaconProperties.nextBeaconsInfoIdentifierProperty.K0(), model.secondaryEntity.f("identifier"));
      } else {
        values.putNull(BeaconProperties.nextBeaconsInfoIdentifierProperty.K0());
      }
    } else {
      values.putNull("`nextBeaconsInfo_identifier`");
    }
    com.raizlabs.android.dbflow.structure.container.h_2 tertiaryEntity = model.tertiaryEntity;
    if (tertiaryEntity != null) {
      if (tertiaryEntity.f("identifier") != null) {
        values.put(BeaconProperties.prevBeaconsInfoIdentifierProperty.K0(), model.tertiaryEntity.f("identifier"));
      } else {
        values.putNull(BeaconProperties.prevBeaconsInfoIdentifierProperty.K0());
      }
    } else {
      values.putNull("`prevBeaconsInfo_identifier`");
    }
  }

  @Override
  public final String e0() {
    // Has fourteen placeholders, which r fills in the same order. Z returns the identical
    // statement.
    return "INSERT INTO `TrailBeacon`(`identifier`,`identifierName`,`isVisible`,`height`,`originX`,`originY`,`width`,`major`,`minor`,`udid`,`uniqueIdentifier`,`mapForeignKeyContainer_identifier`,`nextBeaconsInfo_identifier`,`prevBeaconsInfo_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void f(ContentValues values, ParcelableBundle model) {
    // Identical to v, so both ContentValues paths share one mapping.
    v(values, model);
  }

  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, ParcelableBundle model) {
    // A start offset of 0 makes r use positions 1 through 14.
    r(statement, model, 0);
  }

  @Override
  public final a_2 i0(String name) {
    // Looks up a column's property by name in BeaconProperties. What an unknown name yields
    // depends on getPropertyForColumnName.
    return BeaconProperties.getPropertyForColumnName(name);
  }

  @Override
  public final boolean z(ParcelableBundle model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    // True when the query built around C(model) gives a result above zero from D(wrapper). The
    // match is on identifier alone.
    return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(ParcelableBundle.class).W(C(model)).D(wrapper) > 0;
  }

  @Override
  public final g_2 C(ParcelableBundle model) {
    g_2 clause = g_2.v1();
    // Matches rows by the primary key column identifier. A null model.identifier is passed to p0
    // as it is.
    clause.s1(BeaconProperties.identifierProperty.p0(model.identifier));
    return clause;
  }

  @Override
  public final String Z() {
    return "INSERT INTO `TrailBeacon`(`identifier`,`identifierName`,`isVisible`,`height`,`originX`,`originY`,`width`,`major`,`minor`,`udid`,`uniqueIdentifier`,`mapForeignKeyContainer_identifier`,`nextBeaconsInfo_identifier`,`prevBeaconsInfo_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void F(Cursor cursor, ParcelableBundle model) {
    // Columns are found by name, so a cursor holding only some columns is allowed. getColumnIndex
    // returns -1 for an absent column, and both absence and SQL NULL reset the field to null.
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
      // Any stored value other than 1, such as 2, reads back as false.
      model.visible = cursor.getInt(index_visible) == 1;
    } else {
      model.visible = false;
    }
    int index_height = cursor.getColumnIndex("height");
    if (index_height != -1 && !cursor.isNull(index_height)) {
      // Reads the height column into startX, the inverse of the mapping in r and v.
      model.startX = cursor.getDouble(index_height);
    } else {
      model.startX = null;
    }
    int index_originX = cursor.getColumnIndex("originX");
    if (index_originX != -1 && !cursor.isNull(index_originX)) {
      model.startY = cursor.getDouble(index_originX);
    } else {
      model.startY = null;
    }
    int index_originY = cursor.getColumnIndex("originY");
    if (index_originY != -1 && !cursor.isNull(index_originY)) {
      model.endX = cursor.getDouble(index_originY);
    } else {
      model.endX = null;
    }
    int index_width = cursor.getColumnIndex("width");
    if (index_width != -1 && !cursor.isNull(index_width)) {
      model.endY = cursor.getDouble(index_width);
    } else {
      model.endY = null;
    }
    int index_major = cursor.getColumnIndex("major");
    if (index_major != -1 && !cursor.isNull(index_major)) {
      // An absent or null major or minor becomes 0.
      model.priority = cursor.getInt(index_major);
    } else {
      model.priority = 0;
    }
    int index_minor = cursor.getColumnIndex("minor");
    if (index_minor != -1 && !cursor.isNull(index_minor)) {
      model.count = cursor.getInt(index_minor);
    } else {
      model.count = 0;
    }
    int index_udid = cursor.getColumnIndex("udid");
    if (index_udid != -1 && !cursor.isNull(index_udid)) {
      model.code = cursor.getString(index_udid);
    } else {
      model.code = null;
    }
    int index_uniqueIdentifier = cursor.getColumnIndex("uniqueIdentifier");
    if (index_uniqueIdentifier != -1 && !cursor.isNull(index_uniqueIdentifier)) {
      model.label = cursor.getString(index_uniqueIdentifier);
    } else {
      model.label = null;
    }
    int index_primaryEntity = cursor.getColumnIndex("mapForeignKeyContainer_identifier");
    // Builds a fresh container that holds only the related ContentItem's identifier; the related
    // row itself is not read here. When the column is absent or null, the field is left as it was,
    // unlike the scalar fields, which are reset.
    if (index_primaryEntity != -1 && !cursor.isNull(index_primaryEntity)) {
      com.raizlabs.android.dbflow.structure.container.b_2<ContentItem> primaryEntity = new com.raizlabs.android.dbflow.structure.container.b_2<>(
              ContentItem.class);
      primaryEntity.i("identifier", cursor.getString(index_primaryEntity));
      model.primaryEntity = primaryEntity;
    }
    int index_secondaryEntity = cursor.getColumnIndex("nextBeaconsInfo_identifier");
    // nextBeaconsInfo_identifier and prevBeaconsInfo_identifier both point at RangeAnnotation rows
    // and are rebuilt the same way.
    if (index_secondaryEntity != -1 && !cursor.isNull(index_secondaryEntity)) {
      com.raizlabs.android.dbflow.structure.container.b_2<RangeAnnotation> secondaryEntity = new com.raizlabs.android.dbflow.structure.container.b_2<>(
              RangeAnnotation.class);
      secondaryEntity.i("identifier", cursor.getString(index_secondaryEntity));
      model.secondaryEntity = secondaryEntity;
    }
    int index_tertiaryEntity = cursor.getColumnIndex("prevBeaconsInfo_identifier");
    if (index_tertiaryEntity != -1 && !cursor.isNull(index_tertiaryEntity)) {
      com.raizlabs.android.dbflow.structure.container.b_2<RangeAnnotation> tertiaryEntity = new com.raizlabs.android.dbflow.structure.container.b_2<>(
              RangeAnnotation.class);
      tertiaryEntity.i("identifier", cursor.getString(index_tertiaryEntity));
      model.tertiaryEntity = tertiaryEntity;
    }
  }

  @Override
  public final void d(ParcelableBundle model) {
    // Passes straight to the superclass, like the other one-line overrides c, e, h, g and j.
    super.d(model);
  }

  @Override
  public final void j(ParcelableBundle model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.j(model, wrapper);
  }
}
