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

/**
 * Maps Installation to the `Installation` table. Columns 1 to 20 follow one order shared by r, v,
 * Z, e0 and a0, so a column added or moved in one place must change in all five.
 */
public final class InstallationAdapter extends ModelAdapter<Installation> {
  /**
   * Converts Date to a Long column value and back. It is looked up once in the constructor, so the
   * cast fails at construction if another converter type is registered for Date.
   */
  private final v3.DateConverter dateConverter;

  @Override
  public final void f(ContentValues values, Installation model) {
    this.v(values, model);
  }

  @Override
  public final void n(DatabaseStatement statement, Installation model) {
    // Offset 0 makes the bind indices 1 to 20, matching the placeholders of the INSERT in Z and
    // e0.
    this.r(statement, model, 0);
  }

  @Override
  public final boolean z(Installation model, DatabaseWrapper wrapper) {
    // Existence is decided only by the identifier condition from C, so two models with the same
    // identifier count as the same row.
    return new Select(
        r_2.R()).c(Installation.class).W(C(model)).D(wrapper) > 0;
  }

  @Override
  public final void c(Installation model) {
    super.c(model);
  }

  @Override
  public final void d(Installation model) {
    super.d(model);
  }

  @Override
  public final void e(Installation model, DatabaseWrapper wrapper) {
    super.e(model, wrapper);
  }

  @Override
  public final void g(Installation model, DatabaseWrapper wrapper) {
    super.g(model, wrapper);
  }

  @Override
  public final void h(Installation model) {
    super.h(model);
  }

  @Override
  public final void j(Installation model, DatabaseWrapper wrapper) {
    super.j(model, wrapper);
  }

  @Override
  public final Class<Installation> B() {
    return Installation.class;
  }

  public InstallationAdapter(DatabaseHolder definition, DatabaseDefinition holder) {
    super(holder);

    // Pulls the converter registered for Date.class, which the Date column below relies on.
    dateConverter = (v3.DateConverter) definition.getTypeConverterForClass(Date.class);
  }

  @Override
  public final String l() {
    return "`Installation`";
  }

