/*
 * Supplies ResetUserDataUseCase instances, which need no dependencies; create always returns one
 * shared factory, and each get builds a new use case.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class ResetUserDataUseCaseFactory implements Factory<ResetUserDataUseCase> {

    public ResetUserDataUseCaseFactory() {
    }

    @Override
    public ResetUserDataUseCase get() {
        return newInstance();
    }

    public static ResetUserDataUseCaseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ResetUserDataUseCase newInstance() {
        return new ResetUserDataUseCase();
    }

    /**
     * This holder class defers creating the shared factory until create first touches it.
     */
    private static final class InstanceHolder {
        private static final ResetUserDataUseCaseFactory INSTANCE = new ResetUserDataUseCaseFactory();
    }
}
