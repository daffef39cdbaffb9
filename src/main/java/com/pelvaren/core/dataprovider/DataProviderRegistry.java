/*
 * Caches one data provider per scope id, creating it on first use through DataProviderFactory. A
 * user count is raised by acquire and lowered by release, which drops the provider when the count
 * reaches zero. All methods lock on the class, so counts and cache change together.
 */
package com.pelvaren.core.dataprovider;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Keeps one data provider per scope while it is in use, counting its users.
 */
public final class DataProviderRegistry {

    private static final SparseArray<DataProvider> providers = new SparseArray<>();
    private static final SparseIntArray users = new SparseIntArray();

    private DataProviderRegistry() {
    }

    public static synchronized DataProvider get(int scope) {
        DataProvider provider = providers.get(scope);
        // A null from the factory is not cached, so the next call tries again.
        if (provider == null) {
            provider = DataProviderFactory.create(scope);
            if (provider != null) {
                providers.put(scope, provider);
            }
        }
        return provider;
    }

    public static synchronized DataProvider acquire(int scope) {
        DataProvider provider = get(scope);
        if (provider != null) {
            users.put(scope, users.get(scope) + 1);
        }
        return provider;
    }

    public static synchronized void release(int scope) {
        // A scope never acquired reads as 0, so one release gives -1 and still removes the
        // provider. After two acquires, the first release keeps it with count 1 and the second
        // removes it.
        int count = users.get(scope) - 1;
        if (count > 0) {
            users.put(scope, count);
        } else {
            users.delete(scope);
            providers.remove(scope);
        }
    }

    public static synchronized void clear() {
        providers.clear();
        users.clear();
    }
}
