package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: work run in one SQLite transaction on the transaction thread; its success or error callback then runs on the main thread. */
public class Transaction {

  /** Told when the transaction has committed. */
  public interface Success {
    void a(j_2 transaction);
  }

  /** Told when the transaction failed and was rolled back. */
  public interface Error {
    void a(j_2 transaction, Throwable error);
  }

  /**
   * DBFlow queues through the database's transaction manager; here one executor serves every
   * database.
   */
  private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();

  private final ITransaction transaction;
  private final DatabaseDefinition databaseDefinition;
  private final Success success;
  private final Error error;

  Transaction(Builder builder) {
    transaction = builder.transaction;
    databaseDefinition = builder.databaseDefinition;
    success = builder.success;
    error = builder.error;
  }

  /** Queues the transaction. */
  public void d() {
    QUEUE.execute(this::executeSync);
  }

  /** Runs the transaction on this thread, then posts its callback to the main thread. */
  public void executeSync() {
    Handler main = new Handler(Looper.getMainLooper());
    try {
      databaseDefinition.executeTransaction(transaction);
      if (success != null) {
        main.post(() -> success.a((j_2) this));
      }
    } catch (Throwable throwable) {
      if (error == null) {
        // With no error callback, DBFlow rethrows the error wrapped in a RuntimeException; here
        // the Throwable is rethrown as it is.
        throw throwable;
      }
      main.post(() -> error.a((j_2) this, throwable));
    }
  }

  /** Builds a transaction. */
  public static class Builder {

    final ITransaction transaction;
    final DatabaseDefinition databaseDefinition;
    Success success;
    Error error;

    public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
      this.transaction = transaction;
      this.databaseDefinition = databaseDefinition;
    }

    public Builder g(Success success) {
      this.success = success;
      return this;
    }

    public Builder c(Error error) {
      this.error = error;
      return this;
    }

    public Transaction b() {
      return new j_2(this);
    }
  }
}
