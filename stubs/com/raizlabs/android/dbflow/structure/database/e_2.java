package com.raizlabs.android.dbflow.structure.database;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: told when the database is opened, created or upgraded. */
public interface e_2 {

  /** Opened. */
  void a(g_2 databaseWrapper);

  /** Created. */
  void b(g_2 databaseWrapper);

  /** Upgraded. */
  void c(g_2 databaseWrapper, int oldVersion, int newVersion);
}
