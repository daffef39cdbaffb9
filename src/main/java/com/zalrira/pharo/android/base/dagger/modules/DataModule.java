/*
 * Declares four singleton-scoped Dagger providers for login and user-data use cases. The two login
 * use cases receive a network client taken from the application instance, while the reset and
 * user-data ones are built with no arguments.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.usecase.LoginUserUseCase;
import com.zalrira.pharo.android.base.usecase.LoginUserUseCase2;
import com.zalrira.pharo.android.base.usecase.ResetUserDataUseCase;
import com.zalrira.pharo.android.base.usecase.UserDataUseCase;
import dagger.Module;
import dagger.Provides;

/**
 * Data modules
 */
@Module
public class DataModule {

    /****** USE CASES *******/
    @javax.inject.Singleton
    @Provides
    LoginUserUseCase provideStorageUseCase() {
        // The client is read from the application's shared instance when this provider runs rather
        // than injected as a parameter, so it is whatever that instance returns at that moment.
        return new LoginUserUseCase(ItCBaseApplication.Companion.getInstance().getNetworkClient());
    }

    @javax.inject.Singleton
    @Provides
    ResetUserDataUseCase provideConfigUseCase() {
        return new ResetUserDataUseCase();
    }

    @javax.inject.Singleton
    @Provides
    LoginUserUseCase2 provideSyncUseCase() {
        return new LoginUserUseCase2(ItCBaseApplication.Companion.getInstance().getNetworkClient());
    }

    @javax.inject.Singleton
    @Provides
    UserDataUseCase provideLogoutUseCase() {
        return new UserDataUseCase();
    }

}
