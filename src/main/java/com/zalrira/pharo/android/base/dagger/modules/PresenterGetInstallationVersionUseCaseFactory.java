/*
 * Makes PresenterUseCaseModule's GetInstallationVersionUseCase method available as a Dagger
 * Factory. get() forwards the stored module to a static helper that converts a null result into
 * NullPointerException. Nothing is kept between calls, so SyncPresenterComponentImpl's DoubleCheck
 * wrapper is what gives one shared instance per component.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.GetInstallationVersionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterGetInstallationVersionUseCaseFactory implements Factory<GetInstallationVersionUseCase> {
  private final PresenterUseCaseModule module;

  public PresenterGetInstallationVersionUseCaseFactory(PresenterUseCaseModule module) {
    this.module = module;
  }

  @Override
  public GetInstallationVersionUseCase get() {
    return provideGetInstallationVersionUseCase(module);
  }

  public static PresenterGetInstallationVersionUseCaseFactory create(PresenterUseCaseModule module) {
    return new PresenterGetInstallationVersionUseCaseFactory(module);
  }

  public static GetInstallationVersionUseCase provideGetInstallationVersionUseCase(
      PresenterUseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideGetInstallationVersionUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
