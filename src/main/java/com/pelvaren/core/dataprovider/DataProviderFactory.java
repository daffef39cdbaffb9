/*
 * Builds a data provider for a scope id through a replaceable scope provider, and reaches the
 * shared, cached one through DataProviderRegistry.
 */
package com.pelvaren.core.dataprovider;

import com.pelvaren.session.base.dataprovider.SessionDataScope;

/**
 * Makes the data provider of a scope id through the application's scope provider.
 */
public final class DataProviderFactory {

    private static SessionDataScope.ScopeProvider scopeProvider = new SessionDataScope.ScopeProvider();

    private DataProviderFactory() {
    }

    /**
     * Only affects providers made later; ones already held by DataProviderRegistry stay.
     */
    public static void setScopeProvider(SessionDataScope.ScopeProvider provider) {
        scopeProvider = provider;
    }

    /**
     * Does not cache; DataProviderRegistry calls this when a scope has no provider yet.
     */
    public static DataProvider create(int scope) {
        return scopeProvider.getDataProvider(scope);
    }

    /**
     * The provider in use for the scope, made if there is none.
     */
    public static DataProvider getProvider(int scope) {
        return DataProviderRegistry.get(scope);
    }
}
