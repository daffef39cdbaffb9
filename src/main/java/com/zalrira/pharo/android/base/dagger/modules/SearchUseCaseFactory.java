/*
 * Supplies SyncMediaUseCase to Dagger from a PresenterUseCaseModule, calling
 * provideSyncMediaUseCase() on each request.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.SyncMediaUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchUseCaseFactory implements Factory<SyncMediaUseCase> {
  private final PresenterUseCaseModule module;

  public SearchUseCaseFactory(PresenterUseCaseModule module) {
    this.module = module;
  }

  public static SearchUseCaseFactory create(PresenterUseCaseModule module) {
    // Static factory method matching the public constructor.
    return new SearchUseCaseFactory(module);
  }

  public static SyncMediaUseCase provideNonNull(PresenterUseCaseModule module) {
    // A null module result raises NullPointerException with this message, so consumers never see
    // null.
    return Preconditions.checkNotNull(module.provideSyncMediaUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyncMediaUseCase get() {
    // Forwards every call; the factory holds only the module.
    return provideNonNull(module);
  }
}
