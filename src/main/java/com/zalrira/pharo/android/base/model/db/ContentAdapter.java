/*
 * Maps Content objects to and from the `Content` SQLite table for DBFlow. It supplies the table
 * name and the CREATE TABLE and INSERT text, and it moves each of the 18 columns between a model
 * and a prepared statement, a ContentValues map, or a cursor row. Writing goes through r (by
 * position, shifted by start) or v (by column name), and reading goes through F; all three keep
 * the column set and order declared in a0 and Z. Each of the eleven foreign-key columns holds only
 * the "identifier" entry of a container field on the model. C keys rows by identifier alone,
 * matching the primary key, and z feeds that condition into a query chain.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

/**
 * Declares no fields of its own; every method here works only on its arguments and on the static
 * ItemProperties entries.
 */
public final class ContentAdapter extends h_2<Content> {
  public ContentAdapter(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * These six overrides pass their arguments straight to the same-named superclass method and add
   * no steps before or after that call.
   */
  @Override
  public final void e(Content model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.e(model, wrapper);
  }

  @Override
  public final void g(Content model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.g(model, wrapper);
  }

  @Override
  public final void j(Content model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.j(model, wrapper);
  }

  @Override
  public final void c(Content model) {
    super.c(model);
  }

  @Override
  public final void h(Content model) {
    super.h(model);
  }

  @Override
  public final void d(Content model) {
    super.d(model);
  }

  /**
   * Ties the adapter to Content, the same type given to h_2 and built by I.
   */
  @Override
  public final Class<Content> B() {
    return Content.class;
  }

  /**
   * The backticks quote the table name exactly as it appears in Z, e0 and a0, so renaming the
   * table means changing all four strings together.
   */
  @Override
  public final String l() {
    return "`Content`";
  }

  /**
   * Lists the 18 columns in the order r binds them: identifier at position 1+start, identifierName
   * at 2, the five scalar columns at 3 to 7, and the eleven foreign-key columns at 8 to 18.
   * Reordering this list requires reordering r to match.
   */
  @Override
  public final String Z() {
    return "INSERT INTO `Content`(`identifier`,`identifierName`,`isVisible`,`orderIndexForBeacon`,`orderIndexForContentType`,`isFavorite`,`protectionLevel`,`contentBeaconForeignKeyContainer_identifier`,`contentTypeForeignKeyContainer_identifier`,`detailedAreaForeignKeyContainer_identifier`,`detailedCategoryCustomForeignKeyContainer_identifier`,`detailedCategoryDefaultForeignKeyContainer_identifier`,`detailedEventForeignKeyContainer_identifier`,`detailedMapForeignKeyContainer_identifier`,`detailedTagForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`,`monitoredRegionForeignKeyContainer_identifier`,`trailBeaconForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * identifier is the only primary-key column, which is why C builds its condition from identifier
   * alone. Each of the eleven foreign keys points at the `identifier` column of whatever
   * FlowManager.n yields for the named class, concatenated when this method runs, with NO ACTION
   * declared for both update and delete, so no cascading change is set for either event.
   */
  @Override
  public final String a0() {
    return "CREATE TABLE IF NOT EXISTS `Content`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`orderIndexForBeacon` INTEGER,`orderIndexForContentType` INTEGER,`isFavorite` INTEGER,`protectionLevel` INTEGER,`contentBeaconForeignKeyContainer_identifier` TEXT,`contentTypeForeignKeyContainer_identifier` TEXT,`detailedAreaForeignKeyContainer_identifier` TEXT,`detailedCategoryCustomForeignKeyContainer_identifier` TEXT,`detailedCategoryDefaultForeignKeyContainer_identifier` TEXT,`detailedEventForeignKeyContainer_identifier` TEXT,`detailedMapForeignKeyContainer_identifier` TEXT,`detailedTagForeignKeyContainer_identifier` TEXT,`installationForeignKeyContainer_identifier` TEXT,`monitoredRegionForeignKeyContainer_identifier` TEXT,`trailBeaconForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`contentBeaconForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(Visit.class)  + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`contentTypeForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ContentType.class)  + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`detailedAreaForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ParcelableItem.class)  + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`detailedCategoryCustomForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(InstallationDetails.class)  + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`detailedCategoryDefaultForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ModelWithRelations.class)  + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`detailedEventForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(DetailedEvent.class)  + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`detailedMapForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ContentItem.class)  + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`detailedTagForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(DetailedTag.class)  + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`installationForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ContentDetail.class)  + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`monitoredRegionForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(MonitoredRegion.class)  + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`trailBeaconForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(ParcelableBundle.class)  + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";

  }

  /**
   * Binds a full row starting at position 1 by passing an offset of 0 to r.
   */
  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, Content model) {
    r(statement, model, 0);
  }

  /**
   * Positions are 1-based plus start. With start 0, identifier goes to position 1 and
   * trailBeacon's column to 18; with start 4 they go to 5 and 22. Each nullable value is checked
   * first, with non-null text sent through b and null through h, so every position from 1+start to
   * 18+start is set exactly once.
   */
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, Content model, int start) {
    // identifier is the primary key in a0, and the value bound here is the same one C later uses
    // to find the row.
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
    // Booleans are stored as 1 or 0; F reads them back as true only when the stored integer equals
    // 1.
    statement.e(3 + start, model.visible ? 1L : 0L);
    // depth, sortOrder and count fill the orderIndexForBeacon, orderIndexForContentType and
    // protectionLevel columns respectively. The field names differ from the column names, so match
    // them by position, not by name.
    statement.e(4 + start, model.depth);
    statement.e(5 + start, model.sortOrder);
    statement.e(6 + start, model.published ? 1L : 0L);
    statement.e(7 + start, model.count);
    // Each foreign-key column takes the "identifier" entry from its container field, read through
    // f. A null container and a container whose entry is null both lead to the same h call, so the
    // stored column cannot tell the two cases apart.
    if (model.meta != null) {
      if (model.meta.f("identifier") != null) {
        statement.b(8 + start, model.meta.f("identifier"));
      } else {
        statement.h(8 + start);
      }
    } else {
      statement.h(8 + start);
    }

    // Positions 9 to 18 repeat this pattern once per container field, in the same order as the
    // foreign-key columns of Z: media, layout, theme, banner, intro, cover, footer, exclusions,
    // author, subscription.
    if (model.media != null) {
      if (model.media.f("identifier") != null) {
        statement.b(9 + start, model.media.f("identifier"));
      } else {
        statement.h(9 + start);
      }
    } else {
      statement.h(9 + start);
    }

    if (model.layout != null) {
      if (model.layout.f("identifier") != null) {
        statement.b(10 + start, model.layout.f("identifier"));
      } else {
        statement.h(10 + start);
      }
    } else {
      statement.h(10 + start);
    }

    if (model.theme != null) {
      if (model.theme.f("identifier") != null) {
        statement.b(11 + start, model.theme.f("identifier"));
      } else {
        statement.h(11 + start);
      }
    } else {
      statement.h(11 + start);
    }

    if (model.banner != null) {
      if (model.banner.f("identifier") != null) {
        statement.b(12 + start, model.banner.f("identifier"));
      } else {
        statement.h(12 + start);
      }
    } else {
      statement.h(12 + start);
    }

    if (model.intro != null) {
      if (model.intro.f("identifier") != null) {
        statement.b(13 + start, model.intro.f("identifier"));
      } else {
        statement.h(13 + start);
      }
    } else {
      statement.h(13 + start);
    }

    if (model.cover != null) {
      if (model.cover.f("identifier") != null) {
        statement.b(14 + start, model.cover.f("identifier"));
      } else {
        statement.h(14 + start);
      }
    } else {
      statement.h(14 + start);
    }

    if (model.footer != null) {
      if (model.footer.f("identifier") != null) {
        statement.b(15 + start, model.footer.f("identifier"));
      } else {
        statement.h(15 + start);
      }
    } else {
      statement.h(15 + start);
    }

    if (model.exclusions != null) {
      if (model.exclusions.f("identifier") != null) {
        statement.b(16 + start, model.exclusions.f("identifier"));
      } else {
        statement.h(16 + start);
      }
    } else {
      statement.h(16 + start);
    }

    if (model.author != null) {
      if (model.author.f("identifier") != null) {
        statement.b(17 + start, model.author.f("identifier"));
      } else {
        statement.h(17 + start);
      }
    } else {
      statement.h(17 + start);
    }

    if (model.subscription != null) {
      if (model.subscription.f("identifier") != null) {
        statement.b(18 + start, model.subscription.f("identifier"));
      } else {
        statement.h(18 + start);
      }
    } else {
      statement.h(18 + start);
    }
  }

