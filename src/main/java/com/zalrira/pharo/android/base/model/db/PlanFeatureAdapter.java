/*
 * Moves StoredFeature objects to and from rows of the `PlanFeature` table. That table's primary
 * key is identifierFeature, and its planForeignKeyPlan_identifier column references the identifier
 * column of StoredPlan's table. Z and e0 give the same six-placeholder insert; r and v fill those
 * columns in that order from the model's getters, and F copies a cursor row back through the
 * setters. The linked plan is kept on the model as a container holding only the plan's identifier.
 * C builds the identifierFeature condition that z uses to test whether a row exists.
 */
package com.zalrira.pharo.android.base.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.g_2;
import com.raizlabs.android.dbflow.sql.language.property.a_2;
import com.raizlabs.android.dbflow.sql.language.r_2;
import com.raizlabs.android.dbflow.structure.h_2;

// Maps StoredFeature to the `PlanFeature` table.
public final class PlanFeatureAdapter extends h_2<StoredFeature> {
  /**
   * Only holderDefinition is passed on to the superclass.
   */
  public PlanFeatureAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition, com.raizlabs.android.dbflow.config.b_2 holderDefinition) {
    super(holderDefinition);
  }

  // Model class handled by this adapter.
  @Override
  public final Class<StoredFeature> B() {
    return StoredFeature.class;
  }

  // All column properties of the table.
  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.f_2[] M(
      ) {
    // The column properties come straight from FeatureProperties, which also backs i0's lookup by
    // name.
    return FeatureProperties.allProperties();
  }

  // Insert statement query.
  @Override
  public final String Z() {
    // This column order fixes the bind indexes r uses: with start 0, identifierFeature is index 1
    // and planForeignKeyPlan_identifier is index 6.
    return "INSERT INTO `PlanFeature`(`identifierFeature`,`active`,`identifier`,`maxValue`,`value`,`planForeignKeyPlan_identifier`) VALUES (?,?,?,?,?,?)";
  }

  // Table creation query.
  @Override
  public final String a0() {
    // IF NOT EXISTS lets the statement run against an existing table. The referenced table name is
    // inserted from FlowManager.n(StoredPlan.class) each time this string is built.
    return "CREATE TABLE IF NOT EXISTS `PlanFeature`(`identifierFeature` TEXT,`active` INTEGER,`identifier` TEXT,`maxValue` INTEGER,`value` TEXT,`planForeignKeyPlan_identifier` TEXT, PRIMARY KEY(`identifierFeature`), FOREIGN KEY(`planForeignKeyPlan_identifier`) REFERENCES "  + FlowManager.n(StoredPlan.class)+  "(`identifier`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  // Compiled insert statement query.
  @Override
  public final String e0() {
    return "INSERT INTO `PlanFeature`(`identifierFeature`,`active`,`identifier`,`maxValue`,`value`,`planForeignKeyPlan_identifier`) VALUES (?,?,?,?,?,?)";
  }

  // Looks up a column property by its name.
  @Override
  public final a_2 i0(String columnName) {
    return FeatureProperties.columnByName(columnName);
  }

  @Override
  public final String l() {
    return "`PlanFeature`";
  }

  @Override
  public final void f(ContentValues values, StoredFeature model) {
    v(values, model);
  }

  @Override
  public final void n(com.raizlabs.android.dbflow.structure.database.f_2 statement, StoredFeature model) {
    // Delegates with start 0, so the bindings land on placeholders 1 to 6 of the insert above.
    r(statement, model, 0);
  }

  // Binds the model's columns to the statement, offset by start.
  @Override
  public final void r(com.raizlabs.android.dbflow.structure.database.f_2 statement, StoredFeature model, int start) {
    // Getter names differ from the columns: getKey fills identifierFeature (index 1), getFeatureId
    // fills identifier (3) and getOrderIndex fills value (5). Every getter that returns null falls
    // back to h at its own index.
    if (model.getKey() != null) {
      statement.b(start + 1, model.getKey());
    } else {
      statement.h(start + 1);
    }
    if (model.getActive() != null) {
      // active and maxValue are bound through e, as are TemplateEntity's boolean columns.
      statement.e(start + 2, model.getActive());
    } else {
      statement.h(start + 2);
    }
    if (model.getFeatureId() != null) {
      statement.b(start + 3, model.getFeatureId());
    } else {
      statement.h(start + 3);
    }
    if (model.getMaxValue() != null) {
      statement.e(start + 4, model.getMaxValue());
    } else {
      statement.h(start + 4);
    }
    if (model.getOrderIndex() != null) {
      statement.b(start + 5, model.getOrderIndex());
    } else {
      statement.h(start + 5);
    }
    // Both a missing plan reference and a reference whose identifier is null lead to the fallback
    // at start+6.
    if (model.getPlanRef() != null) {
      if (model.getPlanRef().f("identifier") != null) {
        statement.b(start + 6, model.getPlanRef().f("identifier"));
      } else {
        statement.h(start + 6);
      }
    } else {
      statement.h(start + 6);
    }
  }

  // Copies the model's columns into the content values.
  @Override
  public final void v(ContentValues contentValues, StoredFeature model) {
    // Uses the same getter-to-column pairing as r. putNull keeps each key present when a value is
    // absent.
    if (model.getKey() != null) {
      contentValues.put(FeatureProperties.identifierFeatureProperty.K0(), model.getKey());
    } else {
      contentValues.putNull(FeatureProperties.identifierFeatureProperty.K0());
    }
    if (model.getActive() != null) {
      contentValues.put(FeatureProperties.activeProperty.K0(), model.getActive());
    } else {
      contentValues.putNull(FeatureProperties.activeProperty.K0());
    }
    if (model.getFeatureId() != null) {
      contentValues.put(FeatureProperties.identifierProperty.K0(), model.getFeatureId());
    } else {
      contentValues.putNull(FeatureProperties.identifierProperty.K0());
    }
    if (model.getMaxValue() != null) {
      contentValues.put(FeatureProperties.maxValueProperty.K0(), model.getMaxValue());
    } else {
      contentValues.putNull(FeatureProperties.maxValueProperty.K0());
    }
    if (model.getOrderIndex() != null) {
      contentValues.put(FeatureProperties.valueProperty.K0(), model.getOrderIndex());
    } else {
      contentValues.putNull(FeatureProperties.valueProperty.K0());
    }
    if (model.getPlanRef() != null) {
      if (model.getPlanRef().f("identifier") != null) {
        contentValues.put(FeatureProperties.planProperty.K0(), model.getPlanRef().f("identifier"));
      } else {
        contentValues.putNull(FeatureProperties.planProperty.K0());
      }
    } else {
      // With no plan reference, the null is written under the literal column name rather than one
      // taken from planProperty.
      contentValues.putNull("`planForeignKeyPlan_identifier`");
    }
  }

  // True if a row with the model's primary key exists.
  @Override
  public final boolean z(StoredFeature model, com.raizlabs.android.dbflow.structure.database.g_2 wrapper) {
    // Filters on C(model), so only identifierFeature decides the result; it is true when D yields
    // a value above zero.
    return new com.raizlabs.android.dbflow.sql.language.w_2(r_2.R()).c(StoredFeature.class).W(C(model)).D(wrapper) > 0;
  }

  // Condition matching the model's primary key.
  @Override
  public final g_2 C(StoredFeature model) {
    g_2 clause = g_2.v1();
    // getKey is the key value matched against identifierFeature.
    clause.s1(FeatureProperties.identifierFeatureProperty.p0(model.getKey()));
    return clause;
  }

  // Fills the model from the cursor's current row.
  @Override
  public final void F(Cursor cursor, StoredFeature model) {
    // For the first five columns, a missing column (index -1) or SQL NULL calls the setter with
    // null. Earlier values on a reused model are therefore overwritten.
    int indexidentifierFeature = cursor.getColumnIndex("identifierFeature");
    if (indexidentifierFeature != -1 && !cursor.isNull(indexidentifierFeature)) {
      model.setKey(cursor.getString(indexidentifierFeature));
    } else {
      model.setKey(null);
    }
    int indexactive = cursor.getColumnIndex("active");
    if (indexactive != -1 && !cursor.isNull(indexactive)) {
      // active and maxValue are read with getInt and handed to the setters.
      model.setActive(cursor.getInt(indexactive));
    } else {
      model.setActive(null);
    }
    int indexidentifier = cursor.getColumnIndex("identifier");
    if (indexidentifier != -1 && !cursor.isNull(indexidentifier)) {
      model.setFeatureId(cursor.getString(indexidentifier));
    } else {
      model.setFeatureId(null);
    }
    int indexmaxValue = cursor.getColumnIndex("maxValue");
    if (indexmaxValue != -1 && !cursor.isNull(indexmaxValue)) {
      model.setMaxValue(cursor.getInt(indexmaxValue));
    } else {
      model.setMaxValue(null);
    }
    int indexvalue = cursor.getColumnIndex("value");
    if (indexvalue != -1 && !cursor.isNull(indexvalue)) {
      model.setOrderIndex(cursor.getString(indexvalue));
    } else {
      model.setOrderIndex(null);
    }
    int indexplanForeignKeyPlan_identifier = cursor.getColumnIndex("planForeignKeyPlan_identifier");
    // Unlike the other columns, a missing or NULL plan key leaves the model's existing plan
    // reference untouched instead of setting it to null.
    if (indexplanForeignKeyPlan_identifier != -1 && !cursor.isNull(indexplanForeignKeyPlan_identifier)) {
      // The new container holds only the plan identifier from this row; no other StoredPlan
      // columns are loaded.
      com.raizlabs.android.dbflow.structure.container.b_2 tempContainerplan = new com.raizlabs.android.dbflow.structure.container.b_2<>(StoredPlan.class);
      tempContainerplan.i("identifier", cursor.getString(indexplanForeignKeyPlan_identifier));
      model.setPlanRef(tempContainerplan);
    }
  }

  @Override
  public final StoredFeature I() {
    // Returns a fresh StoredFeature with no columns set; F or the setters fill it afterwards.
    return new StoredFeature();
  }
}
