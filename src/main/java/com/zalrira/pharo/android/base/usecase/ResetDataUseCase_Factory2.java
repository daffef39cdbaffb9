/*
 * Factory whose get builds a new ChangeLabelsLanguageUseCase through its no-argument constructor.
 * getInstance returns one shared factory held lazily by InstanceHolder.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class ResetDataUseCase_Factory2 implements Factory<ChangeLabelsLanguageUseCase> {

    public static ResetDataUseCase_Factory2 getInstance() {

        // The unqualified InstanceHolder resolves to this class's own nested holder.
        return InstanceHolder.getInstance();
    }

    public static ChangeLabelsLanguageUseCase newInstance() {

        return new ChangeLabelsLanguageUseCase();
    }

    @Override
    public ChangeLabelsLanguageUseCase get() {

        return newInstance();
    }

    private static final class InstanceHolder {

        private static final ResetDataUseCase_Factory2 INSTANCE = new ResetDataUseCase_Factory2();

        static ResetDataUseCase_Factory2 getInstance() {
            return INSTANCE;
        }
    }
}
