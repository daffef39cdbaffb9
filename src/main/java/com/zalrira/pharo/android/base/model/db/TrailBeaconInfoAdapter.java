/*
 * Maps RangeAnnotation objects to and from the `TrailBeaconInfo` table by reading and writing
 * their fields directly. a0 gives the table definition: eight columns with identifier as the
 * primary key, plus two columns that reference the identifier of whatever table FlowManager.n
 * names for ParcelableBundle. Z and e0 return the same eight-placeholder INSERT. r binds fields in
 * that column order, v fills ContentValues under BeaconColumns names, F reads a Cursor row into a
 * given instance, and z counts rows that match the identifier clause built by C.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.sql.language.w_2;
import com.raizlabs.android.dbflow.structure.container.b_2;
import com.raizlabs.android.dbflow.structure.database.f_2;
import com.raizlabs.android.dbflow.structure.h_2;

public final class TrailBeaconInfoAdapter extends h_2<RangeAnnotation> {
  public TrailBeaconInfoAdapter(com.raizlabs.android.dbflow.config.c_2 databaseHolder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RangeAnnotation> B() {
    return RangeAnnotation.class;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
    return BeaconColumns.getAllColumnProperties();
  }

  @Override
  public final String Z() {
    // The placeholder order matches r: with start 0, identifier binds to the first placeholder and
    // the prevBeacon key to the eighth. e0 returns this same text.
    return "INSERT INTO `TrailBeaconInfo`(`identifier`,`identifierName`,`isVisible`,`compassOrientation`,`distance`,`message`,`nextBeaconForeignKeyContainer_identifier`,`prevBeaconForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String a0() {
    // Both foreign keys declare NO ACTION, so SQLite neither cascades changes nor nulls these
    // columns when a referenced identifier is updated or deleted. The referenced table name is
    // spliced in from FlowManager.n each time the text is built.
    return "CREATE TABLE IF NOT EXISTS `TrailBeaconInfo`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`compassOrientation` INTEGER,`distance` INTEGER,`message` TEXT,`nextBeaconForeignKeyContainer_identifier` TEXT,`prevBeaconForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`nextBeaconForeignKeyContainer_identifier`) REFERENCES "+FlowManager.n(ParcelableBundle.class)+"(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`prevBeaconForeignKeyContainer_identifier`) REFERENCES "+FlowManager.n(ParcelableBundle.class)+"(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String e0() {
    return "INSERT INTO `TrailBeaconInfo`(`identifier`,`identifierName`,`isVisible`,`compassOrientation`,`distance`,`message`,`nextBeaconForeignKeyContainer_identifier`,`prevBeaconForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final a_2 i0(String name) {
    return BeaconColumns.getProperty(name);
  }

  @Override
  public final String l() {
    return "`TrailBeaconInfo`";
  }

  @Override
  public final void f(ContentValues values, RangeAnnotation model) {
    v(values, model);
  }

  @Override
  public final void n(f_2 statement, RangeAnnotation model) {
    // Starts r at offset zero, which lines its positions up with the 1-based placeholders of the
    // INSERT.
    r(statement, model, 0);
  }

  // The row exists when counting by primary key yields a positive result.
  @Override
  public final boolean z(RangeAnnotation model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    return new w_2(r_2.R()).c(RangeAnnotation.class).W(C(model)).D(wrapper)>0;
  }

  @Override
  public final void r(f_2 statement, RangeAnnotation model, int start) {
    String identifier = model.identifier;
    if (identifier!= null) {
      statement.b(start + 1, identifier);
    } else {
      statement.h(start + 1);
    }
    String identifierName = model.identifierName;
    if (identifierName!= null) {
      statement.b(start + 2, identifierName);
    } else {
      statement.h(start + 2);
    }
    // visible becomes 1L or 0L. startIndex and endIndex fill the compassOrientation and distance
    // positions 4 and 5 without a null check.
    statement.e(start + 3, model.visible ? 1L : 0L);
    statement.e(start + 4, model.startIndex);
    statement.e(start + 5, model.endIndex);
    String label = model.label;
    if (label!= null) {
      statement.b(start + 6, label);
    } else {
      statement.h(start + 6);
    }
    // Only the link container's identifier is bound. A missing container and a container without
    // an identifier both go to statement.h at the same position.
    com.raizlabs.android.dbflow.structure.container.h_2 firstLinkContainer = model.firstLinkContainer;
    if (firstLinkContainer!= null) {
      if (firstLinkContainer.f("identifier")!= null) {
        statement.b(start + 7, model.firstLinkContainer.f("identifier"));
      } else {
        statement.h(start + 7);
      }
    } else {
      statement.h(start + 7);
    }
    com.raizlabs.android.dbflow.structure.container.h_2 secondLinkContainer = model.secondLinkContainer;
    if (secondLinkContainer!= null) {
      if (secondLinkContainer.f("identifier")!= null) {
        statement.b(start + 8, model.secondLinkContainer.f("identifier"));
      } else {
        statement.h(start + 8);
      }
    } else {
      statement.h(start + 8);
    }
  }

  @Override
  public final void v(ContentValues values, RangeAnnotation model) {
    if (model.identifier!= null) {
      values.put(BeaconColumns.IDENTIFIER.K0(), model.identifier);
    } else {
      values.putNull(BeaconColumns.IDENTIFIER.K0());
    }
    if (model.identifierName!= null) {
      values.put(BeaconColumns.IDENTIFIER_NAME.K0(), model.identifierName);
    } else {
      values.putNull(BeaconColumns.IDENTIFIER_NAME.K0());
    }
    // Unlike the statement path, ContentValues receives visible as the integer 1 or 0.
    values.put(BeaconColumns.IS_VISIBLE.K0(), (model.visible? 1 : 0));
    values.put(BeaconColumns.COMPASS_ORIENTATION.K0(), model.startIndex);
    values.put(BeaconColumns.DISTANCE.K0(), model.endIndex);
    if (model.label!= null) {
      values.put(BeaconColumns.MESSAGE.K0(), model.label);
    } else {
      values.putNull(BeaconColumns.MESSAGE.K0());
    }
    com.raizlabs.android.dbflow.structure.container.h_2 firstLinkContainer = model.firstLinkContainer;
    if (firstLinkContainer!= null) {
      if (firstLinkContainer.f("identifier")!= null) {
        values.put(BeaconColumns.NEXT_BEACON_IDENTIFIER.K0(), model.firstLinkContainer.f("identifier"));
      } else {
        values.putNull(BeaconColumns.NEXT_BEACON_IDENTIFIER.K0());
      }
    } else {
      values.putNull("`nextBeaconForeignKeyContainer_identifier`");
    }
    com.raizlabs.android.dbflow.structure.container.h_2 secondLinkContainer = model.secondLinkContainer;
    if (secondLinkContainer!= null) {
      if (secondLinkContainer.f("identifier")!= null) {
        values.put(BeaconColumns.PREV_BEACON_IDENTIFIER.K0(), model.secondLinkContainer.f("identifier"));
      } else {
        values.putNull(BeaconColumns.PREV_BEACON_IDENTIFIER.K0());
      }
    } else {
      values.putNull("`prevBeaconForeignKeyContainer_identifier`");
    }
  }

  @Override
  public final g_2 C(RangeAnnotation model) {
    // Identity clause for z, built from identifier alone, so rows are matched only by that key.
    g_2 clause = g_2.v1();
    clause.s1(BeaconColumns.IDENTIFIER.p0(model.identifier));
    return clause;
  }

  @Override
  public final void F(Cursor cursor, RangeAnnotation model) {
    int indexidentifier = cursor.getColumnIndex("identifier");
    if (indexidentifier != -1 && !cursor.isNull(indexidentifier)) {
      model.identifier = cursor.getString(indexidentifier);
    } else {
      model.identifier = null;
    }
    int indexidentifierName = cursor.getColumnIndex("identifierName");
    if (indexidentifierName != -1 && !cursor.isNull(indexidentifierName)) {
      model.identifierName = cursor.getString(indexidentifierName);
    } else {
      model.identifierName = null;
    }
    int indexisVisible = cursor.getColumnIndex("isVisible");
    if (indexisVisible != -1 && !cursor.isNull(indexisVisible)) {
      // Only a stored 1 reads back as true; any other non-null integer, such as 2, gives false.
      model.visible = cursor.getInt(indexisVisible) == 1;
    } else {
      model.visible = false;
    }
    int indexcompassOrientation = cursor.getColumnIndex("compassOrientation");
    if (indexcompassOrientation != -1 && !cursor.isNull(indexcompassOrientation)) {
      // compassOrientation and distance are read with getShort into startIndex and endIndex, and
      // both fall back to 0 when the column is absent or NULL.
      model.startIndex = cursor.getShort(indexcompassOrientation);
    } else {
      model.startIndex = 0;
    }
    int indexdistance = cursor.getColumnIndex("distance");
    if (indexdistance != -1 && !cursor.isNull(indexdistance)) {
      model.endIndex = cursor.getShort(indexdistance);
    } else {
      model.endIndex = 0;
    }
    int indexmessage = cursor.getColumnIndex("message");
    if (indexmessage != -1 && !cursor.isNull(indexmessage)) {
      model.label = cursor.getString(indexmessage);
    } else {
      model.label = null;
    }
    int indexnextBeaconForeignKeyContainer_identifier = cursor.getColumnIndex("nextBeaconForeignKeyContainer_identifier");
    // A link field is replaced only when its column is present and non-null. Otherwise it keeps
    // whatever value the instance already had, unlike the scalar fields above, which are reset to
    // null, false or 0.
    if (indexnextBeaconForeignKeyContainer_identifier != -1 && !cursor.isNull(indexnextBeaconForeignKeyContainer_identifier)) {
      b_2<ParcelableBundle> firstLinkContainer = new b_2<>(ParcelableBundle.class);
      firstLinkContainer.i("identifier", cursor.getString(indexnextBeaconForeignKeyContainer_identifier));
      model.firstLinkContainer = firstLinkContainer;
    }
    int indexprevBeaconForeignKeyContainer_identifier = cursor.getColumnIndex("prevBeaconForeignKeyContainer_identifier");
    if (indexprevBeaconForeignKeyContainer_identifier != -1 && !cursor.isNull(indexprevBeaconForeignKeyContainer_identifier)) {
      b_2<ParcelableBundle> secondLinkContainer = new b_2<>(ParcelableBundle.class);
      secondLinkContainer.i("identifier", cursor.getString(indexprevBeaconForeignKeyContainer_identifier));
      model.secondLinkContainer = secondLinkContainer;
    }
  }

  @Override
  public final RangeAnnotation I() {
    return new RangeAnnotation();
  }
}
