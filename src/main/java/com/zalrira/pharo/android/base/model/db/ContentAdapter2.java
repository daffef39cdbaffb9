/*
 * Converts `Content` model containers to and from rows of the backtick-quoted `Content` table in
 * four ways. These are statement arguments (r, also reached through n with offset 0),
 * ContentValues entries (v, also reached through f), cursor rows (F) and a fresh Content object
 * (a0). Each way walks the same eighteen columns in the same order: seven plain columns, then
 * eleven foreign-key columns that each hold only the related container's identifier string. Each
 * foreign key is paired with one related model class, and r, v, F and a0 repeat that pairing
 * identically, so a column change must be made in all four. The identifier alone drives the clause
 * from C, which z uses for its row check, and the reference container built by Z.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

/**
 * Maps {@link Content} model containers to and from the `Content` table.
 */
public final class ContentAdapter2 extends g_2<Content> {

  /**
   * Creates the adapter and registers the value type of every column of the container.
   */
  public ContentAdapter2(com.raizlabs.android.dbflow.config.c_2 databaseDefinition, com.raizlabs.android.dbflow.config.b_2 holder) {
    // super(holder) runs first, and the eighteen registrations below follow it. Their keys are the
    // exact strings r, v, F and a0 pass to the container, so a key renamed here must be renamed in
    // all four.
    super(holder);
    // The seven plain columns come first, each paired with a class literal: two String, two
    // boolean, two short and one int. Binding, reading and model building treat these columns by
    // the same types.
    h.put("identifier",  String.class);
    h.put("identifierName",  String.class);
    h.put("isVisible", boolean.class);
    h.put("orderIndexForBeacon",  short.class);
    h.put("orderIndexForContentType",  short.class);
    h.put("isFavorite", boolean.class);
    h.put("protectionLevel",  int.class);
    // All eleven foreign-key entries register the same class rather than their related model
    // class. The related class for each key (Visit, ContentType and so on) appears only where the
    // key is read in r, v, F and a0.
    h.put("contentBeaconForeignKeyContainer",  com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("contentTypeForeignKeyContainer",  com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("detailedAreaForeignKeyContainer",  com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("detailedCategoryCustomForeignKeyContainer",  com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("detailedCategoryDefaultForeignKeyContainer",  com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("detailedEventForeignKeyContainer",  com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("detailedMapForeignKeyContainer",  com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("detailedTagForeignKeyContainer",  com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("installationForeignKeyContainer",  com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("monitoredRegionForeignKeyContainer",  com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("trailBeaconForeignKeyContainer",  com.raizlabs.android.dbflow.structure.container.b_2.class);
  }

  // Binds the container's columns to the statement, numbering the arguments from start + 1.
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<Content, ?> modelContainer, int start) {
    // Positions are fixed offsets from start: identifier takes start + 1 and the last foreign key
    // takes start + 18. With start = 0 (from n) the arguments fill 1..18, and with start = 5 they
    // fill 6..23. On every path each of these eighteen positions gets exactly one call, so
    // reordering these blocks changes which placeholder each value fills.
    String identifier = modelContainer.f("identifier");
    // A null String never reaches the string bind call; it takes the other branch at the same
    // position instead.
    if (identifier != null) {
      statement.b(1 + start, identifier);
    } else {
      statement.h(1 + start);
    }
    String identifierName = modelContainer.f("identifierName");
    if (identifierName != null) {
      statement.b(2 + start, identifierName);
    } else {
      statement.h(2 + start);
    }
    // Booleans are bound as 1L for true and 0L for false, which is why F later reads these columns
    // with getInt.
    statement.e(3 + start, modelContainer.v("isVisible") ? 1L: 0L);
    // The two short columns and the int column are widened to long by cast, which keeps the value
    // exactly: a short of -3 is bound as -3L.
    statement.e(4 + start, (long) modelContainer.m("orderIndexForBeacon"));
    statement.e(5 + start, (long) modelContainer.m("orderIndexForContentType"));
    statement.e(6 + start, modelContainer.v("isFavorite") ? 1L: 0L);
    statement.e(7 + start, (long) modelContainer.g("protectionLevel"));
    // Foreign keys bind only the related container's identifier string, here at offset 8 with the
    // Visit class. A missing related container and a related container without an identifier both
    // end in the same call used for a null String.
    com.raizlabs.android.dbflow.structure.container.f_2 contentBeaconContainer  = modelContainer.B(modelContainer.getValue("contentBeaconForeignKeyContainer"), Visit.class);
    if (contentBeaconContainer != null) {
      String contentBeaconforeignKeyContainerIdentifier = contentBeaconContainer.f("identifier");
      if(contentBeaconforeignKeyContainerIdentifier!=null) {
        statement.b(8+ start, contentBeaconforeignKeyContainerIdentifier);
      } else {
        statement.h(8+ start);
      }
    } else {
      statement.h(8+ start);
    }
    // Offset 9 holds contentTypeForeignKeyContainer, looked up with ContentType.class; the class
    // here must match the one used for this key in v, F and a0.
    com.raizlabs.android.dbflow.structure.container.f_2 contentTypeContainer = modelContainer.B(modelContainer.getValue("contentTypeForeignKeyContainer"), ContentType.class);
    if (contentTypeContainer != null) {
      String contentTypeForeignKeyContainerIdentifier = contentTypeContainer.f("identifier");
      if(contentTypeForeignKeyContainerIdentifier!=null) {
        statement.b(9 + start, contentTypeForeignKeyContainerIdentifier);
      } else {
        statement.h(9 + start);
      }
    } else {
      statement.h(9 + start);
    }
    // Offset 10 holds detailedAreaForeignKeyContainer, looked up with ParcelableItem.class.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedAreaContainer  = modelContainer.B(modelContainer.getValue("detailedAreaForeignKeyContainer"),ParcelableItem.class);
    if (detailedAreaContainer != null) {
      String detailedAreaForeignKeyContainerIdentifier = detailedAreaContainer.f("identifier");
      if(detailedAreaForeignKeyContainerIdentifier!=null) {
        statement.b(10 + start, detailedAreaForeignKeyContainerIdentifier );
      } else {
        statement.h(10 + start);
      }
    } else {
      statement.h(10 + start);
    }

    // Offset 11 holds detailedCategoryCustomForeignKeyContainer, looked up with
    // InstallationDetails.class.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedCategoryCustomContainer  = modelContainer.B(modelContainer.getValue("detailedCategoryCustomForeignKeyContainer"), InstallationDetails.class );
    if (detailedCategoryCustomContainer != null) {
      String detailedCategoryCustomForeignKeyContainerIdentifier = detailedCategoryCustomContainer.f("identifier");
      if(detailedCategoryCustomForeignKeyContainerIdentifier!=null) {
        statement.b(11 + start, detailedCategoryCustomForeignKeyContainerIdentifier);
      } else {
        statement.h(11 + start);
      }
    } else {
      statement.h(11 + start);
    }

    // Offset 12 holds detailedCategoryDefaultForeignKeyContainer, looked up with
    // ModelWithRelations.class.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedCategoryDefaultContainer  = modelContainer.B(modelContainer.getValue("detailedCategoryDefaultForeignKeyContainer"),ModelWithRelations.class );
    if (detailedCategoryDefaultContainer != null) {
      String detailedCategoryDefaultForeignKeyContainerIdentifier = detailedCategoryDefaultContainer.f("identifier");
      if(detailedCategoryDefaultForeignKeyContainerIdentifier!=null) {
        statement.b(12 + start, detailedCategoryDefaultForeignKeyContainerIdentifier);
      } else {
        statement.h(12 + start);
      }
    } else {
      statement.h(12 + start);
    }

    // Offset 13 holds detailedEventForeignKeyContainer, looked up with DetailedEvent.class.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedEventContainer  = modelContainer.B(modelContainer.getValue("detailedEventForeignKeyContainer"),DetailedEvent.class );
    if (detailedEventContainer != null) {
      String detailedEventForeignKeyContainerIdentifier = detailedEventContainer.f("identifier");
      if(detailedEventForeignKeyContainerIdentifier!=null) {
        statement.b(13 + start, detailedEventForeignKeyContainerIdentifier);
      } else {
        statement.h(13 + start);
      }
    } else {
      statement.h(13 + start);
    }

    // Offset 14 holds detailedMapForeignKeyContainer, looked up with ContentItem.class.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedMapContainer  = modelContainer.B(modelContainer.getValue("detailedMapForeignKeyContainer"),ContentItem.class );
    if (detailedMapContainer != null) {
      String detailedMapForeignKeyContainerIdentifier = detailedMapContainer.f("identifier");
      if(detailedMapForeignKeyContainerIdentifier!=null) {
        statement.b(14 + start, detailedMapForeignKeyContainerIdentifier);
      } else {
        statement.h(14 + start);
      }
    } else {
      statement.h(14 + start);
    }

    // Offset 15 holds detailedTagForeignKeyContainer, looked up with DetailedTag.class.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedTagContainer  = modelContainer.B(modelContainer.getValue("detailedTagForeignKeyContainer"),DetailedTag.class );
    if (detailedTagContainer != null) {
      String detailedTagForeignKeyContainerIdentifier = detailedTagContainer.f("identifier");
      if(detailedTagForeignKeyContainerIdentifier!=null) {
        statement.b(15 + start, detailedTagForeignKeyContainerIdentifier);
      } else {
        statement.h(15 + start);
      }
    } else {
      statement.h(15 + start);
    }

    // Offset 16 holds installationForeignKeyContainer, looked up with ContentDetail.class.
    com.raizlabs.android.dbflow.structure.container.f_2 installationContainer  = modelContainer.B(modelContainer.getValue("installationForeignKeyContainer"),ContentDetail.class );
    if (installationContainer != null) {
      String installationForeignKeyContainerIdentifier = installationContainer.f("identifier");
      if(installationForeignKeyContainerIdentifier!=null) {
        statement.b(16 + start, installationForeignKeyContainerIdentifier);
      } else {
        statement.h(16 + start);
      }
    } else {
      statement.h(16 + start);
    }

    // Offset 17 holds monitoredRegionForeignKeyContainer, looked up with MonitoredRegion.class.
    com.raizlabs.android.dbflow.structure.container.f_2 monitoredRegionContainer  = modelContainer.B(modelContainer.getValue("monitoredRegionForeignKeyContainer"), MonitoredRegion.class );
    if (monitoredRegionContainer != null) {
      String monitoredRegionForeignKeyContainerIdentifier = monitoredRegionContainer.f("identifier");
      if(monitoredRegionForeignKeyContainerIdentifier!=null) {
        statement.b(17 + start, monitoredRegionForeignKeyContainerIdentifier);
      } else {
        statement.h(17 + start);
      }
    } else {
      statement.h(17 + start);
    }

    // Offset 18 holds trailBeaconForeignKeyContainer, looked up with ParcelableBundle.class. This
    // is the highest position written, so a caller's statement needs at least start + 18
    // placeholders.
    com.raizlabs.android.dbflow.structure.container.f_2 trailBeaconContainer  = modelContainer.B(modelContainer.getValue("trailBeaconForeignKeyContainer"),ParcelableBundle.class);
    if (trailBeaconContainer != null) {
      String trailBeaconForeignKeyContainerIdentifier = trailBeaconContainer.f("identifier");
      if(trailBeaconForeignKeyContainerIdentifier!=null) {
        statement.b(18 + start, trailBeaconForeignKeyContainerIdentifier);
      } else {
        statement.h(18 + start);
      }
    } else {
      statement.h(18 + start);
    }

  }

  // Table name, quoted for SQL.
  @Override
  public final String l() {
    // The backticks quote the table name for SQLite, in the same style as the backtick-quoted
    // column names v writes for absent foreign keys.
    return "`Content`";
  }

  // Copies the container's columns into the content values.
  @Override
  public final void v(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<Content, ?> modelContainer) {
    // The String columns use put for a value and putNull otherwise, so the key is present in the
    // ContentValues either way. To a ContentValues reader, an explicit null is distinct from a
    // missing key.
    String identifier = modelContainer.f("identifier");
    if (identifier != null) {
      contentValues.put(ItemProperties.identifier.K0(),identifier);
     
    } else {
      contentValues.putNull(ItemProperties.identifier.K0());
    }
    String identifierName  = modelContainer.f("identifierName");
    if (identifierName != null) {
      contentValues.put(ItemProperties.identifierName.K0(), identifierName);
    } else {
      contentValues.putNull(ItemProperties.identifierName.K0());
    }
    // The boolean and numeric columns have no null branch here, unlike the String columns.
    // Booleans go in as Boolean values, whereas r binds 1L or 0L.
    contentValues.put(ItemProperties.isVisible.K0(), modelContainer.v("isVisible"));
    contentValues.put(ItemProperties.orderIndexForBeacon.K0(), modelContainer.m("orderIndexForBeacon"));
    contentValues.put(ItemProperties.orderIndexForContentType.K0(), modelContainer.m("orderIndexForContentType"));
    contentValues.put(ItemProperties.isFavorite.K0(), modelContainer.v("isFavorite"));
    contentValues.put(ItemProperties.protectionLevel.K0(), modelContainer.g("protectionLevel"));
    // Each foreign key has three outcomes. A related container with an identifier puts that
    // identifier under the ItemProperties key. A related container without one puts null under the
    // same key. No related container puts null under a literal backtick-quoted name ending in
    // _identifier, the name F looks up without backticks.
    com.raizlabs.android.dbflow.structure.container.f_2 contentBeaconContainer  = modelContainer.B(modelContainer.getValue("contentBeaconForeignKeyContainer"),Visit.class);
    if (contentBeaconContainer != null) {
      String contentBeaconforeignKeyContainerIdentifier = contentBeaconContainer.f("identifier");
      if(contentBeaconforeignKeyContainerIdentifier!=null) {
        contentValues.put(ItemProperties.contentBeaconIdentifier.K0(),contentBeaconforeignKeyContainerIdentifier);
      } else {
        contentValues.putNull(ItemProperties.contentBeaconIdentifier.K0());
      }
    } else {
      contentValues.putNull("`contentBeaconForeignKeyContainer_identifier`");
    }
    // contentTypeForeignKeyContainer is paired with ContentType and follows the same three
    // outcomes as the key above.
    com.raizlabs.android.dbflow.structure.container.f_2 contentTypeContainer = modelContainer.B(modelContainer.getValue("contentTypeForeignKeyContainer"),ContentType.class);
    if (contentTypeContainer != null) {
      String contentTypeForeignKeyContainerIdentifier = contentTypeContainer.f("identifier");
      if(contentTypeForeignKeyContainerIdentifier!=null) {
        contentValues.put(ItemProperties.contentTypeIdentifier.K0(),contentTypeForeignKeyContainerIdentifier);
      } else {
        contentValues.putNull(ItemProperties.contentTypeIdentifier.K0());
      }
    } else {
      contentValues.putNull("`contentTypeForeignKeyContainer_identifier`");
    }

    // detailedAreaForeignKeyContainer is paired with ParcelableItem.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedAreaContainer  = modelContainer.B(modelContainer.getValue("detailedAreaForeignKeyContainer"), ParcelableItem.class);
    if (detailedAreaContainer != null) {
      String detailedAreaForeignKeyContainerIdentifier = detailedAreaContainer.f("identifier");
      if(detailedAreaForeignKeyContainerIdentifier!=null) {
        contentValues.put(ItemProperties.detailedAreaIdentifier.K0(),detailedAreaForeignKeyContainerIdentifier);
      } else {
        contentValues.putNull(ItemProperties.detailedAreaIdentifier.K0());
      }
    } else {
      contentValues.putNull("`detailedAreaForeignKeyContainer_identifier`");
    }

    // detailedCategoryCustomForeignKeyContainer is paired with InstallationDetails.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedCategoryCustomContainer  = modelContainer.B(modelContainer.getValue("detailedCategoryCustomForeignKeyContainer"),InstallationDetails.class );
    if (detailedCategoryCustomContainer != null) {
      String detailedCategoryCustomForeignKeyContainerIdentifier = detailedCategoryCustomContainer.f("identifier");
      if(detailedCategoryCustomForeignKeyContainerIdentifier!=null) {
        contentValues.put(ItemProperties.detailedCategoryCustomIdentifier.K0(),detailedCategoryCustomForeignKeyContainerIdentifier);
      } else {
        contentValues.putNull(ItemProperties.detailedCategoryCustomIdentifier.K0());
      }
    } else {
      contentValues.putNull("`detailedCategoryCustomForeignKeyContainer_identifier`");
    }

    // detailedCategoryDefaultForeignKeyContainer is paired with ModelWithRelations.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedCategoryDefaultContainer  = modelContainer.B(modelContainer.getValue("detailedCategoryDefaultForeignKeyContainer"), ModelWithRelations.class );
    if (detailedCategoryDefaultContainer != null) {
      String detailedCategoryDefaultForeignKeyContainerIdentifier = detailedCategoryDefaultContainer.f("identifier");
      if(detailedCategoryDefaultForeignKeyContainerIdentifier!=null) {
        contentValues.put(ItemProperties.detailedCategoryDefaultIdentifier.K0(),detailedCategoryDefaultForeignKeyContainerIdentifier);
      } else {
        contentValues.putNull(ItemProperties.detailedCategoryDefaultIdentifier.K0());
      }
    } else {
      contentValues.putNull("`detailedCategoryDefaultForeignKeyContainer_identifier`");
    }

    // detailedEventForeignKeyContainer is paired with DetailedEvent.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedEventContainer  = modelContainer.B(modelContainer.getValue("detailedEventForeignKeyContainer"),DetailedEvent.class );
    if (detailedEventContainer != null) {
      String detailedEventForeignKeyContainerIdentifier = detailedEventContainer.f("identifier");
      if(detailedEventForeignKeyContainerIdentifier!=null) {
        contentValues.put(ItemProperties.detailedEventIdentifier.K0(),detailedEventForeignKeyContainerIdentifier);
      } else {
        contentValues.putNull(ItemProperties.detailedEventIdentifier.K0());
      }
    } else {
      contentValues.putNull("`detailedEventForeignKeyContainer_identifier`");
    }

    // detailedMapForeignKeyContainer is paired with ContentItem.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedMapContainer  = modelContainer.B(modelContainer.getValue("detailedMapForeignKeyContainer"),ContentItem.class );
    if (detailedMapContainer != null) {
      String detailedMapForeignKeyContainerIdentifier = detailedMapContainer.f("identifier");
      if(detailedMapForeignKeyContainerIdentifier!=null) {
        contentValues.put(ItemProperties.detailedMapIdentifier.K0(),detailedMapForeignKeyContainerIdentifier);
      } else {
        contentValues.putNull(ItemProperties.detailedMapIdentifier.K0());
      }
    } else {
      contentValues.putNull("`detailedMapForeignKeyContainer_identifier`");
    }

    // detailedTagForeignKeyContainer is paired with DetailedTag.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedTagContainer  = modelContainer.B(modelContainer.getValue("detailedTagForeignKeyContainer"),DetailedTag.class );
    if (detailedTagContainer != null) {
      String detailedTagForeignKeyContainerIdentifier = detailedTagContainer.f("identifier");
      if(detailedTagForeignKeyContainerIdentifier!=null) {
        contentValues.put(ItemProperties.detailedTagIdentifier.K0(),detailedTagForeignKeyContainerIdentifier);
      } else {
        contentValues.putNull(ItemProperties.detailedTagIdentifier.K0());
      }
    } else {
      contentValues.putNull("`detailedTagForeignKeyContainer_identifier`");
    }

    // installationForeignKeyContainer is paired with ContentDetail.
    com.raizlabs.android.dbflow.structure.container.f_2 installationContainer  = modelContainer.B(modelContainer.getValue("installationForeignKeyContainer"), ContentDetail.class );
    if (installationContainer != null) {
      String installationForeignKeyContainerIdentifier = installationContainer.f("identifier");
      if(installationForeignKeyContainerIdentifier!=null) {
        contentValues.put(ItemProperties.installationIdentifier.K0(),installationForeignKeyContainerIdentifier);
      } else {
        contentValues.putNull(ItemProperties.installationIdentifier.K0());
      }
    } else {
      contentValues.putNull("`installationForeignKeyContainer_identifier`");
    }

    // monitoredRegionForeignKeyContainer is paired with MonitoredRegion.
    com.raizlabs.android.dbflow.structure.container.f_2 monitoredRegionContainer  = modelContainer.B(modelContainer.getValue("monitoredRegionForeignKeyContainer"), MonitoredRegion.class );
    if (monitoredRegionContainer != null) {
      String monitoredRegionForeignKeyContainerIdentifier = monitoredRegionContainer.f("identifier");
      if(monitoredRegionForeignKeyContainerIdentifier!=null) {
        contentValues.put(ItemProperties.monitoredRegionIdentifier.K0(),monitoredRegionForeignKeyContainerIdentifier);
      } else {
        contentValues.putNull(ItemProperties.monitoredRegionIdentifier.K0());
      }
    } else {
      contentValues.putNull("`monitoredRegionForeignKeyContainer_identifier`");
    }

    // trailBeaconForeignKeyContainer is paired with ParcelableBundle; it is the last of the
    // eighteen keys v writes.
    com.raizlabs.android.dbflow.structure.container.f_2 trailBeaconContainer  = modelContainer.B(modelContainer.getValue("trailBeaconForeignKeyContainer"), ParcelableBundle.class );
    if (trailBeaconContainer != null) {
      String trailBeaconForeignKeyContainerIdentifier = trailBeaconContainer.f("identifier");
      if(trailBeaconForeignKeyContainerIdentifier!=null) {
        contentValues.put(ItemProperties.trailBeaconIdentifier.K0(),trailBeaconForeignKeyContainerIdentifier);
      } else {
        contentValues.putNull(ItemProperties.trailBeaconIdentifier.K0());
      }
    } else {
      contentValues.putNull("`trailBeaconForeignKeyContainer_identifier`");
    }

  }

  // Insert values are the same as the content values.
  @Override
  public final void f(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<Content, ?> modelContainer) {
    // Inserts reuse v unchanged, so they carry all eighteen keys, the identifier included, and any
    // column added to v also reaches this path.
    v(contentValues, modelContainer);
  }

  // Insert statement arguments start at the first position.
  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<Content, ?> modelContainer) {
    // Offset 0 places the arguments at positions 1 through 18, the numbering r describes when
    // start is zero.
    r(statement, modelContainer, 0);
  }

  // Condition that matches the row with the container's identifier.
  @Override
  public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<Content, ?> modelContainer) {
    // The clause holds a single condition built from the identifier String. The other seventeen
    // columns play no part, so containers with equal identifiers yield equal conditions. A null
    // identifier is passed to p0 as it is.
    com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
    clause.s1(ItemProperties.identifier.p0(modelContainer.f("identifier")));
    return clause;
  }

  // Reads the cursor's columns into the container; missing or null columns get their default.
  @Override
  public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<Content, ?> modelContainer) {
    // getColumnIndex returns -1 when the cursor has no such column, so a projection that leaves
    // out a column takes the same branch as an SQL NULL. The -1 test comes first so that isNull is
    // never called with -1.
    int identifier = cursor.getColumnIndex("identifier");
    if (identifier!=-1 && !cursor.isNull(identifier)) {
      modelContainer.i("identifier", cursor.getString(identifier));
    } else {
      modelContainer.S("identifier");
    }
    int identifierName = cursor.getColumnIndex("identifierName");
    if (identifierName!=-1 && !cursor.isNull(identifierName)) {
      modelContainer.i("identifierName", cursor.getString(identifierName));
    } else {
      modelContainer.S("identifierName");
    }
    // Booleans are read with getInt and stored in the container as that int, which is 1 or 0 when
    // the row was written by r.
    int isVisible = cursor.getColumnIndex("isVisible");
    if (isVisible!=-1 && !cursor.isNull(isVisible)) {
      modelContainer.i("isVisible", cursor.getInt(isVisible));
    } else {
      modelContainer.S("isVisible");
    }
    // The order-index columns are read with getShort, matching the short type registered for them
    // in the constructor.
    int orderIndexForBeacon = cursor.getColumnIndex("orderIndexForBeacon");
    if (orderIndexForBeacon!=-1 && !cursor.isNull(orderIndexForBeacon)) {
      modelContainer.i("orderIndexForBeacon", cursor.getShort(orderIndexForBeacon));
    } else {
      modelContainer.S("orderIndexForBeacon");
    }
    int orderIndexForContentType = cursor.getColumnIndex("orderIndexForContentType");
    if (orderIndexForContentType!=-1 && !cursor.isNull(orderIndexForContentType)) {
      modelContainer.i("orderIndexForContentType", cursor.getShort(orderIndexForContentType));
    } else {
      modelContainer.S("orderIndexForContentType");
    }
    int isFavorite = cursor.getColumnIndex("isFavorite");
    if (isFavorite!=-1 && !cursor.isNull(isFavorite)) {
      modelContainer.i("isFavorite", cursor.getInt(isFavorite));
    } else {
      modelContainer.S("isFavorite");
    }
    // protectionLevel is read with getInt, matching its int registration.
    int protectionLevel = cursor.getColumnIndex("protectionLevel");
    if (protectionLevel!=-1 && !cursor.isNull(protectionLevel)) {
      modelContainer.i("protectionLevel", cursor.getInt(protectionLevel));
    } else {
      modelContainer.S("protectionLevel");
    }
    // Each foreign key is read from the column named after the key plus _identifier. A non-null
    // value becomes a new related container holding only that identifier. For example, "abc" in
    // contentTypeForeignKeyContainer_identifier yields a ContentType container whose identifier is
    // "abc"; this method runs no query for the related row.
    int contentBeaconForeignKeyContainer  = cursor.getColumnIndex("contentBeaconForeignKeyContainer_identifier");
    if (contentBeaconForeignKeyContainer!=-1 && !cursor.isNull(contentBeaconForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 beabonContainerForeinKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(Visit.class);
      beabonContainerForeinKeyContainer.i("identifier", cursor.getString(contentBeaconForeignKeyContainer));
      modelContainer.i("contentBeaconForeignKeyContainer", beabonContainerForeinKeyContainer);
    } else {
      modelContainer.S("contentBeaconForeignKeyContainer");
    }
    // The same pattern applies to contentTypeForeignKeyContainer, with a ContentType container.
    int contentTypeForeignKeyContainer  = cursor.getColumnIndex("contentTypeForeignKeyContainer_identifier");
    if (contentTypeForeignKeyContainer!=-1 && !cursor.isNull(contentTypeForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 contentTypeContainerForeinKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentType.class);
      contentTypeContainerForeinKeyContainer.i("identifier", cursor.getString(contentTypeForeignKeyContainer));
      modelContainer.i("contentTypeForeignKeyContainer", contentTypeContainerForeinKeyContainer);
    } else {
      modelContainer.S("contentTypeForeignKeyContainer");
    }

    // detailedAreaForeignKeyContainer is rebuilt as a ParcelableItem container.
    int detailedAreaForeignKeyContainer  = cursor.getColumnIndex("detailedAreaForeignKeyContainer_identifier");
    if (detailedAreaForeignKeyContainer!=-1 && !cursor.isNull(detailedAreaForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 detailedAreaContainerForeinKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ParcelableItem.class);
      detailedAreaContainerForeinKeyContainer.i("identifier", cursor.getString(detailedAreaForeignKeyContainer));
      modelContainer.i("detailedAreaForeignKeyContainer", detailedAreaContainerForeinKeyContainer);
    } else {
      modelContainer.S("detailedAreaForeignKeyContainer");
    }

    // detailedCategoryCustomForeignKeyContainer is rebuilt as an InstallationDetails container.
    int detailedCategoryCustomForeignKeyContainer  = cursor.getColumnIndex("detailedCategoryCustomForeignKeyContainer_identifier");
    if (detailedCategoryCustomForeignKeyContainer!=-1 && !cursor.isNull(detailedCategoryCustomForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 detailedCategoryCustomContainerForeinKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(InstallationDetails.class);
      detailedCategoryCustomContainerForeinKeyContainer.i("identifier", cursor.getString(detailedCategoryCustomForeignKeyContainer));
      modelContainer.i("detailedCategoryCustomForeignKeyContainer", detailedCategoryCustomContainerForeinKeyContainer);
    } else {
      modelContainer.S("detailedCategoryCustomForeignKeyContainer");
    }

    // detailedCategoryDefaultForeignKeyContainer is rebuilt as a ModelWithRelations container.
    int detailedCategoryDefaultForeignKeyContainer  = cursor.getColumnIndex("detailedCategoryDefaultForeignKeyContainer_identifier");
    if (detailedCategoryDefaultForeignKeyContainer!=-1 && !cursor.isNull(detailedCategoryDefaultForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 detailedCategoryDefaultContainerForeinKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ModelWithRelations.class);
      detailedCategoryDefaultContainerForeinKeyContainer.i("identifier", cursor.getString(detailedCategoryDefaultForeignKeyContainer));
      modelContainer.i("detailedCategoryDefaultForeignKeyContainer", detailedCategoryDefaultContainerForeinKeyContainer);
    } else {
      modelContainer.S("detailedCategoryDefaultForeignKeyContainer");
    }

    // detailedEventForeignKeyContainer is rebuilt as a DetailedEvent container.
    int detailedEventForeignKeyContainer  = cursor.getColumnIndex("detailedEventForeignKeyContainer_identifier");
    if (detailedEventForeignKeyContainer!=-1 && !cursor.isNull(detailedEventForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 detailedEventContainerForeinKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(DetailedEvent.class);
      detailedEventContainerForeinKeyContainer.i("identifier", cursor.getString(detailedEventForeignKeyContainer));
      modelContainer.i("detailedEventForeignKeyContainer", detailedEventContainerForeinKeyContainer);
    } else {
      modelContainer.S("detailedEventForeignKeyContainer");
    }

    // detailedMapForeignKeyContainer is rebuilt as a ContentItem container.
    int detailedMapForeignKeyContainer  = cursor.getColumnIndex("detailedMapForeignKeyContainer_identifier");
    if (detailedMapForeignKeyContainer!=-1 && !cursor.isNull(detailedMapForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 detailedMapContainerForeinKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentItem.class);
      detailedMapContainerForeinKeyContainer.i("identifier", cursor.getString(detailedMapForeignKeyContainer));
      modelContainer.i("detailedMapForeignKeyContainer", detailedMapContainerForeinKeyContainer);
    } else {
      modelContainer.S("detailedMapForeignKeyContainer");
    }

    // detailedTagForeignKeyContainer is rebuilt as a DetailedTag container.
    int detailedTagForeignKeyContainer  = cursor.getColumnIndex("detailedTagForeignKeyContainer_identifier");
    if (detailedTagForeignKeyContainer!=-1 && !cursor.isNull(detailedTagForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 detailedTagContainerForeinKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(DetailedTag.class);
      detailedTagContainerForeinKeyContainer.i("identifier", cursor.getString(detailedTagForeignKeyContainer));
      modelContainer.i("detailedTagForeignKeyContainer", detailedTagContainerForeinKeyContainer);
    } else {
      modelContainer.S("detailedTagForeignKeyContainer");
    }

    // installationForeignKeyContainer is rebuilt as a ContentDetail container.
    int installationForeignKeyContainer  = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
    if (installationForeignKeyContainer!=-1 && !cursor.isNull(installationForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 installationgContainerForeinKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentDetail.class);
      installationgContainerForeinKeyContainer.i("identifier", cursor.getString(installationForeignKeyContainer));
      modelContainer.i("installationForeignKeyContainer", installationgContainerForeinKeyContainer);
    } else {
      modelContainer.S("installationForeignKeyContainer");
    }

    // monitoredRegionForeignKeyContainer is rebuilt as a MonitoredRegion container.
    int monitoredRegionForeignKeyContainer  = cursor.getColumnIndex("monitoredRegionForeignKeyContainer_identifier");
    if (monitoredRegionForeignKeyContainer!=-1 && !cursor.isNull(monitoredRegionForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 monitoredRegionContainerForeinKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(MonitoredRegion.class);
      monitoredRegionContainerForeinKeyContainer.i("identifier", cursor.getString(monitoredRegionForeignKeyContainer));
      modelContainer.i("monitoredRegionForeignKeyContainer", monitoredRegionContainerForeinKeyContainer);
    } else {
      modelContainer.S("monitoredRegionForeignKeyContainer");
    }

    // trailBeaconForeignKeyContainer is rebuilt as a ParcelableBundle container; an absent or null
    // column takes the same branch as the plain columns above.
    int trailBeaconForeignKeyContainer  = cursor.getColumnIndex("trailBeaconForeignKeyContainer_identifier");
    if (trailBeaconForeignKeyContainer!=-1 && !cursor.isNull(trailBeaconForeignKeyContainer)) {
      com.raizlabs.android.dbflow.structure.container.b_2 trailBeaconContainerForeinKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ParcelableBundle.class);
      trailBeaconContainerForeinKeyContainer.i("identifier", cursor.getString(trailBeaconForeignKeyContainer));
      modelContainer.i("trailBeaconForeignKeyContainer", trailBeaconContainerForeinKeyContainer);
    } else {
      modelContainer.S("trailBeaconForeignKeyContainer");
    }

  }

  // True when a row with the container's identifier is already stored.
  @Override
  public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<Content, ?> modelContainer, com.raizlabs.android.dbflow.structure.database.g_2 databaseWrapper) {
    // Builds a query on Content filtered by the identifier clause from C, runs it against the
    // given database and compares the long result with 0L. Only a result above zero gives true.
    return new com.raizlabs.android.dbflow.sql.language.w_2(
        r_2.R()).c(Content.class).W(C(modelContainer)).D(databaseWrapper) > 0L;
  }

  // Foreign key container that refers to the model by its identifier.
  @Override
  public final com.raizlabs.android.dbflow.structure.container.b_2<Content> Z(Content model) {
    // Only the identifier is set on the new container, so the reference carries the key and none
    // of the model's other fields. A null model throws NullPointerException at model.identifier,
    // while a null identifier is passed on as it is.
    com.raizlabs.android.dbflow.structure.container.b_2 foreignKeyContainer  =new com.raizlabs.android.dbflow.structure.container.b_2<>(Content.class);
    foreignKeyContainer.O(ItemProperties.identifier, model.identifier);
    return foreignKeyContainer;
  }

  // Builds a model from the container's values.
  @Override
  public final Content a0(com.raizlabs.android.dbflow.structure.container.f_2<Content, ?> modelContainer) {
    // Each call creates a new Content. A field keeps whatever the no-argument constructor gave it
    // unless it is set below, which includes every foreign-key field whose related container comes
    // back null.
    Content ret = new Content();
    ret.identifier= modelContainer.f("identifier");
    ret.identifierName = modelContainer.f("identifierName");
    // Column keys map to differently named fields: isVisible to visible, orderIndexForBeacon to
    // depth, orderIndexForContentType to sortOrder, isFavorite to published and protectionLevel to
    // count. A renamed field changes here only, while the column keys stay shared with r, v and F.
    ret.visible = modelContainer.v("isVisible");
    ret.depth =  modelContainer.m("orderIndexForBeacon");
    ret.sortOrder =  modelContainer.m("orderIndexForContentType");
    ret.published =  modelContainer.v("isFavorite");
    ret.count =  modelContainer.g("protectionLevel");
    // Each related container found is passed to a new b_2 stored on the model. The key-to-field
    // pairs are contentBeacon to meta, contentType to media, detailedArea to layout,
    // detailedCategoryCustom to theme, detailedCategoryDefault to banner, detailedEvent to intro,
    // detailedMap to cover, detailedTag to footer, installation to exclusions, monitoredRegion to
    // author and trailBeacon to subscription.
    a_2 beaconContainer= modelContainer.B(modelContainer.getValue("contentBeaconForeignKeyContainer"),Visit.class);
    if(beaconContainer!=null){
      ret.meta = new com.raizlabs.android.dbflow.structure.container.b_2<>(beaconContainer);
    }
    a_2 contentTypeContainer = modelContainer.B(modelContainer.getValue("contentTypeForeignKeyContainer"),ContentType.class);
    if(contentTypeContainer !=null){
      ret.media = new com.raizlabs.android.dbflow.structure.container.b_2<>(contentTypeContainer);
    }

    a_2 detailedAreaContainer  = modelContainer.B(modelContainer.getValue("detailedAreaForeignKeyContainer"), ParcelableItem.class);
    if(detailedAreaContainer !=null){
      ret.layout = new com.raizlabs.android.dbflow.structure.container.b_2<>(detailedAreaContainer);
    }

    a_2 detailedCategoryCustomContainer  = modelContainer.B(modelContainer.getValue("detailedCategoryCustomForeignKeyContainer"),InstallationDetails.class );
    if(detailedCategoryCustomContainer !=null){
      ret.theme = new com.raizlabs.android.dbflow.structure.container.b_2<>(detailedCategoryCustomContainer);
    }

    a_2 detailedCategoryDefaultContainer  = modelContainer.B(modelContainer.getValue("detailedCategoryDefaultForeignKeyContainer"),ModelWithRelations.class );
    if(detailedCategoryDefaultContainer !=null){
      ret.banner = new com.raizlabs.android.dbflow.structure.container.b_2<>(detailedCategoryDefaultContainer);
    }

    a_2 detailedEventContainer  = modelContainer.B(modelContainer.getValue("detailedEventForeignKeyContainer"),DetailedEvent.class);
    if(detailedEventContainer !=null){
      ret.intro = new com.raizlabs.android.dbflow.structure.container.b_2<>(detailedEventContainer);
    }

    a_2 detailedMapContainer  = modelContainer.B(modelContainer.getValue("detailedMapForeignKeyContainer"),ContentItem.class );
    if(detailedMapContainer !=null){
      ret.cover = new com.raizlabs.android.dbflow.structure.container.b_2<>(detailedMapContainer);
    }

    a_2 detailedTagContainer  = modelContainer.B(modelContainer.getValue("detailedTagForeignKeyContainer"),DetailedTag.class);
    if(detailedTagContainer !=null){
      ret.footer = new com.raizlabs.android.dbflow.structure.container.b_2<>(detailedTagContainer);
    }

    a_2 installationContainer  = modelContainer.B(modelContainer.getValue("installationForeignKeyContainer"),ContentDetail.class );
    if(installationContainer !=null){
      ret.exclusions = new com.raizlabs.android.dbflow.structure.container.b_2<>(installationContainer);
    }

    a_2 monitoredRegionContainer  = modelContainer.B(modelContainer.getValue("monitoredRegionForeignKeyContainer"), MonitoredRegion.class );
    if(monitoredRegionContainer !=null){
      ret.author = new com.raizlabs.android.dbflow.structure.container.b_2<>(monitoredRegionContainer);
    }

    // The last of the eleven foreign keys uses ParcelableBundle, the same class r, v and F pair
    // with this key.
    a_2 trailBeaconContainer  = modelContainer.B(modelContainer.getValue("trailBeaconForeignKeyContainer"),ParcelableBundle.class);
    if(trailBeaconContainer !=null){
      ret.subscription = new com.raizlabs.android.dbflow.structure.container.b_2<>(trailBeaconContainer);
    }

    return ret;

  }

  // Model class handled by this adapter.
  @Override
  public final Class<Content> B() {
    // Returns Content.class, the same class z queries and Z builds references for.
    return Content.class;
  }
}
