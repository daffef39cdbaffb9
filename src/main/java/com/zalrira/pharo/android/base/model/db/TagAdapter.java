/*
 * Maps DetailedTag objects to rows of the `Tag` table and back for the DBFlow runtime. It supplies
 * the table name and the CREATE TABLE and INSERT statements. Method r binds a model's fields into
 * statement slots in column order, v copies them into ContentValues, and F fills a model from a
 * Cursor. The four foreign-key columns live in container fields keyed by "identifier" whose names
 * differ from the columns: templateContainer, pageContainer, fieldContainer and styleContainer
 * carry categoryCustom, categoryDefault, detailingContent and installation. The existence check
 * counts rows that match a condition built from identifier alone.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.sql.language.w_2;
import com.raizlabs.android.dbflow.structure.h_2;

public final class TagAdapter extends h_2<DetailedTag> {
  /**
   * holder is not used; only databaseDefinition is passed to the superclass.
   */
  public TagAdapter(com.raizlabs.android.dbflow.config.c_2 holder,
          com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * This override and c, e, h, g, d and j below only forward their arguments unchanged to the
   * superclass.
   */
  @Override
  public final void c(DetailedTag model) {
    super.c(model);
  }

  @Override
  public final Class<DetailedTag> B() {
    return DetailedTag.class;
  }

  @Override
  public final void e(DetailedTag model, com.raizlabs.android.dbflow.structure.database.g_2 databaseStatement) {
    super.e(model, databaseStatement);
  }

  @Override
  public final void h(DetailedTag model) {
    super.h(model);
  }

  @Override
  public final void g(DetailedTag model, com.raizlabs.android.dbflow.structure.database.g_2 databaseStatement) {
    super.g(model, databaseStatement);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M() {
    // The property list comes from TagProperties, not from the column list written in the SQL
    // strings below.
    return TagProperties.allProperties();
  }

  @Override
  public final String Z() {
    // The column order here fixes the bind slots r uses: identifier is 1, identifierName 2,
    // isVisible 3, then the categoryCustom, categoryDefault, detailingContent and installation
    // keys at 4 to 7.
    return "INSERT INTO `Tag`(`identifier`,`identifierName`,`isVisible`,`categoryCustomForeignKeyContainer_identifier`,`categoryDefaultForeignKeyContainer_identifier`,`detailingContentForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String a0() {
    // Each referenced table name is looked up through FlowManager.n when the string is built.
    // categoryCustom points at InstallationDetails, categoryDefault at ModelWithRelations,
    // detailingContent at Content and installation at ContentDetail. identifier is the primary
    // key, and no update or delete actions are set.
    return "CREATE TABLE IF NOT EXISTS `Tag`(`identifier` TEXT,`identifierName` TEXT,`isVisible` INTEGER,`categoryCustomForeignKeyContainer_identifier` TEXT,`categoryDefaultForeignKeyContainer_identifier` TEXT,`detailingContentForeignKeyContainer_identifier` TEXT,`installationForeignKeyContainer_identifier` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`categoryCustomForeignKeyContainer_identifier`) REFERENCES "  + FlowManager.n(InstallationDetails.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`categoryDefaultForeignKeyContainer_identifier`) REFERENCES "  + FlowManager.n(ModelWithRelations.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`detailingContentForeignKeyContainer_identifier`) REFERENCES "  + FlowManager.n(Content.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`installationForeignKeyContainer_identifier`) REFERENCES "  + FlowManager.n(ContentDetail.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String e0() {
    // Same text as Z. Both strings and r must change together if a column is added or moved.
    return "INSERT INTO `Tag`(`identifier`,`identifierName`,`isVisible`,`categoryCustomForeignKeyContainer_identifier`,`categoryDefaultForeignKeyContainer_identifier`,`detailingContentForeignKeyContainer_identifier`,`installationForeignKeyContainer_identifier`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final a_2 i0(String columnName) {
    return TagProperties.propertyOf(columnName);
  }

  @Override
  public final String l() {
    // The name is returned wrapped in backticks, as in the SQL strings.
    return "`Tag`";
  }

  @Override
  public final void f(ContentValues values, DetailedTag model) {
    v(values, model);
  }

  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, DetailedTag model) {
    // With start 0, r fills slots 1 to 7, matching the seven placeholders in the INSERT strings.
    r(statement, model, 0);
  }

  // Counts rows matching the primary key to tell whether the model is stored
  @Override
  public final boolean z(DetailedTag model, com.raizlabs.android.dbflow.structure.database.g_2 databaseStatement) {
    // The condition comes from C(model), so only model.identifier decides whether a row counts.
    // Any count above zero gives true.
    return new w_2(r_2.R()).c(DetailedTag.class).W(C(model)).D(databaseStatement) > 0L;
  }

  @Override
  public final void d(DetailedTag model) {
    super.d(model);
  }

  @Override
  public final void j(DetailedTag model, com.raizlabs.android.dbflow.structure.database.g_2 databaseStatement) {
    super.j(model, databaseStatement);
  }

  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, DetailedTag model, int start) {
    // Each nullable string is bound when present; otherwise h is called on the same slot, so no
    // slot is skipped.
    if(model.identifier != null) {
      statement.b(start + 1, model.identifier);
    } else {
      statement.h(start + 1);
    }

    if(model.identifierName != null) {
      statement.b(start + 2, model.identifierName);
    } else {
      statement.h(start + 2);
    }

    // visible is a primitive flag and is always stored as 1 or 0, never as NULL.
    statement.e(start + 3, model.visible ? 1L : 0L);
    // templateContainer feeds slot 4, the categoryCustom column. A missing container and a
    // container with no "identifier" value both bind through h.
    com.raizlabs.android.dbflow.structure.container.h_2 categoryCustomContainer = model.templateContainer;
    if(categoryCustomContainer != null) {
      if(categoryCustomContainer.f("identifier") != null) {
        statement.b(start + 4, model.templateContainer.f("identifier"));
      } else {
        statement.h(start + 4);
      }
    } else {
      statement.h(start + 4);
    }

    // pageContainer feeds slot 5, the categoryDefault column, with the same two null cases.
    com.raizlabs.android.dbflow.structure.container.h_2 categoryDefaultContainer = model.pageContainer;
    if(categoryDefaultContainer != null) {
      if(categoryDefaultContainer.f("identifier") != null) {
        statement.b(start + 5, model.pageContainer.f("identifier"));
      } else {
        statement.h(start + 5);
      }
    } else {
      statement.h(start + 5);
    }

    // fieldContainer feeds slot 6, the detailingContent column.
    com.raizlabs.android.dbflow.structure.container.h_2 detailingContentContainer = model.fieldContainer;
    if(detailingContentContainer != null) {
      if(detailingContentContainer.f("identifier") != null) {
        statement.b(start + 6, model.fieldContainer.f("identifier"));
      } else {
        statement.h(start + 6);
      }
    } else {
      statement.h(start + 6);
    }

    // styleContainer feeds slot 7, the installation column. This is the last placeholder when
    // start is 0.
    com.raizlabs.android.dbflow.structure.container.h_2 installationContainer = model.styleContainer;
    if(installationContainer != null) {
      if(installationContainer.f("identifier") != null) {
        statement.b(start + 7, model.styleContainer.f("identifier"));
      } else {
        statement.h(start + 7);
      }
    } else {
      statement.h(start + 7);
    }
  }

  @Override
  public final void v(ContentValues values, DetailedTag model) {
    // Keys come from the TagProperties objects. A null field still writes an explicit NULL entry,
    // so every column appears in values.
    if(model.identifier != null) {
      values.put(TagProperties.identifier.K0(), model.identifier);
    } else {
      values.putNull(TagProperties.identifier.K0());
    }

    if(model.identifierName != null) {
      values.put(TagProperties.identifierName.K0(), model.identifierName);
    } else {
      values.putNull(TagProperties.identifierName.K0());
    }

    // Stored as Integer 1 or 0, matching the INTEGER column.
    values.put(TagProperties.isVisible.K0(), model.visible ? 1 : 0);
    // When a container is present, the key comes from the property. When it is null, the branch
    // below writes the backticked column name as a literal key.
    com.raizlabs.android.dbflow.structure.container.h_2 templateContainer = model.templateContainer;
    if(templateContainer != null) {
      if(templateContainer.f("identifier") != null) {
        values.put(TagProperties.categoryCustomIdentifier.K0(), model.templateContainer.f("identifier"));
      } else {
        values.putNull(TagProperties.categoryCustomIdentifier.K0());
      }
    } else {
      values.putNull("`categoryCustomForeignKeyContainer_identifier`");
    }

    // pageContainer maps to the categoryDefault column, as in r.
    com.raizlabs.android.dbflow.structure.container.h_2 pageContainer = model.pageContainer;
    if(pageContainer != null) {
      if(pageContainer.f("identifier") != null) {
        values.put(TagProperties.categoryDefaultIdentifier.K0(), model.pageContainer.f("identifier"));
      } else {
        values.putNull(TagProperties.categoryDefaultIdentifier.K0());
      }
    } else {
      values.putNull("`categoryDefaultForeignKeyContainer_identifier`");
    }

    // fieldContainer maps to the detailingContent column.
    com.raizlabs.android.dbflow.structure.container.h_2 fieldContainer = model.fieldContainer;
    if(fieldContainer != null) {
      if(fieldContainer.f("identifier") != null) {
        values.put(TagProperties.detailingContentIdentifier.K0(), model.fieldContainer.f("identifier"));
      } else {
        values.putNull(TagProperties.detailingContentIdentifier.K0());
      }
    } else {
      values.putNull("`detailingContentForeignKeyContainer_identifier`");
    }

    // styleContainer maps to the installation column.
    com.raizlabs.android.dbflow.structure.container.h_2 styleContainer = model.styleContainer;
    if(styleContainer != null) {
      if(styleContainer.f("identifier") != null) {
        values.put(TagProperties.installationIdentifier.K0(), model.styleContainer.f("identifier"));
      } else {
        values.putNull(TagProperties.installationIdentifier.K0());
      }
    } else {
      values.putNull("`installationForeignKeyContainer_identifier`");
    }
  }

  @Override
  public final g_2 C(DetailedTag model) {
    // The condition is built from the identifier property and model.identifier only, and z relies
    // on it for its row count.
    g_2 query = g_2.v1();
    query.s1(TagProperties.identifier.p0(model.identifier)); return query;
  }

  @Override
  public final void F(Cursor cursor, DetailedTag model) {
    // getColumnIndex returns -1 when the cursor lacks the column. A missing column and an SQL NULL
    // both leave the field null.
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
      // Only a stored value of exactly 1 reads as true. For example, 2 gives false, and a missing
      // or NULL column also gives false.
      model.visible = cursor.getInt(index_isVisible) == 1;
    } else {
      model.visible = false;
    }

    // A present, non-NULL key becomes a new container for the referenced class holding just
    // "identifier". Otherwise the model's existing container is left as it was, not cleared.
    int index_categoryCustomForeignKeyContainer_identifier = cursor.getColumnIndex("categoryCustomForeignKeyContainer_identifier");
    if(index_categoryCustomForeignKeyContainer_identifier != -1 && !cursor.isNull(index_categoryCustomForeignKeyContainer_identifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2<InstallationDetails> categoryCustomContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(InstallationDetails.class);
      categoryCustomContainer.i("identifier", cursor.getString(index_categoryCustomForeignKeyContainer_identifier));
      model.templateContainer = categoryCustomContainer;
    }

    // The categoryDefault key goes into a ModelWithRelations container assigned to pageContainer.
    int index_categoryDefaultForeignKeyContainer_identifier = cursor.getColumnIndex("categoryDefaultForeignKeyContainer_identifier");
    if(index_categoryDefaultForeignKeyContainer_identifier != -1 && !cursor.isNull(index_categoryDefaultForeignKeyContainer_identifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2<ModelWithRelations> categoryDefaultContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ModelWithRelations.class);
      categoryDefaultContainer.i("identifier", cursor.getString(index_categoryDefaultForeignKeyContainer_identifier));
      model.pageContainer = categoryDefaultContainer;
    }

    // The detailingContent key goes into a Content container assigned to fieldContainer.
    int index_detailingContentForeignKeyContainer_identifier = cursor.getColumnIndex("detailingContentForeignKeyContainer_identifier");
    if(index_detailingContentForeignKeyContainer_identifier != -1 && !cursor.isNull(index_detailingContentForeignKeyContainer_identifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2<Content> detailingContentContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(Content.class);
      detailingContentContainer.i("identifier", cursor.getString(index_detailingContentForeignKeyContainer_identifier));
      model.fieldContainer = detailingContentContainer;
    }

    // The installation key goes into a ContentDetail container assigned to styleContainer.
    int index_installationForeignKeyContainer_identifier = cursor.getColumnIndex("installationForeignKeyContainer_identifier");
    if(index_installationForeignKeyContainer_identifier != -1 && !cursor.isNull(index_installationForeignKeyContainer_identifier)) {
      com.raizlabs.android.dbflow.structure.container.b_2<ContentDetail> installationContainer = new com.raizlabs.android.dbflow.structure.container.b_2<>(ContentDetail.class);
      installationContainer.i("identifier", cursor.getString(index_installationForeignKeyContainer_identifier));
      model.styleContainer = installationContainer;
    }
  }

  @Override
  public final DetailedTag I() {
    // Returns an empty instance for F to fill from a cursor row.
    return new DetailedTag();
  }
}
