/*
 * Hands out InstallationContentRemoveUseCase objects for injection. getInstance returns one shared
 * factory, and get builds a fresh use case on each call.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class InstallationContentRemoveUseCase_Factory2 implements Factory<InstallationContentRemoveUseCase> {

    public static InstallationContentRemoveUseCase_Factory2 getInstance() {

        return InstallationContentRemoveUseCase_Factory2.InstanceHolder.getInstance();
    }

    public static InstallationContentRemoveUseCase newInstance() {

        return new InstallationContentRemoveUseCase();
    }

    /**
     * Each call returns a new object, so two callers never share use-case state such as the
     * acquired data provider.
     */
    @Override
    public InstallationContentRemoveUseCase get() {

        return newInstance();
    }

    private static final class InstanceHolder {

        private static final InstallationContentRemoveUseCase_Factory2 INSTANCE = new InstallationContentRemoveUseCase_Factory2();

        static InstallationContentRemoveUseCase_Factory2 getInstance() {
            return INSTANCE;
        }
    }
}
