/*
 * Holds only the two constants that AppDatabase_Database returns from its overrides; the private
 * constructor keeps the class from ever being instantiated.
 */
package com.zalrira.pharo.android.base.model.db;

/**
 * The app's local database, which holds every table of base.model.db. AppDatabase_Database defines
 * it and GeneratedDatabaseHolder registers it with FlowManager.
 */
public final class AppDatabase {

    public static final String NAME = "AppDatabase";

    public static final int VERSION = 1;

    private AppDatabase() {
    }
}
