/*
 * Provides LoginUserUseCase2 from DataModule.provideSyncUseCase(), which also passes in the
 * application's network client.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.LoginUserUseCase2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncUseCaseFactory implements Factory<LoginUserUseCase2> {
  private final DataModule module;

  public SyncUseCaseFactory(DataModule module) {
    this.module = module;
  }

  public static SyncUseCaseFactory create(DataModule module) {
    return new SyncUseCaseFactory(module);
  }

  public static LoginUserUseCase2 provideNonNull(DataModule module) {
    // A null result becomes NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSyncUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginUserUseCase2 get() {
    // Delegates on every call with no caching.
    return provideNonNull(module);
  }
}
