/*
 * Supplies SaveInstallationSelectionUseCase to Dagger by routing each get() through provideNonNull
 * to UseCaseModule.provideSettingsUseCase().
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.SaveInstallationSelectionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsUseCaseFactory implements Factory<SaveInstallationSelectionUseCase> {
  /**
   * The module used for every request; it is assigned once and never changed.
   */
  private final UseCaseModule module;

  public SettingsUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  public static SettingsUseCaseFactory create(UseCaseModule module) {
    return new SettingsUseCaseFactory(module);
  }

  public static SaveInstallationSelectionUseCase provideNonNull(UseCaseModule module) {
    // checkNotNull converts a null result into NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSettingsUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SaveInstallationSelectionUseCase get() {
    // Each call builds through the module anew; there is no caching here.
    return provideNonNull(module);
  }
}
