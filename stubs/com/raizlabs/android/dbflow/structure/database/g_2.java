package com.raizlabs.android.dbflow.structure.database;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the open database under the names the callers use. */
public interface g_2 extends DatabaseWrapper {

  /** The version of the database. */
  default int p() {
    return getVersion();
  }
}
