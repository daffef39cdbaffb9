/*
 * Dagger factory for CheckInstallationUpdateUseCase: each get fetches a PharoRxApi from the held
 * provider and passes it to the constructor, while create and newInstance are static ways to build
 * the factory or the use case directly.
 */
package com.zalrira.pharo.android.base.usecase;

import com.zalrira.pharo.android.base.network.PharoRxApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckInstallationUpdateUseCaseFactory
    implements Factory<CheckInstallationUpdateUseCase> {
  private final Provider<PharoRxApi> apiServiceProvider;

  public CheckInstallationUpdateUseCaseFactory(Provider<PharoRxApi> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CheckInstallationUpdateUseCase get() {
    // A new use case is built on every call; nothing is cached here.
    return newInstance(apiServiceProvider.get());
  }

  public static CheckInstallationUpdateUseCaseFactory create(
      Provider<PharoRxApi> apiServiceProvider) {
    return new CheckInstallationUpdateUseCaseFactory(apiServiceProvider);
  }

  public static CheckInstallationUpdateUseCase newInstance(PharoRxApi apiService) {
    return new CheckInstallationUpdateUseCase(apiService);
  }
}
