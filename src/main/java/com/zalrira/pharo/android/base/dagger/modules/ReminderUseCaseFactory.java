/*
 * Provides ResetDataUseCase from a PresenterUseCaseModule by calling provideResetDataUseCase() and
 * rejecting null.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.ResetDataUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReminderUseCaseFactory implements Factory<ResetDataUseCase> {
  /**
   * Module reference set once in the constructor and read by every get().
   */
  private final PresenterUseCaseModule module;

  public ReminderUseCaseFactory(PresenterUseCaseModule module) {
    this.module = module;
  }

  public static ReminderUseCaseFactory create(PresenterUseCaseModule module) {
    return new ReminderUseCaseFactory(module);
  }

  public static ResetDataUseCase provideNonNull(PresenterUseCaseModule module) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(module.provideResetDataUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResetDataUseCase get() {
    // Each call defers to the module again.
    return provideNonNull(module);
  }
}
