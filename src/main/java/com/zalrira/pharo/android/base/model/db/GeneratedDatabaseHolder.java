/*
 * The constructor's order matters: the Date converter is put in first, then AppDatabase_Database
 * is built with this holder, so the converter is already registered while its adapters are
 * created.
 */
package com.zalrira.pharo.android.base.model.db;

import com.raizlabs.android.dbflow.config.c_2;

import java.util.Date;

import converter.DateConverter;

/**
 * Holds AppDatabase and the Date converter its adapters take. The app passes it to
 * FlowManager.init.
 */
public final class GeneratedDatabaseHolder extends c_2 {

    public GeneratedDatabaseHolder() {
        putTypeConverter(Date.class, new DateConverter());
        putDatabase(AppDatabase.class, new AppDatabase_Database(this));
    }
}
