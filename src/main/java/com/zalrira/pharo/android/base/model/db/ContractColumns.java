/*
 * Declares six column handles for StoredPlan and maps a column name to the matching handle.
 * propertyProvider and findProperty share one lookup, and allProperties returns the same six
 * handles in the order they are declared here.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.runtime.a_2;
import com.raizlabs.android.dbflow.sql.language.property.f_2;
import com.raizlabs.android.dbflow.sql.language.property.j_2;

import java.util.Date;

public final class ContractColumns {
  /**
   * Delegates to findProperty, so a name this provider does not know throws the same
   * IllegalArgumentException.
   */
  public static final a_2.b_2 propertyProvider = new a_2.b_2() {
    @Override
    public final f_2 a(String columnName) {
      return ContractColumns.findProperty(columnName);
    }
  };

  public static final j_2<Integer> blockWhenExpired = new j_2<>(StoredPlan.class, "blockWhenExpired");

  public static final j_2<Date> contractExpirationDate = new j_2<>(StoredPlan.class, "contractExpirationDate");

  public static final j_2<String> contractIdentifier = new j_2<>(StoredPlan.class, "contractIdentifier");

  public static final j_2<String> identifier = new j_2<>(StoredPlan.class, "identifier");

  public static final j_2<Date> updateDateServer = new j_2<>(StoredPlan.class, "updateDateServer");

  /**
   * The field name differs from its column name, and lookups must use the column name
   * "installationForeignKeyContainer_identifier".
   */
  public static final j_2<String> installationIdentifier = new j_2<>(StoredPlan.class, "installationForeignKeyContainer_identifier");

  public static com.raizlabs.android.dbflow.sql.language.property.a_2 findProperty(String columnName) {
    // The cases compare against backtick-wrapped names, so only a value from W in that form can
    // match.
    final String column = com.raizlabs.android.dbflow.sql.d_2.W(columnName);
    switch (column) {
      case "`blockWhenExpired`": {
        return blockWhenExpired;
      }
      case "`contractExpirationDate`": {
        return contractExpirationDate;
      }
      case "`contractIdentifier`": {
        return contractIdentifier;
      }
      case "`identifier`": {
        return identifier;
      }
      case "`updateDateServer`": {
        return updateDateServer;
      }
      case "`installationForeignKeyContainer_identifier`": {
        return installationIdentifier;
      }
      // Any name outside these six throws, including a valid column of another table.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Builds a new array on each call, with its six entries in declaration order.
   */
  public static final f_2[] allProperties() {
    return new f_2[] {blockWhenExpired,contractExpirationDate,contractIdentifier,identifier,updateDateServer,installationIdentifier};
  }
}