  @Override
  public final void r(DatabaseStatement statement, Installation model, int id) {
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
    // Booleans are stored as 1 or 0. F reads back only exactly 1 as true.
    statement.bindLong(3 + id, model.isVisible ? 1L : 0L);
    Date tmpDate = model.configurationUpdateDate;
    // A null date never reaches the converter and stays NULL in the row.
    Long tmpConfigurationUpdateDate = null;
    if (tmpDate != null) {
      tmpConfigurationUpdateDate = dateConverter.getDBValue(tmpDate);
    }
    if (tmpConfigurationUpdateDate != null) {
      statement.bindLong(4 + id, tmpConfigurationUpdateDate);

    } else {
      statement.bindNull(4 + id);
    }
    statement.bindLong(5 + id, model.isMapVisible ? 1L : 0L);
    statement.bindLong(6 + id, model.isPrivate ? 1L : 0L);
    statement.bindLong(7 + id, model.isTrailBeaconEnabled ? 1L : 0L);
    String tmpLocationAddress = model.locationAddress;
    if (tmpLocationAddress != null) {
      statement.bindString(8 + id, tmpLocationAddress);

    } else {
      statement.bindNull(8 + id);
    }
    String tmpLocationCity = model.locationCity;
    if (tmpLocationCity != null) {
      statement.bindString(9 + id, tmpLocationCity);

    } else {
      statement.bindNull(9 + id);
    }
    String tmpLocationCountry = model.locationCountry;
    if (tmpLocationCountry != null) {
      statement.bindString(10 + id, tmpLocationCountry);

    } else {
      statement.bindNull(10 + id);
    }
    // Boxed coordinates keep null distinct from 0.0, since 0.0 is a valid latitude.
    Double tmpLatitude = model.locationLatitude;
    if (tmpLatitude != null) {
      statement.bindDouble(11 + id, tmpLatitude);

    } else {
      statement.bindNull(11 + id);
    }
    Double tmpLongitude = model.locationLongitude;
    if (tmpLongitude != null) {
      statement.bindDouble(12 + id, tmpLongitude);

    } else {
      statement.bindNull(12 + id);
    }
    String tmpLocationState = model.locationState;
    if (tmpLocationState != null) {
      statement.bindString(13 + id, tmpLocationState);

    } else {
      statement.bindNull(13 + id);
    }
    String tmpLocationZipcode = model.locationZipcode;
    if (tmpLocationZipcode != null) {
      statement.bindString(14 + id, tmpLocationZipcode);

    } else {
      statement.bindNull(14 + id);
    }
    // majorPrefix is a primitive, so it always binds a number. A NULL read back in F becomes 0,
    // for example.
    short tmpMajorPrefix = model.majorPrefix;
    statement.bindLong(15 + id, tmpMajorPrefix);
    String tmpUdidContentBeacon = model.udidContentBeacon;
    if (tmpUdidContentBeacon != null) {
      statement.bindString(16 + id, tmpUdidContentBeacon);

    } else {
      statement.bindNull(16 + id);
    }
    String tmpUdidTrailBeacon = model.udidTrailBeacon;
    if (tmpUdidTrailBeacon != null) {
      statement.bindString(17 + id, tmpUdidTrailBeacon);

    } else {
      statement.bindNull(17 + id);
    }
    String tmpUrlAppStore = model.urlAppStore;
    if (tmpUrlAppStore != null) {
      statement.bindString(18 + id, tmpUrlAppStore);

    } else {
      statement.bindNull(18 + id);
    }
    String tmpUrlScheme = model.urlScheme;
    if (tmpUrlScheme != null) {
      statement.bindString(19 + id, tmpUrlScheme);

    } else {
      statement.bindNull(19 + id);
    }
    // Only the referenced TemplateEntity's identifier is stored. A null container and a container
    // with no "identifier" value both give NULL.
    com.raizlabs.android.dbflow.structure.container.h_2 refContainerTemplateEntityForeignKeyContainerIdentifier = model.templateEntityForeignKeyContainer;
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
  public final void v(ContentValues values, Installation model) {
    String tmpIdentifier = model.identifier;
    if (tmpIdentifier != null) {
      values.put(ApplicationProperties.identifier.K0(), tmpIdentifier);

    } else {
      values.putNull(ApplicationProperties.identifier.K0());
    }
    String tmpIdentifierName = model.identifierName;
    if (tmpIdentifierName != null) {
      values.put(ApplicationProperties.identifierName.K0(), tmpIdentifierName);

    } else {
      values.putNull(ApplicationProperties.identifierName.K0());
    }
    // Stored as 1 or 0, the same encoding r uses.
    values.put(ApplicationProperties.isVisible.K0(), model.isVisible ? 1 : 0);
    Date tmpDate = model.configurationUpdateDate;
    Long tmpConfigurationUpdateDate = null;
    if (tmpDate != null) {
      tmpConfigurationUpdateDate = dateConverter.getDBValue(tmpDate);
    }
    if (tmpConfigurationUpdateDate != null) {
      values.put(ApplicationProperties.configurationUpdateDate.K0(), tmpConfigurationUpdateDate);

    } else {
      values.putNull(ApplicationProperties.configurationUpdateDate.K0());
    }
    values.put(ApplicationProperties.isMapVisible.K0(), model.isMapVisible ? 1 : 0);
    values.put(ApplicationProperties.isPrivate.K0(), model.isPrivate ? 1 : 0);
    values.put(ApplicationProperties.isTrailBeaconEnabled.K0(), model.isTrailBeaconEnabled ? 1 : 0);
    String tmpLocationAddress = model.locationAddress;
    if (tmpLocationAddress != null) {
      values.put(ApplicationProperties.locationAddress.K0(), tmpLocationAddress);

    } else {
      values.putNull(ApplicationProperties.locationAddress.K0());
    }
    String tmpLocationCity = model.locationCity;
    if (tmpLocationCity != null) {
      values.put(ApplicationProperties.locationCity.K0(), tmpLocationCity);

    } else {
      values.putNull(ApplicationProperties.locationCity.K0());
    }
    String tmpLocationCountry = model.locationCountry;
    if (tmpLocationCountry != null) {
      values.put(ApplicationProperties.locationCountry.K0(), tmpLocationCountry);

    } else {
      values.putNull(ApplicationProperties.locationCountry.K0());
    }
    Double tmpLatitude = model.locationLatitude;
    if (tmpLatitude != null) {
      values.put(ApplicationProperties.locationLatitude.K0(), tmpLatitude);

    } else {
      values.putNull(ApplicationProperties.locationLatitude.K0());
    }
    Double tmpLongitude = model.locationLongitude;
    if (tmpLongitude != null) {
      values.put(ApplicationProperties.locationLongitude.K0(), tmpLongitude);

    } else {
      values.putNull(ApplicationProperties.locationLongitude.K0());
    }
    String tmpLocationState = model.locationState;
    if (tmpLocationState != null) {
      values.put(ApplicationProperties.locationState.K0(), tmpLocationState);

    } else {
      values.putNull(ApplicationProperties.locationState.K0());
    }
    String tmpLocationZipcode = model.locationZipcode;
    if (tmpLocationZipcode != null) {
      values.put(ApplicationProperties.locationZipcode.K0(), tmpLocationZipcode);

    } else {
      values.putNull(ApplicationProperties.locationZipcode.K0());
    }
    short tmpMajorPrefix = model.majorPrefix;
    // The short goes in as a short value; the column type is INTEGER.
    values.put(ApplicationProperties.majorPrefix.K0(), tmpMajorPrefix);
    String tmpUdidContentBeacon = model.udidContentBeacon;
    if (tmpUdidContentBeacon != null) {
      values.put(ApplicationProperties.udidContentBeacon.K0(), tmpUdidContentBeacon);

    } else {
      values.putNull(ApplicationProperties.udidContentBeacon.K0());
    }
    String tmpUdidTrailBeacon = model.udidTrailBeacon;
    if (tmpUdidTrailBeacon != null) {
      values.put(ApplicationProperties.udidTrailBeacon.K0(), tmpUdidTrailBeacon);

    } else {
      values.putNull(ApplicationProperties.udidTrailBeacon.K0());
    }
    String tmpUrlAppStore = model.urlAppStore;
    if (tmpUrlAppStore != null) {
      values.put(ApplicationProperties.urlAppStore.K0(), tmpUrlAppStore);

    } else {
      values.putNull(ApplicationProperties.urlAppStore.K0());
    }
    String tmpUrlScheme = model.urlScheme;
    if (tmpUrlScheme != null) {
      values.put(ApplicationProperties.urlScheme.K0(), tmpUrlScheme);

    } else {
      values.putNull(ApplicationProperties.urlScheme.K0());
    }
    com.raizlabs.android.dbflow.structure.container.h_2 refContainerTemplateEntityForeignKeyContainerIdentifier = model.templateEntityForeignKeyContainer;
    if (refContainerTemplateEntityForeignKeyContainerIdentifier != null) {
      if (refContainerTemplateEntityForeignKeyContainerIdentifier.f("identifier") != null) {
        values.put(ApplicationProperties.templateEntityForeignKeyContainer_identifier.K0(), refContainerTemplateEntityForeignKeyContainerIdentifier.f("identifier"));

      } else {
        values.putNull(ApplicationProperties.templateEntityForeignKeyContainer_identifier.K0());
      }

    } else {
      values.putNull("`templateEntityForeignKeyContainer_identifier`");
    }
  }

  @Override
  public final void F(Cursor cursor, Installation model) {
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
      // Only 1 maps to true. A stored 2 would read back as false.
      model.isVisible = cursor.getInt(indexVisible) == 1;

    } else {
      model.isVisible = false;
    }
    final int indexDate = cursor.getColumnIndex("configurationUpdateDate");
    if (indexDate != -1 && !cursor.isNull(indexDate)) {
      // Converts the stored long back to a Date through the same converter r and v use.
      model.configurationUpdateDate = dateConverter.getModelValue(cursor.getLong(indexDate));

    } else {
      model.configurationUpdateDate = null;
    }
    final int indexMapVisible = cursor.getColumnIndex("isMapVisible");
    if (indexMapVisible != -1 && !cursor.isNull(indexMapVisible)) {
      model.isMapVisible = cursor.getInt(indexMapVisible) == 1;

    } else {
      model.isMapVisible = false;
    }
    final int indexPrivate = cursor.getColumnIndex("isPrivate");
    if (indexPrivate != -1 && !cursor.isNull(indexPrivate)) {
      model.isPrivate = cursor.getInt(indexPrivate) == 1;

    } else {
      model.isPrivate = false;
    }
    final int indexTrailBeaconEnabled = cursor.getColumnIndex("isTrailBeaconEnabled");
    if (indexTrailBeaconEnabled != -1 && !cursor.isNull(indexTrailBeaconEnabled)) {
      model.isTrailBeaconEnabled = cursor.getInt(indexTrailBeaconEnabled) == 1;

    } else {
      model.isTrailBeaconEnabled = false;
    }
    final int indexLocationAddress = cursor.getColumnIndex("locationAddress");
    if (indexLocationAddress != -1 && !cursor.isNull(indexLocationAddress)) {
      model.locationAddress = cursor.getString(indexLocationAddress);

    } else {
      model.locationAddress = null;
    }
    final int indexLocationCity = cursor.getColumnIndex("locationCity");
    if (indexLocationCity != -1 && !cursor.isNull(indexLocationCity)) {
      model.locationCity = cursor.getString(indexLocationCity);

    } else {
      model.locationCity = null;
    }
    final int indexLocationCountry = cursor.getColumnIndex("locationCountry");
    if (indexLocationCountry != -1 && !cursor.isNull(indexLocationCountry)) {
      model.locationCountry = cursor.getString(indexLocationCountry);

    } else {
      model.locationCountry = null;
    }
    final int indexLatitude = cursor.getColumnIndex("locationLatitude");
    if (indexLatitude != -1 && !cursor.isNull(indexLatitude)) {
      // Read only when not NULL, so an absent coordinate stays null instead of becoming 0.0.
      model.locationLatitude = cursor.getDouble(indexLatitude);

    } else {
      model.locationLatitude = null;
    }
    final int indexLongitude = cursor.getColumnIndex("locationLongitude");
    if (indexLongitude != -1 && !cursor.isNull(indexLongitude)) {
      model.locationLongitude = cursor.getDouble(indexLongitude);

    } else {
      model.locationLongitude = null;
    }
    final int indexLocationState = cursor.getColumnIndex("locationState");
    if (indexLocationState != -1 && !cursor.isNull(indexLocationState)) {
      model.locationState = cursor.getString(indexLocationState);

    } else {
      model.locationState = null;
    }
    final int indexLocationZipcode = cursor.getColumnIndex("locationZipcode");
    if (indexLocationZipcode != -1 && !cursor.isNull(indexLocationZipcode)) {
      model.locationZipcode = cursor.getString(indexLocationZipcode);

    } else {
      model.locationZipcode = null;
    }
    final int indexMajorPrefix = cursor.getColumnIndex("majorPrefix");
    if (indexMajorPrefix != -1 && !cursor.isNull(indexMajorPrefix)) {
      model.majorPrefix = cursor.getShort(indexMajorPrefix);

    } else {
      model.majorPrefix = 0;
    }
    final int indexUdidContentBeacon = cursor.getColumnIndex("udidContentBeacon");
    if (indexUdidContentBeacon != -1 && !cursor.isNull(indexUdidContentBeacon)) {
      model.udidContentBeacon = cursor.getString(indexUdidContentBeacon);

    } else {
      model.udidContentBeacon = null;
    }
    final int indexUdidTrailBeacon = cursor.getColumnIndex("udidTrailBeacon");
    if (indexUdidTrailBeacon != -1 && !cursor.isNull(indexUdidTrailBeacon)) {
      model.udidTrailBeacon = cursor.getString(indexUdidTrailBeacon);

    } else {
      model.udidTrailBeacon = null;
    }
    final int indexUrlAppStore = cursor.getColumnIndex("urlAppStore");
    if (indexUrlAppStore != -1 && !cursor.isNull(indexUrlAppStore)) {
      model.urlAppStore = cursor.getString(indexUrlAppStore);

    } else {
      model.urlAppStore = null;
    }
    final int indexUrlScheme = cursor.getColumnIndex("urlScheme");
    if (indexUrlScheme != -1 && !cursor.isNull(indexUrlScheme)) {
      model.urlScheme = cursor.getString(indexUrlScheme);

    } else {
      model.urlScheme = null;
    }
    ForeignKeyContainer<TemplateEntity> tempContainerTemplateEntityForeignKeyContainerIdentifier;
    // Builds a container holding only the key. The TemplateEntity row itself is not read here.
    final int refIndexTemplateEntityForeignKeyContainerIdentifier = cursor.getColumnIndex("templateEntityForeignKeyContainer_identifier");
    if (refIndexTemplateEntityForeignKeyContainerIdentifier != -1 && !cursor.isNull(refIndexTemplateEntityForeignKeyContainerIdentifier)) {
      tempContainerTemplateEntityForeignKeyContainerIdentifier = new ForeignKeyContainer<TemplateEntity>(TemplateEntity.class);
      tempContainerTemplateEntityForeignKeyContainerIdentifier.i("identifier", cursor.getString(refIndexTemplateEntityForeignKeyContainerIdentifier));
      model.templateEntityForeignKeyContainer = tempContainerTemplateEntityForeignKeyContainerIdentifier;
    }
  }

