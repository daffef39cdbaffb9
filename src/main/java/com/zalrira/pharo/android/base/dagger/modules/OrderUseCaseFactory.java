/*
 * Supplies RetrieveSyncMediaInfoUseCase to Dagger from a PresenterUseCaseModule, calling its
 * provideRetrieveSyncMediaInfoUseCase() method behind a non-null check.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.RetrieveSyncMediaInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderUseCaseFactory implements Factory<RetrieveSyncMediaInfoUseCase> {
  /**
   * The PresenterUseCaseModule whose provider method every get() invokes; it is fixed at
   * construction.
   */
  private final PresenterUseCaseModule module;

  public OrderUseCaseFactory(PresenterUseCaseModule module) {
    this.module = module;
  }

  public static OrderUseCaseFactory create(PresenterUseCaseModule module) {
    return new OrderUseCaseFactory(module);
  }

  public static RetrieveSyncMediaInfoUseCase provideNonNull(PresenterUseCaseModule module) {
    // Throws NullPointerException carrying this message if the module returns null, so a consumer
    // never receives null.
    return Preconditions.checkNotNull(module.provideRetrieveSyncMediaInfoUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrieveSyncMediaInfoUseCase get() {
    return provideNonNull(module);
  }
}
