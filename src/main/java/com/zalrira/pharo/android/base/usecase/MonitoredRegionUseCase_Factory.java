/*
 * Supplies MonitoredRegionUseCase objects for injection. One shared factory comes from
 * getInstance, and each get builds a new use case.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class MonitoredRegionUseCase_Factory implements Factory<MonitoredRegionUseCase> {

    public static MonitoredRegionUseCase_Factory getInstance() {

        return MonitoredRegionUseCase_Factory.InstanceHolder.getInstance();
    }

    public static MonitoredRegionUseCase newInstance() {

        return new MonitoredRegionUseCase();
    }

    @Override
    public MonitoredRegionUseCase get() {

        return newInstance();
    }

    private static final class InstanceHolder {

        /**
         * The factory is created once, when InstanceHolder is first loaded by getInstance.
         */
        private static final MonitoredRegionUseCase_Factory INSTANCE = new MonitoredRegionUseCase_Factory();

        static MonitoredRegionUseCase_Factory getInstance() {
            return INSTANCE;
        }
    }
}
