/*
 * Supplies RetrieveInstallationUseCase instances without dependencies: create returns one shared
 * factory, and each get or newInstance call builds a new use case.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class RetrieveInstallationUseCaseFactory implements Factory<RetrieveInstallationUseCase> {

    public RetrieveInstallationUseCaseFactory() {
    }

    @Override
    public RetrieveInstallationUseCase get() {
        return newInstance();
    }

    public static RetrieveInstallationUseCaseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RetrieveInstallationUseCase newInstance() {
        return new RetrieveInstallationUseCase();
    }

    /**
     * The shared instance is built when this holder class is first loaded, on the first create
     * call.
     */
    private static final class InstanceHolder {
        private static final RetrieveInstallationUseCaseFactory INSTANCE = new RetrieveInstallationUseCaseFactory();
    }
}
