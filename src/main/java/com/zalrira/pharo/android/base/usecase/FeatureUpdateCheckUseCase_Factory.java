/*
 * Builds FeatureUpdateCheckUseCase objects for dependency injection, giving each one the
 * PharoRxApi taken from the injected provider.
 */
package com.zalrira.pharo.android.base.usecase;

import com.zalrira.pharo.android.base.network.PharoRxApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeatureUpdateCheckUseCase_Factory implements Factory<FeatureUpdateCheckUseCase> {

    private final Provider<PharoRxApi> networkProvider;

    /**
     * The factory method create and this constructor only store the provider; nothing is fetched
     * from it until get is called.
     */
    public FeatureUpdateCheckUseCase_Factory(Provider<PharoRxApi> networkProvider) {
        this.networkProvider = networkProvider;
    }

    public static FeatureUpdateCheckUseCase_Factory create(Provider<PharoRxApi> networkProvider) {
        return new FeatureUpdateCheckUseCase_Factory(networkProvider);
    }

    public static FeatureUpdateCheckUseCase newInstance(PharoRxApi networkApi) {
        return new FeatureUpdateCheckUseCase(networkApi);
    }

    @Override
    public FeatureUpdateCheckUseCase get() {
        // The provider is asked on every get call, not once when the factory is made.
        return newInstance(networkProvider.get());
    }
}
