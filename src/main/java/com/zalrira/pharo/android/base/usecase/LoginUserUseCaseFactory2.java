/*
 * Builds LoginUserUseCase2 instances for injection, taking the API client from the held provider
 * on every get call, so each call yields a new use case.
 */
package com.zalrira.pharo.android.base.usecase;

import com.zalrira.pharo.android.base.network.PharoRxApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUserUseCaseFactory2 implements Factory<LoginUserUseCase2> {

    private final Provider<PharoRxApi> apiClientProvider;

    public LoginUserUseCaseFactory2(Provider<PharoRxApi> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public LoginUserUseCase2 get() {
        return newInstance(apiClientProvider.get());
    }

    public static LoginUserUseCaseFactory2 create(Provider<PharoRxApi> apiClientProvider) {
        // Each create call returns a new factory around the given provider.
        return new LoginUserUseCaseFactory2(apiClientProvider);
    }

    public static LoginUserUseCase2 newInstance(PharoRxApi apiClient) {
        return new LoginUserUseCase2(apiClient);
    }
}
