/*
 * Yields RetrieveInstallationContentsUseCase for injection. get() hands the stored UseCaseModule
 * to provideNonNull, which calls providePaymentUseCase() and checks the result.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.RetrieveInstallationContentsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentUseCaseFactory implements Factory<RetrieveInstallationContentsUseCase> {
  private final UseCaseModule module;

  public PaymentUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static PaymentUseCaseFactory create(UseCaseModule module) {
    // Static creator equivalent to the public constructor.
    return new PaymentUseCaseFactory(module);
  }

  public static RetrieveInstallationContentsUseCase provideNonNull(UseCaseModule module) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePaymentUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrieveInstallationContentsUseCase get() {
    // Called once per request; the factory stores no instance.
    return provideNonNull(module);
  }
}
