/*
 * Creates RetrieveInstallationContentBeaconUseCase instances for injection. Each request flows
 * from get() through provideNonNull into UseCaseModule.provideLoginUseCase().
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.RetrieveInstallationContentBeaconUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginUseCaseFactory implements Factory<RetrieveInstallationContentBeaconUseCase> {
  private final UseCaseModule module;

  public LoginUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static LoginUseCaseFactory create(UseCaseModule module) {
    // Gives the same result as calling the constructor directly and is offered as a static
    // creation point.
    return new LoginUseCaseFactory(module);
  }

  public static RetrieveInstallationContentBeaconUseCase provideNonNull(UseCaseModule module) {
    // checkNotNull guards against a null from the module by throwing NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideLoginUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrieveInstallationContentBeaconUseCase get() {
    return provideNonNull(module);
  }
}
