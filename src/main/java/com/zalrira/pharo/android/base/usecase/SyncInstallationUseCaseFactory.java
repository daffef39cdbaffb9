/*
 * Dagger factory for SyncInstallationUseCase, kept as one shared instance in a nested holder
 * class. get and newInstance both build a new use case with the no-argument constructor.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class SyncInstallationUseCaseFactory implements Factory<SyncInstallationUseCase> {

    public static SyncInstallationUseCaseFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public SyncInstallationUseCase get() {
        return newInstance();
    }

    public static SyncInstallationUseCase newInstance() {
        return new SyncInstallationUseCase();
    }

    private static final class SingletonHolder {
        private static final SyncInstallationUseCaseFactory INSTANCE = new SyncInstallationUseCaseFactory();

        static SyncInstallationUseCaseFactory getInstance() {
            return INSTANCE;
        }
    }
}
