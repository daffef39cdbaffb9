/*
 * Supplies SaveInstallationSelectionUseCase objects through a no-argument factory. getInstance
 * returns one shared factory, created by the JVM when the nested holder class is first used, while
 * get and newInstance each construct a new use case.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class NoArgUseCaseFactory implements Factory<SaveInstallationSelectionUseCase> {

    @Override
    public SaveInstallationSelectionUseCase get() {
        return newInstance();
    }

    public static NoArgUseCaseFactory getInstance() {
        return SingletonHolder.modulePresenterFactory;
    }

    public static SaveInstallationSelectionUseCase newInstance() {
        return new SaveInstallationSelectionUseCase();
    }

    private static final class SingletonHolder {
        private static final NoArgUseCaseFactory modulePresenterFactory = new NoArgUseCaseFactory();
    }
}
