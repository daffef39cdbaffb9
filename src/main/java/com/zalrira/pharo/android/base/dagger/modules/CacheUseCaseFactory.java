/*
 * Provides RetrieveInstallationsListUseCase through Dagger's Factory interface. Both get() and the
 * static provideNonNull end in UseCaseModule.provideCacheUseCase(), the one provider in that
 * module that passes in the application's network client.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.RetrieveInstallationsListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheUseCaseFactory implements Factory<RetrieveInstallationsListUseCase> {
  private final UseCaseModule module;

  public CacheUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static CacheUseCaseFactory create(UseCaseModule module) {
    return new CacheUseCaseFactory(module);
  }

  public static RetrieveInstallationsListUseCase provideNonNull(UseCaseModule module) {
    // checkNotNull turns a null result into a NullPointerException carrying the message, rather
    // than handing null to the consumer.
    return Preconditions.checkNotNull(module.provideCacheUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrieveInstallationsListUseCase get() {
    // Nothing is cached here: every call reaches the module method again.
    return provideNonNull(module);
  }
}
