/*
 * Maps CompositeKey objects to and from rows of the Content_Tag table for the DBFlow runtime. The
 * binding methods write the related tag identifier, the content identifier and the installation
 * identifier into either ContentValues or a prepared statement. loadFromCursor reads these back
 * and turns each foreign identifier into a full DetailedTag or Content object with one extra
 * single-row query. The auto-increment _id column is the key: only the full-statement path binds
 * it, updateAutoIncrement stores it after an insert, and it alone drives the primary condition and
 * the existence check.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class ContentTagAdapter extends ModelAdapter<CompositeKey> {

  @Override
  public final void bindToContentValues(ContentValues values, CompositeKey model) {
    // The id goes in first so the full ContentValues carry all four columns; bindToInsertValues on
    // its own leaves _id out so the database assigns it.
    values.put(ContentTagTable.ID.getCursorKey(), model.rowId);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CompositeKey model, int start) {
    // Positions are offset by start. The insert query passes start 0, which fills parameters 1 to
    // 3; bindToStatement passes 1, so the same values land at 2 to 4, after the id.
    if (model.region != null && model.region.identifier != null) {
      statement.bindString(start + 1, model.region.identifier);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.detailingContent != null && model.detailingContent.identifier != null) {
      statement.bindString(start + 2, model.detailingContent.identifier);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.identifier != null) {
      statement.bindString(start + 3, model.identifier);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CompositeKey model) {
    // A missing related object and a related object without an identifier both store NULL; the
    // branch for a missing object writes under the literal quoted column name instead of the
    // property's cursor key.
    if (model.region != null) {
      if (model.region.identifier != null) {
        values.put(ContentTagTable.TAG_IDENTIFIER.getCursorKey(), model.region.identifier);
      } else {
        values.putNull(ContentTagTable.TAG_IDENTIFIER.getCursorKey());
      }

    } else {
      values.putNull("`tag_identifier`");
    }
    if (model.detailingContent != null) {
      if (model.detailingContent.identifier != null) {
        values.put(ContentTagTable.CONTENT_IDENTIFIER.getCursorKey(), model.detailingContent.identifier);
      } else {
        values.putNull(ContentTagTable.CONTENT_IDENTIFIER.getCursorKey());
      }

    } else {
      values.putNull("`content_identifier`");
    }
    if (model.identifier != null) {
      values.put(ContentTagTable.INSTALLATION_IDENTIFIER.getCursorKey(), model.identifier);
    } else {
      values.putNull(ContentTagTable.INSTALLATION_IDENTIFIER.getCursorKey());
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CompositeKey model) {
    // Binds _id at parameter 1 to match getCompiledStatementQuery, whose column list starts with
    // _id.
    statement.bindLong(1, model.rowId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void updateAutoIncrement(CompositeKey model, Number id) {
    // Stores the generated key on the model, so the primary clause and exists then match the newly
    // inserted row.
    model.rowId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(CompositeKey model) {
    return model.rowId;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CompositeKey model) {
    // Identity rests on rowId alone; the tag, content and installation columns play no part in
    // matching.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ContentTagTable.ID.eq(model.rowId));
    return clause;
  }

  @Override
  public final Class<CompositeKey> getModelClass() {
    return CompositeKey.class;
  }

  @Override
  public final String getTableName() {
    return "`Content_Tag`";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CompositeKey model) {
    // Cursor lookups use unquoted names. A missing or NULL _id leaves rowId at 0, which exists
    // treats as a row that was never stored.
    int index_rowId = cursor.getColumnIndex("_id");
    if(index_rowId != -1 && !cursor.isNull(index_rowId)) {
      model.rowId = cursor.getLong(index_rowId);
    } else {
      model.rowId = 0;
    }

    int index_region = cursor.getColumnIndex("tag_identifier");
    // Each non-null foreign identifier costs one extra query, and querySingle leaves the field
    // null when no matching row exists. A NULL column skips the query and leaves any earlier value
    // of the field in place.
    if(index_region != -1 && !cursor.isNull(index_region)) {
       model.region = new com.raizlabs.android.dbflow.sql.language.Select().from(DetailedTag.class).where().and(TagProperties.identifier.eq(cursor.getString(index_region))).querySingle();
    }

    int index_detailingContent = cursor.getColumnIndex("content_identifier");
    if(index_detailingContent != -1 && !cursor.isNull(index_detailingContent)) {
       model.detailingContent = new com.raizlabs.android.dbflow.sql.language.Select().from(Content.class).where().and(ItemProperties.identifier.eq(cursor.getString(index_detailingContent))).querySingle();
    }

    int index_identifier = cursor.getColumnIndex("installationIdentifier");
    if(index_identifier != -1 && !cursor.isNull(index_identifier)) {
      model.identifier = cursor.getString(index_identifier);
    } else {
      model.identifier = null;
    }
  }

  @Override
  public final boolean exists(CompositeKey model, DatabaseWrapper wrapper) {
    // The rowId > 0 test short-circuits, so a model with the default 0 never reaches the database;
    // otherwise a COUNT over the primary clause decides the result.
    return model.rowId > 0 && new Select(Method.count()).from(CompositeKey.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.f_2[] getAllColumnProperties() {
    return ContentTagTable.getAllColumnProperties();
  }

  @Override
  public final CompositeKey newInstance() {
    return new CompositeKey();
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.a_2 getProperty(String name) {
    return ContentTagTable.getProperty(name);
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys declare NO ACTION for update and delete, so no cascade rewrites or removes
    // Content_Tag rows when a referenced row changes. The referenced table names are read from
    // FlowManager each time this string is built.
    return "CREATE TABLE IF NOT EXISTS `Content_Tag`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`tag_identifier` TEXT,`content_identifier` TEXT,`installationIdentifier` TEXT, FOREIGN KEY(`tag_identifier`) REFERENCES " + FlowManager.getTableName(DetailedTag.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`content_identifier`) REFERENCES " + FlowManager.getTableName(Content.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  public ContentTagAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This query includes _id and pairs with bindToStatement; the insert query below leaves it out
    // and pairs with bindToInsertStatement at start 0.
    return "INSERT INTO `Content_Tag`(`_id`,`tag_identifier`,`content_identifier`,`installationIdentifier`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Content_Tag`(`tag_identifier`,`content_identifier`,`installationIdentifier`) VALUES (?,?,?)";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }
}
