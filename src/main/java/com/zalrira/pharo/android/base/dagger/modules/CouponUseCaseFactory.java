/*
 * Supplies RetrieveInstallationEventsUseCase via Dagger's Factory. The instance form holds a
 * UseCaseModule, and get() passes it to provideNonNull, which calls provideCouponUseCase().
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.RetrieveInstallationEventsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponUseCaseFactory implements Factory<RetrieveInstallationEventsUseCase> {
  private final UseCaseModule module;

  public CouponUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static CouponUseCaseFactory create(UseCaseModule module) {
    return new CouponUseCaseFactory(module);
  }

  public static RetrieveInstallationEventsUseCase provideNonNull(UseCaseModule module) {
    // A null from the module is rejected here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideCouponUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrieveInstallationEventsUseCase get() {
    // Delegates every time; no result is stored on this factory.
    return provideNonNull(module);
  }
}
