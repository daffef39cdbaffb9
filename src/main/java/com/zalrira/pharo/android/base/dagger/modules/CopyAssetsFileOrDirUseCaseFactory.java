/*
 * Makes the module's CopyAssetsFileOrDirUseCase method available as a Dagger Factory. get()
 * forwards the stored module to a static helper, which throws NullPointerException when the module
 * returns null. Only a surrounding caching provider makes results repeat; used alone, three get()
 * calls give three objects.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.base.usecase.CopyAssetsFileOrDirUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CopyAssetsFileOrDirUseCaseFactory implements Factory<CopyAssetsFileOrDirUseCase> {
  private final ApplicationUseCaseModule module;

  public CopyAssetsFileOrDirUseCaseFactory(ApplicationUseCaseModule module) {
    this.module = module;
  }

  @Override
  public CopyAssetsFileOrDirUseCase get() {
    return provideCopyAssetsFileOrDirUseCase(module);
  }

  public static CopyAssetsFileOrDirUseCaseFactory create(ApplicationUseCaseModule module) {
    return new CopyAssetsFileOrDirUseCaseFactory(module);
  }

  public static CopyAssetsFileOrDirUseCase provideCopyAssetsFileOrDirUseCase(ApplicationUseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideCopyAssetsFileOrDirUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
