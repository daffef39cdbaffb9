/*
 * Maps `Area` rows to and from ParcelableItem values held in a generic field container, where
 * every field is read and written by string key rather than through object fields. Writing takes
 * two routes with the same column order: r places eleven values at statement positions start+1 to
 * start+11, and v fills a ContentValues keyed by MapElementTable column names, with n and f simply
 * delegating to them. F reads a Cursor row back into a container, z checks existence by counting
 * rows that match the clause from C, and a0 copies a container's values into a new ParcelableItem.
 * Each of the three foreign keys is handled through a nested container, and only that container's
 * identifier reaches or leaves the table.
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

public final class AreaAdapter2 extends g_2<ParcelableItem> {
  /**
   * Registers each of the eleven container keys with its Java type, in the same order as the
   * statement positions used in r; the three foreign-key keys are typed b_2, the same type F
   * builds for them.
   */
  public AreaAdapter2(com.raizlabs.android.dbflow.config.c_2 databaseHolder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
    super(databaseDefinition);
    h.put("identifier", String.class);
    h.put("identifierName", String.class);
    h.put("isVisible", boolean.class);
    h.put("height", Double.class);
    h.put("originX", Double.class);
    h.put("originY", Double.class);
    h.put("width", Double.class);
    h.put("major", int.class);
    h.put("detailingContentForeignKeyContainer", b_2.class);
    h.put("mapForeignKeyContainer", b_2.class);
    h.put("monitoredRegionForeignKeyContainer", b_2.class);
  }

  @Override
  public final Class<ParcelableItem> B() {
    return ParcelableItem.class;
  }

  @Override
  public final String l() {
    return "`Area`";
  }

  @Override
  public final void f(ContentValues values, f_2<ParcelableItem, ?> model) {
    v(values, model);
  }

  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, f_2<ParcelableItem, ?> model) {
    r(statement, model, 0);
  }

  // The row exists when counting by primary key yields a positive result.
  @Override
  public final boolean z(f_2<ParcelableItem, ?> model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    return new w_2(r_2.R()).c(ParcelableItem.class).W(C(model)).D(wrapper)>0;
  }

  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, f_2<ParcelableItem, ?> model, int start) {
    // Each String or Double reaches its typed call only when it is non-null, and a null goes to
    // statement.h at the same position instead, so all eleven positions are touched on every call.
    // With start 0, identifier lands at position 1 and identifierName at position 2.
    String identifier = model.f("identifier");
    if (identifier!= null) {
      statement.b(start + 1, identifier);
    } else {
      statement.h(start + 1);
    }
    String identifierName = model.f("identifierName");
    if (identifierName!= null) {
      statement.b(start + 2, identifierName);
    } else {
      statement.h(start + 2);
    }
    // The boolean is turned into a long, so a true isVisible is written as 1 at start+3 and a
    // false one as 0.
    statement.e(start + 3, model.v("isVisible") ? 1L : 0L);
    Double height = model.b0("height");
    if (height!= null) {
      statement.d(start + 4, height);
    } else {
      statement.h(start + 4);
    }
    Double originX = model.b0("originX");
    if (originX!= null) {
      statement.d(start + 5, originX);
    } else {
      statement.h(start + 5);
    }
    Double originY = model.b0("originY");
    if (originY!= null) {
      statement.d(start + 6, originY);
    } else {
      statement.h(start + 6);
    }
    Double width = model.b0("width");
    if (width!= null) {
      statement.d(start + 7, width);
    } else {
      statement.h(start + 7);
    }
    // major has no null branch and is written at start+8 exactly as model.g returns it.
    statement.e(start + 8, model.g("major"));
    // For each foreign key, model.B is given the stored value and the referenced class. Only the
    // identifier of the resulting container is written, and a missing container or a missing
    // identifier both fall back to statement.h. With start 0, positions 9, 10 and 11 hold the
    // Content, ContentItem and MonitoredRegion keys.
    f_2 detailingContentForeignKeyContainer = model.B(model.getValue("detailingContentForeignKeyContainer"), Content.class);
    if (detailingContentForeignKeyContainer!= null) {
      // Reuses the local identifier variable. The model's own identifier was already written at
      // start+1, so overwriting the variable here does not change anything bound earlier.
      identifier = detailingContentForeignKeyContainer.f("identifier");
      if (identifier!= null) {
        statement.b(start + 9, identifier);
      } else {
        statement.h(start + 9);
      }
    } else {
      statement.h(start + 9);
    }
    f_2 mapForeignKeyContainer = model.B(model.getValue("mapForeignKeyContainer"), ContentItem.class);
    if (mapForeignKeyContainer!= null) {
      identifier = mapForeignKeyContainer.f("identifier");
      if (identifier!= null) {
        statement.b(start + 10, identifier);
      } else {
        statement.h(start + 10);
      }
    } else {
      statement.h(start + 10);
    }
    f_2 monitoredRegionForeignKeyContainer = model.B(model.getValue("monitoredRegionForeignKeyContainer"), MonitoredRegion.class);
    if (monitoredRegionForeignKeyContainer!= null) {
      identifier = monitoredRegionForeignKeyContainer.f("identifier");
      if (identifier!= null) {
        statement.b(start + 11, identifier);
      } else {
        statement.h(start + 11);
      }
    } else {
      statement.h(start + 11);
    }
  }

  @Override
  public final void v(ContentValues values, f_2<ParcelableItem, ?> model) {
    // Mirrors r with ContentValues. A non-null value goes in under the column name from
    // MapElementTable, and a null is recorded with putNull, so the column is explicitly set to
    // NULL rather than left out.
    String identifier = model.f("identifier");
    if (identifier!= null) {
      values.put(MapElementTable.IDENTIFIER.K0(), identifier);
    } else {
      values.putNull(MapElementTable.IDENTIFIER.K0());
    }
    String identifierName = model.f("identifierName");
    if (identifierName!= null) {
      values.put(MapElementTable.IDENTIFIER_NAME.K0(), identifierName);
    } else {
      values.putNull(MapElementTable.IDENTIFIER_NAME.K0());
    }
    // isVisible is stored here as a boolean, not as the 1 or 0 long that r binds.
    values.put(MapElementTable.IS_VISIBLE.K0(), model.v("isVisible"));
    Double height = model.b0("height");
    if (height!= null) {
      values.put(MapElementTable.HEIGHT.K0(), height);
    } else {
      values.putNull(MapElementTable.HEIGHT.K0());
    }
    Double originX = model.b0("originX");
    if (originX!= null) {
      values.put(MapElementTable.ORIGIN_X.K0(), originX);
    } else {
      values.putNull(MapElementTable.ORIGIN_X.K0());
    }
    Double originY = model.b0("originY");
    if (originY!= null) {
      values.put(MapElementTable.ORIGIN_Y.K0(), originY);
    } else {
      values.putNull(MapElementTable.ORIGIN_Y.K0());
    }
    Double width = model.b0("width");
    if (width!= null) {
      values.put(MapElementTable.WIDTH.K0(), width);
    } else {
      values.putNull(MapElementTable.WIDTH.K0());
    }
    values.put(MapElementTable.MAJOR.K0(), model.g("major"));
    // When the nested container is absent, the NULL entry is keyed by a literal backtick-quoted
    // column name rather than the MapElementTable property used in the other branch.
    f_2 detailingContentForeignKeyContainer = model.B(model.getValue("detailingContentForeignKeyContainer"), Content.class);
    if (detailingContentForeignKeyContainer!= null) {
      identifier = detailingContentForeignKeyContainer.f("identifier");
      if (identifier!= null) {
        values.put(MapElementTable.DETAILING_CONTENT_FOREIGN_KEY_CONTAINER_IDENTIFIER.K0(), identifier);
      } else {
        values.putNull(MapElementTable.DETAILING_CONTENT_FOREIGN_KEY_CONTAINER_IDENTIFIER.K0());
      }
    } else {
      values.putNull("`detailingContentForeignKeyContainer_identifier`");
    }
    f_2 mapForeignKeyContainer = model.B(model.getValue("mapForeignKeyContainer"), ContentItem.class);
    if (mapForeignKeyContainer!= null) {
      identifier = mapForeignKeyContainer.f("identifier");
      if (identifier!= null) {
        values.put(MapElementTable.MAP_FOREIGN_KEY_CONTAINER_IDENTIFIER.K0(), identifier);
      } else {
        values.putNull(MapElementTable.MAP_FOREIGN_KEY_CONTAINER_IDENTIFIER.K0());
      }
    } else {
      values.putNull("`mapForeignKeyContainer_identifier`");
    }
    f_2 monitoredRegionForeignKeyContainer = model.B(model.getValue("monitoredRegionForeignKeyContainer"), MonitoredRegion.class);
    if (monitoredRegionForeignKeyContainer!= null) {
      identifier = monitoredRegionForeignKeyContainer.f("identifier");
      if (identifier!= null) {
        values.put(MapElementTable.MONITORED_REGION_FOREIGN_KEY_CONTAINER_IDENTIFIER.K0(), identifier);
      } else {
        values.putNull(MapElementTable.MONITORED_REGION_FOREIGN_KEY_CONTAINER_IDENTIFIER.K0());
      }
    } else {
      values.putNull("`monitoredRegionForeignKeyContainer_identifier`");
    }
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.g_2 C(f_2<ParcelableItem, ?> model) {
    // This clause is the row identity that z counts against. It is built from the identifier value
    // alone, so two containers with equal identifiers count as the same row.
    com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
    clause.s1(MapElementTable.IDENTIFIER.p0(model.f("identifier")));
    return clause;
  }

  @Override
  public final void F(Cursor cursor, f_2<ParcelableItem, ?> model) {
    // getColumnIndex returns -1 when the cursor lacks the column. That case and an SQL NULL both
    // go to model.S, so a cursor with only some columns still handles every key. isVisible and
    // major are read with getInt, and the four size values with getDouble.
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
    // A non-null foreign-key column becomes a new b_2 of the referenced class that holds only the
    // identifier string. The referenced row itself is not queried here.
    int indexdetailingContentForeignKeyContainer_identifier = cursor.getColumnIndex("detailingContentForeignKeyContainer_identifier");
    if (indexdetailingContentForeignKeyContainer_identifier != -1 && !cursor.isNull(indexdetailingContentForeignKeyContainer_identifier)) {
      b_2<Content> detailingContentForeignKeyContainer = new b_2<>(Content.class);
      detailingContentForeignKeyContainer.i("identifier", cursor.getString(indexdetailingContentForeignKeyContainer_identifier));
      model.i("detailingContentForeignKeyContainer", detailingContentForeignKeyContainer);
    } else {
      model.S("detailingContentForeignKeyContainer");
    }
    int indexmapForeignKeyContainer_identifier = cursor.getColumnIndex("mapForeignKeyContainer_identifier");
    if (indexmapForeignKeyContainer_identifier != -1 && !cursor.isNull(indexmapForeignKeyContainer_identifier)) {
      b_2<ContentItem> mapForeignKeyContainer = new b_2<>(ContentItem.class);
      mapForeignKeyContainer.i("identifier", cursor.getString(indexmapForeignKeyContainer_identifier));
      model.i("mapForeignKeyContainer", mapForeignKeyContainer);
    } else {
      model.S("mapForeignKeyContainer");
    }
    int indexmonitoredRegionForeignKeyContainer_identifier = cursor.getColumnIndex("monitoredRegionForeignKeyContainer_identifier");
    if (indexmonitoredRegionForeignKeyContainer_identifier != -1 && !cursor.isNull(indexmonitoredRegionForeignKeyContainer_identifier)) {
      b_2<MonitoredRegion> monitoredRegionForeignKeyContainer = new b_2<>(MonitoredRegion.class);
      monitoredRegionForeignKeyContainer.i("identifier", cursor.getString(indexmonitoredRegionForeignKeyContainer_identifier));
      model.i("monitoredRegionForeignKeyContainer", monitoredRegionForeignKeyContainer);
    } else {
      model.S("monitoredRegionForeignKeyContainer");
    }
  }

  @Override
  public final b_2<ParcelableItem> Z(ParcelableItem model) {
    // Wraps the object as a container holding only its identifier, under the same
    // MapElementTable.IDENTIFIER property that C builds its clause from.
    b_2<ParcelableItem> oc = new b_2<ParcelableItem>(ParcelableItem.class);
    oc.O(MapElementTable.IDENTIFIER,  model.identifier);
    return oc;
  }

  @Override
  public final ParcelableItem a0(f_2<ParcelableItem, ?> model) {
    // Each key is read once into a field of a fresh ParcelableItem. The three link fields are
    // assigned only when model.B yields a container, so a missing link leaves that field
    // unassigned.
    ParcelableItem oc = new ParcelableItem();
    oc.identifier = model.f("identifier");
    oc.identifierName = model.f("identifierName");
    oc.visible = model.v("isVisible");
    oc.startX = model.b0("height");
    oc.startY = model.b0("originX");
    oc.endX = model.b0("originY");
    oc.endY = model.b0("width");
    oc.sortOrder = model.g("major");
    a_2 detailingContentForeignKeyContainer = model.B(model.getValue("detailingContentForeignKeyContainer"), Content.class);
    if (detailingContentForeignKeyContainer!= null) {
      oc.beacon = new b_2<Content>(detailingContentForeignKeyContainer);
    }
    a_2 mapForeignKeyContainer = model.B(model.getValue("mapForeignKeyContainer"), ContentItem.class);
    if (mapForeignKeyContainer!= null) {
      oc.primaryEntity = new b_2<ContentItem>(mapForeignKeyContainer);
    }
    a_2 monitoredRegionForeignKeyContainer = model.B(model.getValue("monitoredRegionForeignKeyContainer"), MonitoredRegion.class);
    if (monitoredRegionForeignKeyContainer!= null) {
      oc.secondaryEntity = new b_2<MonitoredRegion>(monitoredRegionForeignKeyContainer);
    }
    return oc;
  }

}
