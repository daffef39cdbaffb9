/*
 * Supplies LoginUserUseCase to Dagger from DataModule.provideStorageUseCase(), which builds it
 * with the application's network client.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.LoginUserUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageUseCaseFactory implements Factory<LoginUserUseCase> {
  private final DataModule module;

  public StorageUseCaseFactory(DataModule module) {
    this.module = module;
  }

  public static StorageUseCaseFactory create(DataModule module) {
    return new StorageUseCaseFactory(module);
  }

  public static LoginUserUseCase provideNonNull(DataModule module) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideStorageUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginUserUseCase get() {
    // Calls the module per request and stores nothing.
    return provideNonNull(module);
  }
}
