/*
 * Wraps DataModule to provide UserDataUseCase through Dagger's Factory interface, calling
 * provideLogoutUseCase() on each get().
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.UserDataUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogoutUseCaseFactory implements Factory<UserDataUseCase> {
  private final DataModule module;

  public LogoutUseCaseFactory(DataModule module) {
    this.module = module;
  }

  public static LogoutUseCaseFactory create(DataModule module) {
    return new LogoutUseCaseFactory(module);
  }

  public static UserDataUseCase provideNonNull(DataModule module) {
    // Rejects a null module result with NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideLogoutUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserDataUseCase get() {
    // Nothing is cached; the module method decides what is returned.
    return provideNonNull(module);
  }
}
