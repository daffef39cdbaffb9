/*
 * Maps ModelWithRelations objects to and from rows of the NodeCategoryDefault table, which has
 * seven columns: identifier, identifierName, isVisible, major, and one key column for each of
 * three related containers. r writes those seven values to statement slots after an offset, and v
 * puts the same data into ContentValues. F reads a Cursor row back into a model and wraps each
 * non-null key column in a new container that holds that identifier. The table name and the insert
 * and create SQL are fixed strings. identifier, the declared primary key, is the only model field
 * C uses, and z builds on C.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

public final class NodeCategoryDefaultAdapter extends h_2<ModelWithRelations> {



  /**
   * Slots run from start+1 to start+7, in the column order of the insert SQL; n passes start 0, so
   * the slots are 1 to 7. Each nullable value that is null gets h at its slot instead of b, so no
   * slot is skipped. For example, with start 0, visible true and position 4, slot 3 receives 1L
   * and slot 4 receives 4L.
   */
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, ModelWithRelations model, int start) {
    if(model.identifier != null) {
      databaseStatement.b(1 + start, model.identifier);
    } else {
      databaseStatement.h(1 + start);
    }
    if(model.identifierName != null) {
      databaseStatement.b(2 + start, model.identifierName);
    } else {
      databaseStatement.h(2 + start);
    }
    // visible is stored as 1L or 0L, and F turns it back into a boolean by comparing with 1.
    databaseStatement.e(3 + start, model.visible ? 1L : 0L);
    databaseStatement.e(4 + start, (long) model.position);
    // A related key slot gets h both when the container is null and when its "identifier" entry is
    // null, so the two cases give the same row.
    if(model.attachmentContainer != null) {
      if(model.attachmentContainer.f("identifier") != null) {
        databaseStatement.b(5 + start, model.attachmentContainer.f("identifier"));
      } else {
        databaseStatement.h(5 + start);
      }
    } else {
      databaseStatement.h(5 + start);
    }
    if(model.detailContainer != null) {
      if(model.detailContainer.f("identifier") != null) {
        databaseStatement.b(6 + start, model.detailContainer.f("identifier"));
      } else {
        databaseStatement.h(6 + start);
      }
    } else {
      databaseStatement.h(6 + start);
    }
    if(model.photoContainer != null) {
      if(model.photoContainer.f("identifier") != null) {
        databaseStatement.b(7 + start, model.photoContainer.f("identifier"));
      } else {
        databaseStatement.h(7 + start);
      }
    } else {
      databaseStatement.h(7 + start);
    }
  }


  /**
   * Delegates to v, so both entry points fill identical ContentValues.
   */
  @Override
  public final void f(android.content.ContentValues contentValues, ModelWithRelations model) {
    v(contentValues, model);
  }

  /**
   * Writes the same seven values as r, keyed by column name rather than slot; null fields go in
   * through putNull, so the key is present with no value instead of absent.
   */
  @Override
  public final void v(android.content.ContentValues contentValues, ModelWithRelations model) {
    if(model.identifier != null) {
      contentValues.put(CategoryProperties.identifier.K0(), model.identifier);
    } else {
      contentValues.putNull(CategoryProperties.identifier.K0());
    }
    if(model.identifierName != null) {
      contentValues.put(CategoryProperties.identifierName.K0(), model.identifierName);
    } else {
      contentValues.putNull(CategoryProperties.identifierName.K0());
    }
    // isVisible is stored as the int 1 or 0, matching the 1L or 0L that r writes.
    contentValues.put(CategoryProperties.isVisible.K0(), model.visible ? 1 : 0);
    contentValues.put(CategoryProperties.major.K0(), model.position);
    if(model.attachmentContainer != null) {
      if(model.attachmentContainer.f("identifier") != null) {
        contentValues.put(CategoryProperties.detailingContentIdentifier.K0(), model.attachmentContainer.f("identifier"));
      } else {
        contentValues.putNull(CategoryProperties.detailingContentIdentifier.K0());
      }
    } else {
      // When the container itself is null, the key is given as a literal backtick-quoted column
      // name instead of through K0().
      contentValues.putNull("`detailingContentForeignKeyContainer_identifier`");
    }
    if(model.detailContainer != null) {
      if(model.detailContainer.f("identifier") != null) {
        contentValues.put(CategoryProperties.templateEntityIdentifier.K0(), model.detailContainer.f("identifier"));
      } else {
        contentValues.putNull(CategoryProperties.templateEntityIdentifier.K0());
      }
    } else {
      contentValues.putNull("`templateEntityForeignKeyContainer_identifier`");
    }
    if(model.photoContainer != null) {
      if(model.photoContainer.f("identifier") != null) {
        contentValues.put(CategoryProperties.monitoredRegionIdentifier.K0(), model.photoContainer.f("identifier"));
      } else {
        contentValues.putNull(CategoryProperties.monitoredRegionIdentifier.K0());
      }
    } else {
      contentValues.putNull("`monitoredRegionForeignKeyContainer_identifier`");
    }
  }

  /**
   * C starts from a fresh g_2.v1() and adds only what identifier.p0 yields for model.identifier;
   * no other field enters it, which matches the PRIMARY KEY(identifier) declared in a0.
   */
  @Override
  public final g_2 C(ModelWithRelations model) {
    g_2 clause = g_2.v1();
      clause.s1(CategoryProperties.identifier.p0(model.identifier));
      return clause;
  }

  /**
   * Each column is looked up by name. A column missing from the cursor (index -1) or holding SQL
   * NULL gives null, false or 0. For example, an isVisible value of 2 reads as false, because only
   * 1 maps to true.
   */
  @Override
  public final void F(Cursor cursor, ModelWithRelations model) {
    int index_identifier = cursor.getColumnIndex("identifier");
    if(index_identifier != -1 && !cursor.isNull(index_identifier)) {
        model.identifier = cursor.getString(index_identifier);
    } else {
        model.identifier = null;
    }
    int index_identifierName = cursor.getColumnIndex("identifierName");
    if(index_identifierName != -1 && !cursor.isNull(index_identifierName)) {
        model.identifierName = cursor.getString(index_identifierName);
    } else {
        model.identifierName = null;
    }
    int index_isVisible = cursor.getColumnIndex("isVisible");
    if(index_isVisible != -1 && !cursor.isNull(index_isVisible)) {
        model.visible = cursor.getInt(index_isVisible) == 1;
    } else {
        model.visible = false;
    }
    int index_major = cursor.getColumnIndex("major");
    if(index_major != -1 && !cursor.isNull(index_major)) {
        model.position = cursor.getInt(index_major);
    } else {
        model.position = 0;
    }
    // The detailingContent column fills attachmentContainer, templateEntity fills detailContainer
    // and monitoredRegion fills photoContainer, the same pairing that r and v use. Unlike the
    // scalar fields, a container is assigned only when its key column has a value; otherwise the
    // model keeps whatever container it already held.
    int index_detailingContentForeignKeyContainer_identifier = cursor.getColumnIndex("detailingContentForeignKeyContainer_identifier");
    // The new container is typed to the related class and holds only the key string under
    // "identifier".
    if(index_detailingContentForeignKeyContainer_identifier != -1 && !cursor.isNull(index_detailingContentForeignKeyContainer_identifier)) {com.raizlabs.android.dbflow.structure.container.b_2<Content> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(Content.class);
      container.i("identifier", cursor.getString(index_detailingContentForeignKeyContainer_identifier));
        model.attachmentContainer = container;
    }
    int index_templateEntityForeignKeyContainer_identifier = cursor.getColumnIndex("templateEntityForeignKeyContainer_identifier");
    if(index_templateEntityForeignKeyContainer_identifier != -1 && !cursor.isNull(index_templateEntityForeignKeyContainer_identifier)) {com.raizlabs.android.dbflow.structure.container.b_2<TemplateEntity> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(TemplateEntity.class);
      container.i("identifier", cursor.getString(index_templateEntityForeignKeyContainer_identifier));
        model.detailContainer = container;
    }
    int index_monitoredRegionForeignKeyContainer_identifier = cursor.getColumnIndex("monitoredRegionForeignKeyContainer_identifier");
    if(index_monitoredRegionForeignKeyContainer_identifier != -1 && !cursor.isNull(index_monitoredRegionForeignKeyContainer_identifier)) {com.raizlabs.android.dbflow.structure.container.b_2<MonitoredRegion> container = new com.raizlabs.android.dbflow.structure.container.b_2<>(MonitoredRegion.class);
      container.i("identifier", cursor.getString(index_monitoredRegionForeignKeyContainer_identifier));
        model.photoContainer = container;
    }
  }


  @Override
  public final Class<ModelWithRelations> B() {
    return ModelWithRelations.class;
  }

  /**
   * M and i0 both defer to CategoryProperties, so the column list is kept there, not in this
   * adapter.
   */
  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
    return CategoryProperties.allColumns();
  }

  @Override
  public final a_2 i0(String name) {
    return CategoryProperties.propertyForColumn(name);
  }

  @Override
  public final String l() {
    return "`NodeCategoryDefault`";
  }

  /**
   * e0 and Z return the same statement. Its seven placeholders follow the slot order r uses, so
   * reordering columns here requires the same change in r.
   */
  @Override
  public final String e0() {
    return "INSERT INTO `NodeCategoryDefault`(`identifier`,`identifierName`,`isVisible`,`major`,`detailingContentForeignKeyContainer_identifier`,`templateEntityForeignKeyContainer_identifier`,`monitoredRegionForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS makes this a no-op on an existing table. Each related key column is a foreign
   * key to the identifier column of the table whose name FlowManager.n gives for Content,
   * TemplateEntity or MonitoredRegion, with NO ACTION on update and delete.
   */
  @Override
  public final String a0() {
    return  "CREATE TABLE IF NOT EXISTS `NodeCategoryDefault`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`major` INTEGER,`detailingContentForeignKeyContainer_identifier` TEXT,`templateEntityForeignKeyContainer_identifier` TEXT,`monitoredRegionForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`detailingContentForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(Content.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`templateEntityForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(TemplateEntity.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`monitoredRegionForeignKeyContainer_identifier`) REFERENCES " + FlowManager.n(MonitoredRegion.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String Z() {
    return "INSERT INTO `NodeCategoryDefault`(`identifier`,`identifierName`,`isVisible`,`major`,`detailingContentForeignKeyContainer_identifier`,`templateEntityForeignKeyContainer_identifier`,`monitoredRegionForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?)";
  }

  /**
   * Chains c(ModelWithRelations.class) and W(C(model)) onto a new w_2 built from r_2.R(). The
   * result is true only when D(wrapper) returns more than zero, so the outcome depends on
   * identifier alone.
   */
  @Override
  public final boolean z(ModelWithRelations model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(ModelWithRelations.class).W(C(model)).D(wrapper) > 0;
  }

  /**
   * Returns a new ModelWithRelations with no fields set.
   */
  @Override
  public final ModelWithRelations I() {
    return new ModelWithRelations();
  }


  /**
   * This override and the five after it add nothing and pass each call straight to the superclass.
   */
  @Override
  public final void c(ModelWithRelations model) {
    super.c(model);
  }

  @Override
  public final void d(ModelWithRelations tModel) {
    super.d(tModel);
  }

  @Override
  public final void e(ModelWithRelations model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.e(model, wrapper);
  }

  @Override
  public final void g(ModelWithRelations tModel, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.g(tModel, wrapper);
  }

  @Override
  public final void h(ModelWithRelations oldModel) {
    super.h(oldModel);
  }

  @Override
  public final void j(ModelWithRelations tModel, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    super.j(tModel, wrapper);
  }

  /**
   * Calls r with offset 0, so the seven values occupy slots 1 to 7.
   */
  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 databaseStatement, ModelWithRelations model) {
    r(databaseStatement, model, 0);
  }

  /**
   * holder is not used; only databaseDefinition reaches the superclass.
   */
  public NodeCategoryDefaultAdapter(com.raizlabs.android.dbflow.config.c_2 holder, com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
    super(databaseDefinition);

  }

}
