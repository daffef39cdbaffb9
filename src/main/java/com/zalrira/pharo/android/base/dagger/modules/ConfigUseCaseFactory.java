/*
 * Bridges Dagger's Factory contract to DataModule.provideConfigUseCase(), yielding a
 * ResetUserDataUseCase per request with a null check in between.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.ResetUserDataUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigUseCaseFactory implements Factory<ResetUserDataUseCase> {
  private final DataModule module;

  public ConfigUseCaseFactory(DataModule module) {
    this.module = module;
  }

  public static ConfigUseCaseFactory create(DataModule module) {
    // Static entry point equivalent to the constructor, for callers that build the factory from a
    // module.
    return new ConfigUseCaseFactory(module);
  }

  public static ResetUserDataUseCase provideNonNull(DataModule module) {
    return Preconditions.checkNotNull(module.provideConfigUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResetUserDataUseCase get() {
    // Each get() runs the module method anew, and DataModule's version constructs a new object
    // every time.
    return provideNonNull(module);
  }
}
