/*
 * Presents the module's LoadAppLanguageUseCase method through Dagger's Factory interface. get()
 * delegates to a static helper that calls the stored module and throws NullPointerException if the
 * result is null. Because nothing is stored, every get() produces a separate use case.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.LoadAppLanguageUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadAppLanguageUseCaseFactory implements Factory<LoadAppLanguageUseCase> {
  private final ApplicationUseCaseModule module;

  public LoadAppLanguageUseCaseFactory(ApplicationUseCaseModule module) {
    this.module = module;
  }

  @Override
  public LoadAppLanguageUseCase get() {
    return provideLoadAppLanguageUseCase(module);
  }

  public static LoadAppLanguageUseCaseFactory create(ApplicationUseCaseModule module) {
    return new LoadAppLanguageUseCaseFactory(module);
  }

  public static LoadAppLanguageUseCase provideLoadAppLanguageUseCase(ApplicationUseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideLoadAppLanguageUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
