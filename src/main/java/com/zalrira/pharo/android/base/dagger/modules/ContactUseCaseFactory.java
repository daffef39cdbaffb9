/*
 * Produces MonitoredRegionUseCase for dependency injection by calling
 * UseCaseModule.provideContactUseCase() through the static provideNonNull, which get() and outside
 * callers can both use.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.MonitoredRegionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactUseCaseFactory implements Factory<MonitoredRegionUseCase> {
  private final UseCaseModule module;

  public ContactUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ContactUseCaseFactory create(UseCaseModule module) {
    return new ContactUseCaseFactory(module);
  }

  public static MonitoredRegionUseCase provideNonNull(UseCaseModule module) {
    // A null return raises NullPointerException with this message instead of propagating.
    return Preconditions.checkNotNull(module.provideContactUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MonitoredRegionUseCase get() {
    // The factory holds nothing but the module reference, so repeated calls return whatever the
    // module builds each time.
    return provideNonNull(module);
  }
}
