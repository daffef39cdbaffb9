/*
 * Maps integer data scopes to names and providers through ScopeProvider. Its defaults answer every
 * scope with UNKNOWN_SCOPE and no provider until a subclass overrides them.
 */
package com.pelvaren.session.base.dataprovider;

import com.pelvaren.core.dataprovider.DataProvider;

/**
 * The data scopes: an id names a kind of data and the provider that holds it.
 */
public final class SessionDataScope {

    public static final String UNKNOWN_SCOPE = "*** UNKNOWN ***";

    private SessionDataScope() {
    }

    /**
     * Names and makes the provider of each scope. Applications extend it with their scopes.
     */
    public static class ScopeProvider {

        public ScopeProvider() {
        }

        public String getScopeName(int scope) {
            return UNKNOWN_SCOPE;
        }

        /**
         * Null means the scope has no provider.
         */
        public DataProvider getDataProvider(int scope) {
            return null;
        }
    }
}
