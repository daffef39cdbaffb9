/*
 * Dagger factory for SyncMediaUseCase, shared as one instance in a nested holder class. get and
 * newInstance each return a new use case built with the no-argument constructor.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class SyncMediaUseCaseFactory implements Factory<SyncMediaUseCase> {
    public static SyncMediaUseCaseFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public SyncMediaUseCase get() {
        return newInstance();
    }

    public static SyncMediaUseCase newInstance() {
        return new SyncMediaUseCase();
    }

    private static final class SingletonHolder {
        private static final SyncMediaUseCaseFactory INSTANCE = new SyncMediaUseCaseFactory();

        static SyncMediaUseCaseFactory getInstance() {
            return INSTANCE;
        }
    }
}
