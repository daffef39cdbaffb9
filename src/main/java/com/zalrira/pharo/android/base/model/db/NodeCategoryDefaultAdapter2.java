/*
 * Moves NodeCategoryDefault rows between the database, string-keyed model containers and
 * ModelWithRelations objects. The constructor registers each container key with its value type; F
 * fills a container from a cursor, r binds a container to a seven-slot statement and v copies it
 * into ContentValues, all with the same keys. Each of the three references is held as a nested
 * container carrying only `identifier`. It is flattened to one `<key>_identifier` column on write
 * and rebuilt from that column on read. Z and a0 convert between a ModelWithRelations and its
 * container, and Z copies only the primary key.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

// Container adapter for the `NodeCategoryDefault` table; foreign keys are stored as nested containers.
public final class NodeCategoryDefaultAdapter2 extends g_2<ModelWithRelations> {
  /**
   * Fills the inherited map h with key-to-type entries; these seven keys are the ones F writes and
   * r, v and a0 read. The three reference keys are typed as the nested container class, not the
   * referenced model.
   */
  public NodeCategoryDefaultAdapter2(com.raizlabs.android.dbflow.config.c_2 databaseDefinition, com.raizlabs.android.dbflow.config.b_2 holder) {
    super(holder);
    h.put("identifier", String.class);
    h.put("identifierName", String.class);
    h.put("isVisible", boolean.class);
    h.put("major", int.class);
    h.put("detailingContentForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("templateEntityForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);
    h.put("monitoredRegionForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);
  }

  @Override
  public final Class<ModelWithRelations> B() {
    return ModelWithRelations.class;
  }

  @Override
  public final String l() {
    return "`NodeCategoryDefault`";
  }

  /**
   * Slots run from start+1 to start+7: identifier, identifierName, isVisible, major, then the
   * identifiers of the Content, TemplateEntity and MonitoredRegion references; for example, with
   * start 0 the MonitoredRegion identifier goes to slot 7.
   */
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<ModelWithRelations, ?> modelContainer, int start) {
    java.lang.String identifier = modelContainer.f("identifier");
    if (identifier != null) {
      statement.b(1 + start, identifier);
    } else {
      statement.h(1 + start);
    }

    java.lang.String identifierName = modelContainer.f("identifierName");
    if (identifierName != null) {
      statement.b(2 + start, identifierName);
    } else {
      statement.h(2 + start);
    }

    // The boolean is bound as an integer, 1 for true and 0 for false.
    statement.e(3 + start, modelContainer.v("isVisible") ? 1 : 0);

    // major comes back as a primitive int and is bound with no null branch.
    statement.e(4 + start, modelContainer.g("major"));

    {
      // B resolves the stored value against Content; a null result and a nested container with a
      // null identifier both take the h call on slot 5, so each slot gets exactly one call.
      com.raizlabs.android.dbflow.structure.container.f_2 func = modelContainer.B(modelContainer.getValue("detailingContentForeignKeyContainer"), Content.class);
      if (func != null) {
        java.lang.String identifier0 = func.f("identifier");
        if (identifier0 != null) {
          statement.b(5 + start, identifier0);
        } else {
          statement.h(5 + start);
        }

      } else {
        statement.h(5 + start);
      }
    }

    {
      // Same pattern for the TemplateEntity reference on slot 6.
      com.raizlabs.android.dbflow.structure.container.f_2 func = modelContainer.B(modelContainer.getValue("templateEntityForeignKeyContainer"), TemplateEntity.class);
      if (func != null) {
        java.lang.String identifier0 = func.f("identifier");
        if (identifier0 != null) {
          statement.b(6 + start, identifier0);
        } else {
          statement.h(6 + start);
        }

      } else {
        statement.h(6 + start);
      }
    }

    {
      // Same pattern for the MonitoredRegion reference on slot 7.
      com.raizlabs.android.dbflow.structure.container.f_2 func = modelContainer.B(modelContainer.getValue("monitoredRegionForeignKeyContainer"), MonitoredRegion.class);
      if (func != null) {
        java.lang.String identifier0 = func.f("identifier");
        if (identifier0 != null) {
          statement.b(7 + start, identifier0);
        } else {
          statement.h(7 + start);
        }

      } else {
        statement.h(7 + start);
      }
    }

  }

  /**
   * Writes the same seven values as r, but by column name from CategoryProperties; unlike r,
   * isVisible is put as a boolean rather than as 1 or 0.
   */
  @Override
  public final void v(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<ModelWithRelations, ?> modelContainer) {
    java.lang.String identifier = modelContainer.f("identifier");
    if (identifier != null) {
      values.put(CategoryProperties.identifier.K0(), identifier);
    } else {
      values.putNull(CategoryProperties.identifier.K0());
    }

    java.lang.String identifierName = modelContainer.f("identifierName");
    if (identifierName != null) {
      values.put(CategoryProperties.identifierName.K0(), identifierName);
    } else {
      values.putNull(CategoryProperties.identifierName.K0());
    }

    values.put(CategoryProperties.isVisible.K0(), modelContainer.v("isVisible"));

    values.put(CategoryProperties.major.K0(), modelContainer.g("major"));

    {
      // When the reference resolves, its identifier goes under the property's column name; when it
      // doesn't, the key passed to putNull is a literal backquoted string.
      com.raizlabs.android.dbflow.structure.container.f_2 func = modelContainer.B(modelContainer.getValue("detailingContentForeignKeyContainer"), Content.class);
      if (func != null) {
        java.lang.String identifier0 = func.f("identifier");
        if (identifier0 != null) {
          values.put(CategoryProperties.detailingContentIdentifier.K0(), identifier0);
        } else {
          values.putNull(CategoryProperties.detailingContentIdentifier.K0());
        }

      } else {
        values.putNull("`detailingContentForeignKeyContainer_identifier`");
      }

    }

    {
      com.raizlabs.android.dbflow.structure.container.f_2 func = modelContainer.B(modelContainer.getValue("templateEntityForeignKeyContainer"), TemplateEntity.class);
      if (func != null) {
        java.lang.String identifier0 = func.f("identifier");
        if (identifier0 != null) {
          values.put(CategoryProperties.templateEntityIdentifier.K0(), identifier0);
        } else {
          values.putNull(CategoryProperties.templateEntityIdentifier.K0());
        }

      } else {
        values.putNull("`templateEntityForeignKeyContainer_identifier`");
      }

    }

    {
      com.raizlabs.android.dbflow.structure.container.f_2 func = modelContainer.B(modelContainer.getValue("monitoredRegionForeignKeyContainer"), MonitoredRegion.class);
      if (func != null) {
        java.lang.String identifier0 = func.f("identifier");
        if (identifier0 != null) {
          values.put(CategoryProperties.monitoredRegionIdentifier.K0(), identifier0);
        } else {
          values.putNull(CategoryProperties.monitoredRegionIdentifier.K0());
        }

      } else {
        values.putNull("`monitoredRegionForeignKeyContainer_identifier`");
      }

    }

  }

  /**
   * The condition is built from the container's identifier, which z uses to look for an existing
   * row.
   */
  @Override
  public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<ModelWithRelations, ?> modelContainer) {
    com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
    clause.s1(CategoryProperties.identifier.p0(modelContainer.f("identifier")));
    return clause;
  }

  /**
   * Columns are found by name; -1 from getColumnIndex for an absent column and SQL NULL both lead
   * to S for that key instead of a stored value.
   */
  @Override
  public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<ModelWithRelations, ?> modelContainer) {
    int index_identifier = cursor.getColumnIndex("identifier");
    if (index_identifier != -1 && !cursor.isNull(index_identifier)) {
      modelContainer.i("identifier", cursor.getString(index_identifier));
    } else {
      modelContainer.S("identifier");
    }

    int index_identifierName = cursor.getColumnIndex("identifierName");
    if (index_identifierName != -1 && !cursor.isNull(index_identifierName)) {
      modelContainer.i("identifierName", cursor.getString(index_identifierName));
    } else {
      modelContainer.S("identifierName");
    }

    int index_isVisible = cursor.getColumnIndex("isVisible");
    if (index_isVisible != -1 && !cursor.isNull(index_isVisible)) {
      // isVisible is read with getInt, so the container holds the stored integer under this key.
      modelContainer.i("isVisible", cursor.getInt(index_isVisible));
    } else {
      modelContainer.S("isVisible");
    }

    int index_major = cursor.getColumnIndex("major");
    if (index_major != -1 && !cursor.isNull(index_major)) {
      modelContainer.i("major", cursor.getInt(index_major));
    } else {
      modelContainer.S("major");
    }

    // A reference column is wrapped in a fresh nested container for the referenced class that
    // holds just `identifier`; for example, the value "c1" becomes a Content container with
    // identifier "c1", stored under detailingContentForeignKeyContainer.
    int index_detailingContentForeignKeyContainer_identifier = cursor.getColumnIndex("detailingContentForeignKeyContainer_identifier");
    if (index_detailingContentForeignKeyContainer_identifier != -1 && !cursor.isNull(index_detailingContentForeignKeyContainer_identifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 container = new com.raizlabs.android.dbflow.structure.container.b_2(Content.class);
      container.i("identifier", cursor.getString(index_detailingContentForeignKeyContainer_identifier));
      modelContainer.i("detailingContentForeignKeyContainer", container);
    } else {
      modelContainer.S("detailingContentForeignKeyContainer");
    }

    int index_templateEntityForeignKeyContainer_identifier = cursor.getColumnIndex("templateEntityForeignKeyContainer_identifier");
    if (index_templateEntityForeignKeyContainer_identifier != -1 && !cursor.isNull(index_templateEntityForeignKeyContainer_identifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 container = new com.raizlabs.android.dbflow.structure.container.b_2(TemplateEntity.class);
      container.i("identifier", cursor.getString(index_templateEntityForeignKeyContainer_identifier));
      modelContainer.i("templateEntityForeignKeyContainer", container);
    } else {
      modelContainer.S("templateEntityForeignKeyContainer");
    }

    int index_monitoredRegionForeignKeyContainer_identifier = cursor.getColumnIndex("monitoredRegionForeignKeyContainer_identifier");
    if (index_monitoredRegionForeignKeyContainer_identifier != -1 && !cursor.isNull(index_monitoredRegionForeignKeyContainer_identifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2 container = new com.raizlabs.android.dbflow.structure.container.b_2(MonitoredRegion.class);
      container.i("identifier", cursor.getString(index_monitoredRegionForeignKeyContainer_identifier));
      modelContainer.i("monitoredRegionForeignKeyContainer", container);
    } else {
      modelContainer.S("monitoredRegionForeignKeyContainer");
    }

  }

  // True when a row with this container's primary key exists.
  @Override
  public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<ModelWithRelations, ?> modelContainer, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    // Existence is decided by the identifier condition from C, and any count above zero means
    // present.
    return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(ModelWithRelations.class).W(C(modelContainer)).D(wrapper) > 0;
  }

  /**
   * Only identifier is copied, via CategoryProperties.identifier, so the new container carries the
   * primary key and no other field.
   */
  @Override
  public final com.raizlabs.android.dbflow.structure.container.b_2<ModelWithRelations> Z(ModelWithRelations model) {
    com.raizlabs.android.dbflow.structure.container.b_2<ModelWithRelations> model_ = new com.raizlabs.android.dbflow.structure.container.b_2(ModelWithRelations.class);
    model_.O(CategoryProperties.identifier, model.identifier);
    return model_;
  }

  /**
   * Rebuilds a model from container values; isVisible goes to visible and major goes to position.
   */
  @Override
  public final ModelWithRelations a0(com.raizlabs.android.dbflow.structure.container.f_2<ModelWithRelations, ?> modelContainer) {
    ModelWithRelations model = new ModelWithRelations();
    model.identifier = modelContainer.f("identifier");
    model.identifierName = modelContainer.f("identifierName");
    model.visible = modelContainer.v("isVisible");
    model.position = modelContainer.g("major");
    // Each reference that B resolves is wrapped in a new b_2 built from the resolved container,
    // and this Content reference lands in attachmentContainer; an unresolved reference leaves the
    // field as the new object has it.
    com.raizlabs.android.dbflow.structure.container.a_2 container_detailingContent = modelContainer.B(modelContainer.getValue("detailingContentForeignKeyContainer"), Content.class);
    if (container_detailingContent != null) {
      model.attachmentContainer = new com.raizlabs.android.dbflow.structure.container.b_2(container_detailingContent);
    }

    // The TemplateEntity reference lands in detailContainer.
    com.raizlabs.android.dbflow.structure.container.a_2 container_templateEntity = modelContainer.B(modelContainer.getValue("templateEntityForeignKeyContainer"), TemplateEntity.class);
    if (container_templateEntity != null) {
      model.detailContainer = new com.raizlabs.android.dbflow.structure.container.b_2(container_templateEntity);
    }

    // The MonitoredRegion reference lands in photoContainer.
    com.raizlabs.android.dbflow.structure.container.a_2 container_monitoredRegion = modelContainer.B(modelContainer.getValue("monitoredRegionForeignKeyContainer"), MonitoredRegion.class);
    if (container_monitoredRegion != null) {
      model.photoContainer = new com.raizlabs.android.dbflow.structure.container.b_2(container_monitoredRegion);
    }

    return model;
  }

  /**
   * Fills the values exactly as v does, by delegating to it.
   */
  @Override
  public final void f(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<ModelWithRelations, ?> modelContainer) {
    v(values, modelContainer);
  }

  /**
   * Passing an offset of 0 makes r bind from slot 1.
   */
  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<ModelWithRelations, ?> modelContainer) {
    r(statement, modelContainer, 0);
  }
}
