/*
 * Supplies ExplorationUseCase objects through one shared factory, created by the JVM on first use
 * of the nested holder class, while get and newInstance each return a new use case.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class ExplorationUseCaseFactory implements Factory<ExplorationUseCase> {

    @Override
    public ExplorationUseCase get() {
        return newInstance();
    }

    public static ExplorationUseCaseFactory getInstance() {
        return SingletonHolder.modulePresenterFactory;
    }

    public static ExplorationUseCase newInstance() {
        return new ExplorationUseCase();
    }

    private static final class SingletonHolder {
        private static final ExplorationUseCaseFactory modulePresenterFactory = new ExplorationUseCaseFactory();
    }
}
