/*
 * Exposes the module's CalculateContentLengthUseCase method as a Dagger Factory. get() passes the
 * stored module to a static helper, which other code can also call directly, and the helper turns
 * a null result into NullPointerException with a fixed message. Nothing here caches, so two get()
 * calls build two use cases, each with the client fetched at that moment.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.CalculateContentLengthUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalculateContentLengthUseCaseFactory implements Factory<CalculateContentLengthUseCase> {
  private final ApplicationUseCaseModule module;

  public CalculateContentLengthUseCaseFactory(ApplicationUseCaseModule module) {
    this.module = module;
  }

  @Override
  public CalculateContentLengthUseCase get() {
    return provideCalculateContentLengthUseCase(module);
  }

  public static CalculateContentLengthUseCaseFactory create(ApplicationUseCaseModule module) {
    return new CalculateContentLengthUseCaseFactory(module);
  }

  public static CalculateContentLengthUseCase provideCalculateContentLengthUseCase(
      ApplicationUseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideCalculateContentLengthUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
