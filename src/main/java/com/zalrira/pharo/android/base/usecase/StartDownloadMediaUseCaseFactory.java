/*
 * Supplies StartDownloadMediaUseCase objects for injection. getInstance returns one shared factory
 * that the JVM creates on first use of the nested holder class, while get and newInstance each
 * construct a new use case.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class StartDownloadMediaUseCaseFactory implements Factory<StartDownloadMediaUseCase> {

    @Override
    public StartDownloadMediaUseCase get() {
        return newInstance();
    }

    public static StartDownloadMediaUseCaseFactory getInstance() {
        return SingletonHolder.modulePresenterFactory;
    }

    public static StartDownloadMediaUseCase newInstance() {
        return new StartDownloadMediaUseCase();
    }

    private static final class SingletonHolder {
        private static final StartDownloadMediaUseCaseFactory modulePresenterFactory = new StartDownloadMediaUseCaseFactory();
    }
}