  /**
   * Fills a ContentValues map keyed by column name rather than position, covering the same 18
   * columns as r; f forwards here. Keys come from the K0 value of each ItemProperties entry,
   * except when a container field is itself null, in which case the literal backtick-quoted column
   * name is used as the key.
   */
  @Override
  public final void v(ContentValues values,
                      Content model) {
    if (model.identifier != null) {
      values.put(ItemProperties.identifier.K0(), model.identifier);
    } else {
      values.putNull(ItemProperties.identifier.K0());
    }

    if (model.identifierName != null) {
      values.put(ItemProperties.identifierName.K0(), model.identifierName);
    } else {
      values.putNull(ItemProperties.identifierName.K0());
    }

    // Booleans go in as the ints 1 and 0, the same values r binds as longs, so both write paths
    // store identical numbers.
    values.put(ItemProperties.isVisible.K0(), model.visible ? 1 : 0);
    values.put(ItemProperties.orderIndexForBeacon.K0(), model.depth);
    values.put(ItemProperties.orderIndexForContentType.K0(), model.sortOrder);
    values.put(ItemProperties.isFavorite.K0(), model.published ? 1 : 0);
    values.put(ItemProperties.protectionLevel.K0(), model.count);
    // As in r, a missing container and a container without an identifier entry both end as a null
    // value, but the two branches build their keys differently.
    if (model.meta != null) {
      if (model.meta.f("identifier") != null) {
        values.put(ItemProperties.contentBeaconIdentifier.K0(), model.meta.f("identifier"));
      } else {
        values.putNull(ItemProperties.contentBeaconIdentifier.K0());
      }
    } else {
      values.putNull("`contentBeaconForeignKeyContainer_identifier`");
    }

    if (model.media != null) {
      if (model.media.f("identifier") != null) {
        values.put(ItemProperties.contentTypeIdentifier.K0(), model.media.f("identifier"));
      } else {
        values.putNull(ItemProperties.contentTypeIdentifier.K0());
      }
    } else {
      values.putNull("`contentTypeForeignKeyContainer_identifier`");
    }

    if (model.layout != null) {
      if (model.layout.f("identifier") != null) {
        values.put(ItemProperties.detailedAreaIdentifier.K0(), model.layout.f("identifier"));
      } else {
        values.putNull(ItemProperties.detailedAreaIdentifier.K0());
      }
    } else {
      values.putNull("`detailedAreaForeignKeyContainer_identifier`");
    }

    if (model.theme != null) {
      if (model.theme.f("identifier") != null) {
        values.put(ItemProperties.detailedCategoryCustomIdentifier.K0(), model.theme.f("identifier"));
      } else {
        values.putNull(ItemProperties.detailedCategoryCustomIdentifier.K0());
      }
    } else {
      values.putNull("`detailedCategoryCustomForeignKeyContainer_identifier`");
    }

    if (model.banner != null) {
      if (model.banner.f("identifier") != null) {
        values.put(ItemProperties.detailedCategoryDefaultIdentifier.K0(), model.banner.f("identifier"));
      } else {
        values.putNull(ItemProperties.detailedCategoryDefaultIdentifier.K0());
      }
    } else {
      values.putNull("`detailedCategoryDefaultForeignKeyContainer_identifier`");
    }

    if (model.intro != null) {
      if (model.intro.f("identifier") != null) {
        values.put(ItemProperties.detailedEventIdentifier.K0(), model.intro.f("identifier"));
      } else {
        values.putNull(ItemProperties.detailedEventIdentifier.K0());
      }
    } else {
      values.putNull("`detailedEventForeignKeyContainer_identifier`");
    }

    if (model.cover != null) {
      if (model.cover.f("identifier") != null) {
        values.put(ItemProperties.detailedMapIdentifier.K0(), model.cover.f("identifier"));
      } else {
        values.putNull(ItemProperties.detailedMapIdentifier.K0());
      }
    } else {
      values.putNull("`detailedMapForeignKeyContainer_identifier`");
    }

    if (model.footer != null) {
      if (model.footer.f("identifier") != null) {
        values.put(ItemProperties.detailedTagIdentifier.K0(), model.footer.f("identifier"));
      } else {
        values.putNull(ItemProperties.detailedTagIdentifier.K0());
      }
    } else {
      values.putNull("`detailedTagForeignKeyContainer_identifier`");
    }

    if (model.exclusions != null) {
      if (model.exclusions.f("identifier") != null) {
        values.put(ItemProperties.installationIdentifier.K0(), model.exclusions.f("identifier"));
      } else {
        values.putNull(ItemProperties.installationIdentifier.K0());
      }
    } else {
      values.putNull("`installationForeignKeyContainer_identifier`");
    }

    if (model.author != null) {
      if (model.author.f("identifier") != null) {
        values.put(ItemProperties.monitoredRegionIdentifier.K0(), model.author.f("identifier"));
      } else {
        values.putNull(ItemProperties.monitoredRegionIdentifier.K0());
      }
    } else {
      values.putNull("`monitoredRegionForeignKeyContainer_identifier`");
    }

    if (model.subscription != null) {
      if (model.subscription.f("identifier") != null) {
        values.put(ItemProperties.trailBeaconIdentifier.K0(), model.subscription.f("identifier"));
      } else {
        values.putNull(ItemProperties.trailBeaconIdentifier.K0());
      }
    } else {
      values.putNull("`trailBeaconForeignKeyContainer_identifier`");
    }
  }

