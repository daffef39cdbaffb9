/*
 * Moves DetailedTag model containers to and from the table named by l: it binds statement slots,
 * fills ContentValues, reads Cursor rows and builds DetailedTag objects. Every path handles the
 * same seven columns. Three are plain (identifier, identifierName, isVisible), and four are
 * foreign keys, each stored as the identifier of a related InstallationDetails,
 * ModelWithRelations, Content or ContentDetail container. Column names come from TagProperties,
 * and C, z and Z all match a row by identifier alone.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.container.a_2;
import com.raizlabs.android.dbflow.structure.container.g_2;

public final class TagAdapter2 extends g_2<DetailedTag> {
  /**
   * Pairs each container key with its Java type through h.put; the four foreign-key keys are
   * paired with the b_2 container class, not with the related model class.
   */
  public TagAdapter2(com.raizlabs.android.dbflow.config.c_2 globalTypeConverters, com.raizlabs.android.dbflow.config.b_2 holderDefinition) {
    super(holderDefinition);

    h.put("identifier", String.class);

    h.put("identifierName", String.class);

    h.put("isVisible", boolean.class);

    h.put("categoryCustomForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);

    h.put("categoryDefaultForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);

    h.put("detailingContentForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);

    h.put("installationForeignKeyContainer", com.raizlabs.android.dbflow.structure.container.b_2.class);
  }

  /**
   * Binds the seven columns to slots start+1 through start+7, in the order of
   * TagProperties.allProperties. With start 0, as n passes, identifier goes into slot 1 and the
   * installation identifier into slot 7. A null string goes through statement.h instead of
   * statement.b.
   */
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, com.raizlabs.android.dbflow.structure.container.f_2<DetailedTag, ?> model, int start
      ) {
    String identifier = model.f("identifier");
    if (identifier != null) {
      statement.b(start + 1, identifier);
    } else {
      statement.h(start + 1);
    }
    String identifierName = model.f("identifierName");
    if (identifierName != null) {
      statement.b(start + 2, identifierName);
    } else {
      statement.h(start + 2);
    }
    // isVisible is bound as 1L or 0L, whereas v stores a Boolean object for the same column.
    statement.e(start + 3, model.v("isVisible") ? 1L : 0L);
    String categoryCustomIdentifier = null;
    // A foreign-key slot gets the related container's identifier, and it is bound null both when
    // the container is absent and when its identifier is null; slots 5, 6 and 7 repeat this
    // pattern.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedCategoryCustomModel0 = model.B(model.getValue("categoryCustomForeignKeyContainer"), InstallationDetails.class);
    if (detailedCategoryCustomModel0 != null) {
      categoryCustomIdentifier = detailedCategoryCustomModel0.f("identifier");
      if (categoryCustomIdentifier != null) {
        statement.b(start + 4, categoryCustomIdentifier);
      } else {
        statement.h(start + 4);
      }
    } else {
      statement.h(start + 4);
    }
    String categoryDefaultIdentifier = null;
    // categoryDefault resolves against ModelWithRelations, not InstallationDetails as
    // categoryCustom does. Each relation uses the same class in r, v, F and a0, and they have to
    // stay in step.
    com.raizlabs.android.dbflow.structure.container.f_2 detailedCategoryDefaultModel1 = model.B(model.getValue("categoryDefaultForeignKeyContainer"), ModelWithRelations.class);
    if (detailedCategoryDefaultModel1 != null) {
      categoryDefaultIdentifier = detailedCategoryDefaultModel1.f("identifier");
      if (categoryDefaultIdentifier != null) {
        statement.b(start + 5, categoryDefaultIdentifier);
      } else {
        statement.h(start + 5);
      }
    } else {
      statement.h(start + 5);
    }
    String detailingContentIdentifier = null;
    com.raizlabs.android.dbflow.structure.container.f_2 contentModel2 = model.B(model.getValue("detailingContentForeignKeyContainer"), Content.class);
    if (contentModel2 != null) {
      detailingContentIdentifier = contentModel2.f("identifier");
      if (detailingContentIdentifier != null) {
        statement.b(start + 6, detailingContentIdentifier);
      } else {
        statement.h(start + 6);
      }
    } else {
      statement.h(start + 6);
    }
    String installationIdentifier = null;
    com.raizlabs.android.dbflow.structure.container.f_2 installationModel3 = model.B(model.getValue("installationForeignKeyContainer"), ContentDetail.class);
    if (installationModel3 != null) {
      installationIdentifier = installationModel3.f("identifier");
      if (installationIdentifier != null) {
        statement.b(start + 7, installationIdentifier);
      } else {
        statement.h(start + 7);
      }
    } else {
      statement.h(start + 7);
    }
  }

  /**
   * Fills values keyed by each TagProperties constant's K0 result, with the same null rules as r:
   * putNull for a null plain string, and for a foreign key putNull both when the container is
   * absent and when its identifier is null.
   */
  @Override
  public final void v(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<DetailedTag, ?> model) {
    String identifier = model.f("identifier");
    if (identifier != null) {
      values.put(TagProperties.identifier.K0(), identifier);
    } else {
      values.putNull(TagProperties.identifier.K0());
    }
    String identifierName = model.f("identifierName");
    if (identifierName != null) {
      values.put(TagProperties.identifierName.K0(), identifierName);
    } else {
      values.putNull(TagProperties.identifierName.K0());
    }
    values.put(TagProperties.isVisible.K0(), Boolean.valueOf(model.v("isVisible")));
    String categoryCustomIdentifier = null;
    com.raizlabs.android.dbflow.structure.container.f_2 detailedCategoryCustomModel0 = model.B(model.getValue("categoryCustomForeignKeyContainer"), InstallationDetails.class);
    if (detailedCategoryCustomModel0 != null) {
      categoryCustomIdentifier = detailedCategoryCustomModel0.f("identifier");
      if (categoryCustomIdentifier != null) {
        values.put(TagProperties.categoryCustomIdentifier.K0(), categoryCustomIdentifier);
      } else {
        values.putNull(TagProperties.categoryCustomIdentifier.K0());
      }
    } else {
      // With no related container, the key is this literal quoted column name rather than the K0
      // result used in the other branches; the other three relations follow the same pattern.
      values.putNull("`categoryCustomForeignKeyContainer_identifier`");
    }
    String categoryDefaultIdentifier = null;
    com.raizlabs.android.dbflow.structure.container.f_2 detailedCategoryDefaultModel1 = model.B(model.getValue("categoryDefaultForeignKeyContainer"), ModelWithRelations.class);
    if (detailedCategoryDefaultModel1 != null) {
      categoryDefaultIdentifier = detailedCategoryDefaultModel1.f("identifier");
      if (categoryDefaultIdentifier != null) {
        values.put(TagProperties.categoryDefaultIdentifier.K0(), categoryDefaultIdentifier);
      } else {
        values.putNull(TagProperties.categoryDefaultIdentifier.K0());
      }
    } else {
      values.putNull("`categoryDefaultForeignKeyContainer_identifier`");
    }
    String detailingContentIdentifier = null;
    com.raizlabs.android.dbflow.structure.container.f_2 contentModel2 = model.B(model.getValue("detailingContentForeignKeyContainer"), Content.class);
    if (contentModel2 != null) {
      detailingContentIdentifier = contentModel2.f("identifier");
      if (detailingContentIdentifier != null) {
        values.put(TagProperties.detailingContentIdentifier.K0(), detailingContentIdentifier);
      } else {
        values.putNull(TagProperties.detailingContentIdentifier.K0());
      }
    } else {
      values.putNull("`detailingContentForeignKeyContainer_identifier`");
    }
    String installationIdentifier = null;
    com.raizlabs.android.dbflow.structure.container.f_2 installationModel3 = model.B(model.getValue("installationForeignKeyContainer"), ContentDetail.class);
    if (installationModel3 != null) {
      installationIdentifier = installationModel3.f("identifier");
      if (installationIdentifier != null) {
        values.put(TagProperties.installationIdentifier.K0(), installationIdentifier);
      } else {
        values.putNull(TagProperties.installationIdentifier.K0());
      }
    } else {
      values.putNull("`installationForeignKeyContainer_identifier`");
    }
  }

  /**
   * Delegates to v, so f and v produce identical ContentValues.
   */
  @Override
  public final void f(ContentValues values, com.raizlabs.android.dbflow.structure.container.f_2<DetailedTag, ?> model) {
    v(values, model);
  }

  /**
   * Binds from slot 1 by delegating to r with start 0.
   */
  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement,
      com.raizlabs.android.dbflow.structure.container.f_2<DetailedTag, ?> model) {
    r(statement, model, 0);
  }

  /**
   * The clause is built from identifier only, so z and any other caller of C match rows by that
   * single value.
   */
  @Override
  public final com.raizlabs.android.dbflow.sql.language.g_2 C(com.raizlabs.android.dbflow.structure.container.f_2<DetailedTag, ?> model) {
    com.raizlabs.android.dbflow.sql.language.g_2 clause = com.raizlabs.android.dbflow.sql.language.g_2.v1();
    clause.s1(TagProperties.identifier.p0(model.f("identifier")));
    return clause;
  }

  /**
   * Copies each column into the container by its unquoted name. A column missing from the cursor
   * (index -1) or holding SQL NULL goes through model.S instead, and the -1 check keeps getString
   * and getInt from being called with an invalid index.
   */
  @Override
  public final void F(Cursor cursor, com.raizlabs.android.dbflow.structure.container.f_2<DetailedTag, ?> model) {
    int index_identifier= cursor.getColumnIndex("identifier");
    if (index_identifier != -1 && !cursor.isNull(index_identifier)) {
      model.i("identifier", cursor.getString(index_identifier));
    } else {
      model.S("identifier");
    }

    int index_identifierName= cursor.getColumnIndex("identifierName");
    if (index_identifierName != -1 && !cursor.isNull(index_identifierName)) {
      model.i("identifierName", cursor.getString(index_identifierName));
    } else {
      model.S("identifierName");
    }

    int index_isVisible= cursor.getColumnIndex("isVisible");
    if (index_isVisible != -1 && !cursor.isNull(index_isVisible)) {
      // isVisible is read with getInt, so the container receives an int here rather than a
      // boolean.
      model.i("isVisible", cursor.getInt(index_isVisible));
    } else {
      model.S("isVisible");
    }

    // Each foreign key becomes a fresh b_2 of the related class holding only the identifier read
    // from the cursor, so no other field of the related row is loaded.
    int index_DetailedCategoryCustomIdentifier1 = cursor.getColumnIndex("categoryCustomForeignKeyContainer_identifier");
    if (index_DetailedCategoryCustomIdentifier1 != -1 && !cursor.isNull(index_DetailedCategoryCustomIdentifier1)) {
      com.raizlabs.android.dbflow.structure.container.b_2 detailedCategoryCustomModelContainer1 = new com.raizlabs.android.dbflow.structure.container.b_2(InstallationDetails.class);
      detailedCategoryCustomModelContainer1.i("identifier", cursor.getString(index_DetailedCategoryCustomIdentifier1));
      model.i("categoryCustomForeignKeyContainer", detailedCategoryCustomModelContainer1);
    } else {
      model.S("categoryCustomForeignKeyContainer");
    }

    int index_DetailedCategoryDefaultIdentifier2 = cursor.getColumnIndex("categoryDefaultForeignKeyContainer_identifier");
    if (index_DetailedCategoryDefaultIdentifier2 != -1 && !cursor.isNull(index_DetailedCategoryDefaultIdentifier2)) {
      com.raizlabs.android.dbflow.structure.container.b_2 detailedCategoryDefaultModelContainer2 = new com.raizlabs.android.dbflow.structure.container.b_2(ModelWithRelations.class);
      detailedCategoryDefaultModelContainer2.i("identifier", cursor.getString(index_DetailedCategoryDefaultIdentifier2));
      model.i("categoryDefaultForeignKeyContainer", detailedCategoryDefaultModelContainer2);
    } else {
      model.S("categoryDefaultForeignKeyContainer");
    }

    int index_ContentIdentifier3 = cursor.getColumnIndex("detailingContentForeignKeyContainer_identifier");
    if (index_ContentIdentifier3 != -1 && !cursor.isNull(index_ContentIdentifier3)) {
      com.raizlabs.android.dbflow.structure.container.b_2 contentModelContainer3 = new com.raizlabs.android.dbflow.structure.container.b_2(Content.class);
      contentModelContainer3.i("identifier", cursor.getString(index_ContentIdentifier3));
      model.i("detailingContentForeignKeyContainer", contentModelContainer3);
    } else {
      model.S("detailingContentForeignKeyContainer");
    }

    int index_InstallationIdentifier4 = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
    if (index_InstallationIdentifier4 != -1 && !cursor.isNull(index_InstallationIdentifier4)) {
      com.raizlabs.android.dbflow.structure.container.b_2 installationModelContainer4 = new com.raizlabs.android.dbflow.structure.container.b_2(ContentDetail.class);
      installationModelContainer4.i("identifier", cursor.getString(index_InstallationIdentifier4));
      model.i("installationForeignKeyContainer", installationModelContainer4);
    } else {
      model.S("installationForeignKeyContainer");
    }
  }

  /**
   * Runs a query over DetailedTag, restricted by C(model), through wrapper, and returns true only
   * when D's result is greater than zero.
   */
  @Override
  public final boolean z(com.raizlabs.android.dbflow.structure.container.f_2<DetailedTag, ?> model,
      com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(DetailedTag.class).W(C(model)).D(wrapper) > 0;
  }

  /**
   * The container holds only identifier, which matches the identifier-only clause from C.
   */
  @Override
  public final com.raizlabs.android.dbflow.structure.container.b_2<DetailedTag> Z(DetailedTag model) {
    com.raizlabs.android.dbflow.structure.container.b_2 databaseHolder = new com.raizlabs.android.dbflow.structure.container.b_2(DetailedTag.class);
    databaseHolder.O(TagProperties.identifier, model.identifier);
    return databaseHolder;
  }

  @Override
  public final Class<DetailedTag> B() {
    return DetailedTag.class;
  }

  /**
   * Backtick-quoted name `Tag`, which differs from the model class name DetailedTag.
   */
  @Override
  public final String l() {
    return "`Tag`";
  }

  /**
   * Copies the three plain columns, then wraps each present relation in a new b_2. Field names do
   * not follow the keys: categoryCustom goes to templateContainer, categoryDefault to
   * pageContainer, detailingContent to fieldContainer and installation to styleContainer. An
   * absent relation leaves that field as the DetailedTag constructor set it.
   */
  @Override
  public final DetailedTag a0(com.raizlabs.android.dbflow.structure.container.f_2<DetailedTag, ?> model) {
    DetailedTag detailedTag = new DetailedTag();

    detailedTag.identifier = model.f("identifier");

    detailedTag.identifierName = model.f("identifierName");

    detailedTag.visible = model.v("isVisible") ;

    a_2 detailedCategoryCustomModel0 = model.B(model.getValue("categoryCustomForeignKeyContainer"), InstallationDetails.class);
    if (detailedCategoryCustomModel0 != null) {
      detailedTag.templateContainer = new com.raizlabs.android.dbflow.structure.container.b_2(detailedCategoryCustomModel0);
    }

    a_2 detailedCategoryDefaultModel1 = model.B(model.getValue("categoryDefaultForeignKeyContainer"), ModelWithRelations.class);
    if (detailedCategoryDefaultModel1 != null) {
      detailedTag.pageContainer = new com.raizlabs.android.dbflow.structure.container.b_2(detailedCategoryDefaultModel1);
    }

    a_2 contentModel2 = model.B(model.getValue("detailingContentForeignKeyContainer"), Content.class);
    if (contentModel2 != null) {
      detailedTag.fieldContainer = new com.raizlabs.android.dbflow.structure.container.b_2(contentModel2);
    }

    a_2 installationModel3 = model.B(model.getValue("installationForeignKeyContainer"), ContentDetail.class);
    if (installationModel3 != null) {
      detailedTag.styleContainer = new com.raizlabs.android.dbflow.structure.container.b_2(installationModel3);
    }
    return detailedTag;
  }
}
