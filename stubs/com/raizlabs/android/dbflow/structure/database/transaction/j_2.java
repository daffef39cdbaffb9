package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the transaction under the names its callers use. */
public class j_2 extends Transaction {

  j_2(Transaction.Builder builder) {
    super(builder);
  }

  /** Queues the transaction. */
  public void c() {
    d();
  }

  /** Builds a transaction. */
  public static class b_2 extends Transaction.Builder {

    public b_2(ITransaction transaction, DatabaseDefinition databaseDefinition) {
      super(transaction, databaseDefinition);
    }

    @Override
    public b_2 g(Success success) {
      super.g(success);
      return this;
    }

    @Override
    public b_2 c(Error error) {
      super.c(error);
      return this;
    }

    @Override
    public j_2 b() {
      return (j_2) super.b();
    }
  }
}
