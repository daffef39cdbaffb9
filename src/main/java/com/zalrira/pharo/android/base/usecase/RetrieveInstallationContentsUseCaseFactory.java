/*
 * Supplies RetrieveInstallationContentsUseCase objects for injection. getInstance hands out one
 * shared factory that the JVM creates on first use of the nested holder class, while get and
 * newInstance each build a new use case with no arguments.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class RetrieveInstallationContentsUseCaseFactory implements Factory<RetrieveInstallationContentsUseCase> {

    @Override
    public RetrieveInstallationContentsUseCase get() {
        return newInstance();
    }

    public static RetrieveInstallationContentsUseCaseFactory getInstance() {
        return SingletonHolder.modulePresenterFactory;
    }

    public static RetrieveInstallationContentsUseCase newInstance() {
        return new RetrieveInstallationContentsUseCase();
    }

    private static final class SingletonHolder {
        private static final RetrieveInstallationContentsUseCaseFactory modulePresenterFactory = new RetrieveInstallationContentsUseCaseFactory();
    }
}
