/*
 * Creates LoginUserUseCase instances for Dagger. get pulls a PharoRxApi from the injected provider
 * on every call, so each use case receives whatever that provider returns at that moment. create
 * and newInstance are static shortcuts for building the factory or a use case directly.
 */
package com.zalrira.pharo.android.base.usecase;

import com.zalrira.pharo.android.base.network.PharoRxApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginUserUseCaseFactory implements Factory<LoginUserUseCase> {
	private final Provider<PharoRxApi> apiClientProvider;

	public LoginUserUseCaseFactory(Provider<PharoRxApi> apiClientProvider) {
		this.apiClientProvider = apiClientProvider;
	}

	@Override
	public LoginUserUseCase get() {
		return newInstance(this.apiClientProvider.get());
	}

	public static LoginUserUseCaseFactory create(Provider<PharoRxApi> apiClientProvider) {
		return new LoginUserUseCaseFactory(apiClientProvider);
	}

	public static LoginUserUseCase newInstance(PharoRxApi apiClient) {
		return new LoginUserUseCase(apiClient);
	}
}
