/*
 * Dagger factory for RetrieveInstallationHomeContentsUseCase, shared through a single instance
 * held in a nested holder class and created on first access. get and newInstance each call the
 * no-argument constructor, so every request yields a new use case.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class RetrieveInstallationHomeContentsUseCaseFactory implements Factory<RetrieveInstallationHomeContentsUseCase> {
    public static RetrieveInstallationHomeContentsUseCaseFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public RetrieveInstallationHomeContentsUseCase get() {
        return newInstance();
    }

    public static RetrieveInstallationHomeContentsUseCase newInstance() {
        return new RetrieveInstallationHomeContentsUseCase();
    }

    private static final class SingletonHolder {
        private static final RetrieveInstallationHomeContentsUseCaseFactory INSTANCE = new RetrieveInstallationHomeContentsUseCaseFactory();

        static RetrieveInstallationHomeContentsUseCaseFactory getInstance() {
            return INSTANCE;
        }
    }
}
