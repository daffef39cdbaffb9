/*
 * Moves a Localization row between a model container, positional statement slots, ContentValues,
 * an Android Cursor and a plain Localization object, as a subclass of g_2. The data methods walk
 * fourteen keys in the same order: isVisible, locale, name and eleven foreign-key containers, and
 * each container is carried as a single identifier string. The constructor registers those keys
 * with their types in the inherited h. r and v write the keys out, F reads them back from a
 * cursor, and a0 turns a container into a Localization. C and Z both use locale plus the eleven
 * identifier columns and leave out isVisible and name, and z runs C's conditions through a query
 * to decide whether a matching row exists.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.b_2;
import com.raizlabs.android.dbflow.structure.container.f_2;
import com.raizlabs.android.dbflow.structure.container.g_2;
import com.raizlabs.android.dbflow.structure.container.h_2;

/**
 * Model container adapter for the {@code Localization} table.
 */
final public class LocalizationAdapter2 extends g_2<Localization>
{

  /**
   * Puts the fourteen keys into the inherited h in the same order r uses for its slots, so
   * isVisible lines up with start + 1 and the tag container with start + 14. Boolean.TYPE is the
   * primitive boolean class, which matches the boolean that model.v returns in r. All eleven
   * container keys are paired with b_2.class, the class F builds for them.
   */
  public LocalizationAdapter2(com.raizlabs.android.dbflow.config.c_2 config,
      com.raizlabs.android.dbflow.config.b_2 databaseDefinition)
  {

    super(databaseDefinition);
    h.put("isVisible", Boolean.TYPE);
    h.put("locale", String.class);
    h.put("name", String.class);
    h.put("contentFieldStructureForeignKeyContainer", b_2.class);
    h.put("contentForeignKeyContainer", b_2.class);
    h.put("contentTypeForeignKeyContainer", b_2.class);
    h.put("installationForeignKeyContainer", b_2.class);
    h.put("mapForeignKeyContainer", b_2.class);
    h.put("areaForeignKeyContainer", b_2.class);
    h.put("contentBeaconForeignKeyContainer", b_2.class);
    h.put("trailBeaconForeignKeyContainer", b_2.class);
    h.put("nodeCategoryDefaultForeignKeyContainer", b_2.class);
    h.put("nodeCategoryCustomForeignKeyContainer", b_2.class);
    h.put("tagForeignKeyContainer", b_2.class);
  }

