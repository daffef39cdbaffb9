/*
 * Static lookup of the shared data provider of a scope, doing the same as
 * DataProviderFactory.getProvider.
 */
package com.pelvaren.core.dataprovider;

/**
 * Access to the data providers in use, by scope id.
 */
public final class DataProviderManager {

    private DataProviderManager() {
    }

    public static DataProvider getDataProvider(int scope) {
        return DataProviderRegistry.get(scope);
    }
}
