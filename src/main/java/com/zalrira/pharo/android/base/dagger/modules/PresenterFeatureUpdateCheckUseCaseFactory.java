/*
 * Adapts PresenterUseCaseModule's FeatureUpdateCheckUseCase method to Dagger's Factory interface.
 * get() calls a static helper with the stored module, and the helper rejects null with
 * NullPointerException. Each bare get() builds a new object; SyncPresenterComponentImpl adds the
 * caching.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.FeatureUpdateCheckUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFeatureUpdateCheckUseCaseFactory implements Factory<FeatureUpdateCheckUseCase> {
  private final PresenterUseCaseModule module;

  public PresenterFeatureUpdateCheckUseCaseFactory(PresenterUseCaseModule module) {
    this.module = module;
  }

  @Override
  public FeatureUpdateCheckUseCase get() {
    return provideFeatureUpdateCheckUseCase(module);
  }

  public static PresenterFeatureUpdateCheckUseCaseFactory create(PresenterUseCaseModule module) {
    return new PresenterFeatureUpdateCheckUseCaseFactory(module);
  }

  public static FeatureUpdateCheckUseCase provideFeatureUpdateCheckUseCase(
      PresenterUseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideFeatureUpdateCheckUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
