/*
 * Maps ContentItem objects to and from rows of the `Map` table, one 15-column row per item, keyed
 * by identifier. Writes go through r, which binds positions 1 to 15 of the insert text returned by
 * Z and e0, shifted by start, or through v, which fills ContentValues keyed by MapOverlayColumns
 * properties. Reads go through F, which fills an existing ContentItem from a Cursor column by
 * column. Fields are paired with columns by position, not by name: xCoordinate is stored in
 * bottomLeftLatitude and offsetX in height, and that pairing has to match across the insert text,
 * the table definition, r, v and F. C builds the identifier condition that z uses to test whether
 * the row exists.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.sql.language.w_2;
import com.raizlabs.android.dbflow.structure.container.b_2;
import com.raizlabs.android.dbflow.structure.database.f_2;
import com.raizlabs.android.dbflow.structure.h_2;

/**
 * Every override is final, so the column layout and bindings below are fixed for the `Map` table
 * that l names.
 */
public final class MapTableAdapter extends h_2<ContentItem> {
  public MapTableAdapter(c_2 databaseHolder, com.raizlabs.android.dbflow.config.b_2 adapterHolder) {
    super(adapterHolder);
  }

  @Override
  public final void c(ContentItem model) {
    super.c(model);
  }

  @Override
  public final Class<ContentItem> B() {
    return ContentItem.class;
  }

  @Override
  public final void e(ContentItem model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.e(model,wrapper);
  }

  @Override
  public final void h(ContentItem model) {
    super.h(model);
  }

  @Override
  public final void g(ContentItem model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.g(model,wrapper);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
    // M and i0 both delegate to MapOverlayColumns, so the full property list and the lookup by
    // column name come from one place.
    return MapOverlayColumns.getAllColumnProperties();
  }

