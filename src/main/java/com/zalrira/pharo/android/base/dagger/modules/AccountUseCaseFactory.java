/*
 * Supplies ExplorationUseCase objects to Dagger by delegating to
 * UserModule.provideAccountUseCase(). The value comes either from an instance that wraps a module
 * or from the static provideNonNull helper.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.ExplorationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountUseCaseFactory implements Factory<ExplorationUseCase> {
  private final UserModule module;

  public AccountUseCaseFactory(UserModule module) {
    this.module = module;
  }

  public static AccountUseCaseFactory create(UserModule module) {
    return new AccountUseCaseFactory(module);
  }

  public static ExplorationUseCase provideNonNull(UserModule module) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(module.provideAccountUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExplorationUseCase get() {
    // Calls the module on every request and caches nothing here.
    return provideNonNull(module);
  }
}
