/*
 * Maps ContentDetail records to and from the `Installation` SQLite table through DBFlow. The outer
 * adapter works on plain ContentDetail objects. The nested Container does the same for containers
 * that hold each value under a column-name key. On writes, r binds twenty statement parameters in
 * the column order of the INSERT text from Z and e0, and v fills ContentValues with the same
 * columns; f and n are thin entry points into v and r. On reads, F copies cursor columns back by
 * name, using defaults for absent or NULL columns. C turns the identifier into the key condition
 * that z uses to test for an existing row.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

import v3.DateConverter;

/**
 * The table has twenty columns, with identifier as primary key and a foreign key on
 * TemplateEntity's identifier. Many Java fields map to columns with other names. For example: slug
 * to locationAddress, summary to locationCity, language to locationCountry, locale to
 * locationState, name2 to locationZipcode, rank to majorPrefix, imageUrl to udidContentBeacon,
 * thumbUrl to udidTrailBeacon, videoUrl to urlAppStore, linkUrl to urlScheme, and published,
 * premium and featured to isMapVisible, isPrivate and isTrailBeaconEnabled.
 */
public final class InstallationAdapter extends com.raizlabs.android.dbflow.structure.h_2<ContentDetail> {
  /**
   * Assigned once in the constructor. r and v use it to turn model.date into the Long stored in
   * configurationUpdateDate, and F uses it to turn that Long back into a Date.
   */
  private final v3.DateConverter dateConverter;

