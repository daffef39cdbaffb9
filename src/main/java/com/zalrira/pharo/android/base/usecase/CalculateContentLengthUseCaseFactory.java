/*
 * Supplies CalculateContentLengthUseCase instances for injection: get pulls a PharoRxApi from the
 * held provider and hands it to newInstance, so each get call builds a new use case around the
 * client returned at that moment.
 */
package com.zalrira.pharo.android.base.usecase;

import com.zalrira.pharo.android.base.network.PharoRxApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculateContentLengthUseCaseFactory implements Factory<CalculateContentLengthUseCase> {

    private final Provider<PharoRxApi> apiClientProvider;

    public CalculateContentLengthUseCaseFactory(Provider<PharoRxApi> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public CalculateContentLengthUseCase get() {
        // The provider is asked again on every call, so this factory caches no client.
        return newInstance(apiClientProvider.get());
    }

    public static CalculateContentLengthUseCaseFactory create(Provider<PharoRxApi> apiClientProvider) {
        return new CalculateContentLengthUseCaseFactory(apiClientProvider);
    }

    public static CalculateContentLengthUseCase newInstance(PharoRxApi apiClient) {
        return new CalculateContentLengthUseCase(apiClient);
    }
}
