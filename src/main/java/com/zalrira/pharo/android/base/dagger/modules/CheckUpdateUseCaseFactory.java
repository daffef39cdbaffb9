/*
 * Turns the module's CheckUpdateUseCase method into a Dagger Factory. get() calls a static helper
 * with the stored module, and the helper rejects a null result with NullPointerException. Each
 * call constructs a new use case because this class keeps no instance.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.CheckUpdateUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckUpdateUseCaseFactory implements Factory<CheckUpdateUseCase> {
  private final ApplicationUseCaseModule module;

  public CheckUpdateUseCaseFactory(ApplicationUseCaseModule module) {
    this.module = module;
  }

  @Override
  public CheckUpdateUseCase get() {
    return provideCheckUpdateUseCase(module);
  }

  public static CheckUpdateUseCaseFactory create(ApplicationUseCaseModule module) {
    return new CheckUpdateUseCaseFactory(module);
  }

  public static CheckUpdateUseCase provideCheckUpdateUseCase(ApplicationUseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideCheckUpdateUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
