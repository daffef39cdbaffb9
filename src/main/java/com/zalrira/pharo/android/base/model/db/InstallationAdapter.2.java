package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

import java.util.Date;

import v3.DateConverter;

/**
 * Maps each of the twenty column names to its Java type. The foreign key is listed under the
 * container name, while F reads it from the column templateEntityForeignKeyContainer_identifier.
 */
public final class InstallationAdapter extends g_2<Installation> {

    private final DateConverter dateConverter;

    public InstallationAdapter(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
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

        this.h.put("templateEntityForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);

        // The cast fails at construction with ClassCastException if the converter registered for
        // Date is not a DateConverter.
        dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
      }

    @Override
    public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<Installation, ?> model, int start) {
      // Each nullable column uses the same pattern: a non-null value goes to the first branch and
      // a null goes to the other. Keep both branches on the same position number when editing.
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
          // Booleans are written as 1 or 0. A null flag fails with NullPointerException when the
          // Boolean is unboxed for the condition.
          statement.e(3 + start, ((Boolean)model.v("isVisible")? 1L : 0L));
       // The date passes through the converter first, and only a null result goes to the else
       // branch.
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
          // majorPrefix has no null branch and is always written as a long.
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
       // Only the referenced template's identifier is stored. A missing template and a template
       // without an identifier both end up in the same branch for position 20.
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
    public final void v(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<Installation, ?> model) {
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
          // ContentValues takes the boxed Boolean as it is, so flags here are not turned into 1 or
          // 0 the way they are in r.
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
      // The value is cast to Short and passed to ContentValues unchanged.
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
       // The foreign key is reduced to the template's identifier, as in r.
       com.raizlabs.android.dbflow.structure.container.f_2 templateEntityContainer = model.B(model.getValue("templateEntityForeignKeyContainer"), TemplateEntity.class);
      if (templateEntityContainer != null) {
        String templateEntityForeignKeyContainerIdentifier = templateEntityContainer.f("identifier");
        if (templateEntityForeignKeyContainerIdentifier != null) {
          values.put(ApplicationProperties.templateEntityForeignKeyContainerIdentifierProperty.K0(), templateEntityForeignKeyContainerIdentifier);
        } else {
          values.putNull(ApplicationProperties.templateEntityForeignKeyContainerIdentifierProperty.K0());
        }
      } else {
          values.putNull("`templateEntityForeignKeyContainer_identifier`");
      }
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<Installation, ?> model) {
      com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
      clause.s1(ApplicationProperties.identifierProperty.p0(model.f("identifier")));
      return clause;
    }

    @Override
    public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<Installation, ?> model) {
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
          // Flags are read back as integers, matching the 1 or 0 written by r.
          model.i("isVisible", cursor.getInt(index_isVisible));
        } else {
          model.S("isVisible");
        }
        int index_configurationUpdateDate = cursor.getColumnIndex("configurationUpdateDate");
        if (index_configurationUpdateDate != -1 && !cursor.isNull(index_configurationUpdateDate)) {
          // The stored long is turned back into a Date by the same converter that produced it.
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
          // The value is read with getShort, matching the short type registered in the
          // constructor.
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
        int index_templateEntityForeignKeyContainerIdentifier = cursor.getColumnIndex("templateEntityForeignKeyContainer_identifier");
        // Only a container holding the template identifier is built here, and the template's other
        // columns are not read.
        if (index_templateEntityForeignKeyContainerIdentifier != -1 && !cursor.isNull(index_templateEntityForeignKeyContainerIdentifier)) {
          com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity> tempContainer = new com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity>((Class<TemplateEntity>) TemplateEntity.class);
          tempContainer.i("identifier", cursor.getString(index_templateEntityForeignKeyContainerIdentifier));
          model.i("templateEntityForeignKeyContainer", tempContainer);
        } else {
          model.S("templateEntityForeignKeyContainer");
        }
    }

    @Override
    public final com.raizlabs.android.dbflow.structure.container.b_2<Installation> Z(Installation model) {
      com.raizlabs.android.dbflow.structure.container.b_2 modelContainer = new com.raizlabs.android.dbflow.structure.container.b_2<Installation>(Installation.class);
      modelContainer.O(ApplicationProperties.identifierProperty,  model.identifier);
      return modelContainer;
    }

    @Override
    public final Installation a0(com.raizlabs.android.dbflow.structure.container.f_2<Installation, ?> container) {
      Installation newModel = new Installation();
      newModel.identifier = container.f("identifier");
      newModel.identifierName = container.f("identifierName");
      newModel.isVisible = (boolean) container.v("isVisible");
      // The date is read as a long and converted back, the reverse of the conversion in r.
      newModel.configurationUpdateDate =   dateConverter.b(container.G("configurationUpdateDate"));
      newModel.isMapVisible = (boolean) container.v("isMapVisible");
      newModel.isPrivate = (boolean) container.v("isPrivate");
      newModel.isTrailBeaconEnabled = (boolean) container.v("isTrailBeaconEnabled");
      newModel.locationAddress = container.f("locationAddress");
      newModel.locationCity = container.f("locationCity");
      newModel.locationCountry = container.f("locationCountry");
      newModel.locationLatitude = container.b0("locationLatitude");
      newModel.locationLongitude = container.b0("locationLongitude");
      newModel.locationState = container.f("locationState");
      newModel.locationZipcode = container.f("locationZipcode");
      newModel.majorPrefix = container.m("majorPrefix");
      newModel.udidContentBeacon = container.f("udidContentBeacon");
      newModel.udidTrailBeacon = container.f("udidTrailBeacon");
      newModel.urlAppStore = container.f("urlAppStore");
      newModel.urlScheme = container.f("urlScheme");
       com.raizlabs.android.dbflow.structure.container.a_2 templateEntityForeignKeyContainer = container.B(container.getValue("templateEntityForeignKeyContainer"), TemplateEntity.class);
      // The template field is set only when a template container is present. Otherwise it keeps
      // the value given by the Installation constructor.
      if (templateEntityForeignKeyContainer != null) {
        newModel.templateEntityForeignKeyContainer = new com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity>(templateEntityForeignKeyContainer);
      }
      return newModel;
    }

    @Override
    public final Class<Installation> B() {
      return Installation.class;
    }

    @Override
    public final String l() {
      // Backticks quote the table name in generated SQL.
      return "`Installation`";
    }

    @Override
    public final void f(ContentValues contentValues, com.raizlabs.android.dbflow.structure.container.f_2<Installation, ?> model) {
      v(contentValues, model);
    }

    @Override
    public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<Installation, ?> model) {
      // Start 0 binds the columns to positions 1 through 20.
      r(statement, model, 0);
    }

    @Override
    public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<Installation, ?> model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
      return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(Installation.class).W(C(model)).D(wrapper) > 0;
    }
}