  @Override
  public final void f(ContentValues values, ContentDetail model) {
    // Delegates to v, so both ContentValues entry points share one column mapping and one
    // null-handling policy.
    this.v(values, model);
  }

  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, ContentDetail model) {
    // Offset 0 makes the identifier land on parameter 1 and the foreign key on parameter 20,
    // matching the twenty placeholders of the INSERT text returned by Z and e0.
    this.r(statement, model, 0);
  }

  @Override
  public final boolean z(ContentDetail model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    // Existence is judged by running a query over ContentDetail filtered by C's identifier
    // condition; any result above zero counts as present. A model with a null identifier is
    // matched through whatever condition p0 builds from null.
    return new Select(
        r_2.R()).c(ContentDetail.class).W(C(model)).D(wrapper) > 0;
  }

  @Override
  public final void c(ContentDetail model) {
    // This override and those of d, e, g, h and j only forward to the superclass with the same
    // arguments and add no behavior of their own.
    super.c(model);
  }

  @Override
  public final void d(ContentDetail model) {
    super.d(model);
  }

  @Override
  public final void e(ContentDetail model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.e(model, wrapper);
  }

  @Override
  public final void g(ContentDetail model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.g(model, wrapper);
  }

  @Override
  public final void h(ContentDetail model) {
    super.h(model);
  }

  @Override
  public final void j(ContentDetail model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.j(model, wrapper);
  }

  @Override
  public final Class<ContentDetail> B() {
    // Fixed model type for this adapter; the nested Container returns the same class.
    return ContentDetail.class;
  }

  public InstallationAdapter(DatabaseHolder definition, DatabaseDefinition holder) {
    // The parameter names look swapped against their types: definition is the DatabaseHolder and
    // holder is the DatabaseDefinition, and only holder goes to the superclass.
    super(holder);

    // The converter registered for java.util.Date is fetched from the DatabaseHolder and cast to
    // v3.DateConverter. r, v and F all call it for the configurationUpdateDate column, so it must
    // be in place before any row is written or read.
    dateConverter = (v3.DateConverter) definition.getTypeConverterForClass(Date.class);
  }

  @Override
  public final String l() {
    // The backtick-quoted name matches the table name written into the SQL of Z, a0 and e0; a
    // rename has to touch all four.
    return "`Installation`";
  }

  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, ContentDetail model, int id) {
    // Every value goes to its column position plus id. With id 0 the columns take parameters 1 to
    // 20; with id 5 they take 6 to 25, so a caller can place this row after earlier parameters in
    // a larger statement. Null strings are bound as SQL NULL, not as empty text.
    String tmpIdentifier = model.identifier;
    if (tmpIdentifier != null) {
      statement.bindString(1 + id, tmpIdentifier);

    } else {
      statement.bindNull(1 + id);
    }
    String tmpIdentifierName = model.identifierName;
    if (tmpIdentifierName != null) {
      statement.bindString(2 + id, tmpIdentifierName);

    } else {
      statement.bindNull(2 + id);
    }
    // Booleans are stored as 1L or 0L in an INTEGER column. F reads them back with an equality
    // test against 1.
    statement.bindLong(3 + id, model.visible ? 1L : 0L);
    Date tmpDate = model.date;
    // tmpConfigurationUpdateDate stays null when model.date is null, so the converter is called
    // only for a real Date and the column gets NULL otherwise.
    Long tmpConfigurationUpdateDate = null;
    if (tmpDate != null) {
      tmpConfigurationUpdateDate = dateConverter.getDBValue(tmpDate);
    }
    if (tmpConfigurationUpdateDate != null) {
      statement.bindLong(4 + id, tmpConfigurationUpdateDate);

    } else {
      statement.bindNull(4 + id);
    }
    // published, premium and featured use the same 1L/0L encoding as visible, in columns 5, 6 and
    // 7.
    statement.bindLong(5 + id, model.published ? 1L : 0L);
    statement.bindLong(6 + id, model.premium ? 1L : 0L);
    statement.bindLong(7 + id, model.featured ? 1L : 0L);
    String tmpLocationAddress = model.slug;
    if (tmpLocationAddress != null) {
      statement.bindString(8 + id, tmpLocationAddress);

    } else {
      statement.bindNull(8 + id);
    }
    String tmpLocationCity = model.summary;
    if (tmpLocationCity != null) {
      statement.bindString(9 + id, tmpLocationCity);

    } else {
      statement.bindNull(9 + id);
    }
    String tmpLocationCountry = model.language;
    if (tmpLocationCountry != null) {
      statement.bindString(10 + id, tmpLocationCountry);

    } else {
      statement.bindNull(10 + id);
    }
    // latitude and longitude are boxed Doubles, so a missing coordinate is stored as NULL rather
    // than 0.0; a non-null value is unboxed for bindDouble.
    Double tmpLatitude = model.latitude;
    if (tmpLatitude != null) {
      statement.bindDouble(11 + id, tmpLatitude);

    } else {
      statement.bindNull(11 + id);
    }
    Double tmpLongitude = model.longitude;
    if (tmpLongitude != null) {
      statement.bindDouble(12 + id, tmpLongitude);

    } else {
      statement.bindNull(12 + id);
    }
    String tmpLocationState = model.locale;
    if (tmpLocationState != null) {
      statement.bindString(13 + id, tmpLocationState);

    } else {
      statement.bindNull(13 + id);
    }
    String tmpLocationZipcode = model.name2;
    if (tmpLocationZipcode != null) {
      statement.bindString(14 + id, tmpLocationZipcode);

    } else {
      statement.bindNull(14 + id);
    }
    // rank is a primitive short and cannot be null, so it is bound unconditionally after widening
    // to long; for example rank 7 becomes 7L in the INTEGER column majorPrefix.
    short tmpMajorPrefix = model.rank;
    statement.bindLong(15 + id, tmpMajorPrefix);
    String tmpUdidContentBeacon = model.imageUrl;
    if (tmpUdidContentBeacon != null) {
      statement.bindString(16 + id, tmpUdidContentBeacon);

    } else {
      statement.bindNull(16 + id);
    }
    String tmpUdidTrailBeacon = model.thumbUrl;
    if (tmpUdidTrailBeacon != null) {
      statement.bindString(17 + id, tmpUdidTrailBeacon);

    } else {
      statement.bindNull(17 + id);
    }
    String tmpUrlAppStore = model.videoUrl;
    if (tmpUrlAppStore != null) {
      statement.bindString(18 + id, tmpUrlAppStore);

    } else {
      statement.bindNull(18 + id);
    }
    String tmpUrlScheme = model.linkUrl;
    if (tmpUrlScheme != null) {
      statement.bindString(19 + id, tmpUrlScheme);

    } else {
      statement.bindNull(19 + id);
    }
    // Column 20 gets the owner container's "identifier" entry. It is NULL both when ownerContainer
    // itself is null and when the container holds no non-null value under that key.
    com.raizlabs.android.dbflow.structure.container.h_2 refContainerTemplateEntityForeignKeyContainerIdentifier = model.ownerContainer;
    if (refContainerTemplateEntityForeignKeyContainerIdentifier != null) {
      if (refContainerTemplateEntityForeignKeyContainerIdentifier.f("identifier") != null) {
        statement.bindString(20 + id, refContainerTemplateEntityForeignKeyContainerIdentifier.f("identifier"));

      } else {
        statement.bindNull(20 + id);
      }

    } else {
      statement.bindNull(20 + id);
    }
  }

  @Override
  public final void v(ContentValues values, ContentDetail model) {
    // Mirrors r column for column, but writes into ContentValues under the keys given by each
    // ApplicationProperties property's K0() instead of by parameter position.
    String tmpIdentifier = model.identifier;
    if (tmpIdentifier != null) {
      values.put(ApplicationProperties.identifierProperty.K0(), tmpIdentifier);

    } else {
      values.putNull(ApplicationProperties.identifierProperty.K0());
    }
    String tmpIdentifierName = model.identifierName;
    if (tmpIdentifierName != null) {
      values.put(ApplicationProperties.identifierNameProperty.K0(), tmpIdentifierName);

    } else {
      values.putNull(ApplicationProperties.identifierNameProperty.K0());
    }
    // Booleans go in as Integer 1 or 0, the same encoding r uses with bindLong.
    values.put(ApplicationProperties.isVisibleProperty.K0(), model.visible ? 1 : 0);
    Date tmpDate = model.date;
    Long tmpConfigurationUpdateDate = null;
    if (tmpDate != null) {
      // Same conversion as in r: the converter runs only when model.date is non-null.
      tmpConfigurationUpdateDate = dateConverter.getDBValue(tmpDate);
    }
    if (tmpConfigurationUpdateDate != null) {
      values.put(ApplicationProperties.configurationUpdateDateProperty.K0(), tmpConfigurationUpdateDate);

    } else {
      values.putNull(ApplicationProperties.configurationUpdateDateProperty.K0());
    }
    values.put(ApplicationProperties.isMapVisibleProperty.K0(), model.published ? 1 : 0);
    values.put(ApplicationProperties.isPrivateProperty.K0(), model.premium ? 1 : 0);
    values.put(ApplicationProperties.isTrailBeaconEnabledProperty.K0(), model.featured ? 1 : 0);
    String tmpLocationAddress = model.slug;
    if (tmpLocationAddress != null) {
      values.put(ApplicationProperties.locationAddressProperty.K0(), tmpLocationAddress);

    } else {
      values.putNull(ApplicationProperties.locationAddressProperty.K0());
    }
    String tmpLocationCity = model.summary;
    if (tmpLocationCity != null) {
      values.put(ApplicationProperties.locationCityProperty.K0(), tmpLocationCity);

    } else {
      values.putNull(ApplicationProperties.locationCityProperty.K0());
    }
    String tmpLocationCountry = model.language;
    if (tmpLocationCountry != null) {
      values.put(ApplicationProperties.locationCountryProperty.K0(), tmpLocationCountry);

    } else {
      values.putNull(ApplicationProperties.locationCountryProperty.K0());
    }
    Double tmpLatitude = model.latitude;
    if (tmpLatitude != null) {
      values.put(ApplicationProperties.locationLatitudeProperty.K0(), tmpLatitude);

    } else {
      values.putNull(ApplicationProperties.locationLatitudeProperty.K0());
    }
    Double tmpLongitude = model.longitude;
    if (tmpLongitude != null) {
      values.put(ApplicationProperties.locationLongitudeProperty.K0(), tmpLongitude);

    } else {
      values.putNull(ApplicationProperties.locationLongitudeProperty.K0());
    }
    String tmpLocationState = model.locale;
    if (tmpLocationState != null) {
      values.put(ApplicationProperties.locationStateProperty.K0(), tmpLocationState);

    } else {
      values.putNull(ApplicationProperties.locationStateProperty.K0());
    }
    String tmpLocationZipcode = model.name2;
    if (tmpLocationZipcode != null) {
      values.put(ApplicationProperties.locationZipcodeProperty.K0(), tmpLocationZipcode);

    } else {
      values.putNull(ApplicationProperties.locationZipcodeProperty.K0());
    }
    short tmpMajorPrefix = model.rank;
    // The short is put through the Short overload of ContentValues.put, so the value keeps its
    // short type until the database stores it as INTEGER.
    values.put(ApplicationProperties.majorPrefixProperty.K0(), tmpMajorPrefix);
    String tmpUdidContentBeacon = model.imageUrl;
    if (tmpUdidContentBeacon != null) {
      values.put(ApplicationProperties.udidContentBeaconProperty.K0(), tmpUdidContentBeacon);

    } else {
      values.putNull(ApplicationProperties.udidContentBeaconProperty.K0());
    }
    String tmpUdidTrailBeacon = model.thumbUrl;
    if (tmpUdidTrailBeacon != null) {
      values.put(ApplicationProperties.udidTrailBeaconProperty.K0(), tmpUdidTrailBeacon);

    } else {
      values.putNull(ApplicationProperties.udidTrailBeaconProperty.K0());
    }
    String tmpUrlAppStore = model.videoUrl;
    if (tmpUrlAppStore != null) {
      values.put(ApplicationProperties.urlAppStoreProperty.K0(), tmpUrlAppStore);

    } else {
      values.putNull(ApplicationProperties.urlAppStoreProperty.K0());
    }
    String tmpUrlScheme = model.linkUrl;
    if (tmpUrlScheme != null) {
      values.put(ApplicationProperties.urlSchemeProperty.K0(), tmpUrlScheme);

    } else {
      values.putNull(ApplicationProperties.urlSchemeProperty.K0());
    }
    com.raizlabs.android.dbflow.structure.container.h_2 refContainerTemplateEntityForeignKeyContainerIdentifier = model.ownerContainer;
    if (refContainerTemplateEntityForeignKeyContainerIdentifier != null) {
      if (refContainerTemplateEntityForeignKeyContainerIdentifier.f("identifier") != null) {
        values.put(ApplicationProperties.templateEntityIdentifierProperty.K0(), refContainerTemplateEntityForeignKeyContainerIdentifier.f("identifier"));

      } else {
        values.putNull(ApplicationProperties.templateEntityIdentifierProperty.K0());
      }

    } else {
      // When there is no owner container, the key is the literal backtick-quoted column name
      // rather than templateEntityIdentifierProperty.K0(), which the inner branch uses.
      values.putNull("`templateEntityForeignKeyContainer_identifier`");
    }
  }

  @Override
  public final void F(Cursor cursor, ContentDetail model) {
    // Cursor.getColumnIndex returns -1 when the projection lacks a column. Both that case and a
    // SQL NULL reset the field to its default: null for objects, false for booleans, 0 for rank.
    // So a partial projection overwrites fields it did not select.
    final int indexIdentifier = cursor.getColumnIndex("identifier");
    if (indexIdentifier != -1 && !cursor.isNull(indexIdentifier)) {
      model.identifier = cursor.getString(indexIdentifier);

    } else {
      model.identifier = null;
    }
    final int indexIdentifierName = cursor.getColumnIndex("identifierName");
    if (indexIdentifierName != -1 && !cursor.isNull(indexIdentifierName)) {
      model.identifierName = cursor.getString(indexIdentifierName);

    } else {
      model.identifierName = null;
    }
    final int indexVisible = cursor.getColumnIndex("isVisible");
    if (indexVisible != -1 && !cursor.isNull(indexVisible)) {
      // Only a stored 1 reads as true; 0, 2 or any other integer reads as false.
      model.visible = cursor.getInt(indexVisible) == 1;

    } else {
      model.visible = false;
    }
    final int indexDate = cursor.getColumnIndex("configurationUpdateDate");
    if (indexDate != -1 && !cursor.isNull(indexDate)) {
      // The stored Long is turned back into a Date by the same converter r and v use. When the
      // column is absent or NULL, date becomes null without calling the converter.
      model.date = dateConverter.getModelValue(cursor.getLong(indexDate));

    } else {
      model.date = null;
    }
    final int indexMapVisible = cursor.getColumnIndex("isMapVisible");
    if (indexMapVisible != -1 && !cursor.isNull(indexMapVisible)) {
      model.published = cursor.getInt(indexMapVisible) == 1;

    } else {
      model.published = false;
    }
    final int indexPrivate = cursor.getColumnIndex("isPrivate");
    if (indexPrivate != -1 && !cursor.isNull(indexPrivate)) {
      model.premium = cursor.getInt(indexPrivate) == 1;

    } else {
      model.premium = false;
    }
    final int indexTrailBeaconEnabled = cursor.getColumnIndex("isTrailBeaconEnabled");
    if (indexTrailBeaconEnabled != -1 && !cursor.isNull(indexTrailBeaconEnabled)) {
      model.featured = cursor.getInt(indexTrailBeaconEnabled) == 1;

    } else {
      model.featured = false;
    }
    final int indexLocationAddress = cursor.getColumnIndex("locationAddress");
    if (indexLocationAddress != -1 && !cursor.isNull(indexLocationAddress)) {
      model.slug = cursor.getString(indexLocationAddress);

    } else {
      model.slug = null;
    }
    final int indexLocationCity = cursor.getColumnIndex("locationCity");
    if (indexLocationCity != -1 && !cursor.isNull(indexLocationCity)) {
      model.summary = cursor.getString(indexLocationCity);

    } else {
      model.summary = null;
    }
    final int indexLocationCountry = cursor.getColumnIndex("locationCountry");
    if (indexLocationCountry != -1 && !cursor.isNull(indexLocationCountry)) {
      model.language = cursor.getString(indexLocationCountry);

    } else {
      model.language = null;
    }
    final int indexLatitude = cursor.getColumnIndex("locationLatitude");
    if (indexLatitude != -1 && !cursor.isNull(indexLatitude)) {
      // getDouble returns a primitive that is autoboxed into the Double field. NULL keeps the
      // field null, so the 0.0 that getDouble would give for NULL is never stored.
      model.latitude = cursor.getDouble(indexLatitude);

    } else {
      model.latitude = null;
    }
    final int indexLongitude = cursor.getColumnIndex("locationLongitude");
    if (indexLongitude != -1 && !cursor.isNull(indexLongitude)) {
      model.longitude = cursor.getDouble(indexLongitude);

    } else {
      model.longitude = null;
    }
    final int indexLocationState = cursor.getColumnIndex("locationState");
    if (indexLocationState != -1 && !cursor.isNull(indexLocationState)) {
      model.locale = cursor.getString(indexLocationState);

    } else {
      model.locale = null;
    }
    final int indexLocationZipcode = cursor.getColumnIndex("locationZipcode");
    if (indexLocationZipcode != -1 && !cursor.isNull(indexLocationZipcode)) {
      model.name2 = cursor.getString(indexLocationZipcode);

    } else {
      model.name2 = null;
    }
    final int indexMajorPrefix = cursor.getColumnIndex("majorPrefix");
    if (indexMajorPrefix != -1 && !cursor.isNull(indexMajorPrefix)) {
      // A missing or NULL majorPrefix sets rank to 0, because the field is primitive and cannot
      // hold null.
      model.rank = cursor.getShort(indexMajorPrefix);

    } else {
      model.rank = 0;
    }
    final int indexUdidContentBeacon = cursor.getColumnIndex("udidContentBeacon");
    if (indexUdidContentBeacon != -1 && !cursor.isNull(indexUdidContentBeacon)) {
      model.imageUrl = cursor.getString(indexUdidContentBeacon);

    } else {
      model.imageUrl = null;
    }
    final int indexUdidTrailBeacon = cursor.getColumnIndex("udidTrailBeacon");
    if (indexUdidTrailBeacon != -1 && !cursor.isNull(indexUdidTrailBeacon)) {
      model.thumbUrl = cursor.getString(indexUdidTrailBeacon);

    } else {
      model.thumbUrl = null;
    }
    final int indexUrlAppStore = cursor.getColumnIndex("urlAppStore");
    if (indexUrlAppStore != -1 && !cursor.isNull(indexUrlAppStore)) {
      model.videoUrl = cursor.getString(indexUrlAppStore);

    } else {
      model.videoUrl = null;
    }
    final int indexUrlScheme = cursor.getColumnIndex("urlScheme");
    if (indexUrlScheme != -1 && !cursor.isNull(indexUrlScheme)) {
      model.linkUrl = cursor.getString(indexUrlScheme);

    } else {
      model.linkUrl = null;
    }
    // Unlike the other columns, there is no else branch here. When the foreign-key column is
    // missing or NULL, ownerContainer keeps whatever value it already had instead of being
    // cleared.
    com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity> tempContainerTemplateEntityForeignKeyContainerIdentifier;
    final int refIndexTemplateEntityForeignKeyContainerIdentifier = cursor.getColumnIndex("templateEntityForeignKeyContainer_identifier");
    if (refIndexTemplateEntityForeignKeyContainerIdentifier != -1 && !cursor.isNull(refIndexTemplateEntityForeignKeyContainerIdentifier)) {
      // The new container carries only the referenced TemplateEntity's identifier; no other
      // TemplateEntity column is read here.
      tempContainerTemplateEntityForeignKeyContainerIdentifier = new com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity>(TemplateEntity.class);
      tempContainerTemplateEntityForeignKeyContainerIdentifier.i("identifier", cursor.getString(refIndexTemplateEntityForeignKeyContainerIdentifier));
      model.ownerContainer = tempContainerTemplateEntityForeignKeyContainerIdentifier;
    }
  }

  @Override
  public final ConditionGroup C(ContentDetail model) {
    // The condition uses identifier alone, matching PRIMARY KEY(`identifier`) in a0; z and any
    // caller of C rely on it to address a single row.
    ConditionGroup where = ConditionGroup.v1();
    where.s1(ApplicationProperties.identifierProperty.p0(model.identifier));
    return where;
  }

  @Override
  public final f_2[] M() {
    // Delegates to ApplicationProperties, so the property list and the column strings in Z, a0 and
    // e0 must be kept in step by hand.
    return ApplicationProperties.getAllProperties();
  }

  @Override
  public final a_2 i0(String columnName) {
    // Column-name lookup is delegated entirely to ApplicationProperties.forColumnName; this class
    // adds no fallback.
    return ApplicationProperties.forColumnName(columnName);
  }

  @Override
  public final String Z() {
    // Twenty columns and twenty placeholders, in the exact order r binds them; adding a column
    // means changing this text, e0, a0, r, v and F together.
    return "INSERT INTO `Installation`(`identifier`,`identifierName`,`isVisible`,`configurationUpdateDate`,`isMapVisible`,`isPrivate`,`isTrailBeaconEnabled`,`locationAddress`,`locationCity`,`locationCountry`,`locationLatitude`,`locationLongitude`,`locationState`,`locationZipcode`,`majorPrefix`,`udidContentBeacon`,`udidTrailBeacon`,`urlAppStore`,`urlScheme`,`templateEntityForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String a0() {
    // booleans, the date and majorPrefix become INTEGER, the coordinates REAL, and everything else
    // TEXT. The REFERENCES target is whatever FlowManager.n returns for TemplateEntity.class,
    // inserted into the SQL when this method runs. NO ACTION means deleting or updating the
    // referenced row leaves this column untouched.
    return "CREATE TABLE IF NOT EXISTS `Installation`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`configurationUpdateDate` INTEGER,`isMapVisible` INTEGER,`isPrivate` INTEGER,`isTrailBeaconEnabled` INTEGER,`locationAddress` TEXT,`locationCity` TEXT,`locationCountry` TEXT,`locationLatitude` REAL,`locationLongitude` REAL,`locationState` TEXT,`locationZipcode` TEXT,`majorPrefix` INTEGER,`udidContentBeacon` TEXT,`udidTrailBeacon` TEXT,`urlAppStore` TEXT,`urlScheme` TEXT,`templateEntityForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`templateEntityForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(TemplateEntity.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String e0() {
    // Returns the same INSERT text as Z, so both statement sources bind through r with the same
    // parameter order.
    return "INSERT INTO `Installation`(`identifier`,`identifierName`,`isVisible`,`configurationUpdateDate`,`isMapVisible`,`isPrivate`,`isTrailBeaconEnabled`,`locationAddress`,`locationCity`,`locationCountry`,`locationLatitude`,`locationLongitude`,`locationState`,`locationZipcode`,`majorPrefix`,`udidContentBeacon`,`udidTrailBeacon`,`urlAppStore`,`urlScheme`,`templateEntityForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final ContentDetail I() {
    // The fresh model has only Java field defaults until F or a setter fills it.
    return new ContentDetail();
  }

