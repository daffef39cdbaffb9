/*
 * Supplies RetrieveInstallationUseCase objects to Dagger. The instance keeps a UseCaseModule and
 * forwards each get() to its provideRatingUseCase() via provideNonNull.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.RetrieveInstallationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RatingUseCaseFactory implements Factory<RetrieveInstallationUseCase> {
  private final UseCaseModule module;

  public RatingUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static RatingUseCaseFactory create(UseCaseModule module) {
    return new RatingUseCaseFactory(module);
  }

  public static RetrieveInstallationUseCase provideNonNull(UseCaseModule module) {
    // A null from the module produces NullPointerException with this message instead of a null
    // dependency.
    return Preconditions.checkNotNull(module.provideRatingUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrieveInstallationUseCase get() {
    // Nothing is stored; each request calls the module.
    return provideNonNull(module);
  }
}