  @Override
  public final ConditionGroup C(Installation model) {
    ConditionGroup where = ConditionGroup.v1();
    where.s1(ApplicationProperties.identifier.p0(model.identifier));
    return where;
  }

  @Override
  public final f_2[] M() {
    return ApplicationProperties.allProperties();
  }

  @Override
  public final a_2 i0(String columnName) {
    return ApplicationProperties.forColumnName(columnName);
  }

  @Override
  public final String Z() {
    // Twenty placeholders in the same order as the indices bound in r.
    return "INSERT INTO `Installation`(`identifier`,`identifierName`,`isVisible`,`configurationUpdateDate`,`isMapVisible`,`isPrivate`,`isTrailBeaconEnabled`,`locationAddress`,`locationCity`,`locationCountry`,`locationLatitude`,`locationLongitude`,`locationState`,`locationZipcode`,`majorPrefix`,`udidContentBeacon`,`udidTrailBeacon`,`urlAppStore`,`urlScheme`,`templateEntityForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String a0() {
    // identifier is the primary key, so a second row with the same identifier is rejected. With NO
    // ACTION on update and delete, changes to the referenced TemplateEntity row are not carried
    // into this table.
    return "CREATE TABLE IF NOT EXISTS `Installation`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`configurationUpdateDate` INTEGER,`isMapVisible` INTEGER,`isPrivate` INTEGER,`isTrailBeaconEnabled` INTEGER,`locationAddress` TEXT,`locationCity` TEXT,`locationCountry` TEXT,`locationLatitude` REAL,`locationLongitude` REAL,`locationState` TEXT,`locationZipcode` TEXT,`majorPrefix` INTEGER,`udidContentBeacon` TEXT,`udidTrailBeacon` TEXT,`urlAppStore` TEXT,`urlScheme` TEXT,`templateEntityForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`templateEntityForeignKeyContainer_identifier`) REFERENCES "+ FlowManager.n(TemplateEntity.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String e0() {
    // Same statement and column order as Z, so r serves both.
    return "INSERT INTO `Installation`(`identifier`,`identifierName`,`isVisible`,`configurationUpdateDate`,`isMapVisible`,`isPrivate`,`isTrailBeaconEnabled`,`locationAddress`,`locationCity`,`locationCountry`,`locationLatitude`,`locationLongitude`,`locationState`,`locationZipcode`,`majorPrefix`,`udidContentBeacon`,`udidTrailBeacon`,`urlAppStore`,`urlScheme`,`templateEntityForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final Installation I() {
    return new Installation();
  }
}
