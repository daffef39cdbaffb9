/*
 * Adapts UseCaseModule to a Dagger Factory for SyncInstallationUseCase. The static helper gets the
 * object from the module's provideAnalyticsUseCase method and throws NullPointerException if it is
 * null. Nothing is cached here, so each get() asks the module again.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.SyncInstallationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondaryModuleUseCaseFactory implements Factory<SyncInstallationUseCase> {
  private final UseCaseModule module;

  public SecondaryModuleUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public SyncInstallationUseCase get() {
    return provideSecondaryUseCase(module);
  }

  public static SecondaryModuleUseCaseFactory create(UseCaseModule module) {
    return new SecondaryModuleUseCaseFactory(module);
  }

  public static SyncInstallationUseCase provideSecondaryUseCase(UseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideAnalyticsUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
