/*
 * Creates SyncLabelsUseCase instances for Dagger. get pulls a PharoRxApi and the labels URL
 * template String from their providers on each call, so every use case receives what those
 * providers return at that moment. create builds the factory from the two providers, and
 * newInstance builds a use case directly from concrete values.
 */
package com.zalrira.pharo.android.base.usecase;

import com.zalrira.pharo.android.base.network.PharoRxApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncLabelsUseCaseFactory implements Factory<SyncLabelsUseCase> {
	private final Provider<PharoRxApi> apiClientProvider;
	private final Provider<String> urlTemplateProvider;

	public SyncLabelsUseCaseFactory(Provider<PharoRxApi> apiClientProvider, Provider<String> urlTemplateProvider) {
		this.apiClientProvider = apiClientProvider;
		this.urlTemplateProvider = urlTemplateProvider;
	}

	@Override
	public SyncLabelsUseCase get() {
		return newInstance(this.apiClientProvider.get(),
				this.urlTemplateProvider.get());
	}

	public static SyncLabelsUseCaseFactory create(Provider<PharoRxApi> apiClientProvider, Provider<String> urlTemplateProvider) {
		return new SyncLabelsUseCaseFactory(apiClientProvider, urlTemplateProvider);
	}

	public static SyncLabelsUseCase newInstance(PharoRxApi apiClient, String urlTemplate) {
		return new SyncLabelsUseCase(apiClient, urlTemplate);
	}
}
