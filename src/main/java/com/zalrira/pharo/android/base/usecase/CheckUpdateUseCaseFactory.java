/*
 * Builds CheckUpdateUseCase instances for dependency injection, taking the API from a Provider.
 * get asks the provider for an API on every call and wraps it in a new use case; create and
 * newInstance are static entry points for those same two steps.
 */
package com.zalrira.pharo.android.base.usecase;

import com.zalrira.pharo.android.base.network.PharoRxApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckUpdateUseCaseFactory implements Factory<CheckUpdateUseCase> {
    private final Provider<PharoRxApi> networkServiceProvider;

    public CheckUpdateUseCaseFactory(Provider<PharoRxApi> networkServiceProvider) {
        this.networkServiceProvider = networkServiceProvider;
    }

    @Override
    public CheckUpdateUseCase get() {
        return newInstance(networkServiceProvider.get());
    }

    public static CheckUpdateUseCaseFactory create(Provider<PharoRxApi> networkServiceProvider) {
        return new CheckUpdateUseCaseFactory(networkServiceProvider);
    }

    public static CheckUpdateUseCase newInstance(PharoRxApi networkService) {
        return new CheckUpdateUseCase(networkService);
    }
}
