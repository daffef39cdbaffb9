/*
 * Maps Place objects to the `Route` table through key-value containers instead of the Place object
 * itself, using ten keys, one per column. The constructor records each key's Java type. r and v
 * write a container's values to a prepared statement or to ContentValues, and F reads a Cursor row
 * back into a container. z tests for the row using the id where-clause from C. Z and a0 convert
 * between Place and container in each direction, with keys mapped to setters whose names do not
 * match them, so a change to a column must be carried through every method.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.f_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

public final class RouteAdapter2 extends g_2<Place> {
  public RouteAdapter2(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 databaseHolder) {
    super(databaseHolder);
    // Keys are the unquoted column names used by F. installation is registered as a container
    // class, not a String, because F stores a ContentDetail container under it.
    h.put("name", String.class);
    h.put("userTypes", String.class);
    h.put("categoryTypes", String.class);
    h.put("orderIndex", Integer.class);
    h.put("imageUrl", String.class);
    h.put("pathPoints", String.class);
    h.put("duration", Integer.class);
    h.put("distance", Integer.class);
    h.put("installation", com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("id", String.class);
  }

  @Override
  public final boolean z(f_2<Place, ?> model,
      com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    // Returns true only when the query limited by C(model) returns a value above zero on the given
    // wrapper.
    return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(Place.class).W(C(model)).D(wrapper) > 0L;
  }

  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 sqLiteStatement,
      f_2<Place, ?> model) {
    // Offset 0 binds name at placeholder 1 and id at placeholder 10.
    r(sqLiteStatement, model, 0);
  }

  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 sqLiteStatement,
      f_2<Place, ?> model, int start) {
    // Positions run 1 to 10 plus start in this order: name, userTypes, categoryTypes, orderIndex,
    // imageUrl, pathPoints, duration, distance, installation identifier, id. With start 0, id goes
    // to 10. A null value binds through h, so each position is set whichever branch runs.
    String name = model.f("name");
    if (name != null) {
      sqLiteStatement.b(1 + start, name);
    } else {
      sqLiteStatement.h(1 + start);
    }

    String userTypes = model.f("userTypes");
    if (userTypes != null) {
      sqLiteStatement.b(2 + start, userTypes);
    } else {
      sqLiteStatement.h(2 + start);
    }

    String categoryTypes = model.f("categoryTypes");
    if (categoryTypes != null) {
      sqLiteStatement.b(3 + start, categoryTypes);
    } else {
      sqLiteStatement.h(3 + start);
    }

    Integer orderIndex = model.I("orderIndex");
    if (orderIndex != null) {
      sqLiteStatement.e(4 + start, orderIndex.intValue());
    } else {
      sqLiteStatement.h(4 + start);
    }

    String imageUrl = model.f("imageUrl");
    if (imageUrl != null) {
      sqLiteStatement.b(5 + start, imageUrl);
    } else {
      sqLiteStatement.h(5 + start);
    }

    String pathPoints = model.f("pathPoints");
    if (pathPoints != null) {
      sqLiteStatement.b(6 + start, pathPoints);
    } else {
      sqLiteStatement.h(6 + start);
    }

    // The locals rank and photoCount hold duration and distance. Integer values are unboxed only
    // after the null check, so a missing value never throws here.
    Integer rank = model.I("duration");
    if (rank != null) {
      sqLiteStatement.e(7 + start, rank.intValue());
    } else {
      sqLiteStatement.h(7 + start);
    }

    Integer photoCount = model.I("distance");
    if (photoCount != null) {
      sqLiteStatement.e(8 + start, photoCount.intValue());
    } else {
      sqLiteStatement.h(8 + start);
    }

    // The value under installation is passed with ContentDetail.class to B, and only the
    // "identifier" of the result is written. A null result and a null identifier both take the h
    // path.
    f_2 installationContainer = model.B(model.getValue("installation"), ContentDetail.class);
    if (installationContainer != null) {
      String installation_identifier = installationContainer.f("identifier");
      if (installation_identifier != null) {
        sqLiteStatement.b(9 + start, installation_identifier);
      } else {
        sqLiteStatement.h(9 + start);
      }
    } else {
      sqLiteStatement.h(9 + start);
    }

    String identifier = model.f("id");
    if (identifier != null) {
      sqLiteStatement.b(10 + start, identifier);
    } else {
      sqLiteStatement.h(10 + start);
    }
  }

  @Override
  public final void f(ContentValues values, f_2<Place, ?> model) {
    v(values, model);
  }

  @Override
  public final void v(ContentValues values, f_2<Place, ?> model) {
    // Writes the same ten columns as r, keyed by ColumnProperties names, with Integer values put
    // boxed.
    String name = model.f("name");
    if (name != null) {
      values.put(ColumnProperties.name.K0(), name);
    } else {
      values.putNull(ColumnProperties.name.K0());
    }

    String userTypes = model.f("userTypes");
    if (userTypes != null) {
      values.put(ColumnProperties.userTypes.K0(), userTypes);
    } else {
      values.putNull(ColumnProperties.userTypes.K0());
    }

    String categoryTypes = model.f("categoryTypes");
    if (categoryTypes != null) {
      values.put(ColumnProperties.categoryTypes.K0(), categoryTypes);
    } else {
      values.putNull(ColumnProperties.categoryTypes.K0());
    }

    Integer orderIndex = model.I("orderIndex");
    if (orderIndex != null) {
      values.put(ColumnProperties.orderIndex.K0(), orderIndex);
    } else {
      values.putNull(ColumnProperties.orderIndex.K0());
    }

    String imageUrl = model.f("imageUrl");
    if (imageUrl != null) {
      values.put(ColumnProperties.imageUrl.K0(), imageUrl);
    } else {
      values.putNull(ColumnProperties.imageUrl.K0());
    }

    String pathPoints = model.f("pathPoints");
    if (pathPoints != null) {
      values.put(ColumnProperties.pathPoints.K0(), pathPoints);
    } else {
      values.putNull(ColumnProperties.pathPoints.K0());
    }

    Integer duration = model.I("duration");
    if (duration != null) {
      values.put(ColumnProperties.duration.K0(), duration);
    } else {
      values.putNull(ColumnProperties.duration.K0());
    }

    Integer distance = model.I("distance");
    if (distance != null) {
      values.put(ColumnProperties.distance.K0(), distance);
    } else {
      values.putNull(ColumnProperties.distance.K0());
    }

    f_2 installationContainer = model.B(model.getValue("installation"), ContentDetail.class);
    if (installationContainer != null) {
      String installation_identifier = installationContainer.f("identifier");
      if (installation_identifier != null) {
        values.put(ColumnProperties.installationIdentifier.K0(), installation_identifier);
      } else {
        values.putNull(ColumnProperties.installationIdentifier.K0());
      }
    } else {
      // With no container, the key is this literal backquoted name rather than
      // installationIdentifier.K0(), so both must name the same column.
      values.putNull("`installation_identifier`");
    }

    String identifier = model.f("id");
    if (identifier != null) {
      values.put(ColumnProperties.id.K0(), identifier);
    } else {
      values.putNull(ColumnProperties.id.K0());
    }
  }

  @Override
  public final void F(Cursor cursor,
      f_2<Place, ?> model) {
    // Each column, looked up by unquoted name, is copied into the container with i when it is
    // present and non-NULL; otherwise the key is passed to S instead.
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.i("name", cursor.getString(index_name));
    } else {
      model.S("name");
    }

    int index_userTypes = cursor.getColumnIndex("userTypes");
    if (index_userTypes != -1 && !cursor.isNull(index_userTypes)) {
      model.i("userTypes", cursor.getString(index_userTypes));
    } else {
      model.S("userTypes");
    }

    int index_categoryTypes = cursor.getColumnIndex("categoryTypes");
    if (index_categoryTypes != -1 && !cursor.isNull(index_categoryTypes)) {
      model.i("categoryTypes", cursor.getString(index_categoryTypes));
    } else {
      model.S("categoryTypes");
    }

    int index_orderIndex = cursor.getColumnIndex("orderIndex");
    if (index_orderIndex != -1 && !cursor.isNull(index_orderIndex)) {
      model.i("orderIndex", cursor.getInt(index_orderIndex));
    } else {
      model.S("orderIndex");
    }

    int index_imageUrl = cursor.getColumnIndex("imageUrl");
    if (index_imageUrl != -1 && !cursor.isNull(index_imageUrl)) {
      model.i("imageUrl", cursor.getString(index_imageUrl));
    } else {
      model.S("imageUrl");
    }

    int index_pathPoints = cursor.getColumnIndex("pathPoints");
    if (index_pathPoints != -1 && !cursor.isNull(index_pathPoints)) {
      model.i("pathPoints", cursor.getString(index_pathPoints));
    } else {
      model.S("pathPoints");
    }

    int index_duration = cursor.getColumnIndex("duration");
    if (index_duration != -1 && !cursor.isNull(index_duration)) {
      model.i("duration", cursor.getInt(index_duration));
    } else {
      model.S("duration");
    }

    int index_distance = cursor.getColumnIndex("distance");
    if (index_distance != -1 && !cursor.isNull(index_distance)) {
      model.i("distance", cursor.getInt(index_distance));
    } else {
      model.S("distance");
    }

    int index_installationContainer = cursor.getColumnIndex("installation_identifier");
    // never assume a relationship is not null.
    if (index_installationContainer != -1 && !cursor.isNull(index_installationContainer)) {
      // A non-NULL installation_identifier becomes a fresh ContentDetail container holding only
      // that identifier; for example, "C7" gives a container whose "identifier" is "C7".
      com.raizlabs.android.dbflow.structure.container.b_2<ContentDetail> installationContainer = new com.raizlabs.android.dbflow.structure.container.b_2<ContentDetail>(ContentDetail.class);
      installationContainer.i("identifier", cursor.getString(index_installationContainer));
      model.i("installation", installationContainer);
    } else {
      model.S("installation");
    }

    int index_identifier = cursor.getColumnIndex("id");
    if (index_identifier != -1 && !cursor.isNull(index_identifier)) {
      model.i("id", cursor.getString(index_identifier));
    } else {
      model.S("id");
    }
  }

  @Override
  public final com.raizlabs.android.dbflow.structure.container.b_2<Place> Z(
      Place mModel) {
    // The container carries only the id, set from getIdentifier, which is all C needs to build the
    // where-clause; no other key is filled.
    com.raizlabs.android.dbflow.structure.container.b_2<Place> mypath = new com.raizlabs.android.dbflow.structure.container.b_2<Place>(Place.class);
    mypath.O(ColumnProperties.id, mModel.getIdentifier());
    return mypath;
  }

  @Override
  public final Place a0(
      f_2<Place, ?> mContainer) {
    // Setter names differ from the keys: userTypes goes to setTags, categoryTypes to setUserTypes,
    // orderIndex to setSortOrder, imageUrl to setUrl, pathPoints to setCategoryTypes, duration to
    // setRank and distance to setPhotoCount. A change on either side must keep these pairs.
    Place mModel = new Place();
    mModel.setName(mContainer.f("name"));
    mModel.setTags(mContainer.f("userTypes"));
    mModel.setUserTypes(mContainer.f("categoryTypes"));
    mModel.setSortOrder(mContainer.I("orderIndex"));
    mModel.setUrl(mContainer.f("imageUrl"));
    mModel.setCategoryTypes(mContainer.f("pathPoints"));
    mModel.setRank(mContainer.I("duration"));
    mModel.setPhotoCount(mContainer.I("distance"));
    a_2 installationContainer = mContainer.B(mContainer.getValue("installation"), ContentDetail.class);
    // Installation is set only when a container exists, wrapped in a new container built from it;
    // otherwise the Place's installation container is not touched.
    if (installationContainer != null) {
      mModel.setInstallationContainer(new com.raizlabs.android.dbflow.structure.container.b_2<>(installationContainer));
    }

    mModel.setIdentifier(mContainer.f("id"));
    return mModel;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.g_2 C(
      f_2<Place, ?> mContainer) {
    // Matches on the id key only, read from the container rather than from a Place.
    com.raizlabs.android.dbflow.sql.language.g_2 where = com.raizlabs.android.dbflow.sql.language.g_2.v1();
    where.s1(ColumnProperties.id.p0(mContainer.f("id")));
    return where;
  }

  @Override
  public final Class<Place> B() {
    return Place.class;
  }

  @Override
  public final String l() {
    // The table name is Route, although B returns Place.class as the model class.
    return "`Route`";
  }
}