  /**
   * Writes the fourteen values into slots start + 1 through start + 14 of wrapper, one slot per
   * key in constructor order. With start 0, as n passes, locale lands in slot 2 and the tag
   * identifier in slot 14. With start 10 they land in 12 and 24. Each string slot is written on
   * exactly one path: b with a non-null string, or h when the string or its container is missing.
   */
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 wrapper, f_2<Localization, ?> model, int start)
  {

    // The boolean is stored as a long, 1 for true and 0 for false, so this slot has no null path.
    wrapper.e(start + 1, model.v("isVisible") ? 1L : 0L);
    {
      String v = model.f("locale");
      if(v != null)
        wrapper.b(start + 2, v);
      else wrapper.h(start + 2);
    }
    {
      String v = model.f("name");
      if(v != null)
        wrapper.b(start + 3, v);
      else wrapper.h(start + 3);
    }
    {
      // Each foreign key is first passed through model.B together with the referenced class, and
      // only the identifier string of the result is written. A null from B and a null identifier
      // both end in h on the same slot, so the statement cannot tell a missing container from one
      // without an identifier.
      f_2 v = model.B(model.getValue("contentFieldStructureForeignKeyContainer"), ApplicationConfig.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            wrapper.b(start + 4, v1);
          else wrapper.h(start + 4);
        }
      }
      else wrapper.h(start + 4);
    }
    {
      f_2 v = model.B(model.getValue("contentForeignKeyContainer"), Content.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            wrapper.b(start + 5, v1);
          else wrapper.h(start + 5);
        }
      }
      else wrapper.h(start + 5);
    }
    {
      f_2 v = model.B(model.getValue("contentTypeForeignKeyContainer"), ContentType.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            wrapper.b(start + 6, v1);
          else wrapper.h(start + 6);
        }
      }
      else wrapper.h(start + 6);
    }
    {
      // This block repeats the pattern above with its own key, class and slot:
      // installationForeignKeyContainer is resolved against ContentDetail and fills start + 7.
      f_2 v = model.B(model.getValue("installationForeignKeyContainer"), ContentDetail.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            wrapper.b(start + 7, v1);
          else wrapper.h(start + 7);
        }
      }
      else wrapper.h(start + 7);
    }
    {
      f_2 v = model.B(model.getValue("mapForeignKeyContainer"), ContentItem.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            wrapper.b(start + 8, v1);
          else wrapper.h(start + 8);
        }
      }
      else wrapper.h(start + 8);
    }
    {
      f_2 v = model.B(model.getValue("areaForeignKeyContainer"), ParcelableItem.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            wrapper.b(start + 9, v1);
          else wrapper.h(start + 9);
        }
      }
      else wrapper.h(start + 9);
    }
    {
      f_2 v = model.B(model.getValue("contentBeaconForeignKeyContainer"), Visit.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            wrapper.b(start + 10, v1);
          else wrapper.h(start + 10);
        }
      }
      else wrapper.h(start + 10);
    }
    {
      // trailBeaconForeignKeyContainer is resolved against ParcelableBundle and fills start + 11.
      f_2 v = model.B(model.getValue("trailBeaconForeignKeyContainer"), ParcelableBundle.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            wrapper.b(start + 11, v1);
          else wrapper.h(start + 11);
        }
      }
      else wrapper.h(start + 11);
    }
    {
      f_2 v = model.B(
          model.getValue("nodeCategoryDefaultForeignKeyContainer"), ModelWithRelations.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            wrapper.b(start + 12, v1);
          else wrapper.h(start + 12);
        }
      }
      else wrapper.h(start + 12);
    }
    {
      f_2 v = model.B(
          model.getValue("nodeCategoryCustomForeignKeyContainer"), InstallationDetails.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            wrapper.b(start + 13, v1);
          else wrapper.h(start + 13);
        }
      }
      else wrapper.h(start + 13);
    }
    {
      // The tag container closes the list at start + 14, so any value bound after this row would
      // have to begin at start + 15.
      f_2 v = model.B(model.getValue("tagForeignKeyContainer"), DetailedTag.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            wrapper.b(start + 14, v1);
          else wrapper.h(start + 14);
        }
      }
      else wrapper.h(start + 14);
    }
  }

  /**
   * Fills ContentValues with the same fourteen values as r, keyed by the column names that each
   * property's K0() gives instead of by slot numbers. isVisible is put as a Boolean. Null strings
   * and identifiers go through putNull, so the key is still present in values with a null value.
   */
  @Override
  public final void v(ContentValues values, f_2<Localization, ?> model)
  {

    values.put(ContentProperties.visibleProperty.K0(), model.v("isVisible"));
    {
      String v = model.f("locale");
      if(v != null)
        values.put(ContentProperties.localeProperty.K0(), v);
      else values.putNull(ContentProperties.localeProperty.K0());
    }
    {
      String v = model.f("name");
      if(v != null)
        values.put(ContentProperties.nameProperty.K0(), v);
      else values.putNull(ContentProperties.nameProperty.K0());
    }
    {
      // When B yields no container, the null is put under the literal key
      // `contentFieldStructureForeignKeyContainer_identifier` in backticks. The other two branches
      // use the K0() key instead; the remaining reference blocks follow the same split.
      f_2 v = model.B(model.getValue("contentFieldStructureForeignKeyContainer"), ApplicationConfig.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            values.put(ContentProperties.contentFieldStructureProperty.K0(), v1);
          else values.putNull(ContentProperties.contentFieldStructureProperty.K0());
        }
      }
      else values.putNull("`contentFieldStructureForeignKeyContainer_identifier`");
    }
    {
      f_2 v = model.B(model.getValue("contentForeignKeyContainer"), Content.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            values.put(ContentProperties.contentProperty.K0(), v1);
          else values.putNull(ContentProperties.contentProperty.K0());
        }
      }
      else values.putNull("`contentForeignKeyContainer_identifier`");
    }
    {
      f_2 v = model.B(model.getValue("contentTypeForeignKeyContainer"), ContentType.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            values.put(ContentProperties.contentTypeProperty.K0(), v1);
          else values.putNull(ContentProperties.contentTypeProperty.K0());
        }
      }
      else values.putNull("`contentTypeForeignKeyContainer_identifier`");
    }
    {
      // The ContentValues key for each reference comes from a ContentProperties field,
      // installationProperty here, and not from the container key string used to look the value
      // up.
      f_2 v = model.B(model.getValue("installationForeignKeyContainer"), ContentDetail.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            values.put(ContentProperties.installationProperty.K0(), v1);
          else values.putNull(ContentProperties.installationProperty.K0());
        }
      }
      else values.putNull("`installationForeignKeyContainer_identifier`");
    }
    {
      f_2 v = model.B(model.getValue("mapForeignKeyContainer"), ContentItem.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            values.put(ContentProperties.mapProperty.K0(), v1);
          else values.putNull(ContentProperties.mapProperty.K0());
        }
      }
      else values.putNull("`mapForeignKeyContainer_identifier`");
    }
    {
      f_2 v = model.B(model.getValue("areaForeignKeyContainer"), ParcelableItem.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            values.put(ContentProperties.areaProperty.K0(), v1);
          else values.putNull(ContentProperties.areaProperty.K0());
        }
      }
      else values.putNull("`areaForeignKeyContainer_identifier`");
    }
    {
      f_2 v = model.B(model.getValue("contentBeaconForeignKeyContainer"), Visit.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            values.put(ContentProperties.contentBeaconProperty.K0(), v1);
          else values.putNull(ContentProperties.contentBeaconProperty.K0());
        }
      }
      else values.putNull("`contentBeaconForeignKeyContainer_identifier`");
    }
    {
      f_2 v = model.B(model.getValue("trailBeaconForeignKeyContainer"), ParcelableBundle.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            values.put(ContentProperties.trailBeaconProperty.K0(), v1);
          else values.putNull(ContentProperties.trailBeaconProperty.K0());
        }
      }
      else values.putNull("`trailBeaconForeignKeyContainer_identifier`");
    }
    {
      f_2 v = model.B(
          model.getValue("nodeCategoryDefaultForeignKeyContainer"), ModelWithRelations.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            values.put(ContentProperties.nodeCategoryDefaultProperty.K0(), v1);
          else values.putNull(ContentProperties.nodeCategoryDefaultProperty.K0());
        }
      }
      else values.putNull("`nodeCategoryDefaultForeignKeyContainer_identifier`");
    }
    {
      f_2 v = model.B(
          model.getValue("nodeCategoryCustomForeignKeyContainer"), InstallationDetails.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            values.put(ContentProperties.nodeCategoryCustomProperty.K0(), v1);
          else values.putNull(ContentProperties.nodeCategoryCustomProperty.K0());
        }
      }
      else values.putNull("`nodeCategoryCustomForeignKeyContainer_identifier`");
    }
    {
      // This is the last entry. After it, each of the fourteen blocks has put exactly one entry
      // into values, some of them null.
      f_2 v = model.B(model.getValue("tagForeignKeyContainer"), DetailedTag.class);
      if(v != null)
      {
        {
          String v1 = v.f("identifier");
          if(v1 != null)
            values.put(ContentProperties.tagProperty.K0(), v1);
          else values.putNull(ContentProperties.tagProperty.K0());
        }
      }
      else values.putNull("`tagForeignKeyContainer_identifier`");
    }
  }

  /**
   * Only forwards to v, so both ContentValues entry points produce identical content, and column
   * changes belong in v.
   */
  @Override
  public final void f(ContentValues values, f_2<Localization, ?> model)
  {

    v(values, model);
  }

  /**
   * Binds from slot 1 by calling r with start 0.
   */
  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 wrapper, f_2<Localization, ?> model)
  {

    r(wrapper, model, 0);
  }

  /**
   * Builds the match conditions that z uses: locale plus the eleven foreign-key identifiers, each
   * added through s1; isVisible and name take no part. Unlike r and v, it reads each container
   * straight from getValue with a cast and no call to B. It pulls the identifier with the n0() key
   * of the referenced table's own identifier property.
   */
  @Override
  public final com.raizlabs.android.dbflow.sql.language.g_2 C(f_2<Localization, ?> model)
  {

    com.raizlabs.android.dbflow.sql.language.g_2 conditions = com.raizlabs.android.dbflow.sql.language.g_2.v1();
    {
      // locale is added even when f returns null, which passes that null to p0 in the same way the
      // references do when their container is absent.
      conditions.s1(ContentProperties.localeProperty.p0(model.f("locale")));
    }
    {
      // An absent container still adds a condition, p0(null), so C adds exactly twelve conditions
      // whatever the model holds: locale plus eleven references.
      f_2 v = (f_2) model.getValue("contentFieldStructureForeignKeyContainer");
      if(v != null)
      {
        {
          conditions.s1(ContentProperties.contentFieldStructureProperty.p0(v.f(FieldDefinitionColumns.identifier.n0())));
        }
      }
      else conditions.s1(ContentProperties.contentFieldStructureProperty.p0(null));
    }
    {
      f_2 v = (f_2) model.getValue("contentForeignKeyContainer");
      if(v != null)
      {
        {
          conditions.s1(ContentProperties.contentProperty.p0(v.f(ItemProperties.identifier.n0())));
        }
      }
      else conditions.s1(ContentProperties.contentProperty.p0(null));
    }
    {
      f_2 v = (f_2) model.getValue("contentTypeForeignKeyContainer");
      if(v != null)
      {
        {
          conditions.s1(ContentProperties.contentTypeProperty.p0(v.f(TemplateProperties.identifier.n0())));
        }
      }
      else conditions.s1(ContentProperties.contentTypeProperty.p0(null));
    }
    {
      f_2 v = (f_2) model.getValue("installationForeignKeyContainer");
      if(v != null)
      {
        {
          conditions.s1(ContentProperties.installationProperty.p0(v.f(ApplicationProperties.identifierProperty.n0())));
        }
      }
      else conditions.s1(ContentProperties.installationProperty.p0(null));
    }
    {
      f_2 v = (f_2) model.getValue("mapForeignKeyContainer");
      if(v != null)
      {
        {
          conditions.s1(ContentProperties.mapProperty.p0(v.f(MapOverlayColumns.IDENTIFIER.n0())));
        }
      }
      else conditions.s1(ContentProperties.mapProperty.p0(null));
    }
    {
      f_2 v = (f_2) model.getValue("areaForeignKeyContainer");
      if(v != null)
      {
        {
          conditions.s1(ContentProperties.areaProperty.p0(v.f(MapElementTable.IDENTIFIER.n0())));
        }
      }
      else conditions.s1(ContentProperties.areaProperty.p0(null));
    }
    {
      f_2 v = (f_2) model.getValue("contentBeaconForeignKeyContainer");
      if(v != null)
      {
        {
          conditions.s1(ContentProperties.contentBeaconProperty.p0(v.f(BeaconColumns2.identifier.n0())));
        }
      }
      else conditions.s1(ContentProperties.contentBeaconProperty.p0(null));
    }
    {
      f_2 v = (f_2) model.getValue("trailBeaconForeignKeyContainer");
      if(v != null)
      {
        {
          conditions.s1(ContentProperties.trailBeaconProperty.p0(v.f(BeaconProperties.identifierProperty.n0())));
        }
      }
      else conditions.s1(ContentProperties.trailBeaconProperty.p0(null));
    }
    {
      f_2 v = (f_2)
          model.getValue("nodeCategoryDefaultForeignKeyContainer");
      if(v != null)
      {
        {
          conditions.s1(ContentProperties.nodeCategoryDefaultProperty.p0(v.f(CategoryProperties.identifier.n0())));
        }
      }
      else conditions.s1(ContentProperties.nodeCategoryDefaultProperty.p0(null));
    }
    {
      f_2 v = (f_2)
          model.getValue("nodeCategoryCustomForeignKeyContainer");
      if(v != null)
      {
        {
          conditions.s1(ContentProperties.nodeCategoryCustomProperty.p0(v.f(ContentProperties3.identifier.n0())));
        }
      }
      else conditions.s1(ContentProperties.nodeCategoryCustomProperty.p0(null));
    }
    {
      // The tag identifier key comes from TagProperties.identifier, since each reference names the
      // identifier property of its own table rather than sharing one key.
      f_2 v = (f_2) model.getValue("tagForeignKeyContainer");
      if(v != null)
      {
        {
          conditions.s1(ContentProperties.tagProperty.p0(v.f(TagProperties.identifier.n0())));
        }
      }
      else conditions.s1(ContentProperties.tagProperty.p0(null));
    }
    // Returns the same g_2 that v1 created, now holding all twelve conditions.
    return conditions;
  }

  /**
   * Chains a new w_2 over r_2.R() with Localization.class and the conditions from C, then runs it
   * through D with wrapper. The result is true only when D returns more than zero, so zero or a
   * negative value means no match.
   */
  @Override
  public final boolean z(f_2<Localization, ?> model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper)
  {
    return new com.raizlabs.android.dbflow.sql.language.w_2
        (r_2.R()).c(Localization.class).W(C(model)).D(wrapper) > 0;
  }

  /**
   * Returns Localization.class, the same class that z queries and a0 instantiates.
   */
  @Override
  public final Class<Localization> B()
  {
    return Localization.class;
  }

  /**
   * Reads one cursor row back into the container. getColumnIndex returns -1 for a column the
   * cursor lacks, and both that case and an SQL NULL call S for the key instead of i, so a missing
   * column and a null column are handled the same way. Columns are found by name, so the cursor's
   * column order does not matter.
   */
  @Override
  public final void F(Cursor cursor, f_2<Localization, ?> model)
  {

    // isVisible is read with getInt, so the container receives an int such as 1 or 0 here, not the
    // Boolean that v puts.
    int index_IsVisible = cursor.getColumnIndex("isVisible");
    if(index_IsVisible != -1 && !cursor.isNull(index_IsVisible))
      model.i("isVisible", cursor.getInt(index_IsVisible));
    else model.S("isVisible");
    int index_Locale = cursor.getColumnIndex("locale");
    if(index_Locale != -1 && !cursor.isNull(index_Locale))
      model.i("locale", cursor.getString(index_Locale));
    else model.S("locale");
    int index_Name = cursor.getColumnIndex("name");
    if(index_Name != -1 && !cursor.isNull(index_Name))
      model.i("name", cursor.getString(index_Name));
    else model.S("name");
    // A non-null identifier column becomes a new b_2 for the referenced class that has only its
    // identifier set. That b_2 is stored under the container key, and the column name is the
    // container key plus _identifier.
    int index_contentFieldStructureforeignKeyContainer_identifier = cursor
        .getColumnIndex("contentFieldStructureForeignKeyContainer_identifier");
    if(index_contentFieldStructureforeignKeyContainer_identifier != -1 && !cursor
        .isNull(index_contentFieldStructureforeignKeyContainer_identifier))
    {
      // The assignment inside the parentheses builds the b_2 and calls i on it in one statement,
      // before the object is handed to model.i.
      b_2 contentFieldStructureForeignKeyContainer;
      (contentFieldStructureForeignKeyContainer = new b_2<>(ApplicationConfig.class)).i("identifier",
          cursor.getString(index_contentFieldStructureforeignKeyContainer_identifier));
      model.i("contentFieldStructureForeignKeyContainer", contentFieldStructureForeignKeyContainer);
    }
    else model.S("contentFieldStructureForeignKeyContainer");
    int index_contentforeignKeyContainer_identifier = cursor
        .getColumnIndex("contentForeignKeyContainer_identifier");
    if(index_contentforeignKeyContainer_identifier != -1 && !cursor
        .isNull(index_contentforeignKeyContainer_identifier))
    {
      b_2 contentForeignKeyContainer;
      (contentForeignKeyContainer = new b_2<>(Content.class)).i("identifier",
          cursor.getString(index_contentforeignKeyContainer_identifier));
      model.i("contentForeignKeyContainer", contentForeignKeyContainer);
    }
    else model.S("contentForeignKeyContainer");
    // Each remaining reference block follows the same steps: find the _identifier column, build a
    // b_2 for the referenced class, and store it under the container key, or call S when the
    // column is missing or null.
    int index_contentTypeforeignKeyContainer_identifier = cursor
        .getColumnIndex("contentTypeForeignKeyContainer_identifier");
    if(index_contentTypeforeignKeyContainer_identifier != -1 && !cursor
        .isNull(index_contentTypeforeignKeyContainer_identifier))
    {
      b_2 contentTypeForeignKeyContainer;
      (contentTypeForeignKeyContainer = new b_2<>(ContentType.class)).i("identifier",
          cursor.getString(index_contentTypeforeignKeyContainer_identifier));
      model.i("contentTypeForeignKeyContainer", contentTypeForeignKeyContainer);
    }
    else model.S("contentTypeForeignKeyContainer");
    int index_installationforeignKeyContainer_identifier = cursor
        .getColumnIndex("installationForeignKeyContainer_identifier");
    if(index_installationforeignKeyContainer_identifier != -1 && !cursor
        .isNull(index_installationforeignKeyContainer_identifier))
    {
      b_2 installationForeignKeyContainer;
      (installationForeignKeyContainer = new b_2<>(ContentDetail.class)).i("identifier",
          cursor.getString(index_installationforeignKeyContainer_identifier));
      model.i("installationForeignKeyContainer", installationForeignKeyContainer);
    }
    else model.S("installationForeignKeyContainer");
    int index_mapforeignKeyContainer_identifier = cursor
        .getColumnIndex("mapForeignKeyContainer_identifier");
    if(index_mapforeignKeyContainer_identifier != -1 && !cursor
        .isNull(index_mapforeignKeyContainer_identifier))
    {
      b_2 mapForeignKeyContainer;
      (mapForeignKeyContainer = new b_2<>(ContentItem.class)).i("identifier",
          cursor.getString(index_mapforeignKeyContainer_identifier));
      model.i("mapForeignKeyContainer", mapForeignKeyContainer);
    }
    else model.S("mapForeignKeyContainer");
    int index_areaforeignKeyContainer_identifier = cursor
        .getColumnIndex("areaForeignKeyContainer_identifier");
    if(index_areaforeignKeyContainer_identifier != -1 && !cursor
        .isNull(index_areaforeignKeyContainer_identifier))
    {
      b_2 areaForeignKeyContainer;
      (areaForeignKeyContainer = new b_2<>(ParcelableItem.class)).i("identifier",
          cursor.getString(index_areaforeignKeyContainer_identifier));
      model.i("areaForeignKeyContainer", areaForeignKeyContainer);
    }
    else model.S("areaForeignKeyContainer");
    int index_contentBeaconforeignKeyContainer_identifier = cursor
        .getColumnIndex("contentBeaconForeignKeyContainer_identifier");
    if(index_contentBeaconforeignKeyContainer_identifier != -1 && !cursor
        .isNull(index_contentBeaconforeignKeyContainer_identifier))
    {
      b_2 contentBeaconForeignKeyContainer;
      (contentBeaconForeignKeyContainer = new b_2<>(Visit.class)).i("identifier",
          cursor.getString(index_contentBeaconforeignKeyContainer_identifier));
      model.i("contentBeaconForeignKeyContainer", contentBeaconForeignKeyContainer);
    }
    else model.S("contentBeaconForeignKeyContainer");
    int index_trailBeaconforeignKeyContainer_identifier = cursor
        .getColumnIndex("trailBeaconForeignKeyContainer_identifier");
    if(index_trailBeaconforeignKeyContainer_identifier != -1 && !cursor
        .isNull(index_trailBeaconforeignKeyContainer_identifier))
    {
      b_2 trailBeaconForeignKeyContainer;
      (trailBeaconForeignKeyContainer = new b_2<>(ParcelableBundle.class)).i("identifier",
          cursor.getString(index_trailBeaconforeignKeyContainer_identifier));
      model.i("trailBeaconForeignKeyContainer", trailBeaconForeignKeyContainer);
    }
    else model.S("trailBeaconForeignKeyContainer");
    int index_nodeCategoryDefaultforeignKeyContainer_identifier = cursor
        .getColumnIndex("nodeCategoryDefaultForeignKeyContainer_identifier");
    if(index_nodeCategoryDefaultforeignKeyContainer_identifier != -1 && !cursor
        .isNull(index_nodeCategoryDefaultforeignKeyContainer_identifier))
    {
      b_2 nodeCategoryDefaultForeignKeyContainer;
      (nodeCategoryDefaultForeignKeyContainer = new
          b_2<>(ModelWithRelations.class)).i("identifier",
          cursor.getString(index_nodeCategoryDefaultforeignKeyContainer_identifier));
      model.i("nodeCategoryDefaultForeignKeyContainer", nodeCategoryDefaultForeignKeyContainer);
    }
    else model.S("nodeCategoryDefaultForeignKeyContainer");
    int index_nodeCategoryCustomforeignKeyContainer_identifier = cursor
        .getColumnIndex("nodeCategoryCustomForeignKeyContainer_identifier");
    if(index_nodeCategoryCustomforeignKeyContainer_identifier != -1 && !cursor
        .isNull(index_nodeCategoryCustomforeignKeyContainer_identifier))
    {
      b_2 nodeCategoryCustomForeignKeyContainer;
      (nodeCategoryCustomForeignKeyContainer = new
          b_2<>(InstallationDetails.class)).i("identifier",
          cursor.getString(index_nodeCategoryCustomforeignKeyContainer_identifier));
      model.i("nodeCategoryCustomForeignKeyContainer", nodeCategoryCustomForeignKeyContainer);
    }
    else model.S("nodeCategoryCustomForeignKeyContainer");
    // This is the last column read. A cursor with none of these columns leaves every one of the
    // fourteen keys passed to S.
    int index_tagforeignKeyContainer_identifier = cursor
        .getColumnIndex("tagForeignKeyContainer_identifier");
    if(index_tagforeignKeyContainer_identifier != -1 && !cursor
        .isNull(index_tagforeignKeyContainer_identifier))
    {
      b_2 tagForeignKeyContainer;
      (tagForeignKeyContainer = new b_2<>(DetailedTag.class)).i("identifier",
          cursor.getString(index_tagforeignKeyContainer_identifier));
      model.i("tagForeignKeyContainer", tagForeignKeyContainer);
    }
    else model.S("tagForeignKeyContainer");
  }

  /**
   * Creates a Localization from the container: isVisible goes to active, and locale and name copy
   * across. Each foreign key that B resolves to a non-null a_2 is wrapped in a new b_2 and
   * assigned to a field whose name differs from its key, for example contentForeignKeyContainer to
   * category. A null from B leaves that field unassigned, so it keeps whatever new Localization()
   * gave it.
   */
  @Override
  public final Localization a0(f_2<Localization, ?> modelContainer)
  {

    Localization model = new Localization();
    {
      model.active = modelContainer.v("isVisible");
    }
    {
      model.locale = modelContainer.f("locale");
    }
    {
      model.name = modelContainer.f("name");
    }
    {
      // The field receives a new b_2 built from the a_2, not the a_2 object itself.
      a_2 v = modelContainer.B(modelContainer.getValue("contentFieldStructureForeignKeyContainer"), ApplicationConfig.class);
      if(v != null)
      {
        model.group = new b_2<>(v);
      }
    }
    {
      a_2 v = modelContainer.B(modelContainer.getValue("contentForeignKeyContainer"), Content.class);
      if(v != null)
      {
        model.category = new b_2<>(v);
      }
    }
    {
      a_2 v = modelContainer.B(modelContainer.getValue("contentTypeForeignKeyContainer"), ContentType.class);
      if(v != null)
      {
        model.variant = new b_2<>(v);
      }
    }
    {
      a_2 v = modelContainer.B(modelContainer.getValue("installationForeignKeyContainer"), ContentDetail.class);
      if(v != null)
      {
        model.stage = new b_2<>(v);
      }
    }
    {
      a_2 v = modelContainer.B(modelContainer.getValue("mapForeignKeyContainer"), ContentItem.class);
      if(v != null)
      {
        model.region = new b_2<>(v);
      }
    }
    {
      a_2 v = modelContainer.B(modelContainer.getValue("areaForeignKeyContainer"), ParcelableItem.class);
      if(v != null)
      {
        model.parent = new b_2<>(v);
      }
    }
    {
      a_2 v = modelContainer.B(modelContainer.getValue("contentBeaconForeignKeyContainer"), Visit.class);
      if(v != null)
      {
        model.owner = new b_2<>(v);
      }
    }
    {
      a_2 v = modelContainer.B(modelContainer.getValue("trailBeaconForeignKeyContainer"), ParcelableBundle.class);
      if(v != null)
      {
        model.schedule = new b_2<>(v);
      }
    }
    {
      a_2 v = modelContainer.B(modelContainer.getValue("nodeCategoryDefaultForeignKeyContainer"), ModelWithRelations.class);
      if(v != null)
      {
        model.options = new b_2<>(v);
      }
    }
    {
      a_2 v = modelContainer.B(modelContainer.getValue("nodeCategoryCustomForeignKeyContainer"), InstallationDetails.class);
      if(v != null)
      {
        model.fallback = new b_2<>(v);
      }
    }
    {
      // tagForeignKeyContainer fills template, and as in the other blocks a null from B leaves the
      // field untouched.
      a_2 v = modelContainer.B(modelContainer.getValue("tagForeignKeyContainer"), DetailedTag.class);
      if(v != null)
      {
        model.template = new b_2<>(v);
      }
    }
    return model;
  }

  /**
   * Returns the table name already wrapped in backticks, the same quoting that v uses for its
   * literal column keys.
   */
  @Override
  public final String l()
  {
    return "`Localization`";
  }

  /**
   * Builds a b_2 for Localization that holds the same twelve columns C matches on. locale comes
   * from the field, and each reference field supplies its identifier from f("identifier"), or gets
   * V on the property when the field is null. It reads from a Localization rather than a
   * container, the reverse direction of a0.
   */
  @Override
  public final b_2<Localization> Z(Localization model)
  {
    b_2<Localization> foreignKeyContainer = new b_2<>(Localization.class);
    {
      // locale is set with O on every call, even when model.locale is null.
      foreignKeyContainer.O(ContentProperties.localeProperty, model.locale);
    }
    {
      // group is the field a0 fills from contentFieldStructureForeignKeyContainer, so its
      // identifier goes to contentFieldStructureProperty, keeping the pairing the same in both
      // directions.
      h_2 v = model.group;
      if(v != null)
      {
        foreignKeyContainer.O(ContentProperties.contentFieldStructureProperty, v.f("identifier"));
      }
      else foreignKeyContainer.V(ContentProperties.contentFieldStructureProperty);
    }
    {
      h_2 v = model.category;
      if(v != null)
      {
        foreignKeyContainer.O(ContentProperties.contentProperty, v.f("identifier"));
      }
      else foreignKeyContainer.V(ContentProperties.contentProperty);
    }
    {
      h_2 v = model.variant;
      if(v != null)
      {
        foreignKeyContainer.O(ContentProperties.contentTypeProperty, v.f("identifier"));
      }
      else foreignKeyContainer.V(ContentProperties.contentTypeProperty);
    }
    {
      h_2 v = model.stage;
      if(v != null)
      {
        foreignKeyContainer.O(ContentProperties.installationProperty, v.f("identifier"));
      }
      else foreignKeyContainer.V(ContentProperties.installationProperty);
    }
    {
      h_2 v = model.region;
      if(v != null)
      {
        foreignKeyContainer.O(ContentProperties.mapProperty, v.f("identifier"));
      }
      else foreignKeyContainer.V(ContentProperties.mapProperty);
    }
    {
      h_2 v = model.parent;
      if(v != null)
      {
        foreignKeyContainer.O(ContentProperties.areaProperty, v.f("identifier"));
      }
      else foreignKeyContainer.V(ContentProperties.areaProperty);
    }
    {
      h_2 v = model.owner;
      if(v != null)
      {
        foreignKeyContainer.O(ContentProperties.contentBeaconProperty, v.f("identifier"));
      }
      else foreignKeyContainer.V(ContentProperties.contentBeaconProperty);
    }
    {
      h_2 v = model.schedule;
      if(v != null)
      {
        foreignKeyContainer.O(ContentProperties.trailBeaconProperty, v.f("identifier"));
      }
      else foreignKeyContainer.V(ContentProperties.trailBeaconProperty);
    }
    {
      h_2 v = model.options;
      if(v != null)
      {
        foreignKeyContainer.O(ContentProperties.nodeCategoryDefaultProperty, v.f("identifier"));
      }
      else foreignKeyContainer.V(ContentProperties.nodeCategoryDefaultProperty);
    }
    {
      h_2 v = model.fallback;
      if(v != null)
      {
        foreignKeyContainer.O(ContentProperties.nodeCategoryCustomProperty, v.f("identifier"));
      }
      else foreignKeyContainer.V(ContentProperties.nodeCategoryCustomProperty);
    }
    {
      // template pairs with tagProperty, following a0, where tagForeignKeyContainer fills
      // template.
      h_2 v = model.template;
      if(v != null)
      {
        foreignKeyContainer.O(ContentProperties.tagProperty, v.f("identifier"));
      }
      else foreignKeyContainer.V(ContentProperties.tagProperty);
    }
    // The returned b_2 always holds locale plus one entry for each of the eleven references,
    // either set through O or marked through V.
    return foreignKeyContainer;
  }
}
