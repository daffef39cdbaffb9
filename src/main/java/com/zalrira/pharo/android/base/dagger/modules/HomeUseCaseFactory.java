/*
 * Gives Dagger AddContentToMonitoredRegionUseCase objects by forwarding to
 * UseCaseModule.provideHomeUseCase(). The factory holds only the module and adds a null check.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.AddContentToMonitoredRegionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeUseCaseFactory implements Factory<AddContentToMonitoredRegionUseCase> {
  private final UseCaseModule module;

  public HomeUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static HomeUseCaseFactory create(UseCaseModule module) {
    return new HomeUseCaseFactory(module);
  }

  public static AddContentToMonitoredRegionUseCase provideNonNull(UseCaseModule module) {
    // If the module yields null, checkNotNull throws NullPointerException with this text.
    return Preconditions.checkNotNull(module.provideHomeUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AddContentToMonitoredRegionUseCase get() {
    // Re-invokes the module on each request without storing the result.
    return provideNonNull(module);
  }
}
