/*
 * Provides InstallationContentRemoveUseCase by delegating to
 * UseCaseModule.provideNotificationUseCase(). It can be reached through a factory instance's get()
 * or, when a module is at hand, through the static provideNonNull.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.InstallationContentRemoveUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationUseCaseFactory implements Factory<InstallationContentRemoveUseCase> {
  private final UseCaseModule module;

  public NotificationUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static NotificationUseCaseFactory create(UseCaseModule module) {
    return new NotificationUseCaseFactory(module);
  }

  public static InstallationContentRemoveUseCase provideNonNull(UseCaseModule module) {
    // A null result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideNotificationUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InstallationContentRemoveUseCase get() {
    // Each call goes back to the module for a new result.
    return provideNonNull(module);
  }
}
