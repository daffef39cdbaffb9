/*
 * Maps DetailedEvent rows of the `Event` table to and from a generic model container. r and v copy
 * seven container values into statement slots or ContentValues, F reads a Cursor row back into a
 * container, and a0 turns a container into a DetailedEvent object. All date values pass through
 * the one Date converter fetched in the constructor. Each of the three related objects is stored
 * only as its identifier, and C builds the identifier condition that z uses to test whether the
 * row already exists.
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

import java.util.Date;

/**
 * Except in Z and a0, this adapter reads no DetailedEvent fields directly: the other paths go
 * through string keys on the container, which must match the names registered in the constructor.
 */
public final class EventAdapter2 extends g_2<DetailedEvent> {
  /**
   * Shared by r, v, F and a0: a turns a Date into a Long for storage, and b turns a stored Long
   * back into a Date. It is set once in the constructor and never reassigned.
   */
  private final v3.DateConverter dateConverter;

  /**
   * The holder argument is used only to look up the Date converter; definition goes to the
   * superclass.
   */
  public EventAdapter2(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 definition) {
    super(definition);
    // Registers each container key with its value type. Keys used later by f, getValue, i and S
    // must match these strings exactly, and the three foreign-key entries are typed as b_2
    // containers rather than plain values.
    h.put("identifier", String.class);
    h.put("endDate", Date.class);
    h.put("place", String.class);
    h.put("startDate", Date.class);
    h.put("contentForeignKeyContainer", b_2.class);
    h.put("detailingContentForeignKeyContainer", b_2.class);
    h.put("installationForeignKeyContainer", b_2.class);
    // The cast requires that the converter registered for Date is a v3.DateConverter; any other
    // type throws ClassCastException during construction.
    dateConverter = (v3.DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  /**
   * Binds one row into a prepared statement after offset i, in the slot order identifier, endDate,
   * place, startDate, then the three foreign identifiers. With i = 0, as n passes, identifier goes
   * to slot 1 and the installation identifier to slot 7. Each value has a branch calling h on the
   * same slot, so all seven slots are written for every row.
   */
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, f_2<DetailedEvent, ?> container, int i) {
    String identifier = container.f("identifier");
    if (identifier != null) {
      statement.b(i + 1, identifier);
    } else {
      statement.h(i + 1);
    }

    // The raw Date, which may be null, goes straight to the converter. The check below tests the
    // converted Long, so a null result from a sends the slot to h.
    Long endDate = this.dateConverter.a((Date) container.getValue("endDate"));
    if (endDate != null) {
      statement.e(i + 2, endDate);
    } else {
      statement.h(i + 2);
    }

    String place = container.f("place");
    if (place != null) {
      statement.b(i + 3, place);
    } else {
      statement.h(i + 3);
    }

    Long startDate = this.dateConverter.a((Date) container.getValue("startDate"));
    if (startDate != null) {
      statement.e(i + 4, startDate);
    } else {
      statement.h(i + 4);
    }

    // Foreign keys need two checks: B may return no related container, and a related container may
    // lack its identifier. Both cases end in h for slot i + 5.
    f_2 contentContainer = container.B(container.getValue("contentForeignKeyContainer"), Content.class);
    if (contentContainer != null) {
      String contentIdentifier = contentContainer.f("identifier");
      if (contentIdentifier != null) {
        statement.b(i + 5, contentIdentifier);
      } else {
        statement.h(i + 5);
      }
    } else {
      statement.h(i + 5);
    }

    f_2 detailingContentContainer = container.B(container.getValue("detailingContentForeignKeyContainer"), Content.class);
    if (detailingContentContainer != null) {
      String detailingContentIdentifier = detailingContentContainer.f("identifier");
      if (detailingContentIdentifier != null) {
        statement.b(i + 6, detailingContentIdentifier);
      } else {
        statement.h(i + 6);
      }
    } else {
      statement.h(i + 6);
    }

    f_2 installationContainer = container.B(container.getValue("installationForeignKeyContainer"), ContentDetail.class);
    if (installationContainer != null) {
      String installationIdentifier = installationContainer.f("identifier");
      if (installationIdentifier != null) {
        statement.b(i + 7, installationIdentifier);
      } else {
        statement.h(i + 7);
      }
    } else {
      statement.h(i + 7);
    }
  }

  /**
   * Fills ContentValues with the same seven values as r, keyed by the AppointmentColumns names
   * from K0 instead of slot positions.
   */
  @Override
  public final void v(ContentValues contentValues, f_2<DetailedEvent, ?> container) {
    String identifier = container.f("identifier");
    if (identifier != null) {
      contentValues.put(AppointmentColumns.IDENTIFIER.K0(), identifier);
    } else {
      contentValues.putNull(AppointmentColumns.IDENTIFIER.K0());
    }

    Long endDate = this.dateConverter.a((Date) container.getValue("endDate"));
    if (endDate != null) {
      contentValues.put(AppointmentColumns.END_DATE.K0(), endDate);
    } else {
      contentValues.putNull(AppointmentColumns.END_DATE.K0());
    }

    String place = container.f("place");
    if (place != null) {
      contentValues.put(AppointmentColumns.PLACE.K0(), place);
    } else {
      contentValues.putNull(AppointmentColumns.PLACE.K0());
    }

    Long startDate = this.dateConverter.a((Date) container.getValue("startDate"));
    if (startDate != null) {
      contentValues.put(AppointmentColumns.START_DATE.K0(), startDate);
    } else {
      contentValues.putNull(AppointmentColumns.START_DATE.K0());
    }

    f_2 contentContainer = container.B(container.getValue("contentForeignKeyContainer"), Content.class);
    if (contentContainer != null) {
      String contentIdentifier = contentContainer.f("identifier");
      if (contentIdentifier != null) {
        contentValues.put(AppointmentColumns.CONTENT_FOREIGN_KEY.K0(), contentIdentifier);
      } else {
        contentValues.putNull(AppointmentColumns.CONTENT_FOREIGN_KEY.K0());
      }
    } else {
      contentValues.putNull("`contentForeignKeyContainer_identifier`");
    }

    f_2 detailingContentContainer = container.B(container.getValue("detailingContentForeignKeyContainer"), Content.class);
    if (detailingContentContainer != null) {
      String detailingContentIdentifier = detailingContentContainer.f("identifier");
      if (detailingContentIdentifier != null) {
        contentValues.put(AppointmentColumns.DETAILING_CONTENT_FOREIGN_KEY.K0(), detailingContentIdentifier);
      } else {
        contentValues.putNull(AppointmentColumns.DETAILING_CONTENT_FOREIGN_KEY.K0());
      }
    } else {
      contentValues.putNull("`detailingContentForeignKeyContainer_identifier`");
    }

    f_2 installationContainer = container.B(container.getValue("installationForeignKeyContainer"), ContentDetail.class);
    if (installationContainer != null) {
      String installationIdentifier = installationContainer.f("identifier");
      if (installationIdentifier != null) {
        contentValues.put(AppointmentColumns.INSTALLATION_FOREIGN_KEY.K0(), installationIdentifier);
      } else {
        contentValues.putNull(AppointmentColumns.INSTALLATION_FOREIGN_KEY.K0());
      }
    } else {
      contentValues.putNull("`installationForeignKeyContainer_identifier`");
    }
  }

  /**
   * Builds a condition group holding one identifier condition, so the identifier alone decides
   * whether z finds a matching row. The container's identifier is passed to p0 as read, even when
   * null.
   */
  @Override
  public final com.raizlabs.android.dbflow.sql.language.g_2 C(f_2<DetailedEvent, ?> container) {
    com.raizlabs.android.dbflow.sql.language.g_2 conditionGroup = com.raizlabs.android.dbflow.sql.language.g_2.v1();
    conditionGroup.s1(AppointmentColumns.IDENTIFIER.p0(container.f("identifier")));
    return conditionGroup;
  }

  /**
   * Reads one Cursor row into the container by column name. getColumnIndex returns -1 for a column
   * the query lacks; that case and an SQL NULL both call S on the key instead of storing a value.
   */
  @Override
  public final void F(Cursor cursor, f_2<DetailedEvent, ?> container) {
    int columnIndex = cursor.getColumnIndex("identifier");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      container.i("identifier", cursor.getString(columnIndex));
    } else {
      container.S("identifier");
    }

    int columnIndex2 = cursor.getColumnIndex("endDate");
    if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
      // getLong yields a primitive, so it is boxed with Long.valueOf because b takes a Long.
      container.i("endDate", this.dateConverter.b(Long.valueOf(cursor.getLong(columnIndex2))));
    } else {
      container.S("endDate");
    }

