/*
 * Exposes ApplicationUseCaseModule's FeatureUpdateCheckUseCase method as a Dagger Factory. get()
 * passes the stored module to a static helper, and the helper converts a null result into
 * NullPointerException. The factory keeps nothing between calls, so each get() builds a new use
 * case.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.FeatureUpdateCheckUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureUpdateCheckUseCaseFactory implements Factory<FeatureUpdateCheckUseCase> {
  private final ApplicationUseCaseModule module;

  public FeatureUpdateCheckUseCaseFactory(ApplicationUseCaseModule module) {
    this.module = module;
  }

  @Override
  public FeatureUpdateCheckUseCase get() {
    return provideFeatureUpdateCheckUseCase(module);
  }

  public static FeatureUpdateCheckUseCaseFactory create(ApplicationUseCaseModule module) {
    return new FeatureUpdateCheckUseCaseFactory(module);
  }

  public static FeatureUpdateCheckUseCase provideFeatureUpdateCheckUseCase(ApplicationUseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideFeatureUpdateCheckUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