  @Override
  public final String Z() {
    // The column order here fixes what each placeholder 1 to 15 means for r; e0 returns the same
    // text, so a column change has to be made in both strings and in a0, r, v and F.
    return "INSERT INTO `Map`(`identifier`,`identifierName`,`isVisible`,`bottomLeftLatitude`,`bottomLeftLongitude`,`compassOrientation`,`height`,`imageRatio`,`imageUrl`,`orderIndex`,`topRightLatitude`,`topRightLongitude`,`width`,`detailingContentForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String a0() {
    // identifier is the primary key. detailingContentForeignKeyContainer_identifier references the
    // table name FlowManager.n gives for Content, and installationForeignKeyContainer_identifier
    // references the one for ContentDetail. IF NOT EXISTS lets the statement run again against an
    // existing table without failing.
    return "CREATE TABLE IF NOT EXISTS `Map`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`bottomLeftLatitude` REAL,`bottomLeftLongitude` REAL,`compassOrientation` INTEGER,`height` REAL,`imageRatio` REAL,`imageUrl` TEXT,`orderIndex` INTEGER,`topRightLatitude` REAL,`topRightLongitude` REAL,`width` REAL,`detailingContentForeignKeyContainer_identifier` TEXT,`installationForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`detailingContentForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(Content.class)+"(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`installationForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(ContentDetail.class)+"(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String e0() {
    return "INSERT INTO `Map`(`identifier`,`identifierName`,`isVisible`,`bottomLeftLatitude`,`bottomLeftLongitude`,`compassOrientation`,`height`,`imageRatio`,`imageUrl`,`orderIndex`,`topRightLatitude`,`topRightLongitude`,`width`,`detailingContentForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final a_2 i0(String columnName) {
    return MapOverlayColumns.getProperty(columnName);
  }

  @Override
  public final String l() {
    return "`Map`";
  }

  @Override
  public final void f(ContentValues values, ContentItem model) {
    v(values, model);
  }

  @Override
  public final void n(f_2 statement, ContentItem model) {
    // A start of 0 puts the bindings at positions 1 to 15, lining them up with the placeholders of
    // Z and e0.
    r(statement, model, 0);
  }

  // True when a row with the model's primary key is already stored
  @Override
  public final boolean z(ContentItem model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    return new w_2(r_2.R()).c(ContentItem.class).W(C(model)).D(wrapper) > 0;
  }

  @Override
  public final ContentItem I() {
    return new ContentItem();
  }

  @Override
  public final void d(ContentItem model) {
    super.d(model);
  }

  @Override
  public final void j(ContentItem model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.j(model,wrapper);
  }

  /**
   * Each value goes to position n + start, so start shifts the whole block. With start 0,
   * identifier is at 1 and visible at 3; with start 10 they are at 11 and 13. A null reference
   * field takes the h call for its position instead of a value.
   */
  @Override
  public final void r(f_2 statement, ContentItem model, int start) {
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
    // visible is bound as 1 or 0; F treats only a stored 1 as true.
    statement.e(3 + start, model.visible ? 1L : 0L);
    // Positions 4 and 5 are bottomLeftLatitude and bottomLeftLongitude in the column list, so
    // xCoordinate and yCoordinate land there.
    if (model.xCoordinate != null) {
      statement.d(4 + start, model.xCoordinate);
    } else {
      statement.h(4 + start);
    }
    if (model.yCoordinate != null) {
      statement.d(5 + start, model.yCoordinate);
    } else {
      statement.h(5 + start);
    }
    // zoomLevel is a primitive with no null branch and fills compassOrientation at position 6; F
    // reads it back with getShort.
    statement.e(6 + start, model.zoomLevel);
    // offsetX goes to height at position 7 and offsetY to imageRatio at position 8.
    if (model.offsetX != null) {
      statement.d(7 + start, model.offsetX);
    } else {
      statement.h(7 + start);
    }
    if (model.offsetY != null) {
      statement.d(8 + start, model.offsetY);
    } else {
      statement.h(8 + start);
    }
    if (model.rawUrl != null) {
      statement.b(9 + start, model.rawUrl);
    } else {
      statement.h(9 + start);
    }
    // sortIndex fills orderIndex at position 10 with no null branch.
    statement.e(10 + start, model.sortIndex);
    // The last three doubles shift by one column name: radiusMeters goes to topRightLatitude (11),
    // width to topRightLongitude (12) and height to width (13).
    if (model.radiusMeters != null) {
      statement.d(11 + start, model.radiusMeters);
    } else {
      statement.h(11 + start);
    }
    if (model.width != null) {
      statement.d(12 + start, model.width);
    } else {
      statement.h(12 + start);
    }
    if (model.height != null) {
      statement.d(13 + start, model.height);
    } else {
      statement.h(13 + start);
    }
    // A missing placeContainer and a container whose f("identifier") is null both leave position
    // 14, the Content foreign key, on the h branch.
    if(model.placeContainer != null) {
      if(model.placeContainer.f("identifier") != null) {
        statement.b(14 + start, model.placeContainer.f("identifier"));
      }
      else {
        statement.h(14 + start);
      }
    }
    else {
      statement.h(14 + start);
    }
    // Same rule for ownerContainer at position 15, the ContentDetail foreign key.
    if(model.ownerContainer != null) {
      if(model.ownerContainer.f("identifier") != null) {
        statement.b(15 + start, model.ownerContainer.f("identifier"));
      }
      else {
        statement.h(15 + start);
      }
    }
    else {
      statement.h(15 + start);
    }
  }

  @Override
  public final void v(ContentValues values, ContentItem model) {
    if (model.identifier != null) {
      values.put(MapOverlayColumns.IDENTIFIER.K0(), model.identifier);
    } else {
      values.putNull(MapOverlayColumns.IDENTIFIER.K0());
    }
    if (model.identifierName != null) {
      values.put(MapOverlayColumns.IDENTIFIER_NAME.K0(), model.identifierName);
    } else {
      values.putNull(MapOverlayColumns.IDENTIFIER_NAME.K0());
    }
    // Stored as int 1 or 0, matching the 1L or 0L that r binds.
    values.put(MapOverlayColumns.IS_VISIBLE.K0(), model.visible ? 1 : 0);
    if (model.xCoordinate != null) {
      values.put(MapOverlayColumns.BOTTOM_LEFT_LATITUDE.K0(), model.xCoordinate);
    } else {
      values.putNull(MapOverlayColumns.BOTTOM_LEFT_LATITUDE.K0());
    }
    if (model.yCoordinate != null) {
      values.put(MapOverlayColumns.BOTTOM_LEFT_LONGITUDE.K0(), model.yCoordinate);
    } else {
      values.putNull(MapOverlayColumns.BOTTOM_LEFT_LONGITUDE.K0());
    }
    // zoomLevel goes under COMPASS_ORIENTATION, the same column that r position 6 fills.
    values.put(MapOverlayColumns.COMPASS_ORIENTATION.K0(), model.zoomLevel);
    if (model.offsetX != null) {
      values.put(MapOverlayColumns.HEIGHT.K0(), model.offsetX);
    } else {
      values.putNull(MapOverlayColumns.HEIGHT.K0());
    }
    if (model.offsetY != null) {
      values.put(MapOverlayColumns.IMAGE_RATIO.K0(), model.offsetY);
    } else {
      values.putNull(MapOverlayColumns.IMAGE_RATIO.K0());
    }
    if (model.rawUrl != null) {
      values.put(MapOverlayColumns.IMAGE_URL.K0(), model.rawUrl);
    } else {
      values.putNull(MapOverlayColumns.IMAGE_URL.K0());
    }
    values.put(MapOverlayColumns.ORDER_INDEX.K0(), model.sortIndex);
    if (model.radiusMeters != null) {
      values.put(MapOverlayColumns.TOP_RIGHT_LATITUDE.K0(), model.radiusMeters);
    } else {
      values.putNull(MapOverlayColumns.TOP_RIGHT_LATITUDE.K0());
    }
    if (model.width != null) {
      values.put(MapOverlayColumns.TOP_RIGHT_LONGITUDE.K0(), model.width);
    } else {
      values.putNull(MapOverlayColumns.TOP_RIGHT_LONGITUDE.K0());
    }
    if (model.height != null) {
      values.put(MapOverlayColumns.WIDTH.K0(), model.height);
    } else {
      values.putNull(MapOverlayColumns.WIDTH.K0());
    }
    // Without a container the foreign key column is cleared by its quoted name
    if(model.placeContainer != null) {
      if(model.placeContainer.f("identifier")!= null) {
        values.put(MapOverlayColumns.DETAILING_CONTENT_IDENTIFIER.K0(), model.placeContainer.f("identifier"));
      }
      else {
        values.putNull(MapOverlayColumns.DETAILING_CONTENT_IDENTIFIER.K0());
      }
    }
    else {
      values.putNull("`detailingContentForeignKeyContainer_identifier`");
    }
    if(model.ownerContainer != null) {
      if(model.ownerContainer.f("identifier") != null) {
        values.put(MapOverlayColumns.INSTALLATION_IDENTIFIER.K0(), model.ownerContainer.f("identifier"));
      }
      else {
        values.putNull(MapOverlayColumns.INSTALLATION_IDENTIFIER.K0());
      }
    }
    else {
      values.putNull("`installationForeignKeyContainer_identifier`");
    }
  }

  @Override
  public final void F(Cursor cursor, ContentItem model) {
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
    int index_isVisible = cursor.getColumnIndex("isVisible");
    if (index_isVisible != -1 && !cursor.isNull(index_isVisible)) {
      // Only a stored 1 gives true; 0, 2 or NULL all give false.
      model.visible = cursor.getInt(index_isVisible) == 1;
    } else {
      model.visible = false;
    }
    int index_bottomLeftLatitude = cursor.getColumnIndex("bottomLeftLatitude");
    if (index_bottomLeftLatitude != -1 && !cursor.isNull(index_bottomLeftLatitude)) {
      model.xCoordinate = cursor.getDouble(index_bottomLeftLatitude);
    } else {
      model.xCoordinate = null;
    }
    int index_bottomLeftLongitude = cursor.getColumnIndex("bottomLeftLongitude");
    if (index_bottomLeftLongitude != -1 && !cursor.isNull(index_bottomLeftLongitude)) {
      model.yCoordinate = cursor.getDouble(index_bottomLeftLongitude);
    } else {
      model.yCoordinate = null;
    }
    int index_compassOrientation = cursor.getColumnIndex("compassOrientation");
    if (index_compassOrientation != -1 && !cursor.isNull(index_compassOrientation)) {
      // getShort narrows the stored integer, and Cursor leaves the result for values outside the
      // short range to the implementation.
      model.zoomLevel = cursor.getShort(index_compassOrientation);
    } else {
      model.zoomLevel = 0;
    }
    int index_height = cursor.getColumnIndex("height");
    if (index_height != -1 && !cursor.isNull(index_height)) {
      model.offsetX = cursor.getDouble(index_height);
    } else {
      model.offsetX = null;
    }
    int index_imageRatio = cursor.getColumnIndex("imageRatio");
    if (index_imageRatio != -1 && !cursor.isNull(index_imageRatio)) {
      model.offsetY = cursor.getDouble(index_imageRatio);
    } else {
      model.offsetY = null;
    }
    int index_imageUrl = cursor.getColumnIndex("imageUrl");
    if (index_imageUrl != -1 && !cursor.isNull(index_imageUrl)) {
      model.rawUrl = cursor.getString(index_imageUrl);
    } else {
      model.rawUrl = null;
    }
    int index_orderIndex = cursor.getColumnIndex("orderIndex");
    if (index_orderIndex != -1 && !cursor.isNull(index_orderIndex)) {
      model.sortIndex = cursor.getShort(index_orderIndex);
    } else {
      model.sortIndex = 0;
    }
    int index_topRightLatitude = cursor.getColumnIndex("topRightLatitude");
    if (index_topRightLatitude != -1 && !cursor.isNull(index_topRightLatitude)) {
      model.radiusMeters = cursor.getDouble(index_topRightLatitude);
    } else {
      model.radiusMeters = null;
    }
    // The variable names follow the model fields: topRightLongitude is read into width and then
    // width into height, the same pairing as r positions 12 and 13.
    int index_width = cursor.getColumnIndex("topRightLongitude");
    if (index_width != -1 && !cursor.isNull(index_width)) {
      model.width = cursor.getDouble(index_width);
    } else {
      model.width = null;
    }
    int index_height2 = cursor.getColumnIndex("width");
    if (index_height2 != -1 && !cursor.isNull(index_height2)) {
      model.height = cursor.getDouble(index_height2);
    } else {
      model.height = null;
    }
    int index_placeContainerIdentifier = cursor.getColumnIndex("detailingContentForeignKeyContainer_identifier");
    // When this key column is NULL or absent, placeContainer keeps whatever it held before; unlike
    // every other field it is not reset.
    if(index_placeContainerIdentifier != -1 && !cursor.isNull(index_placeContainerIdentifier)) {
      // The new Content container holds only the identifier string, set through i; no Content row
      // is read here.
      b_2<Content> placeContainer = new b_2<>(Content.class);
      placeContainer.i("identifier", cursor.getString(index_placeContainerIdentifier));
      model.placeContainer = placeContainer;
    }
    // Same rule for ownerContainer: it is replaced only when the column has a value, using a
    // ContentDetail container.
    int index_ownerContainerIdentifier = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
    if(index_ownerContainerIdentifier != -1 && !cursor.isNull(index_ownerContainerIdentifier)) {
      b_2<ContentDetail> ownerContainer = new b_2<>(ContentDetail.class);
      ownerContainer.i("identifier", cursor.getString(index_ownerContainerIdentifier));
      model.ownerContainer = ownerContainer;
    }
  }

  @Override
  public final g_2 C(ContentItem model) {
    // The condition has a single term built by IDENTIFIER.p0 from model.identifier, so z matches
    // rows by primary key alone.
    g_2 clause = g_2.v1();
    clause.s1(MapOverlayColumns.IDENTIFIER.p0(model.identifier));
    return clause;
  }
}
