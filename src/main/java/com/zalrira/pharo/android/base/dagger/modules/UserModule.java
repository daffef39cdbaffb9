/*
 * Declares two singleton-scoped Dagger providers for exploration use cases, each constructing its
 * object with no arguments; AccountUseCaseFactory and CartUseCaseFactory call them by these names.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.ExplorationUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveExplorationTreeUseCase;
import dagger.Module;
import dagger.Provides;

/**
 * User modules
 */
@Module
public class UserModule {

    /****** USE CASES *******/
    @javax.inject.Singleton
    @Provides
    ExplorationUseCase provideAccountUseCase() {
        return new ExplorationUseCase();
    }

    @javax.inject.Singleton
    @Provides
    RetrieveExplorationTreeUseCase provideCartUseCase() {
        return new RetrieveExplorationTreeUseCase();
    }

}