    int columnIndex3 = cursor.getColumnIndex("place");
    if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
      container.i("place", cursor.getString(columnIndex3));
    } else {
      container.S("place");
    }

    int columnIndex4 = cursor.getColumnIndex("startDate");
    if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
      container.i("startDate", this.dateConverter.b(Long.valueOf(cursor.getLong(columnIndex4))));
    } else {
      container.S("startDate");
    }

    // The related row is not loaded. A fresh b_2 for Content holds only the stored identifier,
    // under the same identifier key that r and v read it from.
    int columnIndex5 = cursor.getColumnIndex("contentForeignKeyContainer_identifier");
    if (columnIndex5 != -1 && !cursor.isNull(columnIndex5)) {
      b_2 contentContainer = new b_2<>(Content.class);
      contentContainer.i("identifier", cursor.getString(columnIndex5));
      container.i("contentForeignKeyContainer", contentContainer);
    } else {
      container.S("contentForeignKeyContainer");
    }

    int columnIndex6 = cursor.getColumnIndex("detailingContentForeignKeyContainer_identifier");
    if (columnIndex6 != -1 && !cursor.isNull(columnIndex6)) {
      b_2 detailingContentContainer = new b_2<>(Content.class);
      detailingContentContainer.i("identifier", cursor.getString(columnIndex6));
      container.i("detailingContentForeignKeyContainer", detailingContentContainer);
    } else {
      container.S("detailingContentForeignKeyContainer");
    }

    int columnIndex7 = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
    if (columnIndex7 != -1 && !cursor.isNull(columnIndex7)) {
      b_2 installationContainer = new b_2<>(ContentDetail.class);
      installationContainer.i("identifier", cursor.getString(columnIndex7));
      container.i("installationForeignKeyContainer", installationContainer);
      // Returning early here skips the S call below, giving the same two outcomes as the if-else
      // blocks above.
      return;
    }
    container.S("installationForeignKeyContainer");
  }

  /**
   * Wraps the object in a container that carries only its identifier, which is all that C and z
   * need to look the row up.
   */
  @Override
  public final b_2<DetailedEvent> Z(DetailedEvent detailedEvent) {
    b_2 eventContainer = new b_2<>(DetailedEvent.class);
    eventContainer.O(AppointmentColumns.IDENTIFIER, detailedEvent.identifier);
    return eventContainer;
  }

  /**
   * Builds a new DetailedEvent from container values. Each related container found by B is wrapped
   * in a new b_2; when B finds none, that relation field is not assigned here.
   */
  @Override
  public final DetailedEvent a0(f_2<DetailedEvent, ?> container) {
    a_2 relatedContainer;

    DetailedEvent detailedEvent = new DetailedEvent();
    detailedEvent.identifier = container.f("identifier");
    detailedEvent.startDate = this.dateConverter.b(container.G("endDate"));
    detailedEvent.label = container.f("place");
    detailedEvent.endDate = this.dateConverter.b(container.G("startDate"));
    a_2 contentContainer = container.B(container.getValue("contentForeignKeyContainer"), Content.class);
    if (contentContainer != null) {
      detailedEvent.firstRelation = new b_2<>(contentContainer);
    }
    relatedContainer = container.B(container.getValue("detailingContentForeignKeyContainer"), Content.class);
    if (relatedContainer != null) {
      detailedEvent.secondRelation = new b_2<>(relatedContainer);
    }
    relatedContainer = container.B(container.getValue("installationForeignKeyContainer"), ContentDetail.class);
    if (relatedContainer != null) {
      detailedEvent.thirdRelation = new b_2<>(relatedContainer);
    }
    return detailedEvent;
  }

  @Override
  public final Class<DetailedEvent> B() {
    return DetailedEvent.class;
  }

  /**
   * Delegates to v, so both ContentValues paths write identical columns.
   */
  @Override
  public final void f(ContentValues contentValues, f_2<DetailedEvent, ?> container) {
    v(contentValues, container);
  }

  /**
   * Offset 0 makes r bind slots 1 through 7.
   */
  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, f_2<DetailedEvent, ?> container) {
    r(statement, container, 0);
  }

  /**
   * Existence check: runs the query built from C's identifier condition against database and
   * returns true only when D returns a value above zero.
   */
  @Override
  public final boolean z(f_2<DetailedEvent, ?> container, com.raizlabs.android.dbflow.structure.database.g_2 database) {
    return new w_2(r_2.R()).c(DetailedEvent.class).W(C(container)).D(database) > 0;
  }

  /**
   * The backquotes are part of the returned name so it can be placed straight into SQL text.
   */
  @Override
  public final String l() {
    return "`Event`";
  }
}