/**
 * Handles the same table for containers that hold column values under name keys. It uses the
 * column names directly instead of ContentDetail's field names, so slug, summary and the others
 * appear here only as locationAddress, locationCity and so on.
 */
public static final class Container extends com.raizlabs.android.dbflow.structure.container.g_2<ContentDetail> {

    /**
     * Fetched in the constructor and used by r, v, F and a0 to move configurationUpdateDate
     * between Date and Long.
     */
    private final DateConverter dateConverter;

    public Container(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        // Records twenty name-to-type entries in h. The boolean and short entries use primitive
        // classes, while the coordinates use the boxed Double class, mirroring which ContentDetail
        // fields can be null.
        super(databaseDefinition);

        this.h.put("identifier", String.class);

        this.h.put("identifierName", String.class);

        this.h.put("isVisible", boolean.class);

        this.h.put("configurationUpdateDate", Date.class);

        this.h.put("isMapVisible", boolean.class);

        this.h.put("isPrivate", boolean.class);

        this.h.put("isTrailBeaconEnabled", boolean.class);

        this.h.put("locationAddress", String.class);

        this.h.put("locationCity", String.class);

        this.h.put("locationCountry", String.class);

        this.h.put("locationLatitude", Double.class);

        this.h.put("locationLongitude", Double.class);

        this.h.put("locationState", String.class);

        this.h.put("locationZipcode", String.class);

        this.h.put("majorPrefix", short.class);

        this.h.put("udidContentBeacon", String.class);

        this.h.put("udidTrailBeacon", String.class);

        this.h.put("urlAppStore", String.class);

        this.h.put("urlScheme", String.class);

        // The key is templateEntityForeignKeyContainer without the _identifier suffix the column
        // carries. r, v, F and a0 all use this shorter key.
        this.h.put("templateEntityForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);

        // The converter comes from the first constructor argument, while only the second goes to
        // the superclass.
        dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
      }

    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<ContentDetail, ?> model, int start) {
      // Uses the same parameter layout as the outer r: column position plus start, from 1 to 20.
      // Strings and coordinates follow one pattern: a null value takes the else branch for that
      // position.
      String identifier = model.f("identifier");
      if (identifier != null) {
        statement.b(1 + start, identifier);
      } else {
        statement.h(1 + start);
      }
      String identifierName = model.f("identifierName");
      if (identifierName != null) {
        statement.b(2 + start, identifierName);
      } else {
        statement.h(2 + start);
      }
          // The value under isVisible is cast to Boolean and turned into 1L or 0L, the same
          // encoding the outer r writes for visible.
          statement.e(3 + start, ((Boolean)model.v("isVisible")? 1L : 0L));
       // The Date under configurationUpdateDate goes through the converter's a method; only a
       // non-null Long result is bound at position 4.
       Long l = dateConverter.a(((Date)model.getValue("configurationUpdateDate")));
      if (l != null) {
        statement.e(4 + start, l);
      } else {
        statement.h(4 + start);
      }
          statement.e(5 + start, ((Boolean)model.v("isMapVisible")? 1L : 0L));
          statement.e(6 + start, ((Boolean)model.v("isPrivate")? 1L : 0L));
          statement.e(7 + start, ((Boolean)model.v("isTrailBeaconEnabled")? 1L : 0L));
      String locationAddress = model.f("locationAddress");
      if (locationAddress != null) {
        statement.b(8 + start, locationAddress);
      } else {
        statement.h(8 + start);
      }
      String locationCity = model.f("locationCity");
      if (locationCity != null) {
        statement.b(9 + start, locationCity);
      } else {
        statement.h(9 + start);
      }
      String locationCountry = model.f("locationCountry");
      if (locationCountry != null) {
        statement.b(10 + start, locationCountry);
      } else {
        statement.h(10 + start);
      }
      Double locationLatitude = model.b0("locationLatitude");
      if (locationLatitude != null) {
        statement.d(11 + start, locationLatitude);
      } else {
        statement.h(11 + start);
      }
      Double locationLongitude = model.b0("locationLongitude");
      if (locationLongitude != null) {
        statement.d(12 + start, locationLongitude);
      } else {
        statement.h(12 + start);
      }
      String locationState = model.f("locationState");
      if (locationState != null) {
        statement.b(13 + start, locationState);
      } else {
        statement.h(13 + start);
      }
      String locationZipcode = model.f("locationZipcode");
      if (locationZipcode != null) {
        statement.b(14 + start, locationZipcode);
      } else {
        statement.h(14 + start);
      }
          // majorPrefix is read through m and cast to long for position 15, without a null branch.
          statement.e(15 + start, (long) model.m("majorPrefix"));
      String udidContentBeacon = model.f("udidContentBeacon");
      if (udidContentBeacon != null) {
        statement.b(16 + start, udidContentBeacon);
      } else {
        statement.h(16 + start);
      }
      String udidTrailBeacon = model.f("udidTrailBeacon");
      if (udidTrailBeacon != null) {
        statement.b(17 + start, udidTrailBeacon);
      } else {
        statement.h(17 + start);
      }
      String urlAppStore = model.f("urlAppStore");
      if (urlAppStore != null) {
        statement.b(18 + start, urlAppStore);
      } else {
        statement.h(18 + start);
      }
      String urlScheme = model.f("urlScheme");
      if (urlScheme != null) {
        statement.b(19 + start, urlScheme);
      } else {
        statement.h(19 + start);
      }
       // The raw value under templateEntityForeignKeyContainer is passed to B together with
       // TemplateEntity.class. Position 20 gets that result's "identifier" entry, or the null
       // branch when either the result or its entry is null.
       com.raizlabs.android.dbflow.structure.container.f_2 templateEntityContainer = model.B(model.getValue("templateEntityForeignKeyContainer"), TemplateEntity.class);
      if (templateEntityContainer != null) {
        String templateEntityForeignKeyContainerIdentifier = templateEntityContainer.f("identifier");
        if (templateEntityForeignKeyContainerIdentifier != null) {
          statement.b(20 + start, templateEntityForeignKeyContainerIdentifier);
        } else {
          statement.h(20 + start);
        }
      } else {
          statement.h(20 + start);
      }
    }

