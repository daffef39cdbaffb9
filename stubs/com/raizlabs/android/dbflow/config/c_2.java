package com.raizlabs.android.dbflow.config;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the database holder under the name the adapters take. */
public abstract class c_2 extends DatabaseHolder {
}
