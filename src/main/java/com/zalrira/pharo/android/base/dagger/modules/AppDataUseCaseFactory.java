/*
 * Adapts ApplicationUseCaseModule's AppDataUseCase method to Dagger's Factory interface. get()
 * forwards to a static helper that calls the module and turns a null result into
 * NullPointerException. The factory does not cache, so each get() builds a new AppDataUseCase.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.AppDataUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDataUseCaseFactory implements Factory<AppDataUseCase> {
  private final ApplicationUseCaseModule module;

  public AppDataUseCaseFactory(ApplicationUseCaseModule module) {
    this.module = module;
  }

  @Override
  public AppDataUseCase get() {
    return provideAppDataUseCase(module);
  }

  public static AppDataUseCaseFactory create(ApplicationUseCaseModule module) {
    return new AppDataUseCaseFactory(module);
  }

  public static AppDataUseCase provideAppDataUseCase(ApplicationUseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideAppDataUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