  /**
   * Builds a query chain over Content, restricted by the condition C makes from the model's
   * identifier, and runs it through D with the given wrapper. Returns true only when D's result is
   * above zero. A model whose identifier is null still yields a condition, built from that null
   * value.
   */
  @Override
  public final boolean z(Content model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R())
      .c(Content.class).W(C(model)).D(wrapper) > 0;
  }

  /**
   * Returns text identical to Z, with the same 18 placeholders; keep the two strings in step with
   * each other and with r.
   */
  @Override
  public final String e0() {
    return "INSERT INTO `Content`(`identifier`,`identifierName`,`isVisible`,`orderIndexForBeacon`,`orderIndexForContentType`,`isFavorite`,`protectionLevel`,`contentBeaconForeignKeyContainer_identifier`,`contentTypeForeignKeyContainer_identifier`,`detailedAreaForeignKeyContainer_identifier`,`detailedCategoryCustomForeignKeyContainer_identifier`,`detailedCategoryDefaultForeignKeyContainer_identifier`,`detailedEventForeignKeyContainer_identifier`,`detailedMapForeignKeyContainer_identifier`,`detailedTagForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`,`monitoredRegionForeignKeyContainer_identifier`,`trailBeaconForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Copies one cursor row into model. For each scalar column, a missing column (getColumnIndex
   * returns -1) and a SQL NULL are treated alike: strings become null, booleans false and numbers
   * 0. Looking columns up by name means the cursor's column order does not matter.
   */
  @Override
  public final void F(Cursor cursor, Content model) {
    final int indexidentifier = cursor.getColumnIndex("identifier");
    if (indexidentifier != -1 && !cursor.isNull(indexidentifier)) {
      model.identifier = cursor.getString(indexidentifier);
    } else {
      model.identifier = null;
    }

    final int indexidentifierName = cursor.getColumnIndex("identifierName");
    if (indexidentifierName != -1 && !cursor.isNull(indexidentifierName)) {
      model.identifierName = cursor.getString(indexidentifierName);
    } else {
      model.identifierName = null;
    }

    final int indexisVisible = cursor.getColumnIndex("isVisible");
    if (indexisVisible != -1 && !cursor.isNull(indexisVisible)) {
      // Any stored value other than 1 reads as false, so a row holding 2 comes back false even
      // though the value is non-zero.
      model.visible = cursor.getInt(indexisVisible) == 1;
    } else {
      model.visible = false;
    }

    final int indexorderIndexForBeacon = cursor.getColumnIndex("orderIndexForBeacon");
    if (indexorderIndexForBeacon != -1 && !cursor.isNull(indexorderIndexForBeacon)) {
      // The two order columns are read with getShort, while protectionLevel below is read with
      // getInt.
      model.depth = cursor.getShort(indexorderIndexForBeacon);
    } else {
      model.depth = 0;
    }

    final int indexorderIndexForContentType = cursor.getColumnIndex("orderIndexForContentType");
    if (indexorderIndexForContentType != -1 && !cursor.isNull(indexorderIndexForContentType)) {
      model.sortOrder = cursor.getShort(indexorderIndexForContentType);
    } else {
      model.sortOrder = 0;
    }

    final int indexisFavorite = cursor.getColumnIndex("isFavorite");
    if (indexisFavorite != -1 && !cursor.isNull(indexisFavorite)) {
      model.published = cursor.getInt(indexisFavorite) == 1;
    } else {
      model.published = false;
    }

    final int indexprotectionLevel = cursor.getColumnIndex("protectionLevel");
    if (indexprotectionLevel != -1 && !cursor.isNull(indexprotectionLevel)) {
      model.count = cursor.getInt(indexprotectionLevel);
    } else {
      model.count = 0;
    }

    // Foreign-key columns differ from the scalar ones. When the column is missing or null, the
    // container field is not assigned, so it keeps whatever value the model already had. Otherwise
    // a new container for the referenced class is created and only its "identifier" entry is set
    // through i, matching the entry that r and v read back through f.
    final int indexcontentBeaconIdentifier = cursor.getColumnIndex("contentBeaconForeignKeyContainer_identifier");
    if (indexcontentBeaconIdentifier != -1 && !cursor.isNull(indexcontentBeaconIdentifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 f = new com.raizlabs.android.dbflow.structure.container.b_2<>(Visit.class);
      f.i("identifier", cursor.getString(indexcontentBeaconIdentifier));
      model.meta = f;
    }

    // The remaining ten foreign-key columns follow the same pattern. Each creates its container
    // with the class named in the matching REFERENCES clause of a0, so container type and table
    // reference stay paired. For example, detailedArea uses ParcelableItem in both places.
    final int indexcontentTypeIdentifier = cursor.getColumnIndex("contentTypeForeignKeyContainer_identifier");
    if (indexcontentTypeIdentifier != -1 && !cursor.isNull(indexcontentTypeIdentifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 f = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentType.class);
      f.i("identifier", cursor.getString(indexcontentTypeIdentifier));
      model.media = f;
    }

    final int indexdetailedAreaIdentifier = cursor.getColumnIndex("detailedAreaForeignKeyContainer_identifier");
    if (indexdetailedAreaIdentifier != -1 && !cursor.isNull(indexdetailedAreaIdentifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 f = new com.raizlabs.android.dbflow.structure.container.b_2<>(ParcelableItem.class);
      f.i("identifier", cursor.getString(indexdetailedAreaIdentifier));
      model.layout = f;
    }

    final int indexdetailedCategoryCustomIdentifier = cursor.getColumnIndex("detailedCategoryCustomForeignKeyContainer_identifier");
    if (indexdetailedCategoryCustomIdentifier != -1 && !cursor.isNull(indexdetailedCategoryCustomIdentifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 f = new com.raizlabs.android.dbflow.structure.container.b_2<>(InstallationDetails.class);
      f.i("identifier", cursor.getString(indexdetailedCategoryCustomIdentifier));
      model.theme = f;
    }

    final int indexdetailedCategoryDefaultIdentifier = cursor.getColumnIndex("detailedCategoryDefaultForeignKeyContainer_identifier");
    if (indexdetailedCategoryDefaultIdentifier != -1 && !cursor.isNull(indexdetailedCategoryDefaultIdentifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 f = new com.raizlabs.android.dbflow.structure.container.b_2<>(ModelWithRelations.class);
      f.i("identifier", cursor.getString(indexdetailedCategoryDefaultIdentifier));
      model.banner = f;
    }

    final int indexdetailedEventIdentifier = cursor.getColumnIndex("detailedEventForeignKeyContainer_identifier");
    if (indexdetailedEventIdentifier != -1 && !cursor.isNull(indexdetailedEventIdentifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 f = new com.raizlabs.android.dbflow.structure.container.b_2<>(DetailedEvent.class);
      f.i("identifier", cursor.getString(indexdetailedEventIdentifier));
      model.intro = f;
    }

    final int indexdetailedMapIdentifier = cursor.getColumnIndex("detailedMapForeignKeyContainer_identifier");
    if (indexdetailedMapIdentifier != -1 && !cursor.isNull(indexdetailedMapIdentifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 f = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentItem.class);
      f.i("identifier", cursor.getString(indexdetailedMapIdentifier));
      model.cover = f;
    }

    final int indexdetailedTagIdentifier = cursor.getColumnIndex("detailedTagForeignKeyContainer_identifier");
    if (indexdetailedTagIdentifier != -1 && !cursor.isNull(indexdetailedTagIdentifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 f = new com.raizlabs.android.dbflow.structure.container.b_2<>(DetailedTag.class);
      f.i("identifier", cursor.getString(indexdetailedTagIdentifier));
      model.footer = f;
    }

    final int indexinstallationIdentifier = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
    if (indexinstallationIdentifier != -1 && !cursor.isNull(indexinstallationIdentifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 f = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentDetail.class);
      f.i("identifier", cursor.getString(indexinstallationIdentifier));
      model.exclusions = f;
    }

    final int indexmonitoredRegionIdentifier = cursor.getColumnIndex("monitoredRegionForeignKeyContainer_identifier");
    if (indexmonitoredRegionIdentifier != -1 && !cursor.isNull(indexmonitoredRegionIdentifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 f = new com.raizlabs.android.dbflow.structure.container.b_2<>(MonitoredRegion.class);
      f.i("identifier", cursor.getString(indexmonitoredRegionIdentifier));
      model.author = f;
    }

    final int indextrailBeaconIdentifier = cursor.getColumnIndex("trailBeaconForeignKeyContainer_identifier");
    if (indextrailBeaconIdentifier != -1 && !cursor.isNull(indextrailBeaconIdentifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 f = new com.raizlabs.android.dbflow.structure.container.b_2<>(ParcelableBundle.class);
      f.i("identifier", cursor.getString(indextrailBeaconIdentifier));
      model.subscription = f;
    }
  }

  /**
   * Hands the name-to-property lookup entirely to ItemProperties.propertyForName; the names it
   * accepts are defined there, not in this adapter.
   */
  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.a_2 i0(String name) {
    return ItemProperties.propertyForName(name);

  }

  /**
   * Forwards to v, so both entry points produce the same map for the same model.
   */
  @Override
  public final void f(ContentValues values, Content model) {
    v(values, model);
  }

  /**
   * Returns ItemProperties.allProperties() unchanged; its order and contents are defined in
   * ItemProperties.
   */
  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
    return ItemProperties.allProperties();
  }

  /**
   * The condition uses only identifier, matching PRIMARY KEY(`identifier`) in a0. No other column
   * plays a part, so two models with the same identifier yield the same condition.
   */
  @Override
  public final g_2 C(Content model) {
    g_2 whereClause = g_2.v1();
    // model.identifier is passed as is, with no null check, so a null identifier still reaches p0.
    whereClause.s1(ItemProperties.identifier.p0(model.identifier));
    return whereClause;
  }

  /**
   * Creates an empty Content for F to fill. Fields that F leaves unassigned, such as containers
   * for null foreign-key columns, keep whatever value Content's constructor gives them.
   */
  @Override
  public final Content I() {
    return new Content();
  }
}
