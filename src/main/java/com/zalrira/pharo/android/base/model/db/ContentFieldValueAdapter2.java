/*
 * Maps a ResourceEntity, held in a keyed container, to and from the `ContentFieldValue` table. The
 * constructor registers ten column keys with their Java types. r binds those columns to a
 * statement at an offset, v writes them into ContentValues, and F reads a Cursor back into the
 * container by the same keys. a0 turns a filled container into a ResourceEntity. Each of the two
 * foreign keys is stored only as the referenced row's identifier, and C builds the identifier
 * condition that z uses to test whether the row exists.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.b_2;
import com.raizlabs.android.dbflow.structure.container.f_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

public final class ContentFieldValueAdapter2 extends g_2<ResourceEntity> {

  public ContentFieldValueAdapter2(com.raizlabs.android.dbflow.config.c_2 holder,
                                   com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
    super(databaseDefinition);
    // Every key put into h here is also read in r, v, F and a0. Each is paired with the Java type
    // of its value, and the two foreign-key entries are typed b_2 rather than their target class.
    h.put("identifier", String.class);
    h.put("identifierName", String.class);
    h.put("isVisible", boolean.class);
    h.put("accessibilityLabel", String.class);
    h.put("label", String.class);
    h.put("locale", String.class);
    h.put("orderIndex", short.class);
    h.put("value", String.class);
    h.put("contentForeignKeyContainer", b_2.class);
    h.put("fieldStructureForeignKeyContainer", b_2.class);
  }

  /**
   * Binds the ten columns in declaration order at positions start+1 through start+10, so a caller
   * that binds other parameters first passes their count as start. For example, start 0 puts
   * identifier at 1 and the field-structure identifier at 10. Each string column takes the h
   * branch instead of b when its value is null.
   */
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement,
                      f_2<ResourceEntity, ?> model, int start) {
    String identifier = model.f("identifier");
    if (identifier != null) {
      statement.b(start + 1, identifier);
    } else {
      statement.h(start + 1);
    }
    String indentifierName = model.f("identifierName");
    if (indentifierName != null) {
      statement.b(start + 2, indentifierName);
    } else {
      statement.h(start + 2);
    }
    // isVisible goes through the long-valued call e as 1 for true and 0 for false.
    statement.e(start +3, model.v("isVisible") ? 1L : 0L);
    String accessibilityLabel = model.f("accessibilityLabel");
    if (accessibilityLabel != null) {
      statement.b(start + 4, accessibilityLabel);
    } else {
      statement.h(start + 4);
    }
    String label = model.f("label");
    if (label != null) {
      statement.b(start + 5, label);
    } else {
      statement.h(start + 5);
    }
    String locale = model.f("locale");
    if (locale != null) {
      statement.b(start +  6, locale);
    } else {
      statement.h(start + 6);
    }
    // orderIndex is bound without a null check, unlike the string columns around it.
    statement.e(start + 7, model.m("orderIndex"));
    String value = model.f("value");
    if (value != null) {
      statement.b(start + 8, value);
    } else {
      statement.h(start + 8);
    }
    // Position 9 takes the same h branch when the foreign-key container is missing as when it
    // exists with a null identifier.
    a_2 contentForeignKeyContainer = model
            .B(model.getValue("contentForeignKeyContainer"), Content.class);
    if (contentForeignKeyContainer != null) {
      String contentIdentifier = contentForeignKeyContainer.f("identifier");
      if (contentIdentifier != null) {
        statement.b(start + 9, contentIdentifier);
      } else {
        statement.h(start + 9);
      }
    } else {
      statement.h(start + 9);
    }
    a_2 fieldStructureForeignKeyContainer = model
            .B(model.getValue("fieldStructureForeignKeyContainer"), ApplicationConfig.class);
    if (fieldStructureForeignKeyContainer != null) {
      String fieldIdentifier = fieldStructureForeignKeyContainer.f("identifier");
      if (fieldIdentifier != null) {
        statement.b(start + 10, fieldIdentifier);
      } else {
        statement.h(start + 10);
      }
    } else {
      statement.h(start + 10);
    }
  }

  /**
   * Fills the same columns as r, but keyed by the column name that each LocalizedStringProperties
   * entry returns from K0. A null value is written with putNull, so the column is set to NULL
   * rather than left out of the ContentValues.
   */
  @Override
  public final void v(ContentValues contentValues, f_2<ResourceEntity, ?> model) {
    String identifier = model.f("identifier");
    if (identifier != null) {
      contentValues.put(LocalizedStringProperties.identifier.K0(), identifier);
    } else {
      contentValues.putNull(LocalizedStringProperties.identifier.K0());
    }
    String indentifierName = model.f("identifierName");
    if (indentifierName != null) {
      contentValues.put(LocalizedStringProperties.identifierName.K0(), indentifierName);
    } else {
      contentValues.putNull(LocalizedStringProperties.identifierName.K0());
    }
    // Here isVisible is stored as a Boolean object, not the 1/0 long that r binds.
    contentValues.put(LocalizedStringProperties.isVisible.K0(), Boolean.valueOf(model.v("isVisible")));
    String accessibilityLabel = model.f("accessibilityLabel");
    if (accessibilityLabel != null) {
      contentValues.put(LocalizedStringProperties.accessibilityLabel.K0(), accessibilityLabel);
    } else {
      contentValues.putNull(LocalizedStringProperties.accessibilityLabel.K0());
    }
    String label = model.f("label");
    if (label != null) {
      contentValues.put(LocalizedStringProperties.label.K0(), label);
    } else {
      contentValues.putNull(LocalizedStringProperties.label.K0());
    }
    String locale = model.f("locale");
    if (locale != null) {
      contentValues.put(LocalizedStringProperties.locale.K0(), locale);
    } else {
      contentValues.putNull(LocalizedStringProperties.locale.K0());
    }
    contentValues.put(LocalizedStringProperties.orderIndex.K0(), model.m("orderIndex"));
    String value = model.f("value");
    if (value != null) {
      contentValues.put(LocalizedStringProperties.value.K0(), value);
    } else {
      contentValues.putNull(LocalizedStringProperties.value.K0());
    }
    a_2 contentForeignKeyContainer = model.B(model.getValue("contentForeignKeyContainer"), Content.class);
    if (contentForeignKeyContainer != null) {
      String contentIdentifier = contentForeignKeyContainer.f("identifier");
      if (contentIdentifier != null) {
        contentValues.put(LocalizedStringProperties.contentIdentifier.K0(), contentIdentifier);
      } else {
        contentValues.putNull(LocalizedStringProperties.contentIdentifier.K0());
      }
    } else {
      // When the container itself is absent, the null goes in under a literal backquoted column
      // name instead of a K0 result.
      contentValues.putNull("`contentForeignKeyContainer_identifier`");
    }
    a_2 fieldStructureForeignKeyContainer = model.B(model.getValue("fieldStructureForeignKeyContainer"), ApplicationConfig.class);
    if (fieldStructureForeignKeyContainer != null) {
      String fieldIdentifier = fieldStructureForeignKeyContainer.f("identifier");
      if (fieldIdentifier != null) {
        contentValues.put(LocalizedStringProperties.fieldStructureIdentifier.K0(), fieldIdentifier);
      } else {
        contentValues.putNull(LocalizedStringProperties.fieldStructureIdentifier.K0());
      }
    } else {
      contentValues.putNull("`fieldStructureForeignKeyContainer_identifier`");
    }
  }

  /**
   * f reuses v, so both ContentValues paths write the same columns.
   */
  @Override
  public final void f(ContentValues values,
                      f_2<ResourceEntity, ?> model) {
    v(values, model);
  }

  /**
   * Offset 0 makes the bound positions run from 1 to 10.
   */
  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement,
                      f_2<ResourceEntity, ?> model) {
    r(statement, model, 0);
  }

  /**
   * Builds a query from r_2.R() over ResourceEntity, filtered by the condition from C, and returns
   * true only when D on the given database returns a value above zero.
   */
  @Override
  public final boolean z(f_2<ResourceEntity, ?> model,
                         com.raizlabs.android.dbflow.structure.database.g_2 database) {
    return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(ResourceEntity.class).W(C(model)).D(database) > 0L;
  }

  /**
   * The condition holds only identifier, so two models with the same identifier match the same
   * row. A null identifier is passed to p0 unchanged.
   */
  @Override
  public final com.raizlabs.android.dbflow.sql.language.g_2 C(f_2<ResourceEntity, ?> model) {
    com.raizlabs.android.dbflow.sql.language.g_2 primaryCondition = com.raizlabs.android.dbflow.sql.language.g_2.v1();
    primaryCondition.s1(LocalizedStringProperties.identifier.p0(model.f("identifier")));
    return primaryCondition;
  }

  /**
   * Each column is looked up by name. getColumnIndex gives -1 when the cursor lacks that column,
   * and that case takes the same S branch as SQL NULL, so a narrower projection is handled like
   * null values.
   */
  @Override
  public final void F(Cursor cursor, f_2<ResourceEntity, ?> model) {
    int index = cursor.getColumnIndex("identifier");
    if (index != -1 && !cursor.isNull(index)) {
      model.i("identifier", cursor.getString(index));
    } else {
      model.S("identifier");
    }
    index = cursor.getColumnIndex("identifierName");
    if (index != -1 && !cursor.isNull(index)) {
      model.i("identifierName", cursor.getString(index));
    } else {
      model.S("identifierName");
    }
    index = cursor.getColumnIndex("isVisible");
    if (index != -1 && !cursor.isNull(index)) {
      // isVisible is read with getInt and stored as an int, not converted to a boolean here.
      model.i("isVisible", cursor.getInt(index));
    } else {
      model.S("isVisible");
    }
    index = cursor.getColumnIndex("accessibilityLabel");
    if (index != -1 && !cursor.isNull(index)) {
      model.i("accessibilityLabel", cursor.getString(index));
    } else {
      model.S("accessibilityLabel");
    }
    index = cursor.getColumnIndex("label");
    if (index != -1 && !cursor.isNull(index)) {
      model.i("label", cursor.getString(index));
    } else {
      model.S("label");
    }
    index = cursor.getColumnIndex("locale");
    if (index != -1 && !cursor.isNull(index)) {
      model.i("locale", cursor.getString(index));
    } else {
      model.S("locale");
    }
    index = cursor.getColumnIndex("orderIndex");
    if (index != -1 && !cursor.isNull(index)) {
      model.i("orderIndex", cursor.getShort(index));
    } else {
      model.S("orderIndex");
    }
    index = cursor.getColumnIndex("value");
    if (index != -1 && !cursor.isNull(index)) {
      model.i("value", cursor.getString(index));
    } else {
      model.S("value");
    }
    // A foreign key is rebuilt as a new b_2 for its target class holding only the identifier from
    // the flattened `<key>_identifier` column. No other column of the referenced row is read here.
    index = cursor.getColumnIndex("contentForeignKeyContainer_identifier");
    if (index != -1 && !cursor.isNull(index)) {
      b_2<Content> contentContainer = new b_2<>(Content.class);
      contentContainer.i("identifier", cursor.getString(index));
      model.i("contentForeignKeyContainer", contentContainer);
    } else {
      model.S("contentForeignKeyContainer");
    }
    index = cursor.getColumnIndex("fieldStructureForeignKeyContainer_identifier");
    if (index != -1 && !cursor.isNull(index)) {
      b_2<ApplicationConfig> fieldStructureContainer = new b_2<>(ApplicationConfig.class);
      fieldStructureContainer.i("identifier", cursor.getString(index));
      model.i("fieldStructureForeignKeyContainer", fieldStructureContainer);
    } else {
      model.S("fieldStructureForeignKeyContainer");
    }
  }

  /**
   * The returned container carries only the identifier, read through the BaseEntity cast.
   */
  @Override
  public final b_2<ResourceEntity> Z(ResourceEntity model) {
    b_2<ResourceEntity> container = new b_2<>(ResourceEntity.class);
    container.O(LocalizedStringProperties.identifier, ((BaseEntity) model).identifier);
    return container;
  }

  /**
   * Copies container values into a new ResourceEntity one key at a time. Column keys and entity
   * fields differ in name, for example label goes to name, orderIndex to level and value to
   * resourcePath.
   */
  @Override
  public final ResourceEntity a0(f_2<ResourceEntity, ?> model) {
    final ResourceEntity resourceEntity = new ResourceEntity();
    ((BaseEntity) resourceEntity).identifier = model.f("identifier");
    resourceEntity.identifierName = model.f("identifierName");
    resourceEntity.visible = model.v("isVisible");
    resourceEntity.identifier = model.f("accessibilityLabel");
    resourceEntity.name = model.f("label");
    resourceEntity.locale = model.f("locale");
    resourceEntity.level = model.m("orderIndex");
    resourceEntity.resourcePath = model.f("value");
    // When the container has no entry for a foreign key, the matching entity field keeps its
    // default. Otherwise a new b_2 is built from the returned a_2.
    final a_2 contentForeignKeyContainer = model.B(model.getValue("contentForeignKeyContainer"), Content.class);
    if (contentForeignKeyContainer != null) {
      resourceEntity.detailingContentContainer = new b_2<>(contentForeignKeyContainer);
    }
    final a_2 fieldStructureForeignKeyContainer = model.B(model.getValue("fieldStructureForeignKeyContainer"), ApplicationConfig.class);
    if (fieldStructureForeignKeyContainer != null) {
      resourceEntity.templateEntityContainer = new b_2<>(fieldStructureForeignKeyContainer);
    }
    return resourceEntity;
  }

  @Override
  public final String l() {
    // The table name is returned already in backquotes.
    return "`ContentFieldValue`";
  }

  @Override
  public final Class<ResourceEntity> B() {
    return ResourceEntity.class;
  }
}
