/*
 * Column property constants for the ResourceEntity table, each built from ResourceEntity.class and
 * a column name, plus a lookup that turns a name into its constant. PROVIDER hands every lookup to
 * propertyOf, and allProperties lists all ten constants in declaration order. The two foreign-key
 * constants, contentIdentifier and fieldStructureIdentifier, have field names that differ from
 * their columns, which end in ForeignKeyContainer_identifier.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;

public final class LocalizedStringProperties {
  /**
   * Callback form of propertyOf, so a name it cannot resolve surfaces as the same
   * IllegalArgumentException.
   */
  public static final a_2.b_2 PROVIDER = new a_2.b_2() {
    @Override
    public com.raizlabs.android.dbflow.sql.language.property.f_2 a(String name) {
      return LocalizedStringProperties.propertyOf(name);
    }
  };

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> identifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      ResourceEntity.class, "identifier");

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> identifierName = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      ResourceEntity.class, "identifierName");

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Boolean> isVisible = new com.raizlabs.android.dbflow.sql.language.property.j_2<Boolean>(
      ResourceEntity.class, "isVisible");

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> accessibilityLabel = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      ResourceEntity.class, "accessibilityLabel");

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> label = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      ResourceEntity.class, "label");

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> locale = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      ResourceEntity.class, "locale");

  /**
   * The only constant declared as l_2 rather than as a typed j_2.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.l_2 orderIndex = new com.raizlabs.android.dbflow.sql.language.property.l_2(ResourceEntity.class, "orderIndex");

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> value = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      ResourceEntity.class, "value");

  /**
   * Field name and column name differ: a lookup through propertyOf has to use the
   * contentForeignKeyContainer_identifier column form.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> contentIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      ResourceEntity.class, "contentForeignKeyContainer_identifier");

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> fieldStructureIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      ResourceEntity.class, "fieldStructureForeignKeyContainer_identifier");

  /**
   * The name first goes through d_2.W, and the result is compared with backtick-quoted column
   * names, so it matches only if W returns that quoted form; for example a result of `locale`
   * returns locale. A Java string switch compares exactly and case-sensitively, and any other
   * result throws IllegalArgumentException.
   */
  public static com.raizlabs.android.dbflow.sql.language.property.a_2 propertyOf(String name) {
    String columnName = com.raizlabs.android.dbflow.sql.d_2.W(name);
    switch (columnName) {
      case "`identifier`": {
        return identifier;
      }
      case "`identifierName`": {
        return identifierName;
      }
      case "`isVisible`": {
        return isVisible;
      }
      case "`accessibilityLabel`": {
        return accessibilityLabel;
      }
      case "`label`": {
        return label;
      }
      case "`locale`": {
        return locale;
      }
      case "`orderIndex`": {
        return orderIndex;
      }
      case "`value`": {
        return value;
      }
      case "`contentForeignKeyContainer_identifier`": {
        return contentIdentifier;
      }
      case "`fieldStructureForeignKeyContainer_identifier`": {
        return fieldStructureIdentifier;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Builds a new array on each call holding the ten constants in declaration order.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.f_2[] allProperties() {
    return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{identifier,identifierName,isVisible,accessibilityLabel,label,locale,orderIndex,value,contentIdentifier,fieldStructureIdentifier};
  }
}