    @Override
    public final void v(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<ContentDetail, ?> model) {
      // Matches the outer v key for key and in the same order, with values read from the container
      // by column name.
      String identifier = model.f("identifier");
      if (identifier != null) {
        values.put(ApplicationProperties.identifierProperty.K0(), identifier);
      } else {
        values.putNull(ApplicationProperties.identifierProperty.K0());
      }
      String identifierName = model.f("identifierName");
      if (identifierName != null) {
        values.put(ApplicationProperties.identifierNameProperty.K0(), identifierName);
      } else {
        values.putNull(ApplicationProperties.identifierNameProperty.K0());
      }
          // Unlike the outer v, which puts Integer 1 or 0, this puts the Boolean itself under the
          // isVisible key; the three flags below do the same.
          values.put(ApplicationProperties.isVisibleProperty.K0(), (Boolean)model.v("isVisible"));
       Long l = dateConverter.a(((Date)model.getValue("configurationUpdateDate")));
      if (l != null) {
        values.put(ApplicationProperties.configurationUpdateDateProperty.K0(), l);
      } else {
        values.putNull(ApplicationProperties.configurationUpdateDateProperty.K0());
      }
          values.put(ApplicationProperties.isMapVisibleProperty.K0(), (Boolean)model.v("isMapVisible"));
          values.put(ApplicationProperties.isPrivateProperty.K0(), (Boolean)model.v("isPrivate"));
          values.put(ApplicationProperties.isTrailBeaconEnabledProperty.K0(), (Boolean)model.v("isTrailBeaconEnabled"));
      String locationAddress = model.f("locationAddress");
      if (locationAddress != null) {
        values.put(ApplicationProperties.locationAddressProperty.K0(), locationAddress);
      } else {
        values.putNull(ApplicationProperties.locationAddressProperty.K0());
      }
      String locationCity = model.f("locationCity");
      if (locationCity != null) {
        values.put(ApplicationProperties.locationCityProperty.K0(), locationCity);
      } else {
        values.putNull(ApplicationProperties.locationCityProperty.K0());
      }
      String locationCountry = model.f("locationCountry");
      if (locationCountry != null) {
        values.put(ApplicationProperties.locationCountryProperty.K0(), locationCountry);
      } else {
        values.putNull(ApplicationProperties.locationCountryProperty.K0());
      }
      Double locationLatitude = model.b0("locationLatitude");
      if (locationLatitude != null) {
        values.put(ApplicationProperties.locationLatitudeProperty.K0(), locationLatitude);
      } else {
        values.putNull(ApplicationProperties.locationLatitudeProperty.K0());
      }
      Double locationLongitude = model.b0("locationLongitude");
      if (locationLongitude != null) {
        values.put(ApplicationProperties.locationLongitudeProperty.K0(), locationLongitude);
      } else {
        values.putNull(ApplicationProperties.locationLongitudeProperty.K0());
      }
      String locationState = model.f("locationState");
      if (locationState != null) {
        values.put(ApplicationProperties.locationStateProperty.K0(), locationState);
      } else {
        values.putNull(ApplicationProperties.locationStateProperty.K0());
      }
      String locationZipcode = model.f("locationZipcode");
      if (locationZipcode != null) {
        values.put(ApplicationProperties.locationZipcodeProperty.K0(), locationZipcode);
      } else {
        values.putNull(ApplicationProperties.locationZipcodeProperty.K0());
      }
      // majorPrefix is cast to Short and put without a null check, as the outer v does with the
      // primitive rank.
      values.put(ApplicationProperties.majorPrefixProperty.K0(), (Short) model.m("majorPrefix"));
      String udidContentBeacon = model.f("udidContentBeacon");
      if (udidContentBeacon != null) {
        values.put(ApplicationProperties.udidContentBeaconProperty.K0(), udidContentBeacon);
      } else {
        values.putNull(ApplicationProperties.udidContentBeaconProperty.K0());
      }
      String udidTrailBeacon = model.f("udidTrailBeacon");
      if (udidTrailBeacon != null) {
        values.put(ApplicationProperties.udidTrailBeaconProperty.K0(), udidTrailBeacon);
      } else {
        values.putNull(ApplicationProperties.udidTrailBeaconProperty.K0());
      }
      String urlAppStore = model.f("urlAppStore");
      if (urlAppStore != null) {
        values.put(ApplicationProperties.urlAppStoreProperty.K0(), urlAppStore);
      } else {
        values.putNull(ApplicationProperties.urlAppStoreProperty.K0());
      }
      String urlScheme = model.f("urlScheme");
      if (urlScheme != null) {
        values.put(ApplicationProperties.urlSchemeProperty.K0(), urlScheme);
      } else {
        values.putNull(ApplicationProperties.urlSchemeProperty.K0());
      }
       com.raizlabs.android.dbflow.structure.container.f_2 templateEntityContainer = model.B(model.getValue("templateEntityForeignKeyContainer"), TemplateEntity.class);
      if (templateEntityContainer != null) {
        String templateEntityForeignKeyContainerIdentifier = templateEntityContainer.f("identifier");
        if (templateEntityForeignKeyContainerIdentifier != null) {
          values.put(ApplicationProperties.templateEntityIdentifierProperty.K0(), templateEntityForeignKeyContainerIdentifier);
        } else {
          values.putNull(ApplicationProperties.templateEntityIdentifierProperty.K0());
        }
      } else {
          // As in the outer v, the no-container case uses the literal backtick-quoted column name
          // as the key.
          values.putNull("`templateEntityForeignKeyContainer_identifier`");
      }
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<ContentDetail, ?> model) {
      // Same single-column identifier condition as the outer C, with the identifier read from the
      // container by key.
      com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
      clause.s1(ApplicationProperties.identifierProperty.p0(model.f("identifier")));
      return clause;
    }

