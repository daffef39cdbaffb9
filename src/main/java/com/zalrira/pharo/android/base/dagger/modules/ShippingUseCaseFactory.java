/*
 * Provides RetrieveInstallationContentsUseCase2 for injection.
 * UseCaseModule.provideShippingUseCase() produces the value, and the factory adds a non-null
 * check.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.RetrieveInstallationContentsUseCase2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShippingUseCaseFactory implements Factory<RetrieveInstallationContentsUseCase2> {
  private final UseCaseModule module;

  public ShippingUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ShippingUseCaseFactory create(UseCaseModule module) {
    // Equivalent to calling the constructor with the same module.
    return new ShippingUseCaseFactory(module);
  }

  public static RetrieveInstallationContentsUseCase2 provideNonNull(UseCaseModule module) {
    // If provideShippingUseCase() returns null, NullPointerException with this message is thrown
    // instead.
    return Preconditions.checkNotNull(module.provideShippingUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrieveInstallationContentsUseCase2 get() {
    // The factory holds no state apart from the module.
    return provideNonNull(module);
  }
}
