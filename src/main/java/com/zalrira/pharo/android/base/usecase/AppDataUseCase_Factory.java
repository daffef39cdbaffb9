package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;

/**
 * Factory that returns a new AppDataUseCase on every get(). It is stateless, so one shared
 * instance serves every caller.
 */
public final class AppDataUseCase_Factory implements Factory<AppDataUseCase> {

    public static AppDataUseCase_Factory getInstance() {

        return AppDataUseCase_Factory.InstanceHolder.getInstance();
    }

    public static AppDataUseCase newInstance() {

        return new AppDataUseCase();
    }

    @Override
    public AppDataUseCase get() {

        return newInstance();
    }

    /**
     * INSTANCE is created on the first getInstance() call, and class loading makes that creation
     * happen once.
     */
    private static final class InstanceHolder {

        private static final AppDataUseCase_Factory INSTANCE = new AppDataUseCase_Factory();

        static AppDataUseCase_Factory getInstance() {
            return INSTANCE;
        }
    }
}