    @Override
    public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<ContentDetail, ?> model) {
        // Same column-by-column pattern as the outer F, but each found value goes into the
        // container under its column name, and a missing or NULL column calls S with that name
        // instead of setting a default.
        int index_identifier = cursor.getColumnIndex("identifier");
        if (index_identifier != -1 && !cursor.isNull(index_identifier)) {
          model.i("identifier", cursor.getString(index_identifier));
        } else {
          model.S("identifier");
        }
        int index_identifierName = cursor.getColumnIndex("identifierName");
        if (index_identifierName != -1 && !cursor.isNull(index_identifierName)) {
          model.i("identifierName", cursor.getString(index_identifierName));
        } else {
          model.S("identifierName");
        }
        int index_isVisible = cursor.getColumnIndex("isVisible");
        if (index_isVisible != -1 && !cursor.isNull(index_isVisible)) {
          // The flag is stored as the raw int from getInt, for example 1, not as a Boolean;
          // isMapVisible, isPrivate and isTrailBeaconEnabled do the same.
          model.i("isVisible", cursor.getInt(index_isVisible));
        } else {
          model.S("isVisible");
        }
        int index_configurationUpdateDate = cursor.getColumnIndex("configurationUpdateDate");
        if (index_configurationUpdateDate != -1 && !cursor.isNull(index_configurationUpdateDate)) {
          // The stored Long goes through the converter's b method before it is kept under
          // configurationUpdateDate.
          model.i("configurationUpdateDate", dateConverter.b(cursor.getLong(index_configurationUpdateDate)));
        } else {
          model.S("configurationUpdateDate");
        }
        int index_isMapVisible = cursor.getColumnIndex("isMapVisible");
        if (index_isMapVisible != -1 && !cursor.isNull(index_isMapVisible)) {
          model.i("isMapVisible", cursor.getInt(index_isMapVisible));
        } else {
          model.S("isMapVisible");
        }
        int index_isPrivate = cursor.getColumnIndex("isPrivate");
        if (index_isPrivate != -1 && !cursor.isNull(index_isPrivate)) {
          model.i("isPrivate", cursor.getInt(index_isPrivate));
        } else {
          model.S("isPrivate");
        }
        int index_isTrailBeaconEnabled = cursor.getColumnIndex("isTrailBeaconEnabled");
        if (index_isTrailBeaconEnabled != -1 && !cursor.isNull(index_isTrailBeaconEnabled)) {
          model.i("isTrailBeaconEnabled", cursor.getInt(index_isTrailBeaconEnabled));
        } else {
          model.S("isTrailBeaconEnabled");
        }
        int index_locationAddress = cursor.getColumnIndex("locationAddress");
        if (index_locationAddress != -1 && !cursor.isNull(index_locationAddress)) {
          model.i("locationAddress", cursor.getString(index_locationAddress));
        } else {
          model.S("locationAddress");
        }
        int index_locationCity = cursor.getColumnIndex("locationCity");
        if (index_locationCity != -1 && !cursor.isNull(index_locationCity)) {
          model.i("locationCity", cursor.getString(index_locationCity));
        } else {
          model.S("locationCity");
        }
        int index_locationCountry = cursor.getColumnIndex("locationCountry");
        if (index_locationCountry != -1 && !cursor.isNull(index_locationCountry)) {
          model.i("locationCountry", cursor.getString(index_locationCountry));
        } else {
          model.S("locationCountry");
        }
        int index_locationLatitude = cursor.getColumnIndex("locationLatitude");
        if (index_locationLatitude != -1 && !cursor.isNull(index_locationLatitude)) {
          model.i("locationLatitude", cursor.getDouble(index_locationLatitude));
        } else {
          model.S("locationLatitude");
        }
        int index_locationLongitude = cursor.getColumnIndex("locationLongitude");
        if (index_locationLongitude != -1 && !cursor.isNull(index_locationLongitude)) {
          model.i("locationLongitude", cursor.getDouble(index_locationLongitude));
        } else {
          model.S("locationLongitude");
        }
        int index_locationState = cursor.getColumnIndex("locationState");
        if (index_locationState != -1 && !cursor.isNull(index_locationState)) {
          model.i("locationState", cursor.getString(index_locationState));
        } else {
          model.S("locationState");
        }
        int index_locationZipcode = cursor.getColumnIndex("locationZipcode");
        if (index_locationZipcode != -1 && !cursor.isNull(index_locationZipcode)) {
          model.i("locationZipcode", cursor.getString(index_locationZipcode));
        } else {
          model.S("locationZipcode");
        }
        int index_majorPrefix = cursor.getColumnIndex("majorPrefix");
        if (index_majorPrefix != -1 && !cursor.isNull(index_majorPrefix)) {
          // majorPrefix is stored as the short from getShort.
          model.i("majorPrefix", cursor.getShort(index_majorPrefix));
        } else {
          model.S("majorPrefix");
        }
        int index_udidContentBeacon = cursor.getColumnIndex("udidContentBeacon");
        if (index_udidContentBeacon != -1 && !cursor.isNull(index_udidContentBeacon)) {
          model.i("udidContentBeacon", cursor.getString(index_udidContentBeacon));
        } else {
          model.S("udidContentBeacon");
        }
        int index_udidTrailBeacon = cursor.getColumnIndex("udidTrailBeacon");
        if (index_udidTrailBeacon != -1 && !cursor.isNull(index_udidTrailBeacon)) {
          model.i("udidTrailBeacon", cursor.getString(index_udidTrailBeacon));
        } else {
          model.S("udidTrailBeacon");
        }
        int index_urlAppStore = cursor.getColumnIndex("urlAppStore");
        if (index_urlAppStore != -1 && !cursor.isNull(index_urlAppStore)) {
          model.i("urlAppStore", cursor.getString(index_urlAppStore));
        } else {
          model.S("urlAppStore");
        }
        int index_urlScheme = cursor.getColumnIndex("urlScheme");
        if (index_urlScheme != -1 && !cursor.isNull(index_urlScheme)) {
          model.i("urlScheme", cursor.getString(index_urlScheme));
        } else {
          model.S("urlScheme");
        }
        // The cursor column has the _identifier suffix, but the value is kept under
        // templateEntityForeignKeyContainer. It is wrapped in a new TemplateEntity container
        // holding only its identifier, which is the shape r, v and a0 expect under that key.
        int index_templateEntityForeignKeyContainerIdentifier = cursor.getColumnIndex("templateEntityForeignKeyContainer_identifier");
        if (index_templateEntityForeignKeyContainerIdentifier != -1 && !cursor.isNull(index_templateEntityForeignKeyContainerIdentifier)) {
          com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity> tempContainer = new com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity>((Class<TemplateEntity>) TemplateEntity.class);
          tempContainer.i("identifier", cursor.getString(index_templateEntityForeignKeyContainerIdentifier));
          model.i("templateEntityForeignKeyContainer", tempContainer);
        } else {
          model.S("templateEntityForeignKeyContainer");
        }
    }

    @Override
    public final com.raizlabs.android.dbflow.structure.container.b_2<ContentDetail> Z(ContentDetail model) {
      // The container built here holds only the identifier, set through identifierProperty; no
      // other field of the model is copied into it.
      com.raizlabs.android.dbflow.structure.container.b_2 modelContainer = new com.raizlabs.android.dbflow.structure.container.b_2<ContentDetail>(ContentDetail.class);
      modelContainer.O(ApplicationProperties.identifierProperty,  model.identifier);
      return modelContainer;
    }

    @Override
    public final ContentDetail a0(com.raizlabs.android.dbflow.structure.container.f_2<ContentDetail, ?> container) {
      // Builds a new ContentDetail from the container, reversing the field-to-column mapping of
      // the outer adapter: for example slug comes from locationAddress and rank from majorPrefix.
      ContentDetail newModel = new ContentDetail();
      newModel.identifier = container.f("identifier");
      newModel.identifierName = container.f("identifierName");
      // isVisible and the other three flags are cast to primitive boolean; the date goes through
      // the converter's b method after G reads it.
      newModel.visible = (boolean) container.v("isVisible");
      newModel.date =   dateConverter.b(container.G("configurationUpdateDate"));
      newModel.published = (boolean) container.v("isMapVisible");
      newModel.premium = (boolean) container.v("isPrivate");
      newModel.featured = (boolean) container.v("isTrailBeaconEnabled");
      newModel.slug = container.f("locationAddress");
      newModel.summary = container.f("locationCity");
      newModel.language = container.f("locationCountry");
      newModel.latitude = container.b0("locationLatitude");
      newModel.longitude = container.b0("locationLongitude");
      newModel.locale = container.f("locationState");
      newModel.name2 = container.f("locationZipcode");
      newModel.rank = container.m("majorPrefix");
      newModel.imageUrl = container.f("udidContentBeacon");
      newModel.thumbUrl = container.f("udidTrailBeacon");
      newModel.videoUrl = container.f("urlAppStore");
      newModel.linkUrl = container.f("urlScheme");
       // The foreign container is resolved through B with TemplateEntity.class. ownerContainer is
       // set to a new container built from that result only when the result is non-null; otherwise
       // it keeps the null of a fresh ContentDetail.
       com.raizlabs.android.dbflow.structure.container.a_2 templateEntityForeignKeyContainer = container.B(container.getValue("templateEntityForeignKeyContainer"), TemplateEntity.class);
      if (templateEntityForeignKeyContainer != null) {
        newModel.ownerContainer = new com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity>(templateEntityForeignKeyContainer);
      }
      return newModel;
    }

    @Override
    public final Class<ContentDetail> B() {
      return ContentDetail.class;
    }

    @Override
    public final String l() {
      // Same backtick-quoted table name as the outer l and the SQL texts.
      return "`Installation`";
    }

    @Override
    public final void f(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<ContentDetail, ?> model) {
      // Delegates to v, as the outer f does.
      v(contentValues, model);
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<ContentDetail, ?> model) {
      // Offset 0 puts the columns on parameters 1 to 20, matching the INSERT text.
      r(statement, model, 0);
    }

    @Override
    public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<ContentDetail, ?> model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
      // Same existence test as the outer z, here built with w_2 and the container's identifier
      // condition from C.
      return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(ContentDetail.class).W(C(model)).D(wrapper) > 0;
    }
}
}
