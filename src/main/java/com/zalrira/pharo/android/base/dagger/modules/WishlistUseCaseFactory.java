/*
 * Supplies RetrieveInstallationHomeContentsUseCase to Dagger by forwarding to
 * UseCaseModule.provideWishlistUseCase(), with a non-null check in between.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.RetrieveInstallationHomeContentsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WishlistUseCaseFactory implements Factory<RetrieveInstallationHomeContentsUseCase> {
  /**
   * Held for the factory's lifetime and passed to provideNonNull on each get().
   */
  private final UseCaseModule module;

  public WishlistUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static WishlistUseCaseFactory create(UseCaseModule module) {
    return new WishlistUseCaseFactory(module);
  }

  public static RetrieveInstallationHomeContentsUseCase provideNonNull(UseCaseModule module) {
    // A null from the module triggers NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideWishlistUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrieveInstallationHomeContentsUseCase get() {
    // There is no caching; the module method runs each time.
    return provideNonNull(module);
  }
}
