/*
 * Maps Dagger's Factory<InstallationDataUseCase> onto UseCaseModule.provideProfileUseCase() and
 * adds a null check between the module and the consumer.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.InstallationDataUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileUseCaseFactory implements Factory<InstallationDataUseCase> {
  private final UseCaseModule module;

  public ProfileUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ProfileUseCaseFactory create(UseCaseModule module) {
    return new ProfileUseCaseFactory(module);
  }

  public static InstallationDataUseCase provideNonNull(UseCaseModule module) {
    // checkNotNull throws NullPointerException with this message when the module returns null;
    // otherwise it passes the object through unchanged.
    return Preconditions.checkNotNull(module.provideProfileUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InstallationDataUseCase get() {
    // Runs the module provider again on each call.
    return provideNonNull(module);
  }
}
