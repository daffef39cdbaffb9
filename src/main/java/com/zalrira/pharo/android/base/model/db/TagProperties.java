/*
 * Column property constants for DetailedTag, each built from DetailedTag.class and a column name,
 * with a name lookup that PROVIDER delegates to. TagAdapter2 uses these constants' K0 values as
 * ContentValues keys, and it uses identifier both for its row clause and for the container built
 * in Z. allProperties lists the seven constants in the same order as the slots 1 to 7 that
 * TagAdapter2.r binds.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;

public final class TagProperties {
  /**
   * Callback form of propertyOf, so an unknown name surfaces as IllegalArgumentException here too.
   */
  public static final a_2.b_2 PROVIDER = new a_2.b_2() {
    @Override
    public com.raizlabs.android.dbflow.sql.language.property.f_2 a(String name) {
      return TagProperties.propertyOf(name);
    }
  };

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> identifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      DetailedTag.class, "identifier");

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> identifierName = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      DetailedTag.class, "identifierName");

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<Boolean> isVisible = new com.raizlabs.android.dbflow.sql.language.property.j_2<Boolean>(
      DetailedTag.class, "isVisible");

  /**
   * The four foreign-key constants drop ForeignKeyContainer from their field names, but their
   * columns keep it, and propertyOf matches only the column form.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> categoryCustomIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      DetailedTag.class, "categoryCustomForeignKeyContainer_identifier");

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> categoryDefaultIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      DetailedTag.class, "categoryDefaultForeignKeyContainer_identifier");

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> detailingContentIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      DetailedTag.class, "detailingContentForeignKeyContainer_identifier");

  public static final com.raizlabs.android.dbflow.sql.language.property.j_2<String> installationIdentifier = new com.raizlabs.android.dbflow.sql.language.property.j_2<String>(
      DetailedTag.class, "installationForeignKeyContainer_identifier");

  /**
   * The name passes through d_2.W, and the result must be one of the seven backtick-quoted column
   * names below; for example a result of `isVisible` returns isVisible. Any other result throws
   * IllegalArgumentException.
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
      case "`categoryCustomForeignKeyContainer_identifier`": {
        return categoryCustomIdentifier;
      }
      case "`categoryDefaultForeignKeyContainer_identifier`": {
        return categoryDefaultIdentifier;
      }
      case "`detailingContentForeignKeyContainer_identifier`": {
        return detailingContentIdentifier;
      }
      case "`installationForeignKeyContainer_identifier`": {
        return installationIdentifier;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Returns a new array on each call, in the same order as the slots TagAdapter2.r fills.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.f_2[] allProperties() {
    return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{identifier,identifierName,isVisible,categoryCustomIdentifier,categoryDefaultIdentifier,detailingContentIdentifier,installationIdentifier};
  }
}
