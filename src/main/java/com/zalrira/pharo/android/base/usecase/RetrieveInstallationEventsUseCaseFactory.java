/*
 * Dagger factory for RetrieveInstallationEventsUseCase, shared as one instance that is created
 * when the nested holder class is first used. get and newInstance each call the no-argument
 * constructor, so every request yields a new use case.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class RetrieveInstallationEventsUseCaseFactory implements Factory<RetrieveInstallationEventsUseCase> {
    public static RetrieveInstallationEventsUseCaseFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public RetrieveInstallationEventsUseCase get() {
        return newInstance();
    }

    public static RetrieveInstallationEventsUseCase newInstance() {
        return new RetrieveInstallationEventsUseCase();
    }

    private static final class SingletonHolder {
        private static final RetrieveInstallationEventsUseCaseFactory INSTANCE = new RetrieveInstallationEventsUseCaseFactory();

        static RetrieveInstallationEventsUseCaseFactory getInstance() {
            return INSTANCE;
        }
    }
}
