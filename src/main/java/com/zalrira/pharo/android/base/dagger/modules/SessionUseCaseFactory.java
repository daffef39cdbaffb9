/*
 * Provides SyncLabelsUseCase from an ApplicationUseCaseModule through dagger.internal.Factory. The
 * interface is written with its full name because only Preconditions is imported.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.SyncLabelsUseCase;
import dagger.internal.Preconditions;

public final class SessionUseCaseFactory implements dagger.internal.Factory<SyncLabelsUseCase> {
  private final ApplicationUseCaseModule module;

  public SessionUseCaseFactory(ApplicationUseCaseModule module) {
    this.module = module;
  }

  public static SessionUseCaseFactory create(ApplicationUseCaseModule module) {
    return new SessionUseCaseFactory(module);
  }

  public static SyncLabelsUseCase provideNonNull(ApplicationUseCaseModule module) {
    // Calls provideSyncLabelsUseCase() and throws NullPointerException with this message if it
    // returns null.
    return Preconditions.checkNotNull(module.provideSyncLabelsUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyncLabelsUseCase get() {
    // Re-invokes the module on every get().
    return provideNonNull(module);
  }
}
