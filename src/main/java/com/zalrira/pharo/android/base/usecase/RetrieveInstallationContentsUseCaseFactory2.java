/*
 * Dagger factory for RetrieveInstallationContentsUseCase2, exposed as one shared instance. That
 * instance is held in a nested holder class and created on the first getInstance call. get and
 * newInstance each build a fresh use case, because its constructor takes no arguments.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class RetrieveInstallationContentsUseCaseFactory2 implements Factory<RetrieveInstallationContentsUseCase2> {
    public static RetrieveInstallationContentsUseCaseFactory2 getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public RetrieveInstallationContentsUseCase2 get() {
        return newInstance();
    }

    public static RetrieveInstallationContentsUseCase2 newInstance() {
        return new RetrieveInstallationContentsUseCase2();
    }

    private static final class SingletonHolder {
        private static final RetrieveInstallationContentsUseCaseFactory2 INSTANCE = new RetrieveInstallationContentsUseCaseFactory2();

        static RetrieveInstallationContentsUseCaseFactory2 getInstance() {
            return INSTANCE;
        }
    }
}
