/*
 * Defines the seven use cases that SyncPresenterComponentImpl's factories are created with. Each
 * method builds a new object and relies on the component's caching for @Singleton reuse. The three
 * update and version use cases take the network client from the application instance at the moment
 * they are built. The remaining four take no arguments.
 */
package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.usecase.CheckInstallationUpdateUseCase;
import com.zalrira.pharo.android.base.usecase.FeatureUpdateCheckUseCase;
import com.zalrira.pharo.android.base.usecase.GetInstallationVersionUseCase;
import com.zalrira.pharo.android.base.usecase.ResetDataUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveSyncMediaInfoUseCase;
import com.zalrira.pharo.android.base.usecase.StartDownloadMediaUseCase;
import com.zalrira.pharo.android.base.usecase.SyncMediaUseCase;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

@Module
public class PresenterUseCaseModule {
  @Provides
  @Singleton
  FeatureUpdateCheckUseCase provideFeatureUpdateCheckUseCase() {
    // Constructed the same way as in ApplicationUseCaseModule, but this is a separate module. A
    // component using it caches its own FeatureUpdateCheckUseCase instead of sharing another
    // component's.
    return new FeatureUpdateCheckUseCase(ItCBaseApplication.companion.getInstance().getNetworkClient());
  }

  @Provides
  @Singleton
  CheckInstallationUpdateUseCase provideCheckInstallationUpdateUseCase() {
    return new CheckInstallationUpdateUseCase(ItCBaseApplication.companion.getInstance().getNetworkClient());
  }

  @Provides
  @Singleton
  GetInstallationVersionUseCase provideGetInstallationVersionUseCase() {
    return new GetInstallationVersionUseCase(ItCBaseApplication.companion.getInstance().getNetworkClient());
  }

  @Provides
  @Singleton
  ResetDataUseCase provideResetDataUseCase() {
    return new ResetDataUseCase();
  }

  @Provides
  @Singleton
  RetrieveSyncMediaInfoUseCase provideRetrieveSyncMediaInfoUseCase() {
    return new RetrieveSyncMediaInfoUseCase();
  }

  @Provides
  @Singleton
  StartDownloadMediaUseCase provideStartDownloadMediaUseCase() {
    return new StartDownloadMediaUseCase();
  }

  @Provides
  @Singleton
  SyncMediaUseCase provideSyncMediaUseCase() {
    return new SyncMediaUseCase();
  }
}
