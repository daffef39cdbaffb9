/*
 * Exposes PresenterUseCaseModule's CheckInstallationUpdateUseCase method as a Dagger Factory.
 * get() hands the stored module to a static helper, which throws NullPointerException if the
 * module returns null. The factory does not cache, so reuse of one instance depends on
 * SyncPresenterComponentImpl wrapping it in DoubleCheck.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.CheckInstallationUpdateUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterCheckInstallationUpdateUseCaseFactory implements Factory<CheckInstallationUpdateUseCase> {
  private final PresenterUseCaseModule module;

  public PresenterCheckInstallationUpdateUseCaseFactory(PresenterUseCaseModule module) {
    this.module = module;
  }

  @Override
  public CheckInstallationUpdateUseCase get() {
    return provideCheckInstallationUpdateUseCase(module);
  }

  public static PresenterCheckInstallationUpdateUseCaseFactory create(PresenterUseCaseModule module) {
    return new PresenterCheckInstallationUpdateUseCaseFactory(module);
  }

  public static CheckInstallationUpdateUseCase provideCheckInstallationUpdateUseCase(
      PresenterUseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideCheckInstallationUpdateUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
