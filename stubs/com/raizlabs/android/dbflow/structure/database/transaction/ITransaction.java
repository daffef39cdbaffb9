package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.g_2;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: work run inside one database transaction. */
public interface ITransaction {

  void execute(g_2 databaseWrapper);
}
