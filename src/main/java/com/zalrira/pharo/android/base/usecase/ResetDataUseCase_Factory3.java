/*
 * Supplies ResetDataUseCase objects for injection. getInstance returns one shared factory, and get
 * builds a new use case on every call.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class ResetDataUseCase_Factory3 implements Factory<ResetDataUseCase> {

    public static ResetDataUseCase_Factory3 getInstance() {

        return ResetDataUseCase_Factory3.InstanceHolder.getInstance();
    }

    public static ResetDataUseCase newInstance() {

        return new ResetDataUseCase();
    }

    @Override
    public ResetDataUseCase get() {

        return newInstance();
    }

    private static final class InstanceHolder {

        private static final ResetDataUseCase_Factory3 INSTANCE = new ResetDataUseCase_Factory3();

        /**
         * Returns the single factory created when InstanceHolder was first initialized.
         */
        static ResetDataUseCase_Factory3 getInstance() {

            return INSTANCE;
        }
    }
}
