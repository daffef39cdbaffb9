/*
 * Dagger factory for GetInstallationVersionUseCase that holds a provider of the network API. On
 * every get call it asks the provider for an API and passes it to the constructor. create and the
 * public constructor both build the factory, while newInstance wraps an API the caller already
 * has.
 */
package com.zalrira.pharo.android.base.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.zalrira.pharo.android.base.network.PharoRxApi;

public final class GetInstallationVersionUseCaseFactory implements Factory<GetInstallationVersionUseCase> {
    private final Provider<PharoRxApi> provider;

    public GetInstallationVersionUseCaseFactory(Provider<PharoRxApi> provider) {
        this.provider = provider;
    }

    @Override
    public GetInstallationVersionUseCase get() {
        return newInstance(provider.get());
    }

    public static GetInstallationVersionUseCaseFactory create(Provider<PharoRxApi> provider) {
        return new GetInstallationVersionUseCaseFactory(provider);
    }

    public static GetInstallationVersionUseCase newInstance(PharoRxApi networkApi) {
        return new GetInstallationVersionUseCase(networkApi);
    }
}
