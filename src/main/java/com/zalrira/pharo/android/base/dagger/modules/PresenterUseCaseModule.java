package com.zalrira.pharo.android.base.dagger.modules;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.usecase.CheckInstallationUpdateUseCase;
import com.zalrira.pharo.android.base.usecase.FeatureUpdateCheckUseCase;
import com.zalrira.pharo.android.base.usecase.GetInstallationVersionUseCase;
import com.zalrira.pharo.android.base.usecase.ResetDataUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveSyncMediaInfoUseCase;
import com.zalrira.pharo.android.base.usecase.StartDownloadMediaUseCase;
import com.zalrira.pharo.android.base.usecase.SyncMediaUseCase;
import di.Module;
import di.Provides;
import presenterscope.PresenterScope;

/**
 * Presenter-scoped providers. Three of them read the network client from the application instance,
 * so the application must already be injected.
 */
@Module
public class PresenterUseCaseModule {
  @Provides
  @PresenterScope
  FeatureUpdateCheckUseCase provideFeatureUpdateCheckUseCase() {
    // Same type as the one in ApplicationUseCaseModule, but a separate instance for each presenter
    // component that caches it.
    return new FeatureUpdateCheckUseCase(ItCBaseApplication.companion.getInstance().getNetworkClient());
  }

  @Provides
  @PresenterScope
  CheckInstallationUpdateUseCase provideCheckInstallationUpdateUseCase() {
    return new CheckInstallationUpdateUseCase(ItCBaseApplication.companion.getInstance().getNetworkClient());
  }

  @Provides
  @PresenterScope
  GetInstallationVersionUseCase provideGetInstallationVersionUseCase() {
    return new GetInstallationVersionUseCase(ItCBaseApplication.companion.getInstance().getNetworkClient());
  }

  @Provides
  @PresenterScope
  ResetDataUseCase provideResetDataUseCase() {
    // These use cases take no arguments, so they do not depend on the network client being ready.
    return new ResetDataUseCase();
  }

  @Provides
  @PresenterScope
  RetrieveSyncMediaInfoUseCase provideRetrieveSyncMediaInfoUseCase() {
    return new RetrieveSyncMediaInfoUseCase();
  }

  @Provides
  @PresenterScope
  StartDownloadMediaUseCase provideStartDownloadMediaUseCase() {
    return new StartDownloadMediaUseCase();
  }

  @Provides
  @PresenterScope
  SyncMediaUseCase provideSyncMediaUseCase() {
    return new SyncMediaUseCase();
  }
}
