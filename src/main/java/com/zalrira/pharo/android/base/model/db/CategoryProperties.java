/*
 * Holds one static property object per column of a table whose properties are all bound to
 * ModelWithRelations, and maps column names back to those objects. The factory passes any column
 * name to propertyForColumn, which switches on the backtick-quoted form of the converted name.
 * allColumns returns the same seven objects in declaration order.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.property.h_2;
import com.raizlabs.android.dbflow.sql.language.property.j_2;

public final class CategoryProperties {
  public static final j_2<String> identifier = new j_2<>(ModelWithRelations.class, "identifier");

  public static final j_2<String> identifierName = new j_2<>(ModelWithRelations.class, "identifierName");

  public static final j_2<Boolean> isVisible = new j_2<>(ModelWithRelations.class, "isVisible");

  /**
   * major is the only column typed through h_2 rather than a generic j_2.
   */
  public static final h_2 major = new h_2(ModelWithRelations.class, "major");

  /**
   * The three foreign-key properties use a shorter Java name than the column, which keeps the
   * "ForeignKeyContainer_identifier" suffix.
   */
  public static final j_2<String> detailingContentIdentifier = new j_2<>(ModelWithRelations.class, "detailingContentForeignKeyContainer_identifier");

  public static final j_2<String> templateEntityIdentifier = new j_2<>(ModelWithRelations.class, "templateEntityForeignKeyContainer_identifier");

  public static final j_2<String> monitoredRegionIdentifier = new j_2<>(ModelWithRelations.class, "monitoredRegionForeignKeyContainer_identifier");

  public static final a_2.b_2 factory = new a_2.b_2() {
    @Override
    public f_2 a(String columnName) {
      return CategoryProperties.propertyForColumn(columnName);
    }
  };

  // Resolves a (possibly unquoted) column name to its property
  public static com.raizlabs.android.dbflow.sql.language.property.a_2 propertyForColumn(String columnName) {
    // Every case label carries backticks, so only a converted name in that form matches. A name
    // from another table, such as `installationForeignKeyContainer_identifier`, falls to the
    // default and throws.
    switch(d_2.W(columnName)) {
      case "`identifier`":
        return identifier;
      case "`identifierName`":
        return identifierName;
      case "`isVisible`":
        return isVisible;
      case "`major`":
        return major;
      case "`detailingContentForeignKeyContainer_identifier`":
        return detailingContentIdentifier;
      case "`templateEntityForeignKeyContainer_identifier`":
        return templateEntityIdentifier;
      case "`monitoredRegionForeignKeyContainer_identifier`":
        return monitoredRegionIdentifier;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * A new array is built on each call, so a caller that changes it does not affect later results.
   */
  public static final f_2[] allColumns() {
    return new f_2[]{identifier,identifierName,isVisible,major,detailingContentIdentifier,templateEntityIdentifier,monitoredRegionIdentifier};
  }
}
