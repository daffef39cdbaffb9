/*
 * Hands out RetrieveExplorationTreeUseCase instances for Dagger by wrapping one UserModule and
 * forwarding each request to its provideCartUseCase() method.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.RetrieveExplorationTreeUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartUseCaseFactory implements Factory<RetrieveExplorationTreeUseCase> {
  /**
   * The module that every get() call reads from; it is set once in the constructor and never
   * replaced.
   */
  private final UserModule module;

  public CartUseCaseFactory(UserModule module) {
    this.module = module;
  }

  public static CartUseCaseFactory create(UserModule module) {
    return new CartUseCaseFactory(module);
  }

  public static RetrieveExplorationTreeUseCase provideNonNull(UserModule module) {
    // Fails fast with NullPointerException and this message if the module ever returns null.
    return Preconditions.checkNotNull(module.provideCartUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrieveExplorationTreeUseCase get() {
    return provideNonNull(module);
  }
}
