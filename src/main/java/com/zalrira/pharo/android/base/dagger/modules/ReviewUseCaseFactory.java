/*
 * Gives out RetrieveInstallationMapsUseCase for injection by delegating to
 * UseCaseModule.provideReviewUseCase(), either through an instance's get() or directly via the
 * static provideNonNull.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.RetrieveInstallationMapsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewUseCaseFactory implements Factory<RetrieveInstallationMapsUseCase> {
  private final UseCaseModule module;

  public ReviewUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ReviewUseCaseFactory create(UseCaseModule module) {
    return new ReviewUseCaseFactory(module);
  }

  public static RetrieveInstallationMapsUseCase provideNonNull(UseCaseModule module) {
    // Null from the module is refused with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideReviewUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrieveInstallationMapsUseCase get() {
    // Nothing is cached on the factory.
    return provideNonNull(module);
  }
}
