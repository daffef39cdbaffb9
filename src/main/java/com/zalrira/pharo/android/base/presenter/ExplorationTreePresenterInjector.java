/*
 * Dagger members injector for ExplorationTreePresenter: it stores the two use-case providers and,
 * in injectMembers, assigns a get() result to each of the presenter's package-private fields. The
 * static inject methods set one field from a ready instance without using a provider.
 */
package com.zalrira.pharo.android.base.presenter;

import com.zalrira.pharo.android.base.usecase.ExplorationUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveExplorationTreeUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExplorationTreePresenterInjector implements MembersInjector<ExplorationTreePresenter> {
    private final Provider<RetrieveExplorationTreeUseCase> retrieveTreeUseCase;
    private final Provider<ExplorationUseCase> clearTreeUseCase;

    public ExplorationTreePresenterInjector(Provider<RetrieveExplorationTreeUseCase> retrieveTreeUseCaseProvider, Provider<ExplorationUseCase> clearTreeUseCaseProvider) {
        this.retrieveTreeUseCase = retrieveTreeUseCaseProvider;
        this.clearTreeUseCase = clearTreeUseCaseProvider;
    }

    @Override
    public void injectMembers(ExplorationTreePresenter instance) {
        // get is called at injection time, so whether this presenter shares its use cases with
        // others depends on the providers' scope.
        instance.retrieveTreeUseCase = retrieveTreeUseCase.get();
        instance.clearTreeUseCase = clearTreeUseCase.get();
    }

    /**
     * Static factory that returns the interface type; it is equivalent to the constructor.
     */
    public static MembersInjector<ExplorationTreePresenter> create(Provider<RetrieveExplorationTreeUseCase> retrieveTreeUseCaseProvider, Provider<ExplorationUseCase> clearTreeUseCaseProvider) {
        return new ExplorationTreePresenterInjector(retrieveTreeUseCaseProvider, clearTreeUseCaseProvider);
    }

    public static void injectRetrieveTreeUseCase(ExplorationTreePresenter instance, RetrieveExplorationTreeUseCase retrieveTreeUseCase) {
        instance.retrieveTreeUseCase = retrieveTreeUseCase;
    }

    public static void injectClearTreeUseCase(ExplorationTreePresenter instance, ExplorationUseCase clearTreeUseCase) {
        instance.clearTreeUseCase = clearTreeUseCase;
    }
}
