/*
 * Factory whose get builds a new UserDataUseCase through its no-argument constructor. getInstance
 * returns one shared factory held by the nested InstanceHolder.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

public final class InstallationContentRemoveUseCase_Factory implements Factory<UserDataUseCase> {

    public static InstallationContentRemoveUseCase_Factory getInstance() {

        return InstallationContentRemoveUseCase_Factory.InstanceHolder.getInstance();
    }

    public static UserDataUseCase newInstance() {

        return new UserDataUseCase();
    }

    @Override
    public UserDataUseCase get() {

        return newInstance();
    }

    private static final class InstanceHolder {

        /**
         * The factory is created when InstanceHolder is first initialized, which happens on the
         * first getInstance call, and is reused after that.
         */
        private static final InstallationContentRemoveUseCase_Factory INSTANCE = new InstallationContentRemoveUseCase_Factory();

        static InstallationContentRemoveUseCase_Factory getInstance() {
            return INSTANCE;
        }
    }
}
