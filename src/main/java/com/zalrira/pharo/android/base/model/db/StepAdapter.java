/*
 * Persists LocalizedPoint objects in the `Step` table, reading and writing the object through its
 * getters and setters with no container in between. r binds nine values to the slots of the INSERT
 * text from Z and e0, v writes the same columns into ContentValues, and F reads a Cursor row back
 * by column name. Two relations, a Content area and a Place category, are stored only as their key
 * strings and restored as containers holding that key. C matches on the id column, the primary key
 * in the CREATE TABLE text, and z uses it to test whether a row exists.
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
import com.raizlabs.android.dbflow.structure.h_2;

/**
 * Most lifecycle overrides here only call super; the table-specific work is in r, v, F and the SQL
 * strings.
 */
public final class StepAdapter extends h_2<LocalizedPoint> {
  /**
   * holder is not used; only definition reaches the superclass.
   */
  public StepAdapter(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 definition) {
    super(definition);
  }

  @Override
  public final void c(LocalizedPoint localizedPoint) {
    super.c(localizedPoint);
  }

  /**
   * Slot order must match the column list of the INSERT text: latitude to x, longitude to y,
   * priority to type, order to orderIndex, sort index to instructionIndex, area identifier to
   * contentForeign_identifier, code to mapId, title to id, category to route_id. With i = 0 these
   * fill slots 1 to 9, and each field has a branch calling h, so no slot is skipped.
   */
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, LocalizedPoint localizedPoint, int i) {
    if (localizedPoint.getLatitude() != null) {
      statement.d(i + 1, localizedPoint.getLatitude().doubleValue());
    } else {
      statement.h(i + 1);
    }

    if (localizedPoint.getLongitude() != null) {
      statement.d(i + 2, localizedPoint.getLongitude().doubleValue());
    } else {
      statement.h(i + 2);
    }

    if (localizedPoint.getPriority() != null) {
      // Integer values are widened to long for e; for example, a priority of 3 is bound as 3L.
      statement.e(i + 3, (long) localizedPoint.getPriority().intValue());
    } else {
      statement.h(i + 3);
    }

    if (localizedPoint.getOrder() != null) {
      statement.e(i + 4, (long) localizedPoint.getOrder().intValue());
    } else {
      statement.h(i + 4);
    }

    if (localizedPoint.getSortIndexValue() != null) {
      statement.e(i + 5, (long) localizedPoint.getSortIndexValue().intValue());
    } else {
      statement.h(i + 5);
    }

    // The area container and its identifier are checked separately; if either is missing, slot i +
    // 6 goes to h.
    if(localizedPoint.getAreaContainer()!=null)
    {
      if (localizedPoint.getAreaContainer().f("identifier") != null) {
        statement.b(i + 6, localizedPoint.getAreaContainer().f("identifier"));
      } else {
        statement.h(i + 6);
      }}
    else
    {
      statement.h(i  + 6);
    }

    if (localizedPoint.getCode() != null) {
      statement.b(i + 7, localizedPoint.getCode());
    } else {
      statement.h(i + 7);
    }

    if (localizedPoint.getTitle() != null) {
      statement.b(i + 8, localizedPoint.getTitle());
    } else {
      statement.h(i + 8);
    }

    // The category container is keyed by id, not identifier, matching the `id` column of Place
    // that route_id references in the CREATE TABLE text.
    if (localizedPoint.categoryContainer != null) {
      if (localizedPoint.categoryContainer.f("id") != null) {
        statement.b(i + 9, localizedPoint.categoryContainer.f("id"));
      } else {
        statement.h(i + 9);
      }
    } else {
      statement.h(i + 9);
    }
  }

  @Override
  public final void e(LocalizedPoint localizedPoint, com.raizlabs.android.dbflow.structure.database.g_2 database) {
    super.e(localizedPoint, database);
  }

  @Override
  public final void h(LocalizedPoint localizedPoint) {
    super.h(localizedPoint);
  }

  /**
   * Writes the same nine columns as r through RoutePointProperties names, with the same pairing of
   * getters to columns.
   */
  @Override
  public final void v(ContentValues contentValues, LocalizedPoint localizedPoint) {
    if (localizedPoint.getLatitude() != null) {
      contentValues.put(RoutePointProperties.xColumn.K0(), localizedPoint.getLatitude());
    } else {
      contentValues.putNull(RoutePointProperties.xColumn.K0());
    }

    if (localizedPoint.getLongitude() != null) {
      contentValues.put(RoutePointProperties.yColumn.K0(), localizedPoint.getLongitude());
    } else {
      contentValues.putNull(RoutePointProperties.yColumn.K0());
    }

    if (localizedPoint.getPriority() != null) {
      contentValues.put(RoutePointProperties.typeColumn.K0(), localizedPoint.getPriority());
    } else {
      contentValues.putNull(RoutePointProperties.typeColumn.K0());
    }

    if (localizedPoint.getOrder() != null) {
      contentValues.put(RoutePointProperties.orderIndexColumn.K0(), localizedPoint.getOrder());
    } else {
      contentValues.putNull(RoutePointProperties.orderIndexColumn.K0());
    }

    if (localizedPoint.getSortIndexValue() != null) {
      contentValues.put(RoutePointProperties.instructionIndexColumn.K0(), localizedPoint.getSortIndexValue());
    } else {
      contentValues.putNull(RoutePointProperties.instructionIndexColumn.K0());
    }

    if (localizedPoint.getAreaContainer() != null) {
      if (localizedPoint.getAreaContainer().f("identifier") != null) {
        contentValues.put(RoutePointProperties.contentForeignIdentifierColumn.K0(), localizedPoint.getAreaContainer().f("identifier"));
      } else {
        contentValues.putNull(RoutePointProperties.contentForeignIdentifierColumn.K0());
      }
    } else {
      contentValues.putNull("`contentForeign_identifier`");
    }

    if (localizedPoint.getCode() != null) {
      contentValues.put(RoutePointProperties.mapIdColumn.K0(), localizedPoint.getCode());
    } else {
      contentValues.putNull(RoutePointProperties.mapIdColumn.K0());
    }

    if (localizedPoint.getTitle() != null) {
      contentValues.put(RoutePointProperties.idColumn.K0(), localizedPoint.getTitle());
    } else {
      contentValues.putNull(RoutePointProperties.idColumn.K0());
    }

    if (localizedPoint.categoryContainer != null) {
      if (localizedPoint.categoryContainer.f("id") != null) {
        contentValues.put(RoutePointProperties.routeIdColumn.K0(), localizedPoint.categoryContainer.f("id"));
      } else {
        contentValues.putNull(RoutePointProperties.routeIdColumn.K0());
      }
    } else {
      contentValues.putNull("`route_id`");
    }
  }

  /**
   * The condition uses getTitle, the value stored in the id column, so two points with the same
   * title match the same row.
   */
  @Override
  public final g_2 C(LocalizedPoint localizedPoint) {
    g_2 conditionGroup = g_2.v1();
    conditionGroup.s1(RoutePointProperties.idColumn.p0(localizedPoint.getTitle()));
    return conditionGroup;
  }

  /**
   * Each scalar column that is absent (index -1) or SQL NULL sets its field to null, so a reused
   * object keeps no earlier scalar value.
   */
  @Override
  public final void F(Cursor cursor, LocalizedPoint localizedPoint) {
    int columnIndex = cursor.getColumnIndex("x");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      localizedPoint.setLatitude(cursor.getDouble(columnIndex));
    } else {
      localizedPoint.setLatitude(null);
    }

    int columnIndex2 = cursor.getColumnIndex("y");
    if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
      localizedPoint.setLongitude((cursor.getDouble(columnIndex2)));
    } else {
      localizedPoint.setLongitude(null);
    }

    int columnIndex3 = cursor.getColumnIndex("type");
    if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
      localizedPoint.setPriority(cursor.getInt(columnIndex3));
    } else {
      localizedPoint.setPriority(null);
    }

    int columnIndex4 = cursor.getColumnIndex("orderIndex");
    if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
      localizedPoint.setOrder( cursor.getInt(columnIndex4));
    } else {
      localizedPoint.setOrder(null);
    }

    int columnIndex5 = cursor.getColumnIndex("instructionIndex");
    if (columnIndex5 != -1 && !cursor.isNull(columnIndex5)) {
      localizedPoint.setSortIndex(cursor.getInt(columnIndex5));
    } else {
      localizedPoint.setSortIndex(null);
    }

    // The area container is set only when the column holds a value; an absent or NULL column
    // leaves the object's current container unchanged.
    int columnIndex6 = cursor.getColumnIndex("contentForeign_identifier");
    if (columnIndex6 != -1 && !cursor.isNull(columnIndex6)) {
      b_2 contentContainer = new b_2<>(Content.class);
      contentContainer.i("identifier", cursor.getString(columnIndex6));
      localizedPoint.setAreaContainer(contentContainer);
    }

    int columnIndex8 = cursor.getColumnIndex("mapId");
    if (columnIndex8 != -1 && !cursor.isNull(columnIndex8)) {
      localizedPoint.setCode(cursor.getString(columnIndex8));
    } else {
      localizedPoint.setCode(null);
    }

    int columnIndex9 = cursor.getColumnIndex("id");
    if (columnIndex9 != -1 && !cursor.isNull(columnIndex9)) {
      localizedPoint.setTitle(cursor.getString(columnIndex9));
    } else {
      localizedPoint.setTitle(null);
    }

    // In the same way, route_id replaces categoryContainer only when present, and the new Place
    // container carries just the id.
    int columnIndex10 = cursor.getColumnIndex("route_id");
    if (columnIndex10 != -1 && !cursor.isNull(columnIndex10)) {
      b_2 routeContainer = new b_2<>(Place.class);
      routeContainer.i("id", cursor.getString(columnIndex10));
      localizedPoint.categoryContainer = routeContainer;
    }

    // Called after all fields are read; its return value is discarded.
    localizedPoint.getTranslations();
  }

  /**
   * The column list comes from RoutePointProperties, the same source i0 uses to find a single
   * column by name.
   */
  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
    return RoutePointProperties.allColumns();
  }

  /**
   * Returns a fresh instance for F to fill; F sets each scalar field itself.
   */
  @Override
  public final LocalizedPoint I() {
    return new LocalizedPoint();
  }

  /**
   * The nine placeholders and their order must stay in step with r; e0 returns the same text.
   */
  @Override
  public final String Z() {
    return "INSERT INTO `Step`(`x`,`y`,`type`,`orderIndex`,`instructionIndex`,`contentForeign_identifier`,`mapId`,`id`,`route_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final a_2 i0(String str) {
    return RoutePointProperties.columnByName(str);
  }

  @Override
  public final Class<LocalizedPoint> B() {
    return LocalizedPoint.class;
  }

  /**
   * The two foreign keys reference table names looked up at runtime through FlowManager.n, so they
   * follow the names registered for Content and Place. NO ACTION on update and delete means this
   * table adds no cascade step of its own.
   */
  @Override
  public final String a0() {
    return "CREATE TABLE IF NOT EXISTS `Step`(`x` REAL,`y` REAL,`type` INTEGER,`orderIndex` INTEGER,`instructionIndex` INTEGER,`contentForeign_identifier` TEXT,`mapId` TEXT,`id` TEXT,`route_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`contentForeign_identifier`) REFERENCES " + FlowManager.n(Content.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`route_id`) REFERENCES " + FlowManager.n(Place.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void d(LocalizedPoint localizedPoint) {
    super.d(localizedPoint);
  }

  @Override
  public final void j(LocalizedPoint localizedPoint, com.raizlabs.android.dbflow.structure.database.g_2 database) {
    super.j(localizedPoint, database);
  }

  @Override
  public final String e0() {
    return "INSERT INTO `Step`(`x`,`y`,`type`,`orderIndex`,`instructionIndex`,`contentForeign_identifier`,`mapId`,`id`,`route_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Delegates to v, so both ContentValues paths write identical columns.
   */
  @Override
  public final void f(ContentValues contentValues, LocalizedPoint localizedPoint) {
    v(contentValues, localizedPoint);
  }

  @Override
  public final void g(LocalizedPoint localizedPoint, com.raizlabs.android.dbflow.structure.database.g_2 database) {
    super.g(localizedPoint, database);
  }

  @Override
  public final String l() {
    return "`Step`";
  }

  /**
   * Offset 0 makes r fill slots 1 to 9 of the INSERT text.
   */
  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, LocalizedPoint localizedPoint) {
    r(statement, localizedPoint, 0);
  }

  /**
   * Existence check through C: returns true only when D returns more than zero for the id
   * condition.
   */
  @Override
  public final boolean z(LocalizedPoint localizedPoint, com.raizlabs.android.dbflow.structure.database.g_2 database) {
    return new w_2(r_2.R()).c(LocalizedPoint.class).W(C(localizedPoint)).D(database) > 0;
  }
}
