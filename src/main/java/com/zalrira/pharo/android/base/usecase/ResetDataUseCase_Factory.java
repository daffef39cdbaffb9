/*
 * Factory whose get builds a new LoadAppLanguageUseCase through its no-argument constructor.
 * getInstance returns one shared factory held lazily by InstanceHolder.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class ResetDataUseCase_Factory implements Factory<LoadAppLanguageUseCase> {

    public static ResetDataUseCase_Factory getInstance() {

        // The unqualified InstanceHolder resolves to this class's own nested holder.
        return InstanceHolder.getInstance();
    }

    public static LoadAppLanguageUseCase newInstance() {

        return new LoadAppLanguageUseCase();
    }

    @Override
    public LoadAppLanguageUseCase get() {

        return newInstance();
    }

    private static final class InstanceHolder {

        private static final ResetDataUseCase_Factory INSTANCE = new ResetDataUseCase_Factory();

        static ResetDataUseCase_Factory getInstance() {
            return INSTANCE;
        }
    }
}
