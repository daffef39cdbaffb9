package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.j_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the database definition under the names its callers use. */
public abstract class b_2 extends DatabaseDefinition {

  /** Builds an asynchronous transaction of the work. */
  public j_2.b_2 d(ITransaction transaction) {
    return new j_2.b_2(transaction, this);
  }

  /** Runs the work in one transaction on this thread. */
  public void e(ITransaction transaction) {
    executeTransaction(transaction);
  }

  public String h() {
    return getDatabaseName();
  }
}
