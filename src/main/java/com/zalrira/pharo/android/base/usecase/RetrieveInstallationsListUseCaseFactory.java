/*
 * Supplies RetrieveInstallationsListUseCase instances for injection, passing a PharoRxApi from the
 * held provider into the constructor.
 */
package com.zalrira.pharo.android.base.usecase;

import com.zalrira.pharo.android.base.network.PharoRxApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrieveInstallationsListUseCaseFactory implements Factory<RetrieveInstallationsListUseCase> {

    private final Provider<PharoRxApi> apiClientProvider;

    public RetrieveInstallationsListUseCaseFactory(Provider<PharoRxApi> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public RetrieveInstallationsListUseCase get() {
        // The provider is queried on each get, and each call builds a new use case.
        return newInstance(apiClientProvider.get());
    }

    public static RetrieveInstallationsListUseCaseFactory create(Provider<PharoRxApi> apiClientProvider) {
        // Unlike the dependency-free factories, create returns a new factory per call, because
        // each factory holds its own provider.
        return new RetrieveInstallationsListUseCaseFactory(apiClientProvider);
    }

    public static RetrieveInstallationsListUseCase newInstance(PharoRxApi apiClient) {
        return new RetrieveInstallationsListUseCase(apiClient);
    }
}
