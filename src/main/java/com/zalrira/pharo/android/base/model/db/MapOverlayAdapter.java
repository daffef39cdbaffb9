/*
 * Moves ContentItem rows of the `Map` table between model containers, prepared statements,
 * ContentValues and Cursors, using one set of fifteen keys. r writes the values into statement
 * slots in a fixed order starting after an offset, and n calls it with offset zero. v fills
 * ContentValues with the same values, and f simply delegates to it. F reads a cursor back into a
 * container, and a0 turns a container into a ContentItem. C builds an identifier-only condition,
 * which z reuses to test whether a matching row exists, and Z builds a container that holds only
 * the identifier.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.f_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

public final class MapOverlayAdapter extends g_2<ContentItem> {
  /**
   * The fifteen keys paired with Java classes here are the same keys that r, v, F and a0 read or
   * write, so a new column has to be added in each of those places as well.
   */
  public MapOverlayAdapter(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
    super(databaseDefinition);
    h.put("identifier", String.class);
    h.put("identifierName", String.class);
    h.put("isVisible", boolean.class);
    h.put("bottomLeftLatitude", Double.class);
    h.put("bottomLeftLongitude", Double.class);
    h.put("compassOrientation", short.class);
    h.put("height", Double.class);
    h.put("imageRatio", Double.class);
    h.put("imageUrl", String.class);
    h.put("orderIndex", short.class);
    h.put("topRightLatitude", Double.class);
    h.put("topRightLongitude", Double.class);
    h.put("width", Double.class);
    // The two foreign-key keys are paired with b_2, the type F creates for them when a related
    // identifier is present.
    h.put("detailingContentForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("installationForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);
  }

  /**
   * Slots are positional, from start+1 for identifier to start+15 for the installation key, so
   * this order must match the column order the statement expects. For example, with start 0
   * imageUrl goes to slot 9, and with start 2 it goes to slot 11. Each nullable value makes one
   * call on its slot when present and a different call on the same slot when null, so every slot
   * is touched exactly once.
   */
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement,
      f_2<ContentItem, ?> model, int start) {
    { //identifier
      String value = model.f("identifier");
      if (value != null) {
        statement.b(start + 1, value);
      }
      else {
        statement.h(start + 1);
      }
    }
    { //identifierName
      String value = model.f("identifierName");
      if (value != null) {
        statement.b(start + 2, value);
      }
      else {
        statement.h(start + 2);
      }
    }
    // isVisible is written as 1L for true and 0L for false, so this slot never takes the null
    // branch.
    statement.e(start + 3, model.v("isVisible")? 1L : 0L);
    { //bottomLeftLatitude
      Double value = model.b0("bottomLeftLatitude");
      if (value != null) {
        statement.d(start + 4, value);
      }
      else {
        statement.h(start + 4);
      }
    }
    { //bottomLeftLongitude
      Double value = model.b0("bottomLeftLongitude");
      if (value != null) {
        statement.d(start + 5, value);
      }
      else {
        statement.h(start + 5);
      }
    }
    // compassOrientation and orderIndex are passed without a null check, unlike the Double and
    // String columns around them.
    statement.e(start + 6, model.m("compassOrientation"));
    { //height
      Double value = model.b0("height");
      if (value != null) {
        statement.d(start + 7, value);
      }
      else {
        statement.h(start + 7);
      }
    }
    { //imageRatio
      Double value = model.b0("imageRatio");
      if (value != null) {
        statement.d(start + 8, value);
      }
      else {
        statement.h(start + 8);
      }
    }
    { //imageUrl
      String value = model.f("imageUrl");
      if (value != null) {
        statement.b(start + 9, value);
      }
      else {
        statement.h(start + 9);
      }
    }
    statement.e(start + 10, model.m("orderIndex"));
    { //topRightLatitude
      Double value = model.b0("topRightLatitude");
      if (value != null) {
        statement.d(start + 11, value);
      }
      else {
        statement.h(start + 11);
      }
    }
    { //topRightLongitude
      Double value = model.b0("topRightLongitude");
      if (value != null) {
        statement.d(start + 12, value);
      }
      else {
        statement.h(start + 12);
      }
    }
    { //width
      Double value = model.b0("width");
      if (value != null) {
        statement.d(start + 13, value);
      }
      else {
        statement.h(start + 13);
      }
    }
    { // detailingContentForeignKeyContainer
      // Only the identifier of the related Content container is written. Slot start+14 takes the
      // null call both when there is no container and when the container has no identifier.
      com.raizlabs.android.dbflow.structure.container.f_2 value = model.B(model.getValue("detailingContentForeignKeyContainer"), Content.class);
      if (value != null) {
        {
          String fkValue = value.f("identifier");
          if (fkValue != null) {
            statement.b(start + 14, fkValue);
          }
          else {
            statement.h(start + 14);
          }
        }
      }
      else {
        statement.h(start + 14);
      }
    }
    { // installationForeignKeyContainer
      // The same two-level null check applies here, with the ContentDetail identifier going to
      // slot start+15.
      com.raizlabs.android.dbflow.structure.container.f_2 value = model.B(model.getValue("installationForeignKeyContainer"), ContentDetail.class);
      if (value != null) {
        {
          String fkValue = value.f("identifier");
          if (fkValue != null) {
            statement.b(start + 15, fkValue);
          }
          else {
            statement.h(start + 15);
          }
        }
      }
      else {
        statement.h(start + 15);
      }
    }
  }

  /**
   * Writes the same fifteen values as r, but keyed by the string each MapOverlayColumns constant
   * returns from K0 rather than by slot number. A null is stored with putNull, so every key is
   * present in values whether or not it has a value.
   */
  @Override
  public final void v(ContentValues values,
      f_2<ContentItem, ?> model) {
    {
      String value = model.f("identifier");
      if (value != null) {
        values.put(MapOverlayColumns.IDENTIFIER.K0(), value);
      }
      else {
        values.putNull(MapOverlayColumns.IDENTIFIER.K0());
      }
    }
    {
      String value = model.f("identifierName");
      if (value != null) {
        values.put(MapOverlayColumns.IDENTIFIER_NAME.K0(), value);
      }
      else {
        values.putNull(MapOverlayColumns.IDENTIFIER_NAME.K0());
      }
    }
    // The boolean is stored as is, whereas r converts it to 1L or 0L.
    values.put(MapOverlayColumns.IS_VISIBLE.K0(), model.v("isVisible"));
    {
      Double value = model.b0("bottomLeftLatitude");
      if (value != null) {
        values.put(MapOverlayColumns.BOTTOM_LEFT_LATITUDE.K0(), value);
      }
      else {
        values.putNull(MapOverlayColumns.BOTTOM_LEFT_LATITUDE.K0());
      }
    }
    {
      Double value = model.b0("bottomLeftLongitude");
      if (value != null) {
        values.put(MapOverlayColumns.BOTTOM_LEFT_LONGITUDE.K0(), value);
      }
      else {
        values.putNull(MapOverlayColumns.BOTTOM_LEFT_LONGITUDE.K0());
      }
    }
    values.put(MapOverlayColumns.COMPASS_ORIENTATION.K0(), model.m("compassOrientation"));
    {
      Double value = model.b0("height");
      if (value != null) {
        values.put(MapOverlayColumns.HEIGHT.K0(), value);
      }
      else {
        values.putNull(MapOverlayColumns.HEIGHT.K0());
      }
    }
    {
      Double value = model.b0("imageRatio");
      if (value != null) {
        values.put(MapOverlayColumns.IMAGE_RATIO.K0(), value);
      }
      else {
        values.putNull(MapOverlayColumns.IMAGE_RATIO.K0());
      }
    }
    {
      String value = model.f("imageUrl");
      if (value != null) {
        values.put(MapOverlayColumns.IMAGE_URL.K0(), value);
      }
      else {
        values.putNull(MapOverlayColumns.IMAGE_URL.K0());
      }
    }
    values.put(MapOverlayColumns.ORDER_INDEX.K0(), model.m("orderIndex"));
    {
      Double value = model.b0("topRightLatitude");
      if (value != null) {
        values.put(MapOverlayColumns.TOP_RIGHT_LATITUDE.K0(), value);
      }
      else {
        values.putNull(MapOverlayColumns.TOP_RIGHT_LATITUDE.K0());
      }
    }
    {
      Double value = model.b0("topRightLongitude");
      if (value != null) {
        values.put(MapOverlayColumns.TOP_RIGHT_LONGITUDE.K0(), value);
      }
      else {
        values.putNull(MapOverlayColumns.TOP_RIGHT_LONGITUDE.K0());
      }
    }
    {
      Double value = model.b0("width");
      if (value != null) {
        values.put(MapOverlayColumns.WIDTH.K0(), value);
      }
      else {
        values.putNull(MapOverlayColumns.WIDTH.K0());
      }
    }
    { // detailingContentForeignKeyContainer
      // As in r, only the related container's identifier is stored. There are separate putNull
      // paths for a missing container and for a missing identifier.
      com.raizlabs.android.dbflow.structure.container.f_2 value =  model.B(model.getValue("detailingContentForeignKeyContainer"), Content.class);
      if (value != null) {
        {
          String fkValue = value.f("identifier");
          if (fkValue != null) {
            values.put(MapOverlayColumns.DETAILING_CONTENT_IDENTIFIER.K0(), fkValue);
          }
          else {
            values.putNull(MapOverlayColumns.DETAILING_CONTENT_IDENTIFIER.K0());
          }
        }
      }
      else {
        values.putNull("`detailingContentForeignKeyContainer_identifier`");
      }
    }
    { // installationForeignKeyContainer
      com.raizlabs.android.dbflow.structure.container.f_2 value =  model.B(model.getValue("installationForeignKeyContainer"), ContentDetail.class);
      if (value != null) {
        {
          String fkValue = value.f("identifier");
          if (fkValue != null) {
            values.put(MapOverlayColumns.INSTALLATION_IDENTIFIER.K0(), fkValue);
          }
          else {
            values.putNull(MapOverlayColumns.INSTALLATION_IDENTIFIER.K0());
          }
        }
      }
      else {
        values.putNull("`installationForeignKeyContainer_identifier`");
      }
    }
  }

  /**
   * Uses offset 0, so values go to slots 1 through 15.
   */
  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, f_2<ContentItem, ?> model) {
    r(statement, model, 0);
  }

  /**
   * Delegates to v, so both entry points fill the same keys.
   */
  @Override
  public final void f(ContentValues values, f_2<ContentItem, ?> model) {
    v(values, model);
  }

  /**
   * Matches rows on identifier alone, so items that share an identifier resolve to the same row. z
   * depends on this condition.
   */
  @Override
  public final com.raizlabs.android.dbflow.sql.language.g_2 C(f_2<ContentItem, ?> model) {
    com.raizlabs.android.dbflow.sql.language.g_2 queryBuilder = com.raizlabs.android.dbflow.sql.language.g_2.v1();
    queryBuilder.s1(MapOverlayColumns.IDENTIFIER.p0(model.f("identifier")));
    return queryBuilder;
  }

  @Override
  public final String l() {
    return "`Map`";
  }

  /**
   * Looks columns up by name, so the cursor's column order does not matter. getColumnIndex returns
   * -1 for a column the cursor lacks, and that case is treated like an SQL NULL: the key goes to
   * model.S instead of receiving a value. For example, a cursor that selects only identifier and
   * width sends the other thirteen keys down the S path.
   */
  @Override
  public final void F(Cursor cursor,
      f_2<ContentItem, ?> model) {
    {
      int index = cursor.getColumnIndex("identifier");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("identifier", cursor.getString(index));
        }
      }
      else {
        model.S("identifier");
      }
    }
    {
      int index = cursor.getColumnIndex("identifierName");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("identifierName", cursor.getString(index));
        }
      }
      else {
        model.S("identifierName");
      }
    }
    {
      // The value is read as an int and stored without converting it to a boolean, matching the 1
      // or 0 that r writes.
      int index = cursor.getColumnIndex("isVisible");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("isVisible", cursor.getInt(index));
        }
      }
      else {
        model.S("isVisible");
      }
    }
    {
      int index = cursor.getColumnIndex("bottomLeftLatitude");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("bottomLeftLatitude", cursor.getDouble(index));
        }
      }
      else {
        model.S("bottomLeftLatitude");
      }
    }
    {
      int index = cursor.getColumnIndex("bottomLeftLongitude");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("bottomLeftLongitude", cursor.getDouble(index));
        }
      }
      else {
        model.S("bottomLeftLongitude");
      }
    }
    {
      // getShort matches the short.class registered for this key in the constructor, and
      // orderIndex below is read the same way.
      int index = cursor.getColumnIndex("compassOrientation");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("compassOrientation", cursor.getShort(index));
        }
      }
      else {
        model.S("compassOrientation");
      }
    }
    {
      int index = cursor.getColumnIndex("height");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("height", cursor.getDouble(index));
        }
      }
      else {
        model.S("height");
      }
    }
    {
      int index = cursor.getColumnIndex("imageRatio");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("imageRatio", cursor.getDouble(index));
        }
      }
      else {
        model.S("imageRatio");
      }
    }
    {
      int index = cursor.getColumnIndex("imageUrl");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("imageUrl", cursor.getString(index));
        }
      }
      else {
        model.S("imageUrl");
      }
    }
    {
      int index = cursor.getColumnIndex("orderIndex");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("orderIndex", cursor.getShort(index));
        }
      }
      else {
        model.S("orderIndex");
      }
    }
    {
      int index = cursor.getColumnIndex("topRightLatitude");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("topRightLatitude", cursor.getDouble(index));
        }
      }
      else {
        model.S("topRightLatitude");
      }
    }
    {
      int index = cursor.getColumnIndex("topRightLongitude");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("topRightLongitude", cursor.getDouble(index));
        }
      }
      else {
        model.S("topRightLongitude");
      }
    }
    {
      int index = cursor.getColumnIndex("width");
      if (index != -1 && !cursor.isNull(index)) {
        {
          model.i("width", cursor.getDouble(index));
        }
      }
      else {
        model.S("width");
      }
    }
    { // detailingContentForeignKeyContainer
      // A container is created only when the cursor holds a non-null related identifier. It
      // carries just that identifier and no other Content column.
      com.raizlabs.android.dbflow.structure.container.b_2<Content> container = null;
      int index = cursor.getColumnIndex("detailingContentForeignKeyContainer_identifier");
      if (index != -1 && !cursor.isNull(index)) {
        container = new com.raizlabs.android.dbflow.structure.container.b_2<>(Content.class);
        {
          container.i("identifier", cursor.getString(index));
        }
        model.i("detailingContentForeignKeyContainer", container);
      }
      else {
        model.S("detailingContentForeignKeyContainer");
      }
    }
    { // installationForeignKeyContainer
      // This works the same way for ContentDetail, reading the
      // installationForeignKeyContainer_identifier column.
      com.raizlabs.android.dbflow.structure.container.b_2<ContentDetail> container = null;
      int index = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
      if (index != -1 && !cursor.isNull(index)) {
        container = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentDetail.class);
        {
          container.i("identifier", cursor.getString(index));
        }
        model.i("installationForeignKeyContainer", container);
      }
      else {
        model.S("installationForeignKeyContainer");
      }
    }
  }

  @Override
  public final boolean z(f_2<ContentItem, ?> model,
      com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    // Runs the chain on ContentItem with C(model) as its condition and wrapper as the target. It
    // returns true only when the numeric result is above zero.
    return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(ContentItem.class).W(C(model)).D(wrapper) > 0;
  }

  @Override
  public final Class<ContentItem> B() {
    return ContentItem.class;
  }

  @Override
  public final com.raizlabs.android.dbflow.structure.container.b_2<ContentItem> Z(
      ContentItem model) {
    // Copies only identifier into the new container, which is all that C needs to match a row. No
    // other field of model is carried over.
    com.raizlabs.android.dbflow.structure.container.b_2<ContentItem> ret = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentItem.class);
    ret.O(MapOverlayColumns.IDENTIFIER, model.identifier);
    return ret;
  }

  @Override
  public final ContentItem a0(f_2<ContentItem, ?> model) {
    // Each line pairs a key with a field by its position in this list, not by matching names. For
    // example, the bottomLeftLatitude value goes into xCoordinate and the compassOrientation value
    // into zoomLevel, so changing one line changes which column feeds which field.
    ContentItem ret = new ContentItem();
    ret.identifier = model.f("identifier");
    ret.identifierName = model.f("identifierName");
    ret.visible = model.v("isVisible");
    ret.xCoordinate = model.b0("bottomLeftLatitude");
    ret.yCoordinate = model.b0("bottomLeftLongitude");
    ret.zoomLevel = model.m("compassOrientation");
    ret.offsetX = model.b0("height");
    ret.offsetY = model.b0("imageRatio");
    ret.rawUrl = model.f("imageUrl");
    ret.sortIndex = model.m("orderIndex");
    ret.radiusMeters = model.b0("topRightLatitude");
    ret.width = model.b0("topRightLongitude");
    ret.height = model.b0("width");
    { // detailingContentForeignKeyContainer
      // The related container is wrapped in a new b_2 only when it is present. When it is absent,
      // placeContainer keeps whatever value ContentItem gave it at construction.
      a_2 inner = model.B(model.getValue("detailingContentForeignKeyContainer"), Content.class);
      if (inner != null) {
        ret.placeContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(inner);
      }
    }
    { // installationForeignKeyContainer
      // The same applies to ownerContainer, which keeps its initial value when there is no
      // ContentDetail container.
      a_2 inner = model.B(model.getValue("installationForeignKeyContainer"), ContentDetail.class);
      if (inner != null) {
        ret.ownerContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(inner);
      }
    }
    return ret;
  }
}
