/*
 * Wraps the module's ChangeLabelsLanguageUseCase method in a Dagger Factory. get() delegates to a
 * static helper that invokes the stored module and throws NullPointerException if the module
 * returns null. Without an outer caching provider, every get() yields a fresh use case, so
 * repeated calls never share an object.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.ChangeLabelsLanguageUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeLabelsLanguageUseCaseFactory implements Factory<ChangeLabelsLanguageUseCase> {
  private final ApplicationUseCaseModule module;

  public ChangeLabelsLanguageUseCaseFactory(ApplicationUseCaseModule module) {
    this.module = module;
  }

  @Override
  public ChangeLabelsLanguageUseCase get() {
    return provideChangeLabelsLanguageUseCase(module);
  }

  public static ChangeLabelsLanguageUseCaseFactory create(ApplicationUseCaseModule module) {
    return new ChangeLabelsLanguageUseCaseFactory(module);
  }

  public static ChangeLabelsLanguageUseCase provideChangeLabelsLanguageUseCase(ApplicationUseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideChangeLabelsLanguageUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
