/*
 * Provides StartDownloadMediaUseCase from a PresenterUseCaseModule through Dagger's Factory
 * interface, with a non-null check on what the module returns.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.StartDownloadMediaUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductUseCaseFactory implements Factory<StartDownloadMediaUseCase> {
  private final PresenterUseCaseModule module;

  public ProductUseCaseFactory(PresenterUseCaseModule module) {
    this.module = module;
  }

  public static ProductUseCaseFactory create(PresenterUseCaseModule module) {
    return new ProductUseCaseFactory(module);
  }

  public static StartDownloadMediaUseCase provideNonNull(PresenterUseCaseModule module) {
    // Calls provideStartDownloadMediaUseCase(), and a null result triggers NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideStartDownloadMediaUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StartDownloadMediaUseCase get() {
    // Repeats the module call on every get(); there is no caching here.
    return provideNonNull(module);
  }
}
